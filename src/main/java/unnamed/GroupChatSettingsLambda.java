/*
 * Holds the full state and callback set of a group chat settings screen so the screen can be run
 * again from a Composer. invoke passes all 22 captured values, in constructor order, to
 * GroupChatSettingsComposeKt.c along with the Composer and a flags value. $isPinned and
 * $maxMembers are boxed types and can carry null. The other flags are primitives.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.daltedex.stepup.activities.chat.group.GroupChatSettingsComposeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GroupChatSettingsLambda implements Function2 {
    public final boolean $isAdmin, $isEditable;
    public final String $description, $inviteLink, $name;
    public final Boolean $isPinned;
    public final boolean $isPrivate, $isMuted, $showInvite;
    public final Integer $maxMembers;
    public final Function0 $onBack, $onCopyLink, $onDelete, $onInvite, $onLeave, $onManage, $onReport, $onShare;
    public final Function1 $onDescriptionChange, $onMuteChange, $onNameChange, $onPrivacyChange;

    /**
     * Each argument is stored in the field of the same name. invoke later reads them back in this
     * same order.
     */
    public GroupChatSettingsLambda(boolean isEditable, String name, boolean isMuted, boolean isAdmin, boolean isPrivate, Integer maxMembers, boolean showInvite, String inviteLink, String description, Boolean isPinned, Function1 onNameChange, Function1 onDescriptionChange, Function0 onLeave, Function0 onDelete, Function1 onMuteChange, Function1 onPrivacyChange, Function0 onInvite, Function0 onShare, Function0 onCopyLink, Function0 onManage, Function0 onReport, Function0 onBack, int changed) {
        this.$isEditable = isEditable;
        this.$name = name;
        this.$isMuted = isMuted;
        this.$isAdmin = isAdmin;
        this.$isPrivate = isPrivate;
        this.$maxMembers = maxMembers;
        this.$showInvite = showInvite;
        this.$inviteLink = inviteLink;
        this.$description = description;
        this.$isPinned = isPinned;
        this.$onNameChange = onNameChange;
        this.$onDescriptionChange = onDescriptionChange;
        this.$onLeave = onLeave;
        this.$onDelete = onDelete;
        this.$onMuteChange = onMuteChange;
        this.$onPrivacyChange = onPrivacyChange;
        this.$onInvite = onInvite;
        this.$onShare = onShare;
        this.$onCopyLink = onCopyLink;
        this.$onManage = onManage;
        this.$onReport = onReport;
        this.$onBack = onBack;
    }

    @Override
    public final Object invoke(Object receiver, Object other) {
        Composer composer = (Composer) receiver;
        ((Integer) other).getClass();
        // The flags come from the constant 1 alone, so every call passes the same value to
        // updateChangedFlags whatever was supplied at construction.
        int size = RecomposeScopeImplKt.updateChangedFlags(1);
        // The argument order here must match c's parameters exactly. Neighbouring Function0 and
        // Function1 fields share types, so swapping, for example, $onLeave and $onDelete would
        // still compile.
        GroupChatSettingsComposeKt.c(this.$isEditable, this.$name, this.$isMuted, this.$isAdmin, this.$isPrivate, this.$maxMembers, this.$showInvite, this.$inviteLink, this.$description, this.$isPinned, this.$onNameChange, this.$onDescriptionChange, this.$onLeave, this.$onDelete, this.$onMuteChange, this.$onPrivacyChange, this.$onInvite, this.$onShare, this.$onCopyLink, this.$onManage, this.$onReport, this.$onBack, composer, size);
        return Unit.INSTANCE;
    }
}
