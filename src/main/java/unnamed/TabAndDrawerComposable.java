/*
 * Stores the arguments of one of three composable calls and replays that call when invoked with a
 * Composer and an Integer. Mode 0 calls TabRowKt.c, mode 1 calls TabRowKt.d, and any other mode
 * calls NavigationDrawerKt.a. Each constructor fixes the mode and fills the shared fields. In
 * modes 0 and 1, firstArgument, secondArgument and thirdArgument hold three ComposableLambdaImpl
 * values. In mode 2 they hold a DrawerPredictiveBackState, a Shape and a FloatProducer. invoke
 * casts them back by mode, so a constructor and its branch must change together.
 */
package unnamed;

import androidx.compose.material3.DrawerPredictiveBackState;
import androidx.compose.material3.NavigationDrawerKt;
import androidx.compose.material3.TabRowKt;
import androidx.compose.material3.internal.FloatProducer;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TabAndDrawerComposable implements Function2 {

    public final int mode;
    /**
     * Holds the index in mode 0 but the changed flags in modes 1 and 2, so its meaning depends on
     * which constructor ran.
     */
    public final int indexOrChanged;
    public final Modifier modifier;
    public final long firstPackedValue;
    public final long secondPackedValue;
    public final Object firstArgument;
    public final Object secondArgument;
    public final Object thirdArgument;

    public TabAndDrawerComposable(int index, Modifier modifier, long firstPackedValue, long secondPackedValue, ComposableLambdaImpl composableLambdaImpl, ComposableLambdaImpl composableLambdaImpl2, ComposableLambdaImpl composableLambdaImpl3, int changed) {
        this.mode = 0;
        this.indexOrChanged = index;
        this.modifier = modifier;
        this.firstPackedValue = firstPackedValue;
        this.secondPackedValue = secondPackedValue;
        this.firstArgument = composableLambdaImpl;
        this.secondArgument = composableLambdaImpl2;
        this.thirdArgument = composableLambdaImpl3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        int changedFlags = this.indexOrChanged;
        Unit unit = Unit.INSTANCE;
        Object obj3 = this.thirdArgument;
        Object obj4 = this.secondArgument;
        Object obj5 = this.firstArgument;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // In mode 0, indexOrChanged is the index, so the flags come from a fixed value
                // instead.
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(1797121);
                TabRowKt.c(this.indexOrChanged, this.modifier, this.firstPackedValue, this.secondPackedValue, (ComposableLambdaImpl) obj5, (ComposableLambdaImpl) obj4, (ComposableLambdaImpl) obj3, composer, updatedChanged);
                return unit;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Modes 1 and 2 set the lowest bit of the stored flags; for example, 16 becomes
                // 17.
                int updatedChanged2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                TabRowKt.d(this.modifier, this.firstPackedValue, this.secondPackedValue, (ComposableLambdaImpl) obj5, (ComposableLambdaImpl) obj4, (ComposableLambdaImpl) obj3, composer2, updatedChanged2);
                return unit;
            default:
                Composer composer3 = (Composer) obj;
                Integer num = (Integer) obj2;
                // Here updateChangedFlags runs before the Integer check on the next line, the
                // reverse of the other branches. The call itself is the same.
                int updatedChanged3 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                num.getClass();
                NavigationDrawerKt.a((DrawerPredictiveBackState) obj5, this.modifier, (Shape) obj4, this.firstPackedValue, this.secondPackedValue, (FloatProducer) obj3, composer3, updatedChanged3);
                return unit;
        }
    }

    /**
     * Mode 2 constructor: the drawer state goes to firstArgument, the Shape to secondArgument and
     * the FloatProducer to thirdArgument, matching the casts in the default branch.
     */
    public TabAndDrawerComposable(DrawerPredictiveBackState drawerPredictiveBackState, Modifier modifier, Shape shape, long firstPackedValue, long secondPackedValue, FloatProducer floatProducer, int changed) {
        this.mode = 2;
        this.firstArgument = drawerPredictiveBackState;
        this.modifier = modifier;
        this.secondArgument = shape;
        this.firstPackedValue = firstPackedValue;
        this.secondPackedValue = secondPackedValue;
        this.thirdArgument = floatProducer;
        this.indexOrChanged = changed;
    }

    /**
     * Mode 1 constructor: like mode 0 but without an index, so indexOrChanged takes changed and
     * TabRowKt.d gets one argument fewer.
     */
    public TabAndDrawerComposable(Modifier modifier, long firstPackedValue, long secondPackedValue, ComposableLambdaImpl composableLambdaImpl, ComposableLambdaImpl composableLambdaImpl2, ComposableLambdaImpl composableLambdaImpl3, int changed) {
        this.mode = 1;
        this.modifier = modifier;
        this.firstPackedValue = firstPackedValue;
        this.secondPackedValue = secondPackedValue;
        this.firstArgument = composableLambdaImpl;
        this.secondArgument = composableLambdaImpl2;
        this.thirdArgument = composableLambdaImpl3;
        this.indexOrChanged = changed;
    }
}
