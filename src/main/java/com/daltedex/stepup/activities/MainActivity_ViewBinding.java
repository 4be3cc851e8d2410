/*
 * Looks up six views of the main screen and stores them on the activity: a view pager, a progress
 * bar, a sliding tab layout, a toolbar with its title text view, and the view kept as
 * footerButton. unbind clears them again. No listeners are set, so unbind only nulls fields and
 * needs no view references of its own.
 */
package com.daltedex.stepup.activities;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltedex.stepup.R;
import com.daltedex.stepup.SlidingTabLayout;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        // SlidingTabLayout is the app's own class, so the type check covers it as well as the
        // platform and AndroidX widgets.
        target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'slidingTabLayout'", SlidingTabLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_widget, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        // This lookup uses findRequiredView with no type, so the field receives a plain View and
        // no class check is made.
        target.footerButton = Utils.findRequiredView(source, R.id.fragment_container, "field 'footerButton'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.viewPager = null;
        target.progressBar = null;
        target.slidingTabLayout = null;
        target.toolbar = null;
        target.toolbarTitle = null;
        target.footerButton = null;
    }
}
