package com.daltedex.stepup.activities.history;

import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.foundation.pager.PagerState;

import com.daltedex.stepup.stepmodel.HistoryTab;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * Tab click handler. The variant picks the tab: 0 is Calendar, 1 is Day, 2 is Week, and any other
 * value is Month. Each case starts a pager scroll in scope, then reports the same tab to
 * onTabSelected. The pages are Day, Week, Month, Calendar.
 */
public final class HistoryTabSelectAction implements Function0 {
    public final int variant;
    public final CoroutineScope scope;
    public final Function1 onTabSelected;
    public final PagerState pagerState;

    @Override
    public final Object invoke() {
        Unit result = Unit.INSTANCE;
        PagerState pagerState = this.pagerState;
        Function1 onTabSelected = this.onTabSelected;
        CoroutineScope scope = this.scope;
        switch (this.variant) {
            case 0:
                {
                    scrollTo(scope, pagerState, 3);
                    onTabSelected.invoke(HistoryTab.Calendar);
                    return result;
                }
            case 1:
                {
                    scrollTo(scope, pagerState, 0);
                    onTabSelected.invoke(HistoryTab.Day);
                    return result;
                }
            case 2:
                {
                    scrollTo(scope, pagerState, 1);
                    onTabSelected.invoke(HistoryTab.Week);
                    return result;
                }
            // Any variant outside 0 to 2 lands here, so an unknown value selects Month instead of
            // failing. The variant numbers must stay in step with the caller's tab order.
            default:
                {
                    scrollTo(scope, pagerState, 2);
                    onTabSelected.invoke(HistoryTab.Month);
                    return result;
                }
        }
    }

    public HistoryTabSelectAction(CoroutineScope scope, Function1 onTabSelected, PagerState pagerState, int variant) {
        this.variant = variant;
        this.scope = scope;
        this.onTabSelected = onTabSelected;
        this.pagerState = pagerState;
    }

    // Starts the pager's animated scroll to page in scope, with the pager's default spring
    private static void scrollTo(CoroutineScope scope, PagerState pagerState, int page) {
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (coroutineScope, continuation) -> pagerState.animateScrollToPage(page, 0f, AnimationSpecKt.spring(1f, 1500f, null), continuation));
    }
}
