/*
 * Captures the arguments of a SharingMonthCalendarForState call so that it can be run later as a
 * Function2 of a Composer and an int. It forwards the stored UI state, position, grid size and
 * offset along with a refreshed flag word.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.daltedex.stepup.recap.sharing.CalendarGridSize;
import com.daltedex.stepup.recap.sharing.SharingMonthCalendarComposeKt;
import com.daltedex.stepup.recap.sharing.SharingUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SharingMonthCalendarComposable implements Function2
{
    public final SharingUiState uiState;
    public final int position;
    public final CalendarGridSize gridSize;
    public final int offset;
    /**
     * This flag word is never changed after construction; each invoke derives a new value from it.
     */
    public final int changed;

    public SharingMonthCalendarComposable( SharingUiState sharingUiState, int i, CalendarGridSize calendarGridSize, int i2, int i3 ) {
        this.uiState = sharingUiState;
        this.position = i;
        this.gridSize = calendarGridSize;
        this.offset = i2;
        this.changed = i3;
    }

    public final Object invoke( Object obj, Object obj2 ) {
        Composer composer = ( Composer ) obj;
        ( ( Number ) obj2 ).intValue();
        // Bit 0 is set before conversion, so a stored 4 becomes 5. The int argument to invoke
        // plays no part.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags( this.changed | 1 );
        SharingMonthCalendarComposeKt.SharingMonthCalendarForState( this.uiState, this.position, this.gridSize, this.offset, composer, updatedChanged );
        return Unit.INSTANCE;
    }
}
