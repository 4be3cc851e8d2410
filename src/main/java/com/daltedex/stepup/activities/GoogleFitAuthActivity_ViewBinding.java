/*
 * Stores two view groups and a web view from the source onto the activity, and wires a got-it
 * button to onGotIt through a debounced listener. unbind clears those three fields and detaches
 * the button listener. The button is held only here, not on the activity.
 */
package com.daltedex.stepup.activities;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltedex.stepup.R;

public class GoogleFitAuthActivity_ViewBinding implements Unbinder {
    private GoogleFitAuthActivity target;

    private View gotItButton;

    @UiThread
    public GoogleFitAuthActivity_ViewBinding(GoogleFitAuthActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or the view is not of the given class,
        // so a layout change fails at bind time rather than showing up later as a null field.
        target.googleFitLayout = Utils.findRequiredViewAsType(source, R.id.google_fit_layout, "field 'googleFitLayout'", ViewGroup.class);
        target.gifLayout = Utils.findRequiredViewAsType(source, R.id.gif_layout, "field 'gifLayout'", ViewGroup.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.gif_web_view, "field 'webView'", WebView.class);

        gotItButton = Utils.findRequiredView(source, R.id.got_it_button, "method 'onGotIt'");
        gotItButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClick) {
                target.onGotIt();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GoogleFitAuthActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.googleFitLayout = null;
        target.gifLayout = null;
        target.webView = null;
        gotItButton.setOnClickListener(null);
        gotItButton = null;
    }
}
