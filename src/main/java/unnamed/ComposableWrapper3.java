/*
 * Holds the arguments for one of two composable calls, chosen by which constructor built it, and
 * replays that call when the Compose runtime invokes it with a composer. The first constructor
 * sets case 0 and targets BoxWithConstraintsKt.a with a modifier, an alignment, a flag and a
 * content lambda. The second sets case 1 and targets RawRecordsList with a list, a flag, a
 * callback and a modifier. The shared data and block fields hold differently typed values in each
 * case, and invoke casts them back according to caseIndex.
 */
package unnamed;

import androidx.compose.foundation.layout.BoxWithConstraintsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import com.daltedex.stepup.activities.healthConnect.HcRawRecordsDialogComposeKt;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableWrapper3 implements Function2 {
    /**
     * Fixed by the constructor: 0 for the alignment form and 1 for the list form. Invoke treats
     * every value other than 0 as the list form.
     */
    public final int caseIndex;
    public final Modifier modifier;
    /**
     * An Alignment in case 0 and a List in case 1.
     */
    public final Object data;
    public final boolean flag;
    /**
     * A ComposableLambdaImpl in case 0 and a Function0 in case 1.
     */
    public final Function block;
    /**
     * Change-flag word from the original call. Both branches set its lowest bit and run it through
     * updateChangedFlags before forwarding.
     */
    public final int changed;
    /**
     * Forwarded unchanged as the last argument in both cases.
     */
    public final int flags;

    public ComposableWrapper3(Modifier modifier, Alignment alignment, boolean z, ComposableLambdaImpl composableLambdaImpl, int i, int i2) {
        this.caseIndex = 0;
        this.modifier = modifier;
        this.data = alignment;
        this.flag = z;
        this.block = composableLambdaImpl;
        this.changed = i;
        this.flags = i2;
    }

    public ComposableWrapper3(List list, boolean z, Function0 function0, Modifier modifier, int i, int i2) {
        this.caseIndex = 1;
        this.data = list;
        this.flag = z;
        this.block = function0;
        this.modifier = modifier;
        this.changed = i;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object composer, Object changedInt) {
        Unit unit = Unit.INSTANCE;
        int i = this.changed;
        Function function = this.block;
        Object o = this.data;
        switch (this.caseIndex) {
            case 0:
                Alignment alignment = (Alignment)o;
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl)function;
                Composer composer2 = (Composer)composer;
                ((Integer)changedInt).getClass();
                // Same flag handling as the other branch: with changed = 4, the value given to
                // updateChangedFlags is 5.
                int i2 = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                BoxWithConstraintsKt.a(this.modifier, alignment, this.flag, composableLambdaImpl, composer2, i2, this.flags);
                return unit;
            default:
                List list = (List)o;
                Function0 function0 = (Function0)function;
                Composer composer3 = (Composer)composer;
                ((Integer)changedInt).getClass();
                int i3 = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                HcRawRecordsDialogComposeKt.RawRecordsList(list, this.flag, function0, this.modifier, composer3, i3, this.flags);
                return unit;
        }
    }
}
