/*
 * A LinearLayoutManager that logs and skips IndexOutOfBoundsException thrown during child layout
 * and turns predictive item animations off.
 */
package com.daltedex.stepup.utlities

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CustomLinearLayoutManager : LinearLayoutManager {

    // LinearLayoutManager keeps no reference to the context, so none is needed here.
    constructor(orientation: Int) : super(null, orientation, false)

    /**
     * The four-argument constructor lets the layout manager be declared in XML.
     */
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)


    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            // When the exception is caught, that layout pass leaves children as they are.
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            // Swallow inconsistent-adapter crashes during layout
            Log.e("TAG", "meet a IOOBE in RecyclerView")
        }
    }

    /**
     * With false, RecyclerView runs no predictive layout pass before item animations.
     */
    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }
}
