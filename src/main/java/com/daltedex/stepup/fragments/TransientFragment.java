/*
 * Shows one text message in an inflated layout. getInstance stores the message in the fragment's
 * arguments under MESSAGE, onCreateView binds the views and then copies that message into the text
 * view, and onDestroyView releases the binding when the view goes away.
 */
package com.daltedex.stepup.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.daltedex.stepup.R;

import butterknife.Unbinder;

/**
 * A short message laid over a screen; the host adds it and removes it again.
 */
public class TransientFragment extends Fragment {

    private static final String MESSAGE = "Message";

    TextView transientMessage;
    private Unbinder unbinder;

    /**
     * Arguments are saved and restored with the fragment, so the message survives recreation,
     * unlike a plain field.
     */
    public static TransientFragment getInstance(String message) {
        TransientFragment fragment = new TransientFragment();
        Bundle bundle = new Bundle();
        bundle.putString(MESSAGE, message);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transient, container, false);
        unbinder = new TransientFragment_ViewBinding(this, view);
        // requireArguments throws if the fragment was created without arguments, so build it
        // through getInstance.
        transientMessage.setText(requireArguments().getString(MESSAGE));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
