/*
 * Supplies a float to material3 code through FloatProducer, with behaviour chosen by the variant
 * stored at construction; variant 0 yields the constant 0.0f.
 */
package unnamed;

import androidx.compose.material3.SingleRowTopAppBarOverrideScope;
import androidx.compose.material3.internal.FloatProducer;

public final class ConstantFloatProducer implements FloatProducer {
    public final int variant;

    public ConstantFloatProducer(int variant) {
        this.variant = variant;
    }

    /**
     * The scope argument is never read; this constructor always selects variant 0.
     */
    public ConstantFloatProducer(SingleRowTopAppBarOverrideScope scope) {
        this.variant = 0;
    }

    @Override
    public final float invoke() {
        switch (this.variant) {
            case 0:
                return 0.0f;
            case 1:
                throw null;
            default:
                throw null;
        }
    }
}
