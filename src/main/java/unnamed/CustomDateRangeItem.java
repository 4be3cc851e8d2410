/*
 * Builds one lazy-list item: a date-range row followed by a divider. On each invocation it formats
 * the stored timestamp with the given DateFormat, showing an empty string when there is no
 * timestamp. It gives the row a remembered click action. That action is a DatePickerAction built
 * from the timestamp, range limit, context, day index and selection callback. It is rebuilt only
 * when the timestamp, context, day index or callback report a change, or when the slot holds
 * nothing yet.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import com.daltedex.stepup.R;
import com.daltedex.stepup.activities.chat.group.GroupChatCustomDateRangeComposeKt;
import com.daltedex.stepup.base.compose.AppDividerKt;
import com.daltedex.stepup.utlities.DateExtKt;

import java.text.DateFormat;
import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class CustomDateRangeItem implements Function3 {
    public final Long timestamp;
    public final boolean enabled;
    public final Context context;
    public final int dayIndex;
    public final Function1 onSelect;
    public final DateFormat dateFormat;
    public final long rangeLimit;

    public CustomDateRangeItem(Long timestamp, boolean enabled, Context context, int dayIndex, Function1 onSelect, DateFormat dateFormat, long rangeLimit) {
        this.timestamp = timestamp;
        this.enabled = enabled;
        this.context = context;
        this.dayIndex = dayIndex;
        this.onSelect = onSelect;
        this.dateFormat = dateFormat;
        this.rangeLimit = rangeLimit;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LazyItemScope scope = (LazyItemScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = (Integer) obj3;
        scope.getClass();
        // The first argument is false only when the masked value is exactly 16, which lets the
        // composer skip the item. For example, a mask of 16 skips, while 0, 1 or 17 run the body.
        if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
            String title = StringResources_androidKt.a(R.string.instance_snapshot_history_body_change_date_range, composer);
            Long timestamp = this.timestamp;
            String dateText = "";
            if (timestamp != null) {
                Date date = DateExtKt.toDate(timestamp);
                String format = this.dateFormat.format(date);
                // A null result from format keeps the empty string, so the row never receives null
                // text.
                if (format != null) {
                    dateText = format;
                }
            }
            // The non-short-circuit | evaluates every changed call, so each input's slot in the
            // composer is consulted even after an earlier one reports a change.
            boolean changed = composer.changed(this.timestamp) | composer.changedInstance(this.context) | composer.changed(this.dayIndex) | composer.changed(this.onSelect);
            Object remembered = composer.rememberedValue();
            // getEmpty() marks a slot with nothing remembered yet, so the first composition always
            // builds the action.
            if (changed || remembered == Composer.Companion.getEmpty()) {
                Long selected = this.timestamp;
                long limit = this.rangeLimit;
                Context context = this.context;
                int index = this.dayIndex;
                Function1 callback = this.onSelect;
                DatePickerAction datePickerAction = new DatePickerAction(selected, limit, context, index, callback);
                composer.updateRememberedValue(datePickerAction);
                remembered = datePickerAction;
            }
            // The remembered object is cast to Function0, so whatever this slot holds must be
            // callable with no arguments.
            GroupChatCustomDateRangeComposeKt.CustomDateRangeRow(0, composer, title, dateText, (Function0) remembered, this.enabled);
            AppDividerKt.AppDivider(null, 0, composer, 0, 3);
        } else {
            // In this branch only composer.skipToGroupEnd() runs, and neither the row nor the divider is built.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
