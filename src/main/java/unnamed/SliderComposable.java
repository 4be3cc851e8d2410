/*
 * Captures a call to SliderDefaults.f, including the receiver instance, so it can be run later as
 * a Function2 of a Composer and an int. invoke sets the low bit of the first flag word and passes
 * both flag words through updateChangedFlags. It then forwards the nine stored arguments with the
 * composer. The int passed to invoke is ignored.
 */
package unnamed;

import androidx.compose.material3.SliderColors;
import androidx.compose.material3.SliderDefaults;
import androidx.compose.material3.SliderState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SliderComposable implements Function2
{
    /**
     * This is the receiver on which f is called, stored at construction rather than looked up on
     * each call.
     */
    public final SliderDefaults sliderDefaults;
    public final SliderState sliderState;
    public final Modifier modifier;
    public final boolean enabled;
    public final SliderColors colors;
    public final Function2 function2;
    public final Function3 function3;
    public final float firstSize;
    public final float secondSize;
    public final boolean flag;
    public final int changed;
    public final int changed1;

    public SliderComposable( SliderDefaults sliderDefaults, SliderState sliderState, Modifier modifier, boolean z, SliderColors sliderColors, Function2 function2, Function3 function3, float f, float f2, boolean z2, int i, int i2 ) {
        this.sliderDefaults = sliderDefaults;
        this.sliderState = sliderState;
        this.modifier = modifier;
        this.enabled = z;
        this.colors = sliderColors;
        this.function2 = function2;
        this.function3 = function3;
        this.firstSize = f;
        this.secondSize = f2;
        this.flag = z2;
        this.changed = i;
        this.changed1 = i2;
    }

    public final Object invoke( Object obj, Object obj2 ) {
        Composer composer = ( Composer ) obj;
        ( ( Number ) obj2 ).intValue();
        SliderDefaults sliderDefaults = SliderDefaults.a;
        // changed gets bit 0 set and changed1 does not. For example, a stored 8 becomes 9 before
        // conversion.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags( this.changed | 1 );
        int updatedChanged1 = RecomposeScopeImplKt.updateChangedFlags( this.changed1 );
        // The arguments follow constructor order, with the two converted flag words last.
        this.sliderDefaults.f( this.sliderState, this.modifier, this.enabled, this.colors, this.function2, this.function3, this.firstSize, this.secondSize, this.flag, composer, updatedChanged, updatedChanged1 );
        return Unit.INSTANCE;
    }
}
