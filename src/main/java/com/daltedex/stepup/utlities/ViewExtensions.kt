package com.daltedex.stepup.utlities

import android.view.View
import androidx.core.view.ViewCompat
import unnamed.HeaderInsetsListener

/**
 * setInsetsListener(view, paddedView, applyTopInset)
 * - view: the view whose insets we listen to
 * - paddedView: handed to the insets listener (defaults to null)
 * - applyTopInset: handed to the insets listener (defaults to true only when paddedView is null)
 */
fun setInsetsListener(
    view: View,
    paddedView: View? = null,
    applyTopInset: Boolean = (paddedView == null)
) {
    ViewCompat.setOnApplyWindowInsetsListener(
        view,
        HeaderInsetsListener(paddedView, applyTopInset)
    )
}
