package com.daltedex.stepup.fragments.v2;

import android.content.DialogInterface;

import androidx.lifecycle.ViewModelKt;

import com.daltedex.stepup.activities.logs.LoggingTag;
import com.daltedex.stepup.core.CoroutineExtensionsKt;

/**
 * Hides the yesterday bot when the dialog button is clicked.
 */
public final class HideYesterdayBotClickListener implements DialogInterface.OnClickListener {
  public final GroupDetailFragment fragment;

  public HideYesterdayBotClickListener(GroupDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    GroupDetailFragment frag = fragment;
    // The which argument is ignored, so any button given this listener hides the bot. Errors are
    // reported under GROUPS with this message.
    CoroutineExtensionsKt.launchIOWithGlobalExceptionHandler(
        ViewModelKt.getViewModelScope(frag.getViewModel()),
        new GroupDetailFragmentViewModel$hideYesterdayBot$1(2, null),
        LoggingTag.GROUPS,
        "Error while hiding yesterday bot");
  }
}
