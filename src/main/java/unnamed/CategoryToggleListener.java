/*
 * Maps a fixed row index to a NotificationCategory and forwards the switch's Boolean, together
 * with that category, to onToggle, returning Unit.
 */
package unnamed;

import com.daltedex.stepup.activities.notificationsettings.NotificationCategory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CategoryToggleListener implements Function1 {
    /**
     * Indexes 0 to 5 select CHAT, GROUP_CHAT, CHAT_REACTIONS, DAILY_GOAL, ACHIEVEMENTS and
     * PASSING_FRIENDS in that order. Any other value, including negatives, falls to OTHER.
     */
    public final int categoryIndex;
    public final Function2 onToggle;

    public CategoryToggleListener(int categoryIndex, Function2 onToggle) {
        this.categoryIndex = categoryIndex;
        this.onToggle = onToggle;
    }

    @Override
    public final Object invoke(Object value) {
        int categoryIndex = this.categoryIndex;
        Unit unit = Unit.INSTANCE;
        Function2 onToggle = this.onToggle;
        Boolean enabled = (Boolean) value;
        // Unboxing here makes a null argument throw before onToggle runs, though the boxed Boolean
        // is still what gets forwarded.
        enabled.booleanValue();
        switch (categoryIndex) {
            case 0: {
                onToggle.invoke(NotificationCategory.CHAT, enabled);
                return unit;
            }
            case 1: {
                onToggle.invoke(NotificationCategory.GROUP_CHAT, enabled);
                return unit;
            }
            case 2: {
                onToggle.invoke(NotificationCategory.CHAT_REACTIONS, enabled);
                return unit;
            }
            case 3: {
                onToggle.invoke(NotificationCategory.DAILY_GOAL, enabled);
                return unit;
            }
            case 4: {
                onToggle.invoke(NotificationCategory.ACHIEVEMENTS, enabled);
                return unit;
            }
            case 5: {
                onToggle.invoke(NotificationCategory.PASSING_FRIENDS, enabled);
                return unit;
            }
            // Index 6 and every out-of-range index land here, so a new category needs its own case
            // before default or it will be reported as OTHER.
            default: {
                onToggle.invoke(NotificationCategory.OTHER, enabled);
                return unit;
            }
        }
    }
}
