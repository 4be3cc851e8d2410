/*
 * Zero-argument action that logs a blocked-friend analytics event for inputState.friendId, tagged
 * with the source string. Variant 0 logs the fixed label "Unfriend"; every other variant logs a
 * hide label chosen from the friend's id and last type.
 */
package unnamed;

import com.daltedex.stepup.activities.ComparisonAndChatActivityInputState;
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelperKotlin;
import com.daltedex.stepup.friends.FriendActions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FriendActionAnalyticsLambda implements Function0 {
    public final int variant;
    public final ComparisonAndChatActivityInputState inputState;
    public final String source;

    /**
     * Arguments are the input state, the source label, then the variant.
     */
    public FriendActionAnalyticsLambda(ComparisonAndChatActivityInputState comparisonAndChatActivityInputState, String source, int variant) {
        this.variant = variant;
        this.inputState = comparisonAndChatActivityInputState;
        this.source = source;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        String str = this.source;
        ComparisonAndChatActivityInputState comparisonAndChatActivityInputState = this.inputState;
        switch (this.variant) {
            case 0:
                // friendLastType is read only on the hide path; the unfriend path uses the id
                // alone.
                FirebaseAnalyticsHelperKotlin.logBlockedFriend(comparisonAndChatActivityInputState.friendId, "Unfriend", str);
                return Unit.INSTANCE;
            default:
                String str2 = comparisonAndChatActivityInputState.friendId;
                // The label is "HideBot" when the friend id and type mark a bot or system user,
                // and "HideFriend" otherwise.
                FirebaseAnalyticsHelperKotlin.logBlockedFriend(str2, FriendActions.isBotOrSystemUser(str2, comparisonAndChatActivityInputState.friendLastType) ? "HideBot" : "HideFriend", str);
                return Unit.INSTANCE;
        }
    }
}
