package com.daltedex.stepup.activities.chat.group

class IndexedItemIndexThenComparator(
  private val firstComparator: IndexedItemCreatedAtDescComparator
) : Comparator<IndexedItem> {
  // Ties are broken by the original index, ascending
  override fun compare(a: IndexedItem, b: IndexedItem): Int {
    val first = firstComparator.compare(a, b)
    // Items both created at 1000 ms with indices 3 and 5 stay ordered 3, then 5.
    if (first != 0) return first
    return a.index.compareTo(b.index)
  }
}
