/*
 * One-argument callback taking a Boolean. On true it launches a KlipySheetShowLambda for the held
 * sheet state on the held scope and returns at once; on false it does nothing.
 */
package com.daltedex.stepup.activities.ui.chat;

import androidx.compose.material3.SheetState;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class KlipyPickerSheetToggleHandler implements Function1 {

    public final CoroutineScope scope;
    public final SheetState sheetState;

    /**
     * The constructor takes the sheet state first and the scope second, the reverse of the field
     * order above.
     */
    public KlipyPickerSheetToggleHandler(SheetState sheetState, CoroutineScope scope) {
        this.scope = scope;
        this.sheetState = sheetState;
    }

    @Override
    public final Object invoke(Object p0) {
        Boolean value = (Boolean) p0;
        // The argument is unboxed here, so a null throws; false skips the launch and leaves the
        // sheet untouched.
        if (value.booleanValue()) {


            KlipySheetShowLambda showSheet = new KlipySheetShowLambda(sheetState);
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, showSheet);
        }
        return Unit.INSTANCE;

    }
}
