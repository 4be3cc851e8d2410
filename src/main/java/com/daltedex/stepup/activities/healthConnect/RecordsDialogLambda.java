/*
 * Two composable bodies share this class, and variant chooses between them. Variant 0 shows the
 * label of a captured view mode as text. Any other value treats the captured object as the dialog
 * fragment: it keeps a nullable record list in state, sets up a load effect while that list is
 * null, and wraps the record content in the app theme. Both branches cast captured and the two
 * arguments without checks.
 */
package com.daltedex.stepup.activities.healthConnect;

import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.daltedex.stepup.activities.ui.theme.ThemeKt;

import java.time.format.DateTimeFormatter;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import unnamed.HcRawRecordsComposable;

public final class RecordsDialogLambda implements Function2 {
    public final int variant;
    public final Object captured;

    /**
     * A view mode paired with a nonzero variant, or a fragment paired with variant 0, makes invoke
     * throw ClassCastException.
     */
    public RecordsDialogLambda(Object captured, int variant) {
        this.variant = variant;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit result = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                {
                    HcRawRecordsViewMode mode = (HcRawRecordsViewMode) captured;
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    DateTimeFormatter formatter = HcRawRecordsDialogComposeKt.dateTimeFormatter;
                    // The second argument is false only when the low two bits of changed are
                    // exactly binary 10. For example, changed = 2 gives false, while 0 or 3 gives
                    // true.
                    if (composer.r(changed & 1, (changed & 3) != 2)) {
                        TextKt.b(mode.label, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                                0, 0, 131070);
                    } else {
                        composer.G();
                    }
                    return result;
                }
            default:
                {
                    HcRawRecordsDialogFragment fragment = (HcRawRecordsDialogFragment) captured;
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    if (composer.r(1 & changed, (changed & 3) != 2)) {
                        Object remembered = composer.z();
                        Object empty = Composer.Companion.a;
                        // A new state holding null is made through SnapshotStateKt.g and handed to
                        // composer.s only when the slot value equals Composer.Companion.a.
                        // Otherwise the object from composer.z() is used as it is.
                        if (remembered == empty) {
                            remembered = SnapshotStateKt.g(null);
                            composer.s(remembered);
                        }
                        MutableState state = (MutableState) remembered;
                        // Loads the records while none are held yet
                        if ((List) state.getValue() == null) {
                            composer.O(1507323297);
                            boolean fragmentChanged = composer.B(fragment);
                            Object loadEffect = composer.z();
                            // The effect object is rebuilt when composer.B(fragment) returns true
                            // or the slot equals the companion value. It captures the same state
                            // object that HcRawRecordsComposable receives below.
                            if (fragmentChanged || loadEffect == empty) {
                                loadEffect = new HcRawRecordsDialogFragment$onCreateView$1$1$1$1(fragment, state, null);
                                composer.s(loadEffect);
                            }
                            EffectsKt.e(composer, result, (Function2) loadEffect);
                            composer.I();
                        } else {
                            composer.O(1507453032);
                            composer.I();
                        }
                        ThemeKt.AppTheme(false, ComposableLambdaKt.c(1596195568, new HcRawRecordsComposable(fragment, state, 0), composer),
                                composer, 48);
                    } else {
                        composer.G();
                    }
                    return result;
                }
        }
    }
}
