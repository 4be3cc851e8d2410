package com.daltedex.stepup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.daltedex.stepup.R;

/**
 * Holds activity_main: the tab container, the bottom tabs, the loading view shown until the
 * login state is known and the warning shown while step recording lacks its permission.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final TextView recordingApiWarning;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar loadingView,
      @NonNull TextView recordingApiWarning) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.recordingApiWarning = recordingApiWarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_main, null, false);
    return new ActivityMainBinding((LinearLayout) root, root.findViewById(R.id.loading_view),
        root.findViewById(R.id.recording_api_warning));
  }
}
