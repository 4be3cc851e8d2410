/*
 * Finds the transient message TextView in a TransientFragment view and stores it in the fragment's
 * field; unbind clears it once.
 */
package com.daltedex.stepup.fragments;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltedex.stepup.R;

public class TransientFragment_ViewBinding implements Unbinder {
  private TransientFragment target;

  @UiThread
  public TransientFragment_ViewBinding(TransientFragment target, View source) {
    this.target = target;

    target.transientMessage = Utils.findRequiredViewAsType(source, R.id.transient_message, "field 'transientMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    TransientFragment target = this.target;
    // A cleared target means the binding was already released, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.transientMessage = null;
  }
}
