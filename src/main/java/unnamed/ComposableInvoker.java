/*
 * Dispatches one Compose call chosen by kind, using two captured objects and an int. invoke casts
 * its first argument to Composer, then in most branches forwards second, first and a flag value
 * derived from changedBits to a single composable or runtime function. Kinds 0 to 13 each have
 * their own branch, and any other kind reaches the Transition branch. In kinds 7 and 12,
 * changedBits is a plain value that is compared or passed along rather than used as flags. The
 * fields are final and set once in a constructor, so an instance can be invoked repeatedly with
 * the same captured data.
 */
package unnamed;

import androidx.compose.animation.core.Transition;
import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.foundation.text.AnnotatedStringResolveInlineContentKt;
import androidx.compose.foundation.text.ContextMenu_androidKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.font.FontWeight;

import com.daltedex.stepup.activities.chat.group.GroupChatActivityUIState;
import com.daltedex.stepup.activities.chat.group.SetGroupGoalActionButtonComposeKt;
import com.daltedex.stepup.activities.healthConnect.HcRawRecordsDialogComposeKt;
import com.daltedex.stepup.activities.inbox.InboxMessageRowComposeKt;
import com.daltedex.stepup.activities.ui.chat.DMAcceptRequestComposeKt;
import com.daltedex.stepup.activities.ui.chat.KlipyPickerSheetKt;
import com.daltedex.stepup.bottomsheet.OptionsBottomSheetV2Kt;
import com.daltedex.stepup.bottomsheet.OptionsBottomSheetV2Vo;
import com.daltedex.stepup.recap.ui.LeftRightClickKt;
import com.daltedex.stepup.stepmodel.inbox.InboxMessage;
import com.daltedex.stepup.stepmodel.message.dm.DMMutualGroups;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableInvoker implements Function2 {
    /**
     * first and second have no fixed type; each branch casts them to what its target needs, so a
     * mismatched kind and payload fails with ClassCastException at invoke time.
     */
    public final Object first;
    public final Object second;
    public final int changedBits;
    public final int kind;

    /**
     * Fixes kind to 12 and stores i in changedBits, which the pager branch passes as the first
     * argument to i; obj becomes first.
     */
    public ComposableInvoker(final PagerLazyLayoutItemProvider pagerLazyLayoutItemProvider, final int i, final Object obj, final int n) {
        this.kind = 12;
        this.second = pagerLazyLayoutItemProvider;
        this.changedBits = i;
        this.first = obj;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Copies the fields to locals once, so every branch reads the same values.
        final int kind = this.kind;
        final Unit unit = Unit.a;
        final int changedBits = this.changedBits;
        final Object first = this.first;
        final Object second = this.second;
        switch (kind) {
            // Reached for any kind not listed below, including negative values or values above 13;
            // second must then be a Transition.
            default: {
                // The unboxing result is discarded; it only forces the cast, so a null or
                // non-Integer second argument throws before the call.
                final Composer composer = (Composer)o;
                ((Integer)o2).intValue();
                ((Transition)second).a(first, composer, RecomposeScopeImplKt.a(changedBits | 0x1));
                return unit;
            }
            // Unlike most branches, the flags here are a(1) regardless of changedBits, and
            // changedBits itself goes to i as a value.
            case 12: {
                final Composer composer2 = (Composer)o;
                ((Integer)o2).intValue();
                ((PagerLazyLayoutItemProvider)second).i(changedBits, first, composer2, RecomposeScopeImplKt.a(1));
                return unit;
            }
            case 11: {
                final Composer composer3 = (Composer)o;
                ((Integer)o2).intValue();
                OptionsBottomSheetV2Kt.OptionsBottomSheetV2Dialog((OptionsBottomSheetV2Vo)second, (Function0)first, composer3, RecomposeScopeImplKt.a(changedBits | 0x1));
                return unit;
            }
            case 10: {
                final Composer composer4 = (Composer)o;
                ((Integer)o2).intValue();
                LeftRightClickKt.TapZones((Function0)second, (Function0)first, composer4, RecomposeScopeImplKt.a(changedBits | 0x1));
                return unit;
            }
            case 9: {
                final Composer composer5 = (Composer)o;
                ((Integer)o2).intValue();
                KlipyPickerSheetKt.KlipyPickerSheet((Function0)second, (Function1)first, composer5, RecomposeScopeImplKt.a(changedBits | 0x1));
                return unit;
            }
            case 8: {
                final Composer composer6 = (Composer)o;
                ((Integer)o2).intValue();
                InboxMessageRowComposeKt.InboxMessageRowCompose((InboxMessage)second, (Function1)first, composer6, RecomposeScopeImplKt.a(changedBits | 0x1));
                return unit;
            }
            case 7: {
                final Composer composer7 = (Composer)o;
                // Here the incoming Integer is actually read: bit 0 and a check of the low two
                // bits against 2 decide between drawing the text and calling G.
                final int intValue = (int)o2;
                final DateTimeFormatter dateTimeFormatterWell = HcRawRecordsDialogComposeKt.dateTimeFormatter;
                if (composer7.r(intValue & 0x1, (intValue & 0x3) != 0x2)) {
                    // Formats the captured LocalDate with dayMonthFormatter; getClass dereferences
                    // the result, so a null would throw NullPointerException.
                    final String format = ((LocalDate)second).format(HcRawRecordsDialogComposeKt.dayMonthFormatter);
                    format.getClass();
                    // The weight is FontWeight.i when PagerState.k() equals changedBits, and
                    // FontWeight.f otherwise. For example, k() returning 3 picks i when
                    // changedBits is 3 and f when it is 4.
                    TextKt.b(format, null, 0L, 0L, null, (((PagerState)first).k() == changedBits) ? FontWeight.i : FontWeight.f, null, 0L, null, 0L, 0, false, 0, 0, null, composer7, 0, 0, 131038);
                }
                else {
                    composer7.G();
                }
                return unit;
            }
            case 6: {
                final Composer composer8 = (Composer)o;
                ((Integer)o2).intValue();
                DMAcceptRequestComposeKt.MutualGroupsSection((DMMutualGroups)second, (Function1)first, composer8, RecomposeScopeImplKt.a(changedBits | 0x1));
                return unit;
            }
            case 5: {
                final Composer composer9 = (Composer)o;
                ((Integer)o2).getClass();
                ContextMenu_androidKt.b((TextFieldSelectionManager)second, (ComposableLambdaImpl)first, composer9, RecomposeScopeImplKt.a(changedBits | 0x1));
                return unit;
            }
            case 4: {
                final Composer composer10 = (Composer)o;
                ((Integer)o2).getClass();
                // second must be an array of ProvidedValue here, unlike kind 3, which passes a
                // single ProvidedValue to a.
                CompositionLocalKt.b((ProvidedValue[])second, (Function2)first, composer10, RecomposeScopeImplKt.a(changedBits | 0x1));
                return unit;
            }
            case 3: {
                final Composer composer11 = (Composer)o;
                ((Integer)o2).intValue();
                CompositionLocalKt.a((ProvidedValue)second, (Function2)first, composer11, RecomposeScopeImplKt.a(changedBits | 0x1));
                return unit;
            }
            case 2: {
                // Flags are computed as a(changedBits) with bit 0 ORed in afterwards, the reverse
                // of the order used in the other branches; d receives first as its argument.
                final Composer composer12 = (Composer)o;
                ((Integer)o2).getClass();
                ((ComposableLambdaImpl)second).d(first, composer12, 0x1 | RecomposeScopeImplKt.a(changedBits));
                return unit;
            }
            case 1: {
                final Composer composer13 = (Composer)o;
                ((Integer)o2).intValue();
                // CanvasKt.a takes the flags first, then the composer, Modifier and Function1, so
                // its argument order differs from the neighbouring calls.
                CanvasKt.a(RecomposeScopeImplKt.a(changedBits | 0x1), composer13, (Modifier)second, (Function1)first);
                return unit;
            }
            case 0: {
                final Composer composer14 = (Composer)o;
                ((Integer)o2).getClass();
                AnnotatedStringResolveInlineContentKt.a((AnnotatedString)second, (List)first, composer14, RecomposeScopeImplKt.a(changedBits | 0x1));
                return unit;
            }
            case 13: {
                final Composer composer15 = (Composer)o;
                ((Integer)o2).intValue();
                SetGroupGoalActionButtonComposeKt.SetGroupGoalActionButton((GroupChatActivityUIState)second, (Function0)first, composer15, RecomposeScopeImplKt.a(changedBits | 0x1));
                return unit;
            }
        }
    }

    /**
     * Argument order is second, first, changedBits, kind, which differs from the field order.
     * second is the object most branches pass as their first argument.
     */
    public ComposableInvoker(final Object second, final Object first, final int changedBits, final int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
        this.changedBits = changedBits;
    }
}
