/*
 * Draws one of two group settings destinations inside a navigation graph, picked by the variant: 0
 * gives the custom date range list and any other value the group goal screen. Each branch runs a
 * load effect for its screen, reads the local settings fields from the shared UI state, builds its
 * callbacks once and keeps them in the composer, then passes values and callbacks to the screen
 * composable. The callbacks are rebuilt only when the activity instance changes, or for the goal
 * picker action also when the state object changes.
 */
package com.daltedex.stepup.activities.chat.group;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.navigation.NavBackStackEntry;

import java.time.LocalDate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import unnamed.GroupChatActionHandler;
import unnamed.GroupGoalStepsPickerAction;

public final class GroupChatRouteContent implements Function4 {
    /**
     * Chooses the destination; it is fixed at construction.
     */
    public final int variant;
    public final GroupChatActivity activity;
    /**
     * Compose State holding the UI state; reading its value during composition makes the
     * destination recompose when it changes.
     */
    public final State state;

    public GroupChatRouteContent(GroupChatActivity groupChatActivity, State state, int variant) {
        this.variant = variant;
        this.activity = groupChatActivity;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        // Sentinel the composer returns for a slot that has never been written, used to tell a
        // first composition from a reuse.
        Object empty = Composer.Companion.getEmpty();
        State state = this.state;
        GroupChatActivity activity = this.activity;
        switch (this.variant) {
            case 0:
                {
                    AnimatedContentScope composable = (AnimatedContentScope) scopeArg;
                    NavBackStackEntry entry = (NavBackStackEntry) entryArg;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    composable.getClass();
                    entry.getClass();
                    // The entry effect loads the stored range when the destination opens.
                    LoadCustomDateRangeEffectKt.LoadCustomDateRangeEffect(activity, composer, 0);
                    boolean customDateRangeLocalEnabled = ((GroupChatActivityUIState) state.getValue()).getCustomDateRangeLocalEnabled();
                    // Both ends of the range are nullable Longs and are passed to DateRangeList as
                    // they are, null included.
                    Long customDateRangeLocalStartDateMillis = ((GroupChatActivityUIState) state.getValue()).getCustomDateRangeLocalStartDateMillis();
                    Long customDateRangeLocalEndDateMillis = ((GroupChatActivityUIState) state.getValue()).getCustomDateRangeLocalEndDateMillis();
                    // The three remember blocks are positional slots in the composer, so they must
                    // keep this order and run on every composition; skipping or reordering one
                    // would hand a handler to the wrong slot.
                    boolean firstChanged = composer.changedInstance(activity);
                    Object firstHandler = composer.rememberedValue();
                    if (firstChanged || firstHandler == empty) {
                        firstHandler = new GroupChatActionHandler(activity, 13);
                        composer.updateRememberedValue(firstHandler);
                    }
                    Function1 function1 = (Function1) firstHandler;
                    boolean secondChanged = composer.changedInstance(activity);
                    Object secondHandler = composer.rememberedValue();
                    if (secondChanged || secondHandler == empty) {
                        secondHandler = new GroupChatActionHandler(activity, 14);
                        composer.updateRememberedValue(secondHandler);
                    }
                    Function1 function12 = (Function1) secondHandler;
                    boolean thirdChanged = composer.changedInstance(activity);
                    Object thirdHandler = composer.rememberedValue();
                    if (thirdChanged || thirdHandler == empty) {
                        thirdHandler = new GroupChatActionHandler(activity, 15);
                        composer.updateRememberedValue(thirdHandler);
                    }
                    // The earliest date comes from the view model's companion, so it is shared
                    // across instances rather than read from the UI state.
                    GroupChatCustomDateRangeComposeKt.DateRangeList(customDateRangeLocalEnabled, customDateRangeLocalStartDateMillis, customDateRangeLocalEndDateMillis, GroupChatActivityViewModel.Companion.getEarliestDate(), function1, function12, (Function1) thirdHandler, composer, 0);
                    return Unit.INSTANCE;
                }
            default:
                {
                    AnimatedContentScope composable = (AnimatedContentScope) scopeArg;
                    NavBackStackEntry entry = (NavBackStackEntry) entryArg;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    composable.getClass();
                    entry.getClass();
                    LoadGroupGoalEffectKt.LoadGroupGoalEffect(activity, composer, 0);
                    boolean groupGoalLocalEnabled = ((GroupChatActivityUIState) state.getValue()).getGroupGoalLocalEnabled();
                    // The step count is an int taken straight from the UI state; no bounds are
                    // applied here before it reaches SetGroupGoalContent.
                    int groupGoalLocalSteps = ((GroupChatActivityUIState) state.getValue()).getGroupGoalLocalSteps();
                    boolean handlerChanged = composer.changedInstance(activity);
                    Object handler = composer.rememberedValue();
                    if (handlerChanged || handler == empty) {
                        handler = new GroupChatActionHandler(activity, 0);
                        composer.updateRememberedValue(handler);
                    }
                    Function1 function13 = (Function1) handler;
                    // Unlike the handlers, this key also includes changed(state), so a new State
                    // object produces a fresh picker action; checking the activity twice gives the
                    // same result as checking it once.
                    boolean actionChanged = composer.changedInstance(activity) | composer.changed(state) | composer.changedInstance(activity);
                    Object action = composer.rememberedValue();
                    if (actionChanged || action == empty) {
                        // The view model is fetched when the action is built and stays with it
                        // until the keys change.
                        action = new GroupGoalStepsPickerAction(activity, activity.getViewModel());
                        composer.updateRememberedValue(action);
                    }
                    SetGroupGoalComposeKt.SetGroupGoalContent(groupGoalLocalEnabled, groupGoalLocalSteps, function13, (Function0) action, composer, 0);
                    return Unit.INSTANCE;
                }
        }
    }
}
