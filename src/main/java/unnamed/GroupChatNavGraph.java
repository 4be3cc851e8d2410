package unnamed;

import android.content.Context;
import kotlin.collections.CollectionsKt;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavGraphBuilderKt;

import com.daltedex.stepup.activities.chat.group.BannedPeopleDialogContent;
import com.daltedex.stepup.activities.chat.group.GroupChatActivity;
import com.daltedex.stepup.activities.chat.group.GroupChatRouteContent;
import com.daltedex.stepup.activities.chat.group.GroupChatScreenContent2Kt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * Builds the group chat graph. Every route shares the activity and $showDialog, so a dialog flag
 * set on one route is seen by all of them.
 */
public final class GroupChatNavGraph implements Function1 {
    public final GroupChatActivity $activity;
    public final Context $context;
    public final State $groupState;
    public final State $groupingMode;
    public final MutableState $showDialog;
    public final State $visibilityFilter;
    public final NavHostController navController;

    public GroupChatNavGraph(GroupChatActivity groupChatActivity, Context context, MutableState mutableState, State state, State state2, State state3, NavHostController navHostController) {
        this.$activity = groupChatActivity;
        this.$context = context;
        this.$showDialog = mutableState;
        this.$groupState = state;
        this.$groupingMode = state2;
        this.$visibilityFilter = state3;
        this.navController = navHostController;
    }

    @Override
    public final Object invoke(Object irregularScopeForDialog$fun$GroupChatScreen$13) {
        NavGraphBuilder NavHost = (NavGraphBuilder) irregularScopeForDialog$fun$GroupChatScreen$13;
        GroupChatActivity groupChatActivity = this.$activity;
        Context context = this.$context;
        MutableState mutableState = this.$showDialog;
        State state = this.$groupState;
        NavHostController navHostController = this.navController;
        // Route names must match exactly what navigation targets. Only this route receives
        // $groupingMode and $visibilityFilter.
        NavGraphBuilderKt.composable(NavHost, "group_chat", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null, new ComposableLambdaImpl(-714983545, true, (Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit>) (scope, entry, composer, changed) -> {
            GroupChatScreenContent2Kt.GroupChatScreenContent2(groupChatActivity, context, mutableState, state, this.$groupingMode, this.$visibilityFilter, navHostController, composer, 0);
            return Unit.INSTANCE;
        }));
        NavGraphBuilderKt.composable(NavHost, "group_settings", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null, new ComposableLambdaImpl(-1949824258, true, new GroupChatScreenContent(groupChatActivity, navHostController, context, state, mutableState)));
        // Both routes reuse GroupChatRouteContent, told apart only by the trailing 0 and 1.
        // Neither route gets navController.
        NavGraphBuilderKt.composable(NavHost, "custom_date_range", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null, new ComposableLambdaImpl(-852506369, true, new GroupChatRouteContent(groupChatActivity, mutableState, 0)));
        NavGraphBuilderKt.composable(NavHost, "group_goal", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null, new ComposableLambdaImpl(244811520, true, new GroupChatRouteContent(groupChatActivity, mutableState, 1)));
        NavGraphBuilderKt.composable(NavHost, "banned_people", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null, new ComposableLambdaImpl(1342129409, true, new BannedPeopleDialogContent(groupChatActivity, mutableState, state, navHostController)));
        return Unit.INSTANCE;
    }
}
