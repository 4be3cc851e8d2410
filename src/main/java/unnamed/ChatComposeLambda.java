/*
 * Builds one of three composables from a single class: a chat attachment inside a message bubble,
 * the date range list of the group chat custom range picker, or a pull-to-refresh container. Each
 * constructor stores its arguments in the shared generic fields. invoke casts them back by the
 * slot layout that selectionIndex implies, so the index and the argument layout must match or a
 * ClassCastException follows. invoke receives the Composer as its first argument and an Integer
 * change mask as its second.
 */
package unnamed;

import androidx.compose.material3.pulltorefresh.PullToRefreshKt;
import androidx.compose.material3.pulltorefresh.PullToRefreshState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.HorizontalAlignmentLine;

import com.daltedex.stepup.activities.chat.group.GroupChatCustomDateRangeComposeKt;
import com.daltedex.stepup.activities.ui.chat.ChatAttachmentComposeKt;
import com.daltedex.stepup.activities.ui.chat.ChatGifPlaybackState;
import com.daltedex.stepup.activities.ui.chat.ChatMessageComposeKt;
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo;
import com.daltedex.stepup.network.beans.ChatAttachment;

import java.time.LocalDate;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ChatComposeLambda implements Function2 {
    /**
     * receiver0, state and extra to extra4 hold differently typed values for each selectionIndex;
     * each case in invoke shows which type sits in which slot.
     */
    public final Object extra;
    public final Object extra2;
    public final Object extra3;
    public final Object extra4;
    public final boolean flag;
    public final Object receiver0;
    public final Object state;
    /**
     * Chooses the branch in invoke: 0 for the attachment, 1 for the date range list, and any other
     * value for pull-to-refresh.
     */
    public final int selectionIndex;

    /**
     * Attachment constructor, which always sets selectionIndex to 0. It stores the message,
     * attachment, forward-mode flag, hidden-attachments state, GIF editing callback, GIF playback
     * state and button color in receiver0, state, flag, then extra to extra4, in that order.
     */
    public ChatComposeLambda(ChatMessageVo chatMessageVo, ChatAttachment chatAttachment, boolean z, MutableState state, Function1 function1, ChatGifPlaybackState chatGifPlaybackState, Color color) {
        this.selectionIndex = 0;
        this.receiver0 = chatMessageVo;
        this.state = chatAttachment;
        this.flag = z;
        this.extra = state;
        this.extra2 = function1;
        this.extra3 = chatGifPlaybackState;
        this.extra4 = color;
    }

    /**
     * General constructor for the date range and pull-to-refresh cases; the last argument becomes
     * selectionIndex, and the int just before it is not stored.
     */
    public ChatComposeLambda(boolean flag, Object receiver, Object value, Object value2, Object value3, Function function, Function function1, int i, int index) {
        this.selectionIndex = index;
        this.flag = flag;
        this.receiver0 = receiver;
        this.state = value;
        this.extra = value2;
        this.extra2 = value3;
        this.extra3 = function;
        this.extra4 = function1;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Unit unit = Unit.INSTANCE;
        switch (this.selectionIndex) {
            case 0: {
                ChatMessageVo message2 = (ChatMessageVo) receiver0;
                ChatAttachment attachment2 = (ChatAttachment) state;
                boolean forwardModeContext = flag;
                MutableState hiddenAttachmentsSet2 = (MutableState) extra;
                Function1 onStartEditingGifAttachment2 = (Function1) extra2;
                ChatGifPlaybackState gifPlaybackState2 = (ChatGifPlaybackState) extra3;
                Color buttonColor2 = (Color) extra4;
                int intValue = (Integer) p1;
                HorizontalAlignmentLine bubbleBottom = ChatMessageComposeKt.BubbleBottom;
                // The mask's low bit, and whether its two low bits equal 2, are passed to r; when
                // r returns false the attachment is not composed and G is called instead.
                if (((Composer) p0).r(intValue & 1, (intValue & 3) != 2)) {
                    Function1 function1 = null;
                    // Only in forward mode is a callback over the hidden-attachments state built;
                    // otherwise ChatAttachmentCompose gets null in that slot.
                    if (forwardModeContext) {
                        Composer composer = (Composer) p0;
                        composer.O(-1782643890);
                        boolean changed = composer.N(hiddenAttachmentsSet2);
                        Object remembered = composer.z();
                        // The StateUpdateLambda is rebuilt and handed to s only when N reports the
                        // hidden-attachments state as changed or z returned Composer.Companion.a;
                        // otherwise the object z returned is reused as the callback.
                        if (changed || remembered == Composer.Companion.a) {
                            StateUpdateLambda stateUpdateLambda = new StateUpdateLambda(hiddenAttachmentsSet2, 8);
                            composer.s(stateUpdateLambda);
                            remembered = stateUpdateLambda;
                        }
                        Function1 rememberedCallback = (Function1) remembered;
                        composer.I();
                        function1 = rememberedCallback;
                    } else {
                        ((Composer) p0).O(-1782591687);
                        ((Composer) p0).I();
                    }
                    // The flag word places ChatMessageVo's stability in the low bits and
                    // ChatAttachment's shifted left by 3, plus one fixed bit; the fourth argument
                    // is always null here.
                    ChatAttachmentComposeKt.ChatAttachmentCompose(message2, attachment2, function1, null, onStartEditingGifAttachment2, gifPlaybackState2, buttonColor2, (Composer) p0, ChatMessageVo.$stable | ChatAttachment.$stable << 3 | 262144, 8);
                } else {
                    ((Composer) p0).G();
                }
                return unit;
            }
            case 1: {
                // Slot layout for case 1: receiver0 and state hold the start and end times, flag
                // the start-type flag, extra the start date, and extra2 to extra4 the three
                // setters.
                Long timeStart = (Long) receiver0;
                Long timeEnd = (Long) state;
                boolean typeStart = flag;
                LocalDate dateStart = (LocalDate) extra;
                Function1 setDateStart = (Function1) extra2;
                Function1 setDateEnd = (Function1) extra3;
                Function1 setTimeZone = (Function1) extra4;
                int i = RecomposeScopeImplKt.updateChangedFlags(1);
                // DateRangeList takes the flag before the two times, so its argument order differs
                // from the slot order above.
                GroupChatCustomDateRangeComposeKt.DateRangeList(typeStart, timeStart, timeEnd, dateStart, setDateStart, setDateEnd, setTimeZone, (Composer) p0, i);
                break;
            }
            default: {
                // Slot layout for the default case: receiver0 is the refresh callback, state the
                // modifier, extra the PullToRefreshState, extra2 the alignment, extra3 the
                // indicator and extra4 the content; flag is passed first.
                Function0 isRefreshing = (Function0) receiver0;
                Modifier modifier = (Modifier) state;
                PullToRefreshState state2 = (PullToRefreshState) extra;
                Alignment alignment = (Alignment) extra2;
                Function3 indicator = (Function3) extra3;
                ComposableLambdaImpl content2 = (ComposableLambdaImpl) extra4;
                int i2 = RecomposeScopeImplKt.updateChangedFlags(1769521);
                // Case 1 and the default case ignore the Integer argument and pass fixed masks
                // through updateChangedFlags instead.
                PullToRefreshKt.b(flag, isRefreshing, modifier, state2, alignment, indicator, content2, (Composer) p0, i2);
                break;
            }
        }
        return unit;
    }
}
