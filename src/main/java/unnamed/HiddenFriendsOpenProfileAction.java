/*
 * When invoked, offers an OpenProfile command for the captured friend reference to the view
 * model's event channel and returns Unit. Both switch branches do the same thing, so the kind
 * value does not change what happens.
 */
package unnamed;

import com.daltedex.stepup.activities.hiddenfriends.HiddenFriendsUICommand;
import com.daltedex.stepup.activities.hiddenfriends.HiddenFriendsViewModel;
import com.daltedex.stepup.stepmodel.friends.FriendRef;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HiddenFriendsOpenProfileAction implements Function0 {

    public final int kind;
    public final HiddenFriendsViewModel viewModel;
    public final FriendRef ref;

    /**
     * kind is stored only to pick a switch branch. The view model and reference are used unchanged
     * on every call.
     */
    public HiddenFriendsOpenProfileAction(HiddenFriendsViewModel viewModel, FriendRef ref, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.ref = ref;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // A new command object wrapping the same ref is created on each invocation.
                this.viewModel.get_eventChannel().offer(new HiddenFriendsUICommand.OpenProfile(this.ref));
                return Unit.INSTANCE;
            }
            default: {
                this.viewModel.get_eventChannel().offer(new HiddenFriendsUICommand.OpenProfile(this.ref));
                return Unit.INSTANCE;
            }
        }
    }
}
