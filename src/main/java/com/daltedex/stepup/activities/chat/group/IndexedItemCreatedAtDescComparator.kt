package com.daltedex.stepup.activities.chat.group

/**
 * Equal timestamps compare as 0, leaving their order to a tie-breaking comparator.
 */
class IndexedItemCreatedAtDescComparator : Comparator<IndexedItem> {
  // Sorts by creation time, newest first
  override fun compare(a: IndexedItem, b: IndexedItem): Int =
    b.createdAtEpochMillis.compareTo(a.createdAtEpochMillis)
}
