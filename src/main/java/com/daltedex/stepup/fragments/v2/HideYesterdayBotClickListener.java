/*
 * On any dialog button, launches launchHideYesterdayBot on the fragment's view model scope,
 * ignoring the dialog and the button index. GroupMenuItemClickListener makes the same call for the
 * local_yb_id member.
 */
package com.daltedex.stepup.fragments.v2;

import android.content.DialogInterface;

import androidx.lifecycle.ViewModelKt;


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
    HideYesterdayBotKt.launchHideYesterdayBot(ViewModelKt.getViewModelScope(frag.getViewModel()));
  }
}
