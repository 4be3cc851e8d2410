/*
 * Builds the binding for the group total row. It inflates the layout and checks its required
 * children one by one, keeping the id of the view about to be checked. It returns the binding when
 * all are present and otherwise throws, naming the first missing view.
 */
package com.daltedex.stepup.fragments.v2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.daltedex.stepup.databinding.GroupTotalLayoutBinding

internal object GroupDetailFragmentGroupTotalInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, GroupTotalLayoutBinding> {

    // Inflates the layout and binds every required child view; a missing one is reported by its resource name
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): GroupTotalLayoutBinding {
        val view = inflater.inflate(2131493537, parent, false)
        if (attachToParent) {
            parent!!.addView(view)
        }
        // Advanced before each lookup so the thrown message names the view whose lookup failed.
        var missingId = 2131296386
        val firstTextView = ViewBindings.findChildViewById<TextView>(view, 2131296386)
        if (firstTextView != null) {
            missingId = 2131296575
            // This image view, the following text view and the Barrier are only checked for
            // presence; none of them is passed to the binding.
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, 2131296575) != null) {
                missingId = 2131296576
                if (ViewBindings.findChildViewById<TextView>(view, 2131296576) != null) {
                    // The cast requires the root to be a ConstraintLayout; it is passed twice to
                    // the binding, once as root and once as a second field.
                    val root = view as ConstraintLayout
                    missingId = 2131296849
                    val secondTextView = ViewBindings.findChildViewById<TextView>(view, 2131296849)
                    if (secondTextView != null) {
                        missingId = 2131297096
                        if (ViewBindings.findChildViewById<Barrier>(view, 2131297096) != null) {
                            missingId = 2131297100
                            val thirdTextView = ViewBindings.findChildViewById<TextView>(view, 2131297100)
                            if (thirdTextView != null) {
                                return GroupTotalLayoutBinding(root, firstTextView, root, secondTextView, thirdTextView)
                            }
                        }
                    }
                }
            }
        }
        // Throws with the missing view's resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
