/*
 * Renders the group settings list for one navigation destination: each call reads the current UI
 * and input state, builds or reuses the callbacks the list needs, and hands both to
 * GroupSettingsList. Reading the two State values during composition ties this content to them, so
 * a change in either recomposes it. The callbacks sit in consecutive remembered slots, one per
 * handler, so the sequence of rememberedValue and updateRememberedValue calls must stay identical
 * on every run. Inserting, removing or reordering a block shifts every later slot. Handlers that
 * act on the activity are keyed on it, and navigation handlers are keyed on the nav controller.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.navigation.NavHostController;

import com.daltedex.stepup.activities.chat.group.GroupChatActivity;
import com.daltedex.stepup.activities.chat.group.GroupChatActivityUIState;
import com.daltedex.stepup.activities.chat.group.GroupChatCallbacks;
import com.daltedex.stepup.activities.chat.group.GroupChatInputState;
import com.daltedex.stepup.activities.chat.group.GroupChatSettingsComposeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/** Content body for the group-chat settings screen. */
public final class GroupChatScreenContent implements Function4 {
   public final GroupChatActivity activity;
   public final NavHostController navController;
   public final Context context;
   /**
    * Supplies the group input fields read on each composition; the constructor fills it from its
    * fourth argument.
    */
   public final State inputState;
   /**
    * Supplies the loading and permission flags. It is filled from the constructor's fifth
    * argument, named mutableState, although it is only read through State here.
    */
   public final State uiState;

   /**
    * Keeps all five references as given with no null checks, so a null state fails at its first
    * getValue call in invoke.
    */
   public GroupChatScreenContent(GroupChatActivity groupChatActivity, NavHostController navHostController, Context context, State state, State mutableState) {
      this.activity = groupChatActivity;
      this.navController = navHostController;
      this.context = context;
      this.inputState = state;
      this.uiState = mutableState;
   }

   @Override // kotlin.jvm.functions.Function4
   public final Object invoke(Object scope, Object navBackStackEntry, Object composer, Object changed) {
      Composer $composer = (Composer) composer;
      State state = this.uiState;
      boolean isLoading = ((GroupChatActivityUIState) state.getValue()).isLoading();
      State state2 = this.inputState;
      // Each getter calls inputState.getValue() again, so every field comes from whatever value
      // the state holds at that point of composition.
      String name = ((GroupChatInputState) state2.getValue()).getGroupName();
      boolean chatEnabled = ((GroupChatInputState) state2.getValue()).isChatEnabled();
      boolean tauntEnabled = ((GroupChatInputState) state2.getValue()).isTauntEnabled();
      boolean mysteryMode = ((GroupChatInputState) state2.getValue()).isMysteryModeEnabled();
      Integer goal = ((GroupChatInputState) state2.getValue()).getGroupGoalSteps();
      // goalEnabled holds getCustomDateEnabled(), not a separate goal flag from the state.
      boolean goalEnabled = ((GroupChatInputState) state2.getValue()).getCustomDateEnabled();
      String start = ((GroupChatInputState) state2.getValue()).getCustomStartDate();
      String end = ((GroupChatInputState) state2.getValue()).getCustomEndDate();
      // canEditChat is a boxed Boolean and is passed on as is, so a null from the UI state reaches
      // the list unchanged.
      Boolean canEditChat = ((GroupChatActivityUIState) state.getValue()).getCanEditMemberChat();

      // Each callback is remembered and only rebuilt when its captured values change.
      GroupChatActivity activity = this.activity;
      // changedInstance compares the activity with the one recorded last time. Together with the
      // empty-slot check, this builds the handler on first composition or when a different
      // activity instance arrives, and otherwise reuses the stored one.
      boolean activityChanged = $composer.changedInstance(activity);
      Object remembered = $composer.rememberedValue();
      Object empty = Composer.Companion.getEmpty();
      if (activityChanged || remembered == empty) {
         remembered = new GroupChatCallbacks(activity, 1);
         $composer.updateRememberedValue(remembered);
      }
      Function1 groupChatCallback1 = (Function1) remembered;

      // The key check is repeated for every slot because each changedInstance call also records
      // the activity in its own slot.
      activityChanged = $composer.changedInstance(activity);
      remembered = $composer.rememberedValue();
      if (activityChanged || remembered == empty) {
         remembered = new GroupChatCallbacks(activity, 2);
         $composer.updateRememberedValue(remembered);
      }
      Function1 groupChatCallback2 = (Function1) remembered;

      activityChanged = $composer.changedInstance(activity);
      remembered = $composer.rememberedValue();
      if (activityChanged || remembered == empty) {
         // GroupChatActions with ids 2 and 3 yield no-argument actions, unlike the one-argument
         // GroupChatCallbacks around them.
         remembered = new GroupChatActions(activity, 2);
         $composer.updateRememberedValue(remembered);
      }
      Function0 groupChatAction2 = (Function0) remembered;

      activityChanged = $composer.changedInstance(activity);
      remembered = $composer.rememberedValue();
      if (activityChanged || remembered == empty) {
         remembered = new GroupChatActions(activity, 3);
         $composer.updateRememberedValue(remembered);
      }
      Function0 groupChatAction3 = (Function0) remembered;

      activityChanged = $composer.changedInstance(activity);
      remembered = $composer.rememberedValue();
      if (activityChanged || remembered == empty) {
         remembered = new GroupChatCallbacks(activity, 3);
         $composer.updateRememberedValue(remembered);
      }
      Function1 groupChatCallback3 = (Function1) remembered;

      activityChanged = $composer.changedInstance(activity);
      remembered = $composer.rememberedValue();
      if (activityChanged || remembered == empty) {
         remembered = new GroupChatCallbacks(activity, 4);
         $composer.updateRememberedValue(remembered);
      }
      Function1 groupChatCallback4 = (Function1) remembered;

      NavHostController controller = navController;
      // Navigation handlers depend only on the controller, so a new activity instance does not
      // rebuild them.
      boolean controllerChanged = $composer.changedInstance(controller);
      remembered = $composer.rememberedValue();
      if (controllerChanged || remembered == empty) {
         remembered = new GroupChatNavigationAction(controller, 1);
         $composer.updateRememberedValue(remembered);
      }
      Function0 navigationAction1 = (Function0) remembered;

      controllerChanged = $composer.changedInstance(controller);
      remembered = $composer.rememberedValue();
      if (controllerChanged || remembered == empty) {
         remembered = new GroupChatNavigationAction(controller, 2);
         $composer.updateRememberedValue(remembered);
      }
      Function0 navigationAction2 = (Function0) remembered;

      activityChanged = $composer.changedInstance(activity);
      remembered = $composer.rememberedValue();
      if (activityChanged || remembered == empty) {
         remembered = new GroupChatActions(activity, 4);
         $composer.updateRememberedValue(remembered);
      }
      Function0 groupChatAction4 = (Function0) remembered;

      Context context4 = context;
      // The bitwise | instead of || makes both comparisons run every time. Each one consumes its
      // own slot, and short-circuiting would leave later slots misaligned. changed(state2)
      // compares the State object itself, not its value, so edits to the input fields do not
      // rebuild the invite action.
      boolean inputChanged = $composer.changedInstance(context4) | $composer.changed(state2);
      remembered = $composer.rememberedValue();
      if (inputChanged || remembered == empty) {
         remembered = new GroupInviteAction(context4, state2);
         $composer.updateRememberedValue(remembered);
      }
      Function0 inputStateAction = (Function0) remembered;

      // Keyed on the UI state object, the context and the activity; all three checks always run,
      // for the same slot reason as above.
      boolean uiChanged = $composer.changed(state) | $composer.changedInstance(context4) | $composer.changedInstance(activity);
      remembered = $composer.rememberedValue();
      if (uiChanged || remembered == empty) {
         remembered = new LeaveGroupDialogAction(context4, state, activity, 10);
         $composer.updateRememberedValue(remembered);
      }
      Function0 uiStateAction = (Function0) remembered;

      controllerChanged = $composer.changedInstance(controller);
      remembered = $composer.rememberedValue();
      if (controllerChanged || remembered == empty) {
         // This last object is held only in remembered. Nothing may reassign remembered before the
         // call below, which passes it as the banned people callback.
         remembered = new GroupChatNavigationAction(controller, 0);
         $composer.updateRememberedValue(remembered);
      }

      // Arguments are positional: state values first, then the callbacks in the order of the
      // list's parameters (the last four: invite link, banned people, delete and leave rows), with
      // 0 as the changed value.
      GroupChatSettingsComposeKt.GroupSettingsList(isLoading, name, chatEnabled, tauntEnabled, mysteryMode, goal, goalEnabled, start, end, canEditChat, groupChatCallback1, groupChatCallback2, groupChatAction2, groupChatAction3,
         groupChatCallback3, groupChatCallback4, navigationAction1, navigationAction2, inputStateAction, (Function0) remembered, groupChatAction4, uiStateAction, $composer,
         0, 0, 0);
      return Unit.INSTANCE;
   }
}
