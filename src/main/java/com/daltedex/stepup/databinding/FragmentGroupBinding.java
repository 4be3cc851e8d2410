/*
 * Holds typed references to the views of the fragment_group layout, so callers need not repeat id
 * lookups. Both inflate overloads build the tree from that layout and pass its root to bind. bind
 * finds four required children by id, casts the root to FrameLayout and calls the private
 * constructor. bind also works on a tree inflated elsewhere, and because the fields are final an
 * instance always points at the views it was bound to.
 */
package com.daltedex.stepup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltedex.stepup.R;

public final class FragmentGroupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView friendsRecyclerView;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final LinearLayout retryLayout;

  @NonNull
  public final ProgressBar retryLoader;

  private FragmentGroupBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView friendsRecyclerView, @NonNull Button retryButton,
      @NonNull LinearLayout retryLayout, @NonNull ProgressBar retryLoader) {
    this.rootView = rootView;
    this.friendsRecyclerView = friendsRecyclerView;
    this.retryButton = retryButton;
    this.retryLayout = retryLayout;
    this.retryLoader = retryLoader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here lets the inflater build layout params for the root while attaching is
    // left to the check below; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the child being tried, so a break leaves the failing id behind. For example,
    // if friendsRecyclerView is found but retryButton is not, the message names the retryButton
    // resource.
    missingId: {
      id = R.id.friendsRecyclerView;
      RecyclerView friendsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (friendsRecyclerView == null) {
        break missingId;
      }

      id = R.id.retryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.retry_layout;
      LinearLayout retryLayout = ViewBindings.findChildViewById(rootView, id);
      if (retryLayout == null) {
        break missingId;
      }

      id = R.id.retryLoader;
      ProgressBar retryLoader = ViewBindings.findChildViewById(rootView, id);
      if (retryLoader == null) {
        break missingId;
      }

      return new FragmentGroupBinding((FrameLayout) rootView, friendsRecyclerView, retryButton,
          retryLayout, retryLoader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
