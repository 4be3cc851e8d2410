/*
 * Runs one of two resume-time jobs, picked by kind. Kind 0 starts the Health Connect permission
 * request in the activity's lifecycle scope. Any other kind handles the main screen's resume: it
 * logs the view model's tab and flags and passes the resume to the view model. It then runs at
 * most one follow-up, chosen from skipBackPrompts, cameFromBackground and the selected tab, and
 * clears the flags it used.
 */
package com.daltedex.stepup.activities;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;

import com.daltedex.stepup.AppModule;
import com.daltedex.stepup.activities.logs.LoggingTag;
import com.daltedex.stepup.core.CoroutineExtensionsKt;
import com.daltedex.stepup.navigation.MainTab;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;

import unnamed.ComposeHelpersKt;

public final class ActivityResumeTask implements Function0 {

    // 0: request Health Connect permissions, otherwise: main screen resume handling
    public final int kind;

    public final AppCompatActivity activity;

    public ActivityResumeTask(AppCompatActivity appCompatActivity, int kind) {
        this.kind = kind;
        this.activity = appCompatActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Kind 0 needs the activity to be a HealthConnectActivity; any other activity
                // throws ClassCastException here.
                HealthConnectActivity healthConnectActivity = (HealthConnectActivity) this.activity;
                // The request is a suspend call, so it runs in a coroutine tied to the activity's
                // lifecycle, and invoke returns without waiting for it.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(healthConnectActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> healthConnectActivity.requestHealthConnectPermissions(continuation));
                return Unit.INSTANCE;
            }
            default: {
                MainActivity mainActivity = (MainActivity) this.activity;
                MainActivityViewModel viewModel = mainActivity.getViewModel();
                MutableStateFlow selectedTab = viewModel.getSelectedTab();
                LoggingTag loggingTag = LoggingTag.ADS;
                if (AppModule.isLoggingEnabled()) {
                    ComposeHelpersKt.logWithTag("D:",
                            "launch_flow:doOnResume tab:" + selectedTab.getValue() + " skipBackPrompts:"
                            + viewModel.skipBackPrompts + " cameFromBackground:" + viewModel.cameFromBackground,
                            loggingTag);
                }
                // handleResume receives cameFromBackground before the branches below reset it, so
                // it sees this resume's value.
                viewModel.handleResume(viewModel.cameFromBackground);
                MainActivityViewModel.updateResumeState();
                // The checks are exclusive and run in priority order. For example, with
                // skipBackPrompts and cameFromBackground both true, both flags are cleared and
                // neither the prefetch nor any prompt runs.
                if (viewModel.skipBackPrompts) {
                    viewModel.skipBackPrompts = false;
                    viewModel.cameFromBackground = false;
                } else if (viewModel.cameFromBackground) {
                    // A return from background clears the flag and asks for an interstitial
                    // prefetch. It then tries the launch prompts in the view model scope, and any
                    // error goes to the error lambda instead of being thrown.
                    viewModel.cameFromBackground = false;
                    viewModel.sendUICommand(new MainActivityUICommand.PrefetchInterstitialIfEligible());
                    CoroutineExtensionsKt.launchMain(ViewModelKt.getViewModelScope(viewModel),
                            (scope, continuation) -> MainActivityViewModelShowPromptsOnLaunchKt.showPromptsOnLaunchIfConditionsAreMet(viewModel, continuation),
                            (scope, error, continuation) -> { MainActivityViewModelShowPromptsOnLaunchErrorKt.showPromptsOnLaunchIfConditionsAreMetError(error); return Unit.INSTANCE; });
                } else if (selectedTab.getValue() == MainTab.HOME) {
                    // Only a plain resume on the HOME tab gets the back-navigation prompts; other
                    // tabs get no follow-up.
                    viewModel.showPromptsOnNavBackIfConditionsAreMet("doOnResume");
                }
                return null;
            }
        }
    }
}
