package com.daltedex.stepup.recyclerview

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class MarginDecorator : RecyclerView.ItemDecoration() {

    /**
     * Zeroes the bottom, left and right offsets of every item and the top offset of the first item.
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        // This is NO_POSITION for a view being removed, so its top offset is left alone.
        val adapterPosition = parent.getChildAdapterPosition(view)
        if (adapterPosition == 0) {
            outRect.top = 0
        }

        outRect.bottom = 0
        outRect.left = 0
        outRect.right = 0
    }
}
