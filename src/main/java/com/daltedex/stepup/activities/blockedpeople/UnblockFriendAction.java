package com.daltedex.stepup.activities.blockedpeople;

import com.daltedex.stepup.stepmodel.friends.FriendRef;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click handler that unblocks one friend from the blocked-people screen. It returns Unit so it can
 * be passed wherever a Kotlin () -> Unit is expected.
 */
public final class UnblockFriendAction implements Function0 {
    public final BlockedPeopleViewModel viewModel;
    public final FriendRef friend;

    public UnblockFriendAction(BlockedPeopleViewModel blockedPeopleViewModel, FriendRef friendRef) {
        this.viewModel = blockedPeopleViewModel;
        this.friend = friendRef;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The view model first asks for confirmation; its unblock then runs the same steps: the tap
        // is ignored unless the screen is idle and no unblock is running; offline only an alert is
        // shown; otherwise the unblocking flag is set before the request is launched.
        this.viewModel.onEvent(new BlockedPeopleUIEvent.Unblock(this.friend));
        return Unit.INSTANCE;
    }
}
