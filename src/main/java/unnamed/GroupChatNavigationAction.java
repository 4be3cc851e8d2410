/*
 * Navigates a NavHostController to one of four fixed routes when invoked, with the action value
 * choosing the route.
 */
package unnamed;

import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

import com.daltedex.stepup.activities.chat.group.GroupChatActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GroupChatNavigationAction implements Function0 {
    public final int action;
    public final NavHostController navController;

    public GroupChatNavigationAction(NavHostController navController, int action) {
        this.action = action;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        NavHostController navHostController = this.navController;
        // Actions 0, 1 and 2 each map to their own route, and every other value, negative ones
        // included, goes to group_settings. Each route must be registered on the controller's
        // graph, because navigate(String) throws IllegalArgumentException for an unknown route.
        switch (this.action) {
            case 0: {
                navHostController.navigate("banned_people");
                return Unit.INSTANCE;
            }
            case 1: {
                navHostController.navigate("group_goal");
                return Unit.INSTANCE;
            }
            case 2: {
                navHostController.navigate("custom_date_range");
                return Unit.INSTANCE;
            }
            default: {
                navHostController.navigate("group_settings");
                return Unit.INSTANCE;
            }
        }
    }
}
