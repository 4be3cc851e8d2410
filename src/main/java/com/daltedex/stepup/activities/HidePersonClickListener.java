package com.daltedex.stepup.activities;

import android.content.DialogInterface;


//Listener for hidePerson action
public final class HidePersonClickListener implements DialogInterface.OnClickListener {
    public final String personName;
    public final ComparisonAndChatActivity activity;
    public HidePersonClickListener(ComparisonAndChatActivity activity, String personName) {
        this.activity = activity;
        this.personName = personName;
    }

    /**
     * Both dialog and which are ignored, so any button wired to this listener hides the person. It
     * must stay equivalent to action type 1 in ActivityActionFunction.
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        var activity = this.activity;
        var personName = this.personName;

        ComparisonAndChatActivityViewModel model = activity.getViewModel();
        model.hide(personName);
    }
}
