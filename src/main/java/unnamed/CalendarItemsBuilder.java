/*
 * Registers a calendar's months with a LazyListScope in one scope.a call. Each call reads the
 * current monthUiStateList from the captured state and uses its size as the item count. The key,
 * content-type and content helpers all receive that same list. The content also gets the whole
 * state and both millisecond bounds.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.daltedex.stepup.activities.history.StepUpCalendarUiState;
import com.daltedex.stepup.activities.history.StepUpCalendarViewComposeKt$StepUpCalendarViewCompose$lambda$0$0$$inlined$items$default$2;
import com.daltedex.stepup.activities.history.StepUpCalendarViewComposeKt$StepUpCalendarViewCompose$lambda$0$0$$inlined$items$default$3;
import com.daltedex.stepup.activities.history.StepUpCalendarViewComposeKt$StepUpCalendarViewCompose$lambda$0$0$$inlined$items$default$4;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Adds one lazy-list item per entry of the calendar state's month list.
 */

public final class CalendarItemsBuilder implements Function1 {
    public final StepUpCalendarUiState uiState;
    /**
     * startMillis and endMillis go unchanged to the content helper of every item.
     */
    public final long startMillis;
    public final long endMillis;

    public CalendarItemsBuilder(StepUpCalendarUiState stepUpCalendarUiState, long startMillis, long endMillis) {
        this.uiState = stepUpCalendarUiState;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }

    @Override
    public final Object invoke(Object obj) {
        LazyListScope scope = (LazyListScope) obj;
        StepUpCalendarUiState stepUpCalendarUiState = this.uiState;
        ArrayList monthUiStateList = stepUpCalendarUiState.monthUiStateList;
        // The count is taken when invoke runs, so an empty list registers zero items. The item
        // content is wrapped in a ComposableLambdaImpl created with the flag true.
        scope.a(monthUiStateList.size(), new StepUpCalendarViewComposeKt$StepUpCalendarViewCompose$lambda$0$0$$inlined$items$default$2(new LambdaDispatcher(12), monthUiStateList), new StepUpCalendarViewComposeKt$StepUpCalendarViewCompose$lambda$0$0$$inlined$items$default$3(monthUiStateList), new ComposableLambdaImpl(new StepUpCalendarViewComposeKt$StepUpCalendarViewCompose$lambda$0$0$$inlined$items$default$4(monthUiStateList, stepUpCalendarUiState, this.startMillis, this.endMillis), true, 802480018));
        return Unit.INSTANCE;
    }
}
