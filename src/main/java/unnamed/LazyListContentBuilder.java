/*
 * Fills a LazyListScope with three entries, each added through LazyListScope.d: a toggle row, a
 * custom date-range item and a date-range label. All three read the same isEnabled value. The two
 * date entries share the context, pageSize, dateFormat and timestamp, and each entry receives only
 * its own callback.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import java.text.DateFormat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LazyListContentBuilder implements Function1 {
    public final boolean isEnabled;
    public final Function1 onSelect;
    public final Long minDate;
    public final Context context;
    public final int pageSize;
    public final Function1 onPage;
    public final DateFormat dateFormat;
    public final long timestamp;
    public final Long maxDate;
    public final Function1 onDateClick;

    public LazyListContentBuilder(boolean isEnabled, Function1 onSelect, Long minDate, Context context, int pageSize, Function1 onPage, DateFormat dateFormat, long timestamp, Long maxDate, Function1 onDateClick) {
        this.isEnabled = isEnabled;
        this.onSelect = onSelect;
        this.minDate = minDate;
        this.context = context;
        this.pageSize = pageSize;
        this.onPage = onPage;
        this.dateFormat = dateFormat;
        this.timestamp = timestamp;
        this.maxDate = maxDate;
        this.onDateClick = onDateClick;
    }

    @Override
    public final Object invoke(Object scopeArg) {
        LazyListScope lazyListScope = (LazyListScope) scopeArg;
        lazyListScope.getClass();
        boolean enabled = this.isEnabled;
        ToggleRowContent toggleRowContent = new ToggleRowContent(0, this.onSelect, enabled);
        // Each entry's ComposableLambdaImpl gets its own constant integer. The entries are added
        // in the order toggle, custom range, label, and the list shows them in that order.
        LazyListScope.d(lazyListScope, null, new ComposableLambdaImpl(toggleRowContent, true, 1632505248), 3);
        // onPage reaches only this item; the label below receives onDateClick and maxDate instead.
        CustomDateRangeItem customDateRangeItem = new CustomDateRangeItem(this.minDate, enabled, this.context, this.pageSize, this.onPage, this.dateFormat, this.timestamp);
        LazyListScope.d(lazyListScope, null, new ComposableLambdaImpl(customDateRangeItem, true, -1721530231), 3);
        DateRangeLabelComposable dateRangeLabelComposable = new DateRangeLabelComposable(this.maxDate, enabled, this.minDate, this.context, this.pageSize, this.onDateClick, this.dateFormat, this.timestamp);
        LazyListScope.d(lazyListScope, null, new ComposableLambdaImpl(dateRangeLabelComposable, true, 75920232), 3);
        return Unit.INSTANCE;
    }
}
