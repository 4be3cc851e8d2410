/*
 * Renders one lazy-list item of a date-range picker: a titled row showing the formatted start
 * date, a divider, and a caption whose color depends on highlighted. Tapping the row runs a
 * DatePickerShowAction built from the stored dates, context, range index and callback. That action
 * is remembered in the composition, so it is rebuilt only when those inputs change.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.TextUnitKt;

import com.daltedex.stepup.activities.chat.group.GroupChatCustomDateRangeComposeKt;
import com.daltedex.stepup.base.compose.AppDividerKt;
import com.daltedex.stepup.utlities.DateExtKt;

import java.text.DateFormat;
import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class DateRangeLabelComposable implements Function3 {
    public final Long startDate;
    public final boolean highlighted;
    public final Long endDate;
    public final Context context;
    public final int rangeIndex;
    public final Function1 onDateClick;
    public final DateFormat dateFormat;
    /**
     * Passed to DatePickerShowAction but not one of the remember keys, so a change to this value
     * alone keeps the earlier action with its old value.
     */
    public final long anchorTime;

    public DateRangeLabelComposable(Long startDate, boolean highlighted, Long endDate, Context context, int rangeIndex, Function1 onDateClick, DateFormat dateFormat, long anchorTime) {
        this.startDate = startDate;
        this.highlighted = highlighted;
        this.endDate = endDate;
        this.context = context;
        this.rangeIndex = rangeIndex;
        this.onDateClick = onDateClick;
        this.dateFormat = dateFormat;
        this.anchorTime = anchorTime;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        LazyItemScope lazyItemScope = (LazyItemScope) p1;
        Composer composer = (Composer) p2;
        int intValue = (Integer) p3;
        lazyItemScope.getClass();
        // Bits 0 and 4 of the changed flags: when (intValue & 17) equals 16 the inputs are
        // reported unchanged and the composer may skip, keeping the last output.
        if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
            String title = StringResources_androidKt.a(2131886443, composer);
            Long startDate = this.startDate;
            String format;
            // A null start date, or a format call returning null, shows an empty string rather
            // than a placeholder.
            if (startDate != null) {
                Date epochMillisToDate = DateExtKt.epochMillisToDate(startDate);
                format = this.dateFormat.format(epochMillisToDate);
                if (format == null) {
                    format = "";
                }
            } else {
                format = "";
            }
            Long endDate = this.endDate;
            // Uses non-short-circuit | so every changed() call runs each time. Compose records
            // these checks in slot order, and skipping one would shift the slots read on later
            // recompositions.
            boolean datesChanged = composer.changed(endDate) | composer.changed(startDate);
            Context context = this.context;
            boolean contextChanged = datesChanged | composer.changedInstance(context);
            int rangeIndex = this.rangeIndex;
            boolean indexChanged = contextChanged | composer.changed(rangeIndex);
            Function1 onDateClick = this.onDateClick;
            boolean anyChanged = indexChanged | composer.changed(onDateClick);
            Object remembered = composer.rememberedValue();
            // The action is rebuilt when any key changed, or on first composition when the slot
            // still holds the empty marker. Otherwise the stored instance is reused, which keeps
            // the click lambda stable for ChatDateRangeItem.
            if (anyChanged || remembered == Composer.Companion.getEmpty()) {
                remembered = new DatePickerShowAction(endDate, this.anchorTime, startDate, context, rangeIndex, onDateClick);
                composer.updateRememberedValue(remembered);
            }
            boolean highlighted = this.highlighted;
            GroupChatCustomDateRangeComposeKt.ChatDateRangeItem(0, composer, title, format, (Function0) remembered, highlighted);
            AppDividerKt.AppDivider(null, 0, composer, 0, 3);
            String caption = StringResources_androidKt.a(2131886371, composer);
            long fontSize = TextUnitKt.d(13);
            long textColor;
            // Highlighted and normal captions use different color resources, each inside its own
            // replace group so the two branches keep separate slot keys.
            if (highlighted) {
                composer.startReplaceGroup(-1706561499);
                textColor = ColorResources_androidKt.a(2131099681, composer);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1706471165);
                textColor = ColorResources_androidKt.a(2131099682, composer);
                composer.endReplaceGroup();
            }
            Modifier.Companion companion = Modifier.Companion;
            float horizontal = 16;
            TextKt.b(caption, PaddingKt.i(companion, horizontal, 8, horizontal, 16), textColor, fontSize, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131056);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
