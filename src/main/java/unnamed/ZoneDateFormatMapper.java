/*
 * Turns one map entry into a line of text, converting dates with the stored ZoneId. Mode 0 reads a
 * LocalDate-to-number entry, and any other mode reads a String-to-record-list entry.
 */
package unnamed;

import com.daltedex.stepup.activities.healthConnect.HcRawRecordsAggregator;
import com.daltedex.stepup.utlities.StorageUtils;
import com.daltedex.stepup.utlities.DateExtKt;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class ZoneDateFormatMapper implements Function1 {
    public final int mode;
    public final ZoneId zoneId;

    public ZoneDateFormatMapper(ZoneId zoneId, int mode) {
        this.mode = mode;
        this.zoneId = zoneId;
    }

    @Override
    public final Object invoke(Object obj) {
        ZoneId zoneId = this.zoneId;
        Map.Entry entry = (Map.Entry) obj;
        switch (this.mode) {
            case 0:
                entry.getClass();
                LocalDate localDate = (LocalDate) entry.getKey();
                long jLongValue = ((Number) entry.getValue()).longValue();
                // Formats the date at its zone with StorageUtils.dateFormat1, then appends ": "
                // and the count; a value that is not a Number throws ClassCastException.
                return StorageUtils.dateFormat1.format(DateExtKt.localDateToDate(localDate, zoneId)) + ": " + jLongValue;
            default:
                entry.getClass();
                // Builds the key, a colon, the per-day step text from the entry's record list and
                // a trailing newline, so joined results give one key per line.
                return (String) entry.getKey() + ":" + HcRawRecordsAggregator.INSTANCE.toStepsByDayText(HcRawRecordsAggregator.INSTANCE.toStepsByDate((List) entry.getValue()), zoneId) + "\n";
        }
    }
}
