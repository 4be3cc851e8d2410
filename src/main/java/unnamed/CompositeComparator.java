/*
 * Implements a Comparator whose rule depends on mode, with the delegate cast to whatever that mode
 * needs. Mode 0 chains an array of key selectors, and mode 1 orders buttons inside a toggle group.
 * Any other mode defers to a two-argument function that returns the comparison as a Number. If the
 * delegate does not match the mode, the cast throws.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.compose.ui.semantics.SemanticsSortKt;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonGroup;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CompositeComparator implements Comparator {
    public final int mode;
    public final Object delegate;

    public CompositeComparator(Object delegate, int mode) {
        this.mode = mode;
        this.delegate = delegate;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        switch (this.mode) {
            case 0:
                Function1[] selectors = (Function1[]) this.delegate;

                // Starts at 0 so that an empty selector array makes every pair compare equal.
                int comparison = 0;
                for (Function1 selector : selectors) {
                    // Find the first non-zero comparison result using the current selector
                    comparison = ComparisonsKt.compareValues((Comparable) selector.invoke(first), (Comparable) selector.invoke(second));
                    if (comparison != 0) {
                        return comparison;
                    }
                }
                // Reached only when every selector tied, so the result is 0, e.g. selectors (age,
                // name) on (30, "b") and (30, "a") tie on age but return a positive value from
                // name at the earlier return.
                return comparison;
            case 1:
                ViewGroup group = (MaterialButtonToggleGroup) this.delegate;
                MaterialButton firstButton = (MaterialButton) first;
                MaterialButton secondButton = (MaterialButton) second;
                int buttonGroupFlag = MaterialButtonGroup.k;
                // Compare by button state, then by pressed state, then by position in the group
                int result = Boolean.valueOf(firstButton.o).compareTo(Boolean.valueOf(secondButton.o));
                if (result == 0) {
                    // Boolean.compareTo puts false before true, so at each level the button with
                    // the flag unset sorts first.
                    result = Boolean.valueOf(firstButton.isPressed()).compareTo(Boolean.valueOf(secondButton.isPressed()));
                    if (result == 0) {
                        // indexOfChild returns -1 for a view not in the group, so such buttons
                        // sort ahead of every member.
                        result = Integer.compare(group.indexOfChild(firstButton), group.indexOfChild(secondButton));
                    }
                }
                return result;
            default:
                Comparator[] comparators = SemanticsSortKt.a;
                // Whatever Number the function returns is cut to an int; a null result fails when
                // unboxed.
                return ((Number) ((Function2) this.delegate).invoke(first, second)).intValue();
        }
    }
}
