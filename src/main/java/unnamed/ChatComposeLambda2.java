/*
 * Replays one of seven chat-screen composable calls with the arguments captured at construction,
 * so the Compose runtime can restart that call on its own. Each constructor fixes caseId and
 * spreads its arguments across the shared slots valueB, valueF and callbackD in its own order.
 * invoke casts those slots back for that case and calls the composable with the Composer it
 * receives. The slot mapping differs per case, so a constructor and its invoke branch must change
 * together, or the casts throw ClassCastException. The integer passed as invoke's second argument
 * is read and dropped; the flags come from changedBits instead.
 */
package unnamed;

import androidx.compose.material.IconButtonKt;
import androidx.compose.material3.IconToggleButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.daltedex.stepup.activities.ui.chat.ChatAttachmentFullScreenComposeKt;
import com.daltedex.stepup.activities.ui.chat.DMSendRequestComposeKt;
import com.daltedex.stepup.activities.ui.chat.KlipyPickerSheetKt;
import com.daltedex.stepup.activities.ui.chat.MessageTimeBubbleKt;
import com.daltedex.stepup.activities.ui.chat.ReplyPreviewComposeKt;
import com.daltedex.stepup.fragments.chatuimodel.ChatReplyInfoVo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChatComposeLambda2 implements Function2 {
    /**
     * Chooses the invoke branch: 0 ActionChip, 1 DMSendRequestCompose, 2 and 3 the calls into the
     * two IconButtonKt classes, 4 KlipySearchBar, 5 MessageTimeBubble, and 6, reached through the
     * default branch, ReplyPreviewCompose.
     */
    public final int caseId;
    /**
     * Untyped slots shared by all cases, filled by whichever constructor ran; for example valueF
     * holds a Modifier in cases 2, 3 and 4 but a time string in case 5.
     */
    public final Object callbackD;
    public final Object valueF;
    public final boolean enabled;
    public final Object valueB;
    /**
     * Flags captured from the call site; in case 0 this holds the defaults argument, and that
     * constructor's separate changed argument is not stored.
     */
    public final int changedBits;

    public ChatComposeLambda2(int changed, ComposableLambdaImpl composableLambdaImpl, Modifier modifier, Function0 onClick, boolean enabled) {
        this.caseId = 2;
        this.callbackD = onClick;
        this.valueF = modifier;
        this.enabled = enabled;
        this.valueB = composableLambdaImpl;
        this.changedBits = changed;
    }

    public ChatComposeLambda2(int changed, Modifier modifier, String query, Function0 onSelected, boolean enabled) {
        this.caseId = 4;
        this.valueB = query;
        this.enabled = enabled;
        this.callbackD = onSelected;
        this.valueF = modifier;
        this.changedBits = changed;
    }

    public ChatComposeLambda2(ChatReplyInfoVo chatReplyInfoVo, boolean enabled, Function0 onCancel, Function1 onTapReplyContext, int changed) {
        this.caseId = 6;
        this.valueF = chatReplyInfoVo;
        this.enabled = enabled;
        this.callbackD = onCancel;
        this.valueB = onTapReplyContext;
        this.changedBits = changed;
    }

    public ChatComposeLambda2(String friendUid, boolean enabled, Function1 onConfirm, Function0 onDismiss, int changed) {
        this.caseId = 1;
        this.valueB = friendUid;
        this.enabled = enabled;
        this.valueF = onConfirm;
        this.callbackD = onDismiss;
        this.changedBits = changed;
    }

    public ChatComposeLambda2(ImageVector imageVector, String label, boolean enabled, Function0 onPick, int changed, int defaults) {
        this.caseId = 0;
        this.valueF = imageVector;
        this.valueB = label;
        this.enabled = enabled;
        this.callbackD = onPick;
        this.changedBits = defaults;
    }

    public ChatComposeLambda2(Modifier modifier, boolean enabled, IconToggleButtonColors iconToggleButtonColors, Shape shape, int changed) {
        this.caseId = 3;
        this.valueF = modifier;
        this.enabled = enabled;
        this.valueB = iconToggleButtonColors;
        this.callbackD = shape;
        this.changedBits = changed;
    }

    public ChatComposeLambda2(String senderName, String timeText, boolean enabled, Modifier modifier, int changed) {
        this.caseId = 5;
        this.valueB = senderName;
        this.valueF = timeText;
        this.enabled = enabled;
        this.callbackD = modifier;
        this.changedBits = changed;
    }

    /**
     * Runs the captured call for caseId and returns Unit on every branch; p0 must be the Composer
     * and p1 an Integer, or the casts throw.
     */
    @Override
    public final Object invoke(Object p0, Object p1) {
        int caseId = this.caseId;
        int defaultsFlags = this.changedBits;
        Unit unit = Unit.INSTANCE;
        Object valueB = this.valueB;
        Object callbackD = this.callbackD;
        Object valueF = this.valueF;
        switch (caseId) {
            case 0:
                ImageVector chipChatIcon = (ImageVector) valueF;
                String chipChatLabel = (String) valueB;
                Function0 onPickChipChat = (Function0) callbackD;
                Composer composeComposer = (Composer) p0;
                ((Integer) p1).intValue();
                // ActionChip's changed flags are built from the constant 1, so only the force bit
                // is set, while changedBits goes unchanged into its defaults position.
                ChatAttachmentFullScreenComposeKt.ActionChip(chipChatIcon, chipChatLabel, this.enabled, onPickChipChat, composeComposer, RecomposeScopeImplKt.updateChangedFlags(1), this.changedBits);
                return unit;
            case 1:
                String friendUid = (String) valueB;
                Function1 onConfirm = (Function1) valueF;
                Function0 onDismiss = (Function0) callbackD;
                Composer composeComposer2 = (Composer) p0;
                ((Integer) p1).intValue();
                // ORing in 1 sets bit 0, the force bit, so the restarted composable runs its body
                // instead of skipping, and updateChangedFlags then rewrites the captured bits for
                // the new call; for example, changedBits 6 becomes 7 before the update.
                DMSendRequestComposeKt.DMSendRequestCompose(friendUid, this.enabled, onConfirm, onDismiss, composeComposer2, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return unit;
            case 2:
                Function0 onClick = (Function0) callbackD;
                Modifier modifier = (Modifier) valueF;
                ComposableLambdaImpl content = (ComposableLambdaImpl) valueB;
                Composer composeComposer3 = (Composer) p0;
                ((Integer) p1).intValue();
                // This call takes the flags and the Composer first, then content, modifier,
                // onClick and enabled, so its argument order differs from the named composables.
                IconButtonKt.a(RecomposeScopeImplKt.updateChangedFlags(defaultsFlags | 1), composeComposer3, content, modifier, onClick, this.enabled);
                return unit;
            case 3:
                Modifier modifier2 = (Modifier) valueF;
                IconToggleButtonColors colors = (IconToggleButtonColors) valueB;
                Shape shape = (Shape) callbackD;
                Composer composeComposer4 = (Composer) p0;
                ((Integer) p1).intValue();
                // Unlike case 2, this call takes the modifier first, followed by the colors and
                // shape held in valueB and callbackD.
                androidx.compose.material3.IconButtonKt.d(modifier2, this.enabled, colors, shape, composeComposer4, RecomposeScopeImplKt.updateChangedFlags(defaultsFlags | 1));
                return unit;
            case 4:
                String query = (String) valueB;
                Function0 onSelected = (Function0) callbackD;
                Modifier modifier3 = (Modifier) valueF;
                Composer composeComposer5 = (Composer) p0;
                ((Integer) p1).intValue();
                // The flags and the Composer go ahead of the modifier, query, callback and enabled
                // value in this call.
                KlipyPickerSheetKt.KlipySearchBar(RecomposeScopeImplKt.updateChangedFlags(defaultsFlags | 1), composeComposer5, modifier3, query, onSelected, this.enabled);
                return unit;
            case 5:
                String senderName = (String) valueB;
                String timeText = (String) valueF;
                Modifier modifier4 = (Modifier) callbackD;
                Composer composeComposer6 = (Composer) p0;
                ((Integer) p1).intValue();
                // Both values are Strings, so swapping the valueB and valueF slots would compile
                // and silently exchange the sender name and the time text.
                MessageTimeBubbleKt.MessageTimeBubble(senderName, timeText, this.enabled, modifier4, composeComposer6, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return unit;
            // Handles caseId 6 from the reply-info constructor, where valueF holds the reply and
            // valueB the tap callback; any other unexpected caseId also ends up here.
            default:
                ChatReplyInfoVo reply = (ChatReplyInfoVo) valueF;
                Function0 onCancel = (Function0) callbackD;
                Function1 onTapReplyContext = (Function1) valueB;
                Composer composeComposer7 = (Composer) p0;
                ((Integer) p1).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                ReplyPreviewComposeKt.ReplyPreviewCompose(reply, this.enabled, onCancel, onTapReplyContext, composeComposer7, changedFlags);
                return unit;
        }
    }
}
