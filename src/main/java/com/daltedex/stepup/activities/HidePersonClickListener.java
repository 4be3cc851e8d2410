/*
 * Handles the confirm button of the hide-person dialog. It hands the hide to the
 * comparison-and-chat view model's runFriendAction under the name "hide", together with an
 * analytics callback that carries the person's name and a suspend call to hidePerson. The index of
 * the pressed button is ignored.
 */
package com.daltedex.stepup.activities;

import android.content.DialogInterface;

import unnamed.FriendActionAnalyticsLambda;

//Listener for hidePerson action
public final class HidePersonClickListener implements DialogInterface.OnClickListener {
    public final String personName;
    public final ComparisonAndChatActivity activity;
    public HidePersonClickListener(ComparisonAndChatActivity activity, String personName) {
        this.activity = activity;
        this.personName = personName;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        var activity = this.activity;
        var personName = this.personName;

        ComparisonAndChatActivityViewModel model = activity.getViewModel();
        // The input state is read once, when the click happens, so the analytics callback and
        // hidePerson both get the same snapshot.
        ComparisonAndChatActivityInputState inputState = model.getInputState().getValue();
        model.runFriendAction("hide", new FriendActionAnalyticsLambda(inputState, personName, 1),
                continuation -> model.hidePerson(inputState, continuation), true);
    }
}
