/*
 * Shows a screen for writing a message to send to a friend as a friend interaction, such as a
 * nudge or a cheer. getInstance stores the friend name and the interaction (as a string) in the
 * arguments. onCreate reads them back, and onCreateView builds the layout from them and pre-fills
 * the message. The send button is enabled only while the message has text. Send and cancel are
 * passed to the host activity, which onAttach requires to implement PokeFragmentInteraction. The
 * keyboard is shown when the view is built and hidden in onPause.
 */
package com.daltedex.stepup.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.daltedex.stepup.R;
import com.daltedex.stepup.stepmodel.FriendInteraction;
import com.daltedex.stepup.utlities.AppUtils;
import com.daltedex.stepup.databinding.PokeMessageDialogBinding;

public class PokeFragment extends Fragment {

    /**
     * Argument keys shared by getInstance (which writes them) and onCreate (which reads them).
     */
    private final static String FRIEND_NAME = "FriendName";
    private final static String FRIEND_INTERACTION = "FriendInteraction";

    Button sendButton;
    EditText editText;
    TextView textView;
    TextView friendInfo;
    private PokeFragmentInteraction pokeFragmentInteraction;
    private String friendName;
    private FriendInteraction friendInteraction;

    /**
     * The interaction travels as a string and is turned back into a FriendInteraction only in
     * onCreate, through FriendInteraction.fromString.
     */
    public static PokeFragment getInstance(String fridInteraction, String friendName){
        PokeFragment fragment = new PokeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(FRIEND_INTERACTION, fridInteraction);
        bundle.putString(FRIEND_NAME, friendName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Send and cancel both call through this reference, so a host that doesn't implement the
        // interface fails here at attach time rather than on the first click.
        if (context instanceof PokeFragmentInteraction) {
            pokeFragmentInteraction = (PokeFragmentInteraction)context;
        } else {
            throw new IllegalArgumentException("Activity must implement the " +
                    "PokeFragmentInteraction interface");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments set through setArguments are kept by the framework, so this also restores the
        // friend and interaction when the fragment is recreated.
        Bundle bundle = getArguments();
        if (bundle != null) {
            friendName = bundle.getString(FRIEND_NAME);
            String intValue = bundle.getString(FRIEND_INTERACTION);
            friendInteraction = FriendInteraction.fromString(intValue);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        PokeMessageDialogBinding pokeMessageDialogBinding = PokeMessageDialogBinding.inflate(inflater,
                container, false);
        RelativeLayout relativeLayout = pokeMessageDialogBinding.getRoot();
        editText = pokeMessageDialogBinding.pokeMessageEditText;
        TextView pokeMessageText = pokeMessageDialogBinding.pokeMessage;
        TextView pokeFriendText = pokeMessageDialogBinding.pokeFriend;
        sendButton = pokeMessageDialogBinding.pokeMessageSend;
        Button cancelButton = pokeMessageDialogBinding.pokeMessageCancel;
        // The watcher is added before the text is pre-filled below. Each setText then triggers
        // afterTextChanged, which sets the send button from the pre-filled text.
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                PokeFragment.this.afterTextChanged(s);
            }
        });
        sendButton.setOnClickListener(view -> sendMessage());
        cancelButton.setOnClickListener(view -> pokeFragmentInteraction.cancelPoke());

        // The poke_message string gets the friend name in its format slot.
        pokeFriendText.setText(String.format(getString(R.string.poke_message), friendName));
        // The format arguments are the interaction's name, the friend name and the interaction's
        // emoticon, in that order.
        String successMessage = String.format(getString(R.string.sucess_friend_interaction_1),
                friendInteraction.toString(), friendName, friendInteraction.getEmoticon());
        pokeMessageText.setText(successMessage);

        if(friendInteraction == FriendInteraction.Nudge) {
            String pokeMessageValue = getString(R.string.nudge_message);
            editText.setText(pokeMessageValue);
            // Puts the cursor after the pre-filled text so typing appends to it. For example, a
            // 10-character nudge message puts the cursor at 10.
            editText.setSelection(pokeMessageValue.length());
        } else if(friendInteraction == FriendInteraction.Cheer) {
            String pokeMessageValue = FriendInteraction.Cheer.getEmoticon();
            editText.setText(pokeMessageValue);
            // A null or empty emoticon gives a cursor position of 0 instead of calling length() on
            // null.
            int length = TextUtils.isEmpty(pokeMessageValue) ? 0 : pokeMessageValue.length();
            editText.setSelection(length);
        } else {
            // This is the same disabled state afterTextChanged sets for empty text.
            sendButton.setClickable(false);
            sendButton.setAlpha(0.5f);
        }

        Context context = getContext();
        if(context != null) {
            // SHOW_FORCED opens the keyboard as soon as the dialog appears; onPause is where it is
            // hidden again.
            InputMethodManager inputMethodManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                        InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        }
        editText.requestFocus();
        return relativeLayout;
    }

    /**
     * Only the empty string disables sending, so text of just spaces, such as " ", still enables
     * the button.
     */
    void afterTextChanged(Editable editableValue) {
        String value = editableValue.toString();
        if (!value.isEmpty()) {
            sendButton.setClickable(true);
            sendButton.setAlpha(1f);
        } else {
            sendButton.setClickable(false);
            sendButton.setAlpha(0.5f);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Context context = getContext();
        if(context != null) {
            InputMethodManager inputMethodManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // getView() is null when no view exists, and its window token is needed to hide the
            // keyboard.
            if (inputMethodManager != null && getView() != null) {
                inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
            }
        }
    }

    void sendMessage() {
        Context context = getContext();
        if(AppUtils.isNetworkConnected(context)) {
            // The text is passed exactly as typed, without trimming, along with the interaction
            // chosen at creation.
            String value = editText.getText().toString();
            pokeFragmentInteraction.startPokeRequest(value,friendInteraction);
        } else {
            FragmentActivity activity = getActivity();
            AppCompatActivity appCompatActivity = (AppCompatActivity)activity;
            AppUtils.showNoNetworkDialog(appCompatActivity);
        }
    }

    void cancel() {
        pokeFragmentInteraction.cancelPoke();
    }

    /**
     * Callbacks the host activity supplies: one receives the message and interaction to send, the
     * other closes the screen.
     */
    public interface PokeFragmentInteraction {
        void startPokeRequest(String value, FriendInteraction interaction);
        void cancelPoke();
    }
}
