/*
 * Binds a footer whose LinearLayout root holds one TextView with id footer_text. bind makes its
 * only lookup without a labelled block and throws a NullPointerException at once if that view is
 * absent. The root itself fills both getRoot and the inviteInformationNonLoggedIn field.
 */
package com.daltedex.stepup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltedex.stepup.R;

public final class FooterButtonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final LinearLayout inviteInformationNonLoggedIn;

    private FooterButtonBinding(@NonNull LinearLayout rootView, @NonNull TextView footerText,
            @NonNull LinearLayout inviteInformationNonLoggedIn) {
        this.rootView = rootView;
        this.footerText = footerText;
        this.inviteInformationNonLoggedIn = inviteInformationNonLoggedIn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FooterButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FooterButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout inflated is R.layout.footer_button. Attaching happens only when
        // attachToParent is true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.footer_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FooterButtonBinding bind(@NonNull View rootView) {
        int id = R.id.footer_text;
        TextView footerText = ViewBindings.findChildViewById(rootView, id);
        if (footerText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // No lookup is made for this field: it is the root cast to LinearLayout, so it and
        // getRoot() refer to the same view. A root that is not a LinearLayout throws
        // ClassCastException here.
        LinearLayout inviteInformationNonLoggedIn = (LinearLayout) rootView;
        return new FooterButtonBinding((LinearLayout) rootView, footerText,
                inviteInformationNonLoggedIn);
    }
}
