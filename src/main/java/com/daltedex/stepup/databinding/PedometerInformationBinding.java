/*
 * Binds the pedometer_information layout: a RelativeLayout root with nine required children, among
 * them a WebView, two Buttons, a ProgressBar, an ImageView and two TextViews. inflate builds the
 * tree from that layout and passes the root to bind. bind resolves the children in a fixed order,
 * throws on the first one absent, and otherwise wraps them with the cast root. Nothing here loads
 * content into the WebView or wires the buttons; that is left to whoever holds the binding.
 */
package com.daltedex.stepup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltedex.stepup.R;

public final class PedometerInformationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout gifLayout;

  @NonNull
  public final WebView gifWebView;

  @NonNull
  public final RelativeLayout googleFitLayout;

  /**
   * gotItButton and gotItButton2 come from distinct ids, got_it_button and got_it_button2, so they
   * are separate views.
   */
  @NonNull
  public final Button gotItButton;

  @NonNull
  public final Button gotItButton2;

  @NonNull
  public final ProgressBar progressBarGif;

  @NonNull
  public final ImageView stepImage;

  @NonNull
  public final TextView stepTrackingInfo;

  @NonNull
  public final TextView stepTrackingWorks;

  /**
   * Private. The argument order must match the order in which bind passes the views, because
   * several share a type and a swap would still compile.
   */
  private PedometerInformationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout gifLayout, @NonNull WebView gifWebView,
      @NonNull RelativeLayout googleFitLayout, @NonNull Button gotItButton,
      @NonNull Button gotItButton2, @NonNull ProgressBar progressBarGif,
      @NonNull ImageView stepImage, @NonNull TextView stepTrackingInfo,
      @NonNull TextView stepTrackingWorks) {
    this.rootView = rootView;
    this.gifLayout = gifLayout;
    this.gifWebView = gifWebView;
    this.googleFitLayout = googleFitLayout;
    this.gotItButton = gotItButton;
    this.gotItButton2 = gotItButton2;
    this.progressBarGif = progressBarGif;
    this.stepImage = stepImage;
    this.stepTrackingInfo = stepTrackingInfo;
    this.stepTrackingWorks = stepTrackingWorks;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PedometerInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PedometerInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws at addView. The root is always inflated
    // unattached first, so bind runs on the same tree either way.
    View root = inflater.inflate(R.layout.pedometer_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PedometerInformationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups go from gif_layout first to step_tracking_works last; if the WebView and one of the
    // buttons are both missing, gif_web_view is reported because it is searched earlier.
    missingId: {
      id = R.id.gif_layout;
      RelativeLayout gifLayout = ViewBindings.findChildViewById(rootView, id);
      if (gifLayout == null) {
        break missingId;
      }

      id = R.id.gif_web_view;
      WebView gifWebView = ViewBindings.findChildViewById(rootView, id);
      if (gifWebView == null) {
        break missingId;
      }

      id = R.id.google_fit_layout;
      RelativeLayout googleFitLayout = ViewBindings.findChildViewById(rootView, id);
      if (googleFitLayout == null) {
        break missingId;
      }

      id = R.id.got_it_button;
      Button gotItButton = ViewBindings.findChildViewById(rootView, id);
      if (gotItButton == null) {
        break missingId;
      }

      id = R.id.got_it_button2;
      Button gotItButton2 = ViewBindings.findChildViewById(rootView, id);
      if (gotItButton2 == null) {
        break missingId;
      }

      id = R.id.progress_bar_gif;
      ProgressBar progressBarGif = ViewBindings.findChildViewById(rootView, id);
      if (progressBarGif == null) {
        break missingId;
      }

      id = R.id.step_image;
      ImageView stepImage = ViewBindings.findChildViewById(rootView, id);
      if (stepImage == null) {
        break missingId;
      }

      id = R.id.step_tracking_info;
      TextView stepTrackingInfo = ViewBindings.findChildViewById(rootView, id);
      if (stepTrackingInfo == null) {
        break missingId;
      }

      id = R.id.step_tracking_works;
      TextView stepTrackingWorks = ViewBindings.findChildViewById(rootView, id);
      if (stepTrackingWorks == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all nine lookups
      // have passed.
      return new PedometerInformationBinding((RelativeLayout) rootView, gifLayout, gifWebView,
          googleFitLayout, gotItButton, gotItButton2, progressBarGif, stepImage, stepTrackingInfo,
          stepTrackingWorks);
    }
    // id is the last id assigned before the break, which is the id of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
