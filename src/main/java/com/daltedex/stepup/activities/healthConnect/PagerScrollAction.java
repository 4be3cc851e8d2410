/*
 * Holds a target page, a PagerState and a CoroutineScope. When invoked, it builds a coroutine
 * block from pagerState and page, passes it with scope to BuildersKt.c, and returns Unit,
 * discarding what that call returns.
 */
package com.daltedex.stepup.activities.healthConnect;

import androidx.compose.foundation.pager.PagerState;

import java.time.format.DateTimeFormatter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class PagerScrollAction implements Function0 {
    public final CoroutineScope scope;
    public final PagerState pagerState;
    public final int page;

    /**
     * The argument order (page, pagerState, scope) differs from the field order, so callers must
     * pass page first.
     */
    public PagerScrollAction(int page, PagerState pagerState, CoroutineScope scope) {
        this.scope = scope;
        this.pagerState = pagerState;
        this.page = page;
    }

    @Override
    public final Object invoke() {
        DateTimeFormatter formatter = HcRawRecordsDialogComposeKt.dateTimeFormatter;
        HcRawRecordsDialogComposeKt$HcRawRecordsDialogContent$1$1$4$1$1$1$1 scrollBlock = new HcRawRecordsDialogComposeKt$HcRawRecordsDialogContent$1$1$4$1$1$1$1(pagerState,
                this.page, null);
        // Moves the pager to the chosen page in the given scope
        BuildersKt.c(scope, null, null, scrollBlock, 3);
        return Unit.INSTANCE;
    }
}
