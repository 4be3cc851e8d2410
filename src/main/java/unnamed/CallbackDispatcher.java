package unnamed;

import android.content.Context;

import com.daltedex.stepup.activities.chat.group.GroupChatActivity;
import com.daltedex.stepup.database.entity.GroupWithUserCount;
import com.daltedex.stepup.network.beans.UserGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Callbacks on a group picked from a screen (context, group), merged into one class; index selects
 * which one runs: 13 opens the group's settings page, where its name is changed.
 */
public final class CallbackDispatcher implements Function2<Context, GroupWithUserCount, Unit> {
    public final int index;

    public CallbackDispatcher(int index) {
        this.index = index;
    }

    @Override
    public final Unit invoke(Context context, GroupWithUserCount group) {
        if (this.index == 13) {
            UserGroup userGroup = group.getUserGroup();
            String name = userGroup.getName();
            context.startActivity(GroupChatActivity.Companion.newIntent(context, userGroup.getGroupId(),
                    name == null ? "" : name, userGroup.isMysteryModeEnabled(), true, null, null));
        }
        return Unit.INSTANCE;
    }
}
