/*
 * Builds the binding for the add_compose_view layout, whose root must be a ComposeView. The layout
 * is always inflated detached and added to the container afterwards if requested, and the one root
 * view fills both binding fields.
 */
package com.daltedex.stepup.fragments.v2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.daltedex.stepup.R
import com.daltedex.stepup.databinding.AddComposeViewBinding

/**
 * Inflates R.layout.add_compose_view and attaches it to the container when attachToRoot is true,
 * then binds it to AddComposeViewBinding.
 */
object AddComposeViewInflater15 :
    Function3<LayoutInflater, ViewGroup, Boolean, AddComposeViewBinding> {

    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToRoot: Boolean
    ): AddComposeViewBinding {
        // Passing false means the container only supplies layout params, so the view is not
        // attached here whatever attachToRoot says.
        val root = inflater.inflate(
            R.layout.add_compose_view,
            container,
            false
        )
        if (attachToRoot) container.addView(root)
        if (root == null) throw NullPointerException("rootView")
        // Throws ClassCastException if the layout's root is not a ComposeView.
        val composeView = root as ComposeView
        return AddComposeViewBinding(composeView, composeView)
    }
}
