package com.daltedex.stepup.activities.ui.chat;

import androidx.compose.material3.SheetState;
import androidx.compose.ui.focus.FocusRequester;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Launches the sheet-opening work with the sheet state and focus requester.
 */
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
        // Static read that makes sure the sheet's file class is initialized.
        List list = KlipyPickerSheetKt.categories;



        KlipyPickerSheetKt$KlipyPickerSheet$1$11$1$1 klipyPickerSheetKt$KlipyPickerSheet$1$11$1$1 = new KlipyPickerSheetKt$KlipyPickerSheet$1$11$1$1(sheetState, focusRequester, null);
        // Every invoke launches a new coroutine, and nothing here cancels an earlier one. Rapid
        // repeated calls can run concurrently.
        BuildersKt.c(scope, null, null, klipyPickerSheetKt$KlipyPickerSheet$1$11$1$1, 3);
        return Unit.INSTANCE;
    }
}
