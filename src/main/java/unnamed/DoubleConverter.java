/*
 * Health Connect from-double converter for aggregate metrics that unboxes the incoming Double once
 * and returns that same object.
 */
package unnamed;

import androidx.health.connect.client.aggregate.AggregateMetric;

public final class DoubleConverter implements AggregateMetric.Converter.FromDouble {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Double d = (Double) obj;
        d.doubleValue();
        return d;
    }
}
