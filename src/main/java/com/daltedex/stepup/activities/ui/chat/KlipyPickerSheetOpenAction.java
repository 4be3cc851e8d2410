/*
 * Zero-argument action that, each time it runs, launches a KlipySheetOpenLambda built from the
 * sheet state and focus requester on the held scope. It uses the default start mode and no extra
 * context, and returns without waiting for the coroutine.
 */
package com.daltedex.stepup.activities.ui.chat;

import androidx.compose.material3.SheetState;
import androidx.compose.ui.focus.FocusRequester;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class KlipyPickerSheetOpenAction implements Function0 {
    public final CoroutineScope scope;
    public final SheetState sheetState;
    public final FocusRequester focusRequester;

    public KlipyPickerSheetOpenAction(CoroutineScope scope, SheetState sheetState, FocusRequester focusRequester) {
        this.scope = scope;
        this.sheetState = sheetState;
        this.focusRequester = focusRequester;
    }

    @Override
    public final Object invoke() {
        KlipySheetOpenLambda openSheet = new KlipySheetOpenLambda(sheetState, focusRequester);
        // launch returns at once, so the sheet and focus work happens later inside the coroutine.
        // Callers cannot assume the sheet is open when invoke returns.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, openSheet);
        return Unit.INSTANCE;
    }
}
