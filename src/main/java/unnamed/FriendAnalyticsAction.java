/*
 * Logs a blocked-friend analytics event for a captured FriendInformation, tagging every event with
 * the source "Leaderboard". Variant 0 records "Unfriend". Any other variant records "HideBot" when
 * FriendActions.isBotOrSystemUser classifies the id and type as a bot or system user, and
 * "HideFriend" otherwise.
 */
package unnamed;

import com.daltedex.stepup.analytics.FirebaseAnalyticsHelperKotlin;
import com.daltedex.stepup.friends.FriendActions;
import com.daltedex.stepup.stepmodel.FriendInformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FriendAnalyticsAction implements Function0 {
    public final int variant;
    public final FriendInformation friendInformation;

    public FriendAnalyticsAction(FriendInformation friendInformation, int variant) {
        this.variant = variant;
        this.friendInformation = friendInformation;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        FriendInformation friendInformation = this.friendInformation;
        switch (this.variant) {
            case 0:
                FirebaseAnalyticsHelperKotlin.logBlockedFriend(friendInformation.id, "Unfriend", "Leaderboard");
                return Unit.INSTANCE;
            default:
                FirebaseAnalyticsHelperKotlin.logBlockedFriend(friendInformation.id, FriendActions.isBotOrSystemUser(friendInformation.id, friendInformation.type) ? "HideBot" : "HideFriend", "Leaderboard");
                return Unit.INSTANCE;
        }
    }
}
