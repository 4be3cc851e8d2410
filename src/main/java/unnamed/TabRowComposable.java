/*
 * Captures the arguments of a TabRowKt.b call so that it can be run later as a Function2 of a
 * Composer and an int. These are the selected index, three composable contents, a modifier, two
 * longs, a spacing float and a ScrollState. invoke forwards them in constructor order with a
 * refreshed flag word and ignores its int argument.
 */
package unnamed;

import androidx.compose.foundation.ScrollState;
import androidx.compose.material3.TabRowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TabRowComposable implements Function2
{
    /**
     * Passed through unchanged; nothing here checks it against the number of tabs.
     */
    public final int selectedIndex;
    public final ComposableLambdaImpl firstContent;
    public final Modifier modifier;
    public final long firstValue;
    public final long secondValue;
    public final float spacing;
    public final ComposableLambdaImpl secondContent;
    public final ComposableLambdaImpl thirdContent;
    public final ScrollState scrollState;
    public final int changed;

    public TabRowComposable( int i, ComposableLambdaImpl composableLambdaImpl, Modifier modifier, long j, long j2, float f, ComposableLambdaImpl composableLambdaImpl2, ComposableLambdaImpl composableLambdaImpl3, ScrollState scrollState, int i2 ) {
        this.selectedIndex = i;
        this.firstContent = composableLambdaImpl;
        this.modifier = modifier;
        this.firstValue = j;
        this.secondValue = j2;
        this.spacing = f;
        this.secondContent = composableLambdaImpl2;
        this.thirdContent = composableLambdaImpl3;
        this.scrollState = scrollState;
        this.changed = i2;
    }

    public final Object invoke( Object obj, Object obj2 ) {
        Composer composer = ( Composer ) obj;
        ( ( Number ) obj2 ).intValue();
        // Bit 0 is set before conversion, so a stored 0 becomes 1 and the flags sent never have
        // bit 0 clear.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags( this.changed | 1 );
        TabRowKt.b( this.selectedIndex, this.firstContent, this.modifier, this.firstValue, this.secondValue, this.spacing, this.secondContent, this.thirdContent, this.scrollState, composer, updatedChanged );
        return Unit.INSTANCE;
    }
}
