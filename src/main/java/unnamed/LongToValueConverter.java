/*
 * Returns the aggregated Long itself as the metric value. A null input throws NullPointerException
 * at the unboxing call.
 */
package unnamed;

import androidx.health.connect.client.aggregate.AggregateMetric;

public final class LongToValueConverter implements AggregateMetric.Converter.FromLong {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Long l = (Long) obj;
        l.longValue();
        return l;
    }
}
