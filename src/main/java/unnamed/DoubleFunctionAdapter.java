/*
 * Adapts a Kotlin Function1 to DoubleUnaryOperator by boxing the input, invoking the function and
 * unboxing its Number result.
 */
package unnamed;

import java.util.function.DoubleUnaryOperator;

import kotlin.jvm.functions.Function1;

public final class DoubleFunctionAdapter implements DoubleUnaryOperator {
    public final int kind;
    public final Function1 function;

    public DoubleFunctionAdapter(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final double applyAsDouble(double d) {
        Function1 function = this.function;
        switch (this.kind) {
            case 0:
                // Both kinds take the same path; a null or non-Number result throws.
                return ((Number) function.invoke(Double.valueOf(d))).doubleValue();
            default:
                return ((Number) function.invoke(Double.valueOf(d))).doubleValue();
        }
    }
}
