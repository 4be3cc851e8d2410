/*
 * Captures every argument of a pager call so that it can be run later as a Function2 of a Composer
 * and an int. invoke ignores the int it receives. It forwards all eleven captured values to
 * PagerKt.a in constructor order, together with the composer and a flag word derived from a
 * constant. Every field is final, so repeated calls pass identical arguments.
 */
package unnamed;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.TargetedFlingBehavior;
import androidx.compose.foundation.gestures.snapping.SnapPosition;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.pager.PageSize;
import androidx.compose.foundation.pager.PagerKt;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HorizontalPagerComposable implements Function2
{
    public final PagerState pagerState;
    public final Modifier modifier;
    public final PaddingValues paddingValues;
    public final PageSize pageSize;
    public final BiasAlignment.Vertical alignment;
    public final TargetedFlingBehavior flingBehavior;
    public final boolean enabled;
    public final NestedScrollConnection nestedScrollConnection;
    public final SnapPosition snapPosition;
    public final OverscrollEffect overscrollEffect;
    public final ComposableLambdaImpl content;

    /**
     * Each parameter is stored in the field that invoke forwards in the same position. Reordering
     * assignments here would reorder the arguments of the pager call.
     */
    public HorizontalPagerComposable( PagerState pagerState, Modifier modifier, PaddingValues paddingValues, PageSize pageSize, BiasAlignment.Vertical vertical, TargetedFlingBehavior targetedFlingBehavior, boolean z, NestedScrollConnection nestedScrollConnection, SnapPosition snapPosition, OverscrollEffect overscrollEffect, ComposableLambdaImpl composableLambdaImpl, int i ) {
        this.pagerState = pagerState;
        this.modifier = modifier;
        this.paddingValues = paddingValues;
        this.pageSize = pageSize;
        this.alignment = vertical;
        this.flingBehavior = targetedFlingBehavior;
        this.enabled = z;
        this.nestedScrollConnection = nestedScrollConnection;
        this.snapPosition = snapPosition;
        this.overscrollEffect = overscrollEffect;
        this.content = composableLambdaImpl;
    }

    public final Object invoke( Object obj, Object obj2 ) {
        Composer composer = ( Composer ) obj;
        ( ( Number ) obj2 ).intValue();
        // 1572865 goes through updateChangedFlags on every call. Since the input is the same each
        // time, the flag word passed onward never varies between invocations.
        int changed = RecomposeScopeImplKt.updateChangedFlags( 1572865 );
        PagerKt.a( this.pagerState, this.modifier, this.paddingValues, this.pageSize, this.alignment, this.flingBehavior, this.enabled, this.nestedScrollConnection, this.snapPosition, this.overscrollEffect, this.content, composer, changed );
        return Unit.INSTANCE;
    }
}
