/*
 * Adapts a no-argument action to a one-argument callback, with a fixed case index choosing how the
 * incoming argument is typed and what becomes of the action's result. Each branch first casts the
 * argument to the type it expects. Only branch 0 uses the argument beyond that cast. Branches 0 to
 * 4 and 8 run the action for its effect and return Unit. The other branches return the action's
 * value, either as it is or converted.
 */
package unnamed;

import androidx.compose.foundation.gestures.DragGestureDetectorKt;
import androidx.compose.foundation.text.KeyboardActionScope;
import androidx.compose.material.SwitchKt;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.runtime.DynamicProvidableCompositionLocal;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.IntOffset;
import androidx.sqlite.SQLiteConnection;

import com.daltedex.stepup.activities.ui.chat.KlipyPickerSheetKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;

public final class ActionLambda implements Function1 {
    /**
     * Selects the branch in invoke. Values 0 to 10 each have their own branch, and any other value
     * falls to the last one, which casts the argument to Density and returns the action's value as
     * an Offset.
     */
    public final int caseIndex;
    /**
     * Run exactly once on every invoke, in every branch. Its result must match what the chosen
     * branch casts it to (Number for 0, 9 and 10, Offset for 6 and the default), or invoke throws
     * ClassCastException.
     */
    public final Function0 action;

    public ActionLambda(int i, Function0 function0) {
        this.caseIndex = i;
        this.action = function0;
    }

    @Override
    public final Object invoke(Object densityObj) {
        Unit unit = Unit.INSTANCE;
        Function0 function0 = this.action;
        switch (this.caseIndex) {
            case 0:
                GraphicsLayerScope graphicsLayerScope = (GraphicsLayerScope)densityObj;
                DynamicProvidableCompositionLocal dynamicProvidableCompositionLocal = AppBarKt.a;
                // The result is unboxed through Number, so any numeric box works, and is passed as
                // a float to the scope's s method.
                graphicsLayerScope.s(((Number)function0.invoke()).floatValue());
                return unit;
            case 1:
                PointerInputChange pointerInputChange = (PointerInputChange)densityObj;
                float f = DragGestureDetectorKt.a;
                function0.invoke();
                return unit;
            case 2:
                KeyboardActionScope keyboardActionScope = (KeyboardActionScope)densityObj;
                List list = KlipyPickerSheetKt.pickerItems;
                keyboardActionScope.getClass();
                function0.invoke();
                return unit;
            case 3:
                Throwable th = (Throwable)densityObj;
                int i = ModalBottomSheetKt.b;
                function0.invoke();
                return unit;
            case 4:
                Offset offset = (Offset)densityObj;
                function0.invoke();
                return unit;
            // The getClass call exists only for its side effect: a null connection throws
            // NullPointerException before the action runs.
            case 5:
                ((SQLiteConnection)densityObj).getClass();
                return function0.invoke();
            case 6:
                androidx.compose.ui.unit.Density density = (androidx.compose.ui.unit.Density)densityObj;
                return (Offset)function0.invoke();
            case 7:
                densityObj.getClass();
                return function0.invoke();
            case 8:
                Offset offset2 = (Offset)densityObj;
                function0.invoke();
                return unit;
            case 9:
                ((Float)densityObj).floatValue();
                // The float is boxed again on return, so callers receive a Float whatever Number
                // subtype the action produced.
                return ((Number)function0.invoke()).floatValue();
            case 10:
                androidx.compose.ui.unit.Density density2 = (androidx.compose.ui.unit.Density)densityObj;
                float f2 = androidx.compose.material.SwitchKt.a;
                // The float goes through MathKt.b, is widened to long and is shifted left 32 bits.
                // That puts it in the x half of the packed IntOffset and leaves y at zero; for
                // example, an int of 5 yields 5L << 32.
                return new IntOffset((long)MathKt.b(((Number)function0.invoke()).floatValue()) << 32);
            default:
                androidx.compose.ui.unit.Density density3 = (androidx.compose.ui.unit.Density)densityObj;
                return (Offset)function0.invoke();
        }
    }
}
