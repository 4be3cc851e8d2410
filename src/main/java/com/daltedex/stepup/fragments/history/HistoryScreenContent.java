/*
 * Builds the history screen each time it is invoked with a Composer. It turns the view model's
 * uiStateFlow into a State, takes its current HistoryUiState, and passes that with four callbacks
 * to HistoryScreenCompose. Each callback is stored through the composer and reused on later
 * passes. It is rebuilt only when its own check reports a change or the stored slot still holds
 * the empty marker. The view model is fetched again for each callback, and each callback is
 * checked against its own fetch.
 */
package com.daltedex.stepup.fragments.history;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.lifecycle.compose.FlowExtKt;

import com.daltedex.stepup.activities.history.HistoryScreenComposeKt;
import com.daltedex.stepup.activities.history.HistoryUiState;
import com.daltedex.stepup.activities.history.HistoryViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

import unnamed.ActionDispatcher;

/**
 * Compose content for the history screen; remembers the callbacks passed to the screen.
 */
public final class HistoryScreenContent implements Function2<Composer, Integer, Unit> {
    public final HistoryFragment fragment;

    public HistoryScreenContent(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Composer composer, Integer changedArg) {
        int changed = changedArg.intValue();
        // When this check fails, the whole body is skipped and the else branch calls only G.
        if (composer.r(changed & 1, (changed & 3) != 2)) {
            HistoryFragment historyFragment = fragment;
            State uiState = FlowExtKt.a(historyFragment.getViewModel().uiStateFlow, composer);
            HistoryUiState uiStateValue = (HistoryUiState) uiState.getValue();
            HistoryViewModel viewModel = historyFragment.getViewModel();
            boolean viewModelChanged = composer.B(viewModel);
            Object rememberedTabSelected = composer.z();
            Object empty = Composer.Companion.a;
            // This branch runs on a changed view model or an unfilled slot. It builds a reference
            // to HistoryViewModel.onTabSelected bound to viewModel, from the method name and its
            // JVM signature, with arity 1 so it can be cast to Function1.
            if (viewModelChanged || rememberedTabSelected == empty) {
                HistoryFragment$onCreateView$1$1$1 tabSelectedReference = new HistoryFragment$onCreateView$1$1$1(1,
                        viewModel, HistoryViewModel.class, "onTabSelected",
                        "onTabSelected(Lcom/daltedex/stepup/stepmodel/HistoryTab;)V", 0);
                composer.s(tabSelectedReference);
                rememberedTabSelected = tabSelectedReference;
            }
            Function1 onTabSelected = (Function1) (KFunction) rememberedTabSelected;
            // The non-short-circuit | makes both the fragment check and the uiState check run on
            // every pass, even when the first is already true.
            boolean stateActionChanged = composer.B(historyFragment) | composer.N(uiState);
            Object rememberedStateAction = composer.z();
            if (stateActionChanged || rememberedStateAction == empty) {
                // The dispatcher is given the State object itself rather than the uiStateValue
                // snapshot read above, together with the fragment and the argument 23.
                rememberedStateAction = new ActionDispatcher(historyFragment, 23, uiState);
                composer.s(rememberedStateAction);
            }
            Function0 onStateAction = (Function0) rememberedStateAction;
            HistoryViewModel viewModel2 = historyFragment.getViewModel();
            boolean viewModel2Changed = composer.B(viewModel2);
            Object rememberedOpenRecap = composer.z();
            // Same pattern as the tab callback, but with arity 0 for openRecap, bound to
            // viewModel2.
            if (viewModel2Changed || rememberedOpenRecap == empty) {
                HistoryFragment$onCreateView$1$3$1 openRecapReference = new HistoryFragment$onCreateView$1$3$1(0,
                        viewModel2, HistoryViewModel.class, "openRecap", "openRecap()V", 0);
                composer.s(openRecapReference);
                rememberedOpenRecap = openRecapReference;
            }
            Function0 onOpenRecap = (Function0) (KFunction) rememberedOpenRecap;
            HistoryViewModel viewModel3 = historyFragment.getViewModel();
            boolean viewModel3Changed = composer.B(viewModel3);
            Object rememberedToggle = composer.z();
            // The toggle reference for onToggleAggregationMode is passed straight into the call
            // below, cast through KFunction, without a named Function0 local.
            if (viewModel3Changed || rememberedToggle == empty) {
                HistoryFragment$onCreateView$1$4$1 toggleReference = new HistoryFragment$onCreateView$1$4$1(0,
                        viewModel3, HistoryViewModel.class, "onToggleAggregationMode", "onToggleAggregationMode()V", 0);
                composer.s(toggleReference);
                rememberedToggle = toggleReference;
            }
            HistoryScreenComposeKt.HistoryScreenCompose(uiStateValue, onTabSelected, onStateAction, onOpenRecap,
                    (Function0) (KFunction) rememberedToggle, composer, 8);
        } else {
            composer.G();
        }
        return Unit.INSTANCE;
    }
}
