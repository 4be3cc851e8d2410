package com.daltedex.stepup.fragments.v2;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;

import com.daltedex.stepup.core.CoroutineExtensionsKt;

import kotlin.Unit;

/**
 * Click listener on a fragment: type {@code 0} retries loading the group details of a
 * {@link GroupDetailFragment}; any other type launches the click action of a {@link GroupsHostFragment}.
 * A {@link MainPagerBaseFragment} gets its goal button (type 0) and history (other types) clicks.
 */
public final class FragmentClickListener implements View.OnClickListener {
  public final int type;
  public final Fragment fragment;

  public FragmentClickListener(Fragment fragment, int type) {
    this.type = type;
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    int type = this.type;
    Fragment fragment = this.fragment;
    // On a MainPagerBaseFragment, type 0 is the goal button and any other type opens the history.
    if (fragment instanceof MainPagerBaseFragment) {
      if (type == 0) {
        MainPagerBaseFragment.onGoalButtonClick((MainPagerBaseFragment) fragment, view);
      } else {
        MainPagerBaseFragment.onHistoryClick((MainPagerBaseFragment) fragment, view);
      }
      return;
    }
    switch (type) {
      case 0: {
        // The cast is unchecked: type 0 must be paired with a GroupDetailFragment, or the click
        // throws ClassCastException.
        GroupDetailFragment frag = (GroupDetailFragment) fragment;
        GroupDetailFragmentViewModel viewModel = frag.getViewModel();
        // The retry runs in the view model scope, so it outlives the fragment view.
        CoroutineExtensionsKt.launchIO(ViewModelKt.getViewModelScope(viewModel),
            (scope, continuation) -> new GroupDetailFragmentViewModelRetryClicked1(viewModel).invoke(continuation),
            (scope, throwable, continuation) -> { new GroupDetailFragmentViewModelRetryClicked2(throwable).invoke(); return Unit.INSTANCE; });
        return;
      }
      default: {
        GroupsHostFragment hostFrag = (GroupsHostFragment) fragment;
        LifecycleOwner viewLifecycleOwner = hostFrag.getViewLifecycleOwner();
        // This launch uses the view lifecycle scope, so it is cancelled when the fragment view is
        // destroyed.
        CoroutineExtensionsKt.launchMain(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner),
            (scope, continuation) -> { new GroupsHostFragmentConfettiLauncher(hostFrag).run(); return Unit.INSTANCE; },
            (scope, throwable, continuation) -> { new GroupsHostFragmentConfettiErrorHandler().run(throwable); return Unit.INSTANCE; });
        return;
      }
    }
  }
}
