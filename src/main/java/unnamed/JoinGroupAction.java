/*
 * Either sends a join-group request for the given activity or, when no user is logged in, shows a
 * dialog instead. In the logged-in path, the request carries the login identifier, the invite code
 * and false. Its result goes to an ActivityExtensionsKt$joinGroup$1 that holds the activity, the
 * group name and a CaseDispatchAction built from the group id, the activity and onConfirm.
 */
package unnamed;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.daltedex.stepup.network.NetworkModule;
import com.daltedex.stepup.stepmodel.JoinGroupInfo;
import com.daltedex.stepup.user.UserRepository;
import com.daltedex.stepup.utlities.ActivityExtensionsKt$joinGroup$1;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class JoinGroupAction implements Function0 {
    public final String $groupId, $inviteCode, $groupName;
    public final Function0 $onConfirm;
    public final Activity $this_joinGroup;

    public JoinGroupAction(Activity activity, String groupId, String inviteCode, String groupName, Function0 onConfirm) {
        this.$this_joinGroup = activity;
        this.$groupId = groupId;
        this.$inviteCode = inviteCode;
        this.$groupName = groupName;
        this.$onConfirm = onConfirm;
    }

    @Override
    public final Object invoke() {
        UserRepository userRepository = UserRepository.INSTANCE;
        boolean loggedIn = UserRepository.isLoggedIn();
        Activity activity = this.$this_joinGroup;
        Function0 onConfirm = this.$onConfirm;
        if (!loggedIn) {
            // Not signed in: ask the user to sign in first
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, 2131951917);
            builder.a.m = false;
            builder.i(2131886742);
            builder.b(2131886354);
            // In this path, onConfirm goes only to the dialog's DialogClickAction, tagged 4, and
            // no request is sent.
            builder.f(2131886388, new DialogClickAction(4, onConfirm));
            builder.j();
        } else {
            String groupId = this.$groupId;
            CaseDispatchAction caseDispatchAction = new CaseDispatchAction(groupId, activity, onConfirm, 7);
            // These getClass calls throw NullPointerException for a null activity, group id or
            // group name before the login identifier is read or any request starts.
            activity.getClass();
            groupId.getClass();
            String groupName = this.$groupName;
            groupName.getClass();
            String loginIdentifier = UserRepository.getLoginIdentifier();
            // The invite code is sent as it was captured, next to the identifier read just above.
            NetworkModule.getApi().joinGroup(groupId, new JoinGroupInfo(loginIdentifier, this.$inviteCode, false)).n(new ActivityExtensionsKt$joinGroup$1(activity, caseDispatchAction, groupName));
        }
        return Unit.a;
    }
}
