/*
 * Sets up navigation for the group chat screen. On each pass it picks a route from the UI state,
 * builds a background modifier and passes a cached graph builder to NavHostKt.b. The builder is a
 * GroupChatNavGraph that holds the activity, the context, the four states and the controller. It
 * is rebuilt only when some composer check on those inputs returns true or when no builder is
 * stored yet.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavHostKt;

import com.daltedex.stepup.activities.chat.group.GroupChatActivity;
import com.daltedex.stepup.activities.chat.group.GroupChatActivityUIState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GroupChatNavLambda
implements Function2 {
    public final NavHostController navController;
    public final GroupChatActivity activity;
    /**
     * The mutable UI state whose showSettings flag picks the route; it is also passed into the
     * graph builder.
     */
    public final MutableState uiState;
    public final State pendingState;
    public final State typingState;
    public final State mutedState;
    public final Context context;

    /**
     * The three extra states arrive as MutableState but are stored only as read-only State.
     */
    public GroupChatNavLambda(NavHostController navHostController, GroupChatActivity groupChatActivity, MutableState uiMutableState, MutableState pendingMutableState, MutableState typingMutableState, MutableState mutedMutableState, Context context) {
        this.navController = navHostController;
        this.activity = groupChatActivity;
        this.uiState = uiMutableState;
        this.pendingState = pendingMutableState;
        this.typingState = typingMutableState;
        this.mutedState = mutedMutableState;
        this.context = context;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // The body runs only when composer.r returns true, given bit 0 of changed and whether bits
        // 0 and 1 differ from 2; for example, changed 2 gives r(0, false). Otherwise composer.G is
        // called.
        if (composer.r(changed & 1, (changed & 3) != 2)) {
            MutableState uiState = this.uiState;
            // showSettings true selects "group_settings" and false selects "group_chat"; the flag
            // is read again on every pass.
            String route = ((GroupChatActivityUIState) uiState.getValue()).showSettings ? "group_settings" : "group_chat";
            long backgroundColor = ColorResources_androidKt.a(2131099677, composer);
            Shape shape = RectangleShapeKt.a;
            Modifier modifier = BackgroundKt.b(Modifier.Companion.a, backgroundColor, shape);
            GroupChatActivity activity = this.activity;
            // The checks are joined with | rather than ||, so every B and N call runs on every
            // pass whatever the earlier ones returned.
            boolean invalid = composer.B(activity) | composer.N(uiState);
            State pendingState = this.pendingState;
            invalid = invalid | composer.N(pendingState);
            State typingState = this.typingState;
            invalid = invalid | composer.N(typingState);
            State mutedState = this.mutedState;
            invalid = invalid | composer.N(mutedState);
            Context context = this.context;
            invalid = invalid | composer.B(context);
            NavHostController navController = this.navController;
            invalid = composer.B(navController) | invalid;
            Object graphBuilder = composer.z();
            // A rebuild also happens when the stored slot holds Composer.Companion.a, and the new
            // builder is written back with composer.s.
            if (invalid || graphBuilder == Composer.Companion.a) {
                graphBuilder = new GroupChatNavGraph(activity, context, uiState, pendingState, typingState, mutedState, navController);
                composer.s(graphBuilder);
            }
            // The cached builder is cast to Function1 for this call, while route and modifier are
            // recomputed on each pass.
            NavHostKt.b(navController, route, modifier, null, null, null, null, null, (Function1) graphBuilder, composer, 0, 0, 1016);
        } else {
            composer.G();
        }
        return Unit.INSTANCE;
    }
}
