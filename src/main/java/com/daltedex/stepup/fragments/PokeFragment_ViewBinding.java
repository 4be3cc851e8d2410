/*
 * Binds the poke message editor, its labels and the send and cancel views of a PokeFragment. Text
 * edits are forwarded to afterTextChanged, and the two buttons call sendMessage and cancel through
 * debounced click listeners. The views that carry listeners are kept in fields, so unbind can
 * detach each listener before dropping the references; unbind can run only once.
 */
package com.daltedex.stepup.fragments;

import androidx.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltedex.stepup.R;

public class PokeFragment_ViewBinding implements Unbinder {
  private PokeFragment target;

  /**
   * The watcher and its view are both held, because a TextWatcher must be removed from the same
   * view it was added to.
   */
  private View editTextView;
  private TextWatcher editTextWatcher;

  private View sendButtonView;

  private View cancelView;

  @UiThread
  public PokeFragment_ViewBinding(final PokeFragment target, View source) {
    this.target = target;

    View view;
    // The EditText is both a field and the source of text changes.
    view = Utils.findRequiredView(source, R.id.poke_message_editText, "field 'editText' and method 'afterTextChanged'");
    target.editText = Utils.castView(view, R.id.poke_message_editText, "field 'editText'", EditText.class);
    editTextView = view;
    // Only afterTextChanged is forwarded; the other two callbacks do nothing.
    editTextWatcher = new TextWatcher() {
    @Override
    public void afterTextChanged(Editable editable) {
      target.afterTextChanged(editable);
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
  };
    ((TextView) view).addTextChangedListener(editTextWatcher);
    // Plain lookups with no listeners, so these views need no field of their own here.
    target.textView = Utils.findRequiredViewAsType(source, R.id.poke_message, "field 'textView'", TextView.class);
    target.friendInfo = Utils.findRequiredViewAsType(source, R.id.poke_friend, "field 'friendInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.poke_message_send, "field 'sendButton' and method 'sendMessage'");
    target.sendButton = Utils.castView(view, R.id.poke_message_send, "field 'sendButton'", Button.class);
    sendButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendMessage();
      }
    });
    // The cancel view is never stored on the fragment; it is only given a click listener.
    view = Utils.findRequiredView(source, R.id.poke_message_cancel, "method 'cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind() {
    PokeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind throws instead of running again.
    this.target = null;

    target.editText = null;
    target.textView = null;
    target.friendInfo = null;
    target.sendButton = null;

    ((TextView) editTextView).removeTextChangedListener(editTextWatcher);
    // After the listeners are detached, the kept views are released too, so this binding holds
    // nothing.
    editTextWatcher = null;
    editTextView = null;
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
