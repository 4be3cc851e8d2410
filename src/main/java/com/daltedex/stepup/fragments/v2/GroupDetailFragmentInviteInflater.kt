/*
 * Builds the binding for the invite row. It inflates the layout, requires an image view and a text
 * view, and returns the binding or throws naming the missing one.
 */
package com.daltedex.stepup.fragments.v2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.daltedex.stepup.databinding.InviteLayoutBinding

internal object GroupDetailFragmentInviteInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, InviteLayoutBinding> {

    // Inflates the layout and binds every required child view; a missing one is reported by its resource name
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): InviteLayoutBinding {
        val view = inflater.inflate(2131493550, parent, false)
        if (attachToParent) {
            parent!!.addView(view)
        }
        // The image view is only checked for presence; only the text view and the root, passed
        // twice, go into the binding.
        var missingId = 2131296575
        if (ViewBindings.findChildViewById<AppCompatImageView>(view, 2131296575) != null) {
            missingId = 2131296576
            val textView = ViewBindings.findChildViewById<TextView>(view, 2131296576)
            if (textView != null) {
                // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
                val root = view as ConstraintLayout
                return InviteLayoutBinding(root, textView, root)
            }
        }
        // Throws with the missing view's resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
