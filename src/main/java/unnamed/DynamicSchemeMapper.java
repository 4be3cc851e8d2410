/*
 * Maps a DynamicScheme to a result chosen by schemeId through a switch over ids 0 to 28 plus a
 * default.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicSchemeMapper implements Function {
    /**
     * Fixed at construction; ids outside 0 to 28 reach the default branch.
     */
    public final int schemeId;

    public DynamicSchemeMapper(int i) {
        this.schemeId = i;
    }

    /**
     * Takes the same id as the one-argument constructor and stores only that id.
     */
    public DynamicSchemeMapper(MaterialDynamicColors materialDynamicColors, int i) {
        this.schemeId = i;
    }

    @Override
    public final Object apply(Object obj) {
        int schemeId = this.schemeId;
        DynamicScheme scheme = (DynamicScheme) obj;
        // Each branch does one of three things: returns null, throws NullPointerException through
        // throw null, or (case 7) returns MaterialDynamicColors.c(). Branches that call
        // scheme.getClass() first also throw NullPointerException for a null scheme.
        switch (schemeId) {
            case 0:
                scheme.getClass();
                return null;
            case 1:
                throw null;
            case 2:
                scheme.getClass();
                return null;
            case 3:
                scheme.getClass();
                throw null;
            case 4:
                throw null;
            case 5:
                scheme.getClass();
                return null;
            case 6:
                throw null;
            case 7:
                // The only branch that returns a value without touching the scheme, so a null
                // scheme still yields c().
                return MaterialDynamicColors.c();
            case 8:
                scheme.getClass();
                return null;
            case 9:
                throw null;
            case 10:
                scheme.getClass();
                return null;
            case 11:
                throw null;
            case 12:
                scheme.getClass();
                return null;
            case 13:
                scheme.getClass();
                return null;
            case 14:
                scheme.getClass();
                throw null;
            case 15:
                scheme.getClass();
                return null;
            case 16:
                throw null;
            case 17:
                scheme.getClass();
                return null;
            case 18:
                throw null;
            case 19:
                scheme.getClass();
                return null;
            case 20:
                throw null;
            case 21:
                scheme.getClass();
                return null;
            case 22:
                scheme.getClass();
                throw null;
            case 23:
                scheme.getClass();
                throw null;
            case 24:
                scheme.getClass();
                return null;
            case 25:
                scheme.getClass();
                throw null;
            case 26:
                scheme.getClass();
                return null;
            case 27:
                throw null;
            case 28:
                scheme.getClass();
                return null;
            default:
                throw null;
        }
    }
}
