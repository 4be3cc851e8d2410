/*
 * Shows every item of a ListAdapter side by side in one horizontal LinearLayout inside a sideways
 * scroller. Setting adapter moves the data observer from the old adapter to the new one. Each
 * change or invalidation the adapter reports then clears the row and builds all items again.
 */
package com.daltedex.stepup

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.ListAdapter

/**
 * A row of the adapter's item views that scrolls sideways; the row is rebuilt whenever the adapter
 * reports a change.
 */
class HorizontalListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HorizontalScrollView(context, attrs) {

    private val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }

    private val observer = object : DataSetObserver() {
        override fun onChanged() = fillRow()

        override fun onInvalidated() = fillRow()
    }

    var adapter: ListAdapter? = null
        set(value) {
            field?.unregisterDataSetObserver(observer)
            field = value
            value?.registerDataSetObserver(observer)
            fillRow()
        }

    init {
        addView(row)
    }

    /**
     * Creates a fresh view for each position, since no convertView is passed. A null adapter or a
     * count of 0 leaves the row empty.
     */
    private fun fillRow() {
        row.removeAllViews()
        val current = adapter ?: return
        for (position in 0 until current.count) {
            row.addView(current.getView(position, null, row))
        }
    }
}
