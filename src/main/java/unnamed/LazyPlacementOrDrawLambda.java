/*
 * Acts as a single Function1 whose kind picks one of three jobs: placing lazy-grid items, placing
 * lazy-list items, or drawing an ImageBitmap in a content draw scope. The first constructor feeds
 * the two placement kinds with a MutableState and two item lists. The second constructor fixes
 * kind 2 and stores a Boolean supplier, the bitmap and a color filter in the same three generic
 * fields. The placement kinds walk both lists in order with the stored flag and read the state
 * last. The draw kind checks the supplier before drawing the bitmap.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListMeasuredItem;
import androidx.compose.foundation.lazy.grid.LazyGridMeasuredItem;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.BlendModeColorFilter;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope$drawContext$1;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.layout.Placeable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LazyPlacementOrDrawLambda implements Function1
{
    // 0 places grid items, 1 places list items, 2 draws a (possibly mirrored) bitmap
    public final int kind;
    /**
     * Its meaning depends on kind: a MutableState for placement, or a Function0 returning Boolean
     * for drawing.
     */
    public final Object first;
    /**
     * For placement, an ArrayList of measured items placed first; for drawing, the ImageBitmap.
     */
    public final Object second;
    /**
     * For placement, a second List of measured items placed after the first; for drawing, the
     * BlendModeColorFilter.
     */
    public final Object third;
    /**
     * For placement, passed unchanged to every item's placement call; for drawing, it selects the
     * branch that changes the draw context before drawing.
     */
    public final boolean flag;

    public LazyPlacementOrDrawLambda( MutableState mutableState, ArrayList arrayList, List list, boolean flag, int i ) {
        this.kind = i;
        this.first = mutableState;
        this.second = arrayList;
        this.third = list;
        this.flag = flag;
    }

    @Override
    public final Object invoke( Object obj ) {
        Unit unit = Unit.INSTANCE;
        Object third = this.third;
        Object second = this.second;
        boolean flag = this.flag;
        Object first = this.first;
        switch( this.kind ) {
            case 0:
                State state = ( MutableState ) first;
                ArrayList arrayList = ( ArrayList ) second;
                List list = ( List ) third;
                Placeable.PlacementScope placementScope = ( Placeable.PlacementScope ) obj;
                // Field a is held true across both loops and set back to false once they finish.
                placementScope.a = true;
                int size = arrayList.size();
                // Items in arrayList are placed before those in list, each in index order. For
                // example, sizes 3 and 2 give five calls to p.
                for ( int i = 0; i < size; i++ ) {
                    ( ( LazyGridMeasuredItem ) arrayList.get( i ) ).p( placementScope, flag );
                }
                int size2 = list.size();
                for ( int i2 = 0; i2 < size2; i2++ ) {
                    ( ( LazyGridMeasuredItem ) list.get( i2 ) ).p( placementScope, flag );
                }
                placementScope.a = false;
                // The state's value is read after all items are placed, and the result is
                // discarded.
                state.getValue();
                break;
            case 1:
                State state2 = ( MutableState ) first;
                ArrayList arrayList2 = ( ArrayList ) second;
                List list2 = ( List ) third;
                Placeable.PlacementScope placementScope2 = ( Placeable.PlacementScope ) obj;
                // This follows the same sequence as the grid case, but with LazyListMeasuredItem
                // and its f method instead of p.
                placementScope2.a = true;
                int size3 = arrayList2.size();
                for ( int j = 0; j < size3; j++ ) {
                    ( ( LazyListMeasuredItem ) arrayList2.get( j ) ).f( placementScope2, flag );
                }
                int size4 = list2.size();
                for ( int k = 0; k < size4; k++ ) {
                    ( ( LazyListMeasuredItem ) list2.get( k ) ).f( placementScope2, flag );
                }
                placementScope2.a = false;
                state2.getValue();
                break;
            default:
                Function0 function0 = ( Function0 ) first;
                ImageBitmap imageBitmap = ( ImageBitmap ) second;
                BlendModeColorFilter blendModeColorFilter = ( BlendModeColorFilter ) third;
                ContentDrawScope drawWithContent = ( ContentDrawScope ) obj;
                // d2 runs first, whether or not the supplier allows the bitmap to be drawn.
                drawWithContent.d2();
                // When the supplier returns false, only d2 runs and no bitmap is drawn.
                if ( ( Boolean ) function0.invoke() ) {
                    if ( flag ) {
                        // pivot from T1 is passed with the factors -1 and 1 below. previousSize is
                        // saved first so that the finally block can hand it back.
                        long pivot = drawWithContent.T1();
                        CanvasDrawScope$drawContext$1 drawContext = drawWithContent.N1();
                        long previousSize = drawContext.d();
                        drawContext.a().m();
                        try {
                            drawContext.a.e( -1.0f, 1.0f, pivot );
                            DrawScope.Q( drawWithContent, imageBitmap, 0L, 0.0f, blendModeColorFilter, 0, 46 );
                        } finally {
                            // This runs in finally, so drawContext receives previousSize even if
                            // drawing the bitmap throws.
                            ComposeHelpersKt.drawSolidColor( drawContext, previousSize );
                        }
                    } else {
                        // Without the flag, the same DrawScope.Q call runs with identical
                        // arguments, but the draw context is left untouched.
                        DrawScope.Q( drawWithContent, imageBitmap, 0L, 0.0f, blendModeColorFilter, 0, 46 );
                    }
                }
                break;
        }
        return unit;
    }

    /**
     * Fixes kind 2, so the values stored here are read only by the draw branch of invoke.
     */
    public LazyPlacementOrDrawLambda( Function0 function0, boolean flag, ImageBitmap imageBitmap, BlendModeColorFilter blendModeColorFilter ) {
        this.kind = 2;
        this.first = function0;
        this.flag = flag;
        this.second = imageBitmap;
        this.third = blendModeColorFilter;
    }
}
