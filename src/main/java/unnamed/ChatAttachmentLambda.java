/*
 * Holds the arguments of one of two composable calls and replays them when Compose invokes the
 * lambda with a Composer: kind 0 calls ChatAttachmentCompose and kind 1 calls DialogContent. The
 * constructor chosen fixes kind and decides what type each shared Object field holds. invoke casts
 * the fields back on that assumption, so a field filled by one constructor must never be read
 * under the other kind. Both kinds forward changed with its lowest bit set, and defaults as given.
 */
package unnamed;

import androidx.compose.foundation.shape.CornerBasedShape;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import com.daltedex.stepup.activities.ui.chat.ChatAttachmentComposeKt;
import com.daltedex.stepup.activities.ui.chat.ChatGifPlaybackState;
import com.daltedex.stepup.base.adapters.ui.DialogContentButtonVo;
import com.daltedex.stepup.base.adapters.ui.DialogContentComposeKt;
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo;
import com.daltedex.stepup.network.beans.ChatAttachment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChatAttachmentLambda implements Function2 {

    /**
     * Holds the message for kind 0 and the dialog title for kind 1; the other Object fields pair
     * up the same way, by position in the two constructors.
     */
    public final Object messageOrTitle;
    public final Object attachmentOrText;
    public final Object callbackOrButtons;
    public final Modifier modifier;
    public final Object secondCallbackOrButton;
    public final Object playbackStateOrShape;
    /**
     * Holds a Color for kind 0 and a Function2 for kind 1; a mismatch shows up only as a
     * ClassCastException in invoke.
     */
    public final Object colorOrContent;
    public final int changed;
    public final int defaults;
    public final int kind;

    public ChatAttachmentLambda(ChatMessageVo chatMessageVo, ChatAttachment chatAttachment, Function1 function1, Modifier modifier, Function1 function12, ChatGifPlaybackState chatGifPlaybackState, Color color, int changed, int defaults) {
        kind = 0;
        messageOrTitle = chatMessageVo;
        attachmentOrText = chatAttachment;
        callbackOrButtons = function1;
        this.modifier = modifier;
        secondCallbackOrButton = function12;
        playbackStateOrShape = chatGifPlaybackState;
        colorOrContent = color;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Here modifier arrives sixth and is passed sixth to DialogContent, after the shape, whereas
     * kind 0 passes it fourth.
     */
    public ChatAttachmentLambda(String title, String text, List list, DialogContentButtonVo dialogContentButtonVo, CornerBasedShape cornerBasedShape, Modifier modifier, Function2 function2, int changed, int defaults) {
        kind = 1;
        messageOrTitle = title;
        attachmentOrText = text;
        callbackOrButtons = list;
        secondCallbackOrButton = dialogContentButtonVo;
        playbackStateOrShape = cornerBasedShape;
        this.modifier = modifier;
        colorOrContent = function2;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Number) flagsArg).intValue();
                // changed | 1 sets bit 0 before updateChangedFlags, so a stored value of 6 is
                // passed as 7; defaults is forwarded untouched.
                ChatAttachmentComposeKt.ChatAttachmentCompose((ChatMessageVo) messageOrTitle, (ChatAttachment) attachmentOrText, (Function1) callbackOrButtons, modifier, (Function1) secondCallbackOrButton, (ChatGifPlaybackState) playbackStateOrShape, (Color) colorOrContent, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return unit;
            // Any kind other than 0 lands here, and the second constructor is the only one that
            // sets a different kind.
            default:
                Composer composer2 = (Composer) composerArg;
                ((Number) flagsArg).intValue();
                DialogContentComposeKt.DialogContent((String) messageOrTitle, (String) attachmentOrText, (List) callbackOrButtons, (DialogContentButtonVo) secondCallbackOrButton, (CornerBasedShape) playbackStateOrShape, modifier, (Function2) colorOrContent, composer2, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return unit;
        }
    }
}
