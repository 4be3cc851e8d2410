/*
 * On each swipe-to-refresh, launches refreshWithDelay for the fragment through launchMain on the
 * fragment's lifecycle scope. Any error thrown by that job goes to logRefreshError with the same
 * fragment.
 */
package com.daltedex.stepup.fragments.v2;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daltedex.stepup.core.CoroutineExtensionsKt;

import kotlin.Unit;

/**
 * Reloads the group details on swipe-to-refresh.
 */
public final class GroupRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  public final GroupDetailFragment fragment;

  public GroupRefreshListener(GroupDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh() {
    GroupDetailFragment localGroupDetailFragment = this.fragment;
    // This is the fragment's own lifecycle scope, not its view lifecycle owner's, so the job
    // follows the fragment's lifecycle.
    CoroutineExtensionsKt.launchMain(LifecycleOwnerKt.getLifecycleScope(localGroupDetailFragment),
        (scope, cont) -> GroupDetailFragmentRefreshActionKt.refreshWithDelay(localGroupDetailFragment, cont),
        (scope, error, cont) -> {
          GroupDetailFragmentRefreshErrorHandlerKt.logRefreshError(localGroupDetailFragment, error);
          return Unit.INSTANCE;
        });
  }
}
