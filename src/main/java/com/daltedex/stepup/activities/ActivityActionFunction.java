package com.daltedex.stepup.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Packs a SecondaryActivity instance and a payload, with an Int identifying the invoked logic
 *
 */
public final class ActivityActionFunction implements Function0 {
    /**
     * 0 means unblock, 1 hide, 2 unfriend and 3 block, each needing a ComparisonAndChatActivity
     * and the matching Confirm payload. Any other value fetches the profile, needing an
     * EditProfileActivity. A mismatch fails at the cast.
     */
    public final int actionType;
    public final SecondaryActivity activity;
    public final Object payload;

    public ActivityActionFunction(SecondaryActivity activity, Object payload, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
        this.payload = payload;
    }

    /**
     * Always returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke() {
        switch (actionType) {
            case 0: {
                ComparisonAndChatActivityViewModel model = ((ComparisonAndChatActivity) activity).getViewModel();
                // The view model ignores the request unless the person is blocked by me and no
                // unblock is already running, so repeated confirms send only one request.
                model.unblock(((ComparisonAndChatActivityUICommand.ConfirmUnblock) payload).getSelectedTab());
                return Unit.INSTANCE;
            }
            case 1: {
                ComparisonAndChatActivityViewModel model = ((ComparisonAndChatActivity) activity).getViewModel();
                // Same work as HidePersonClickListener.
                model.hide(((ComparisonAndChatActivityUICommand.ConfirmHide) payload).getSelectedTab());
                return Unit.INSTANCE;
            }
            case 2: {
                ComparisonAndChatActivityViewModel model = ((ComparisonAndChatActivity) activity).getViewModel();
                model.unfriend(((ComparisonAndChatActivityUICommand.ConfirmUnfriend) payload).getSelectedTab());
                return Unit.INSTANCE;
            }
            case 3: {
                ComparisonAndChatActivityViewModel model = ((ComparisonAndChatActivity) activity).getViewModel();
                // The analytics label depends on friendship at the time of confirmation.
                model.block(((ComparisonAndChatActivityUICommand.ConfirmBlock) payload).getSelectedTab());
                return Unit.INSTANCE;
            }
            default: {
                // Runs in the activity's lifecycle scope, so it is cancelled when the activity is
                // destroyed.
                ((EditProfileActivity) activity).fetchProfileDetailsFromServer();
                return Unit.INSTANCE;
            }
        }
    }
}
