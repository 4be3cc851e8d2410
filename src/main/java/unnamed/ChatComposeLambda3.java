/*
 * Holds the arguments of one chat, recap or sharing composable call and replays it when invoked
 * with a Composer, so one class serves several call sites. Five constructors each set kind and
 * spread their values over the shared item, extra, onClick, modifier and enabled slots. invoke
 * switches on kind and casts each slot back to the type its constructor stored. Most branches pass
 * changed through updateChangedFlags with bit 0 set; kind 2 forwards it raw.
 */
package unnamed;

import androidx.compose.material3.DatePickerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.daltedex.stepup.activities.ui.chat.AttachmentPreviewComposeKt;
import com.daltedex.stepup.activities.ui.chat.ChatBoxKt;
import com.daltedex.stepup.activities.ui.chat.KlipyAttachmentPreviewComposeKt;
import com.daltedex.stepup.chat.klipy.model.KlipySelection;
import com.daltedex.stepup.network.beans.ChatAttachment;
import com.daltedex.stepup.recap.models.RecapPageType;
import com.daltedex.stepup.recap.models.RecapSummary;
import com.daltedex.stepup.recap.sharing.SharingUpdateIconWithDropdownMenuComposeKt;
import com.daltedex.stepup.recap.sharing.SharingUpdateType;
import com.daltedex.stepup.recap.ui.RecapPageFactory;
import com.daltedex.stepup.stepmodel.FriendInteraction;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChatComposeLambda3 implements Function2 {
    /**
     * 0 attachment preview, 1 friend interaction button, 2 DatePickerKt.a, 3 Klipy preview, 4
     * recap page; 5 or any other value is the sharing dropdown menu.
     */
    public final int kind;
    /**
     * The type depends on kind, for example a ChatAttachment for kind 0 but a SharingUpdateType
     * for kind 5.
     */
    public final Object item;
    /**
     * Usually a Function0, but kind 4 keeps a RecapSummary here.
     */
    public final Object onClick;
    /**
     * A Modifier for every kind except 5, where it holds the Function1 passed on as the last value
     * argument.
     */
    public final Object modifier;
    /**
     * Means removable, enabled, canEdit or the recap boolean, depending on kind; every branch
     * forwards it as a plain boolean.
     */
    public final boolean enabled;
    public final Object extra;
    public final int changed;

    /**
     * Builds kind 0, with the attachment text in extra and the remove callback in onClick.
     */
    public ChatComposeLambda3(ChatAttachment attachment, String text, boolean removable, Modifier modifier, Function0 removeAction, int changed) {
        this.kind = 0;
        this.item = attachment;
        this.extra = text;
        this.enabled = removable;
        this.modifier = modifier;
        this.onClick = removeAction;
        this.changed = changed;
    }

    /**
     * Only kinds 1 and 4 read the slots in the order this constructor fills them. extra must be a
     * FriendInteraction for kind 1 or a RecapPageType for kind 4, or the casts in invoke fail.
     */
    public ChatComposeLambda3(Object item, Enum extra, Object onClick, Modifier modifier, boolean enabled, int changed, int kind) {
        this.kind = kind;
        this.item = item;
        this.extra = extra;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changed = changed;
    }

    /**
     * Builds kind 2; the marker argument is not stored.
     */
    public ChatComposeLambda3(Function0 onClick, ImageVector icon, String contentDescription, Modifier modifier, boolean enabled, int marker, int changed) {
        this.kind = 2;
        this.onClick = onClick;
        this.item = icon;
        this.extra = contentDescription;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changed = changed;
    }

    /**
     * Builds kind 5, which invoke reaches through its default branch; the Function1 is kept in the
     * modifier slot.
     */
    public ChatComposeLambda3(boolean canEdit, SharingUpdateType dropdownContentDescription, Date updateDate, Function0 onClick, Function1 deleteUpdate, int changed) {
        this.kind = 5;
        this.enabled = canEdit;
        this.item = dropdownContentDescription;
        this.extra = updateDate;
        this.onClick = onClick;
        this.modifier = deleteUpdate;
        this.changed = changed;
    }

    /**
     * Builds kind 3; here extra carries the remove callback and onClick the back callback.
     */
    public ChatComposeLambda3(KlipySelection selection, Function0 backClick, Modifier modifier, boolean removable, Function0 removeAction, int changed) {
        this.kind = 3;
        this.item = selection;
        this.onClick = backClick;
        this.modifier = modifier;
        this.enabled = removable;
        this.extra = removeAction;
        this.changed = changed;
    }

    /**
     * Most branches unbox the second argument only as a type check and ignore its value,
     * rebuilding the flags from the stored changed.
     */
    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer;
        switch (this.kind) {
            case 1:
                FriendInteraction interaction = (FriendInteraction) this.item;
                FriendInteraction interaction2 = (FriendInteraction) this.extra;
                Function0 function0 = (Function0) this.onClick;
                Modifier modifier = (Modifier) this.modifier;
                boolean enabled = this.enabled;
                composer = (Composer) p0;
                ((Number) p1).intValue();
                // Setting bit 0 marks the replayed call as forced in Compose's changed-flag
                // convention.
                ChatBoxKt.FriendInteractionButton(interaction, interaction2, function0, modifier, enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                Function0 function01 = (Function0) this.onClick;
                ImageVector vector = (ImageVector) this.item;
                String str1 = (String) this.extra;
                Modifier province = (Modifier) this.modifier;
                boolean ttlInHours = this.enabled;
                composer = (Composer) p0;
                ((Number) p1).intValue();
                // Unlike the other branches, the flag word here is a fixed
                // RecomposeScopeImplKt.updateChangedFlags(1), and the stored changed value goes in as an extra
                // trailing argument.
                DatePickerKt.a(function01, vector, str1, province, ttlInHours, composer, RecomposeScopeImplKt.updateChangedFlags(1), this.changed);
                return Unit.INSTANCE;
            case 3:
                KlipySelection selection = (KlipySelection) this.item;
                Function0 function02 = (Function0) this.onClick;
                Modifier contentDescription = (Modifier) this.modifier;
                boolean removable = this.enabled;
                Function0 removeAction = (Function0) this.extra;
                composer = (Composer) p0;
                ((Number) p1).intValue();
                KlipyAttachmentPreviewComposeKt.KlipyAttachmentPreview(selection, function02, contentDescription, removable, removeAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 4:
                RecapPageFactory pageFactory = (RecapPageFactory) this.item;
                RecapPageType pageType = (RecapPageType) this.extra;
                RecapSummary summary = (RecapSummary) this.onClick;
                Modifier pagerState = (Modifier) this.modifier;
                boolean firstName = this.enabled;
                composer = (Composer) p0;
                ((Number) p1).intValue();
                // Unlike the other kinds, this calls an instance method on the stored
                // RecapPageFactory rather than a static function.
                pageFactory.showPage(pageType, summary, pagerState, firstName, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Any kind not matched elsewhere lands here, which in practice is 5 from the sharing
            // constructor; enabled goes first in this call.
            default:
                SharingUpdateType updateType = (SharingUpdateType) this.item;
                Date updateDate = (Date) this.extra;
                Function0 function03 = (Function0) this.onClick;
                Function1 updatedAt = (Function1) this.modifier;
                boolean updateId = this.enabled;
                composer = (Composer) p0;
                ((Number) p1).intValue();
                int i = this.changed;
                SharingUpdateIconWithDropdownMenuComposeKt.SharingUpdateDropdownMenu(updateId, updateType, updateDate, function03, updatedAt, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            // Kind 0 casts every slot inline and does not unbox the second argument. Its place
            // after default does not matter, because the switch matches by value.
            case 0:
                AttachmentPreviewComposeKt.AttachmentPreview((ChatAttachment) this.item, (String) this.extra, this.enabled, (Modifier) this.modifier, (Function0) this.onClick, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
