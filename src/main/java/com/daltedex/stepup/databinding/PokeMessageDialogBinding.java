/*
 * Inflates or binds the poke message dialog and exposes its labels, input field and buttons. Both
 * paths meet in bind, which looks the five children up in a fixed order and throws, naming the
 * first one not found. Only when all five are found does bind build the binding around the
 * RelativeLayout root.
 */
package com.daltedex.stepup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltedex.stepup.R;

/**
 * Holds the views of poke_message_dialog. All child views are required, so bind fails instead of
 * leaving any field null.
 */
public final class PokeMessageDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView pokeFriend;

  @NonNull
  public final TextView pokeMessage;

  @NonNull
  public final Button pokeMessageCancel;

  @NonNull
  public final EditText pokeMessageEditText;

  @NonNull
  public final Button pokeMessageSend;

  private PokeMessageDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView pokeFriend,
      @NonNull TextView pokeMessage, @NonNull Button pokeMessageCancel,
      @NonNull EditText pokeMessageEditText, @NonNull Button pokeMessageSend) {
    this.rootView = rootView;
    this.pokeFriend = pokeFriend;
    this.pokeMessage = pokeMessage;
    this.pokeMessageCancel = pokeMessageCancel;
    this.pokeMessageEditText = pokeMessageEditText;
    this.pokeMessageSend = pokeMessageSend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PokeMessageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the dialog's own root, which bind casts.
    // The parent, when given, supplies layout parameters and receives the root afterwards only on
    // request.
    View root = inflater.inflate(R.layout.poke_message_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PokeMessageDialogBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the child that was not found.
    int id;
    // Every failed lookup breaks out of this block to the error path. Control never falls off its
    // end, because the block finishes with a return.
    missingId: {
      id = R.id.poke_friend;
      TextView pokeFriend = ViewBindings.findChildViewById(rootView, id);
      if (pokeFriend == null) {
        break missingId;
      }

      id = R.id.poke_message;
      TextView pokeMessage = ViewBindings.findChildViewById(rootView, id);
      if (pokeMessage == null) {
        break missingId;
      }

      id = R.id.poke_message_cancel;
      Button pokeMessageCancel = ViewBindings.findChildViewById(rootView, id);
      if (pokeMessageCancel == null) {
        break missingId;
      }

      id = R.id.poke_message_editText;
      // The EditText is required just like the buttons: without it the dialog cannot be bound at
      // all.
      EditText pokeMessageEditText = ViewBindings.findChildViewById(rootView, id);
      if (pokeMessageEditText == null) {
        break missingId;
      }

      id = R.id.poke_message_send;
      Button pokeMessageSend = ViewBindings.findChildViewById(rootView, id);
      if (pokeMessageSend == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; a root other than a RelativeLayout throws
      // ClassCastException here.
      return new PokeMessageDialogBinding((RelativeLayout) rootView, pokeFriend, pokeMessage,
          pokeMessageCancel, pokeMessageEditText, pokeMessageSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
