/*
 * Zero-argument action over one MutableState whose behaviour is chosen by mode. Some modes read
 * the state and return it, many write true, false or null and return Unit, and the last two build
 * lazy-grid objects from a function held in the state. All access goes through getValue and
 * setValue on the single stored state.
 */
package unnamed;

import androidx.compose.foundation.internal.InlineClassHelperKt;
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.HorizontalAlignmentLine;
import androidx.compose.ui.layout.LayoutCoordinates;

import com.daltedex.stepup.activities.healthConnect.HcRawRecordsDialogComposeKt;
import com.daltedex.stepup.activities.hiddenfriendsmigration.HiddenFriendsMigrationScreenKt;
import com.daltedex.stepup.activities.ui.chat.ChatMessageComposeKt;

import java.time.format.DateTimeFormatter;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MutableStateAction2 implements Function0 {
    public final MutableState state;
    /**
     * Explicit cases cover 0 to 28; any other value, negatives included, takes the default branch,
     * which treats the state as holding a Function0 that yields a LazyLayoutItemProvider.
     */
    public final int mode;

    public MutableStateAction2(MutableState mutableState, int i) {
        this.mode = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        // Result for mode 2 when no state was supplied, and the value returned after the null
        // handling in modes 0 and 1.
        Object obj = null;
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.state;
        switch (i) {
            case 0:
                // Modes 0 and 1 read LayoutCoordinates and return them when present; null is not
                // returned directly but handed to throwIllegalStateException with the message
                // shown, followed by Unreachable.fail.
                LayoutCoordinates layoutCoordinates = (LayoutCoordinates) mutableState.getValue();
                if (layoutCoordinates != null) {
                    return layoutCoordinates;
                }
                InlineClassHelperKt.throwIllegalStateException("Required value was null.");
                Unreachable.fail();
                return obj;
            case 1:
                LayoutCoordinates layoutCoordinates2 = (LayoutCoordinates) mutableState.getValue();
                if (layoutCoordinates2 != null) {
                    return layoutCoordinates2;
                }
                InlineClassHelperKt.throwIllegalStateException("Required value was null.");
                Unreachable.fail();
                return obj;
            case 2:
                // Mode 2 alone tolerates a null state, returning null instead of dereferencing it;
                // a present value is cast to List.
                if (mutableState != null) {
                    return (List) mutableState.getValue();
                }
                return obj;
            case 3:
                // Toggle: reads the current Boolean and writes its negation, so true becomes
                // false; a null value throws NullPointerException on unboxing.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return unit;
            case 4:
                // Modes 4, 5, 6, 8, 13, 19, 20, 23, 25 and 27 write false and modes 7, 12, 18, 21,
                // 22, 24 and 26 write true; each returns Unit, and repeated calls leave the same
                // value.
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 5:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 6:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 7:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 8:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 9:
                HorizontalAlignmentLine horizontalAlignmentLine = ChatMessageComposeKt.BubbleBottom;
                // Modes 9, 10 and 14 to 17 write null, so any reader of this state has to handle
                // null.
                mutableState.setValue(null);
                return unit;
            case 10:
                HorizontalAlignmentLine horizontalAlignmentLine2 = ChatMessageComposeKt.BubbleBottom;
                mutableState.setValue(null);
                return unit;
            case 11:
                // Returns the stored Boolean itself rather than Unit; a null value throws
                // NullPointerException at the unboxing call.
                Boolean bool = (Boolean) mutableState.getValue();
                bool.booleanValue();
                return bool;
            case 12:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 13:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 14:
            case 15:
            case 16:
            case 17:
                mutableState.setValue(null);
                return unit;
            case 18:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 19:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 20:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 21:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 22:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 23:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 24:
                DateTimeFormatter dateTimeFormatter = HcRawRecordsDialogComposeKt.dateFormatter;
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 25:
                DateTimeFormatter dateTimeFormatter2 = HcRawRecordsDialogComposeKt.dateFormatter;
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 26:
                List list = HiddenFriendsMigrationScreenKt.rows;
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 27:
                List list2 = HiddenFriendsMigrationScreenKt.rows;
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 28:
                // Wraps the stored Function1 in a new LazyGridIntervalContent on each call, so
                // successive calls yield distinct objects.
                return new LazyGridIntervalContent((Function1) mutableState.getValue());
            default:
                // Reads a Function0 from the state, invokes it and casts the result to
                // LazyLayoutItemProvider; any other result type throws ClassCastException.
                return (LazyLayoutItemProvider) ((Function0) mutableState.getValue()).invoke();
        }
    }
}
