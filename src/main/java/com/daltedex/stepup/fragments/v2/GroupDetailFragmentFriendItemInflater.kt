/*
 * Builds the binding for one friend row of the leaderboard. It inflates the layout, optionally
 * attaches it, and then looks up each required child in a fixed order. If all are found it returns
 * the binding. Otherwise it fails naming the first child that is missing.
 */
package com.daltedex.stepup.fragments.v2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.daltedex.stepup.databinding.FriendlistitemBinding

internal object GroupDetailFragmentFriendItemInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, FriendlistitemBinding> {

    // Inflates the row and binds every required child view; a missing one is reported by its resource name
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FriendlistitemBinding {
        // Inflating with attachToParent false returns the row itself rather than the parent, so
        // the child lookups and the root cast below apply to the row.
        val view = inflater.inflate(2131493236, parent, false)
        if (attachToParent) {
            // The !! makes a non-null parent a precondition whenever attachToParent is true; a
            // null parent throws before any lookup.
            parent!!.addView(view)
        }
        // missingId is set to each id just before that id is looked up, so when a lookup fails the
        // variable names exactly that view for the exception below.
        var missingId = 2131296385
        // Only the presence of this FrameLayout is checked; it is not passed to the binding, and
        // the same holds for the Barrier further down.
        if (ViewBindings.findChildViewById<FrameLayout>(view, 2131296385) != null) {
            missingId = 2131296575
            val imageView = ViewBindings.findChildViewById<ImageView>(view, 2131296575)
            if (imageView != null) {
                missingId = 2131296573
                val firstTextView = ViewBindings.findChildViewById<TextView>(view, 2131296573)
                if (firstTextView != null) {
                    missingId = 2131296574
                    val secondTextView = ViewBindings.findChildViewById<TextView>(view, 2131296574)
                    if (secondTextView != null) {
                        missingId = 2131296697
                        val thirdTextView = ViewBindings.findChildViewById<TextView>(view, 2131296697)
                        if (thirdTextView != null) {
                            // The cast throws ClassCastException if the layout root is not a
                            // ConstraintLayout. It happens only after the first five views are
                            // found.
                            val root = view as ConstraintLayout
                            missingId = 2131297096
                            if (ViewBindings.findChildViewById<Barrier>(view, 2131297096) != null) {
                                missingId = 2131297100
                                val fourthTextView = ViewBindings.findChildViewById<TextView>(view, 2131297100)
                                if (fourthTextView != null) {
                                    missingId = 2131297187
                                    val separatorView = ViewBindings.findChildViewById<View>(view, 2131297187)
                                    if (separatorView != null) {
                                        missingId = 2131297204
                                        val fifthTextView = ViewBindings.findChildViewById<TextView>(view, 2131297204)
                                        if (fifthTextView != null) {
                                            missingId = 2131297258
                                            val cardView = ViewBindings.findChildViewById<CardView>(view, 2131297258)
                                            if (cardView != null) {
                                                missingId = 2131297259
                                                val cardImageView = ViewBindings.findChildViewById<ImageView>(view, 2131297259)
                                                if (cardImageView != null) {
                                                    // The root is passed twice, once as the binding root
                                                    // and once for a second root field.
                                                    return FriendlistitemBinding(
                                                        root,
                                                        imageView,
                                                        firstTextView,
                                                        secondTextView,
                                                        thirdTextView,
                                                        root,
                                                        fourthTextView,
                                                        separatorView,
                                                        fifthTextView,
                                                        cardView,
                                                        cardImageView
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Throws with the missing view's resource name; if attachToParent was true the view is
        // still added to parent.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
