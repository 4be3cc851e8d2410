/*
 * Inflates or binds the overlay message layout and exposes its text view. inflate funnels into
 * bind, which fails with the resource name of messageBox if that view is absent. Otherwise bind
 * wraps the FrameLayout root.
 */
package com.daltedex.stepup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltedex.stepup.R;

/**
 * Binding for overlay_message_box: a FrameLayout holding the messageBox text.
 */
public final class OverlayMessageBoxBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView messageBox;

    private OverlayMessageBoxBinding(@NonNull FrameLayout rootView, @NonNull TextView messageBox) {
        this.rootView = rootView;
        this.messageBox = messageBox;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OverlayMessageBoxBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the result is the layout's root, the view bind casts; the
        // parent only supplies layout parameters.
        View root = inflater.inflate(R.layout.overlay_message_box, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OverlayMessageBoxBinding bind(@NonNull View rootView) {
        // Only a descendant of rootView with this id is accepted; the root itself is not searched.
        int id = R.id.messageBox;
        TextView messageBox = ViewBindings.findChildViewById(rootView, id);
        if (messageBox == null) {
            // The id is reported by its resource name rather than its number, so the exception
            // message says which view was absent.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new OverlayMessageBoxBinding((FrameLayout) rootView, messageBox);
    }
}
