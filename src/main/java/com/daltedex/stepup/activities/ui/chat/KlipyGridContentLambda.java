/*
 * Content for a BoxWithConstraints that lays out a staggered grid of picker items. It computes
 * gridWidth as the scope's d() minus 32, and derives itemWidth from that width and the
 * KlipyPickerDefaults.h spacing. It passes a cached KlipyPickerSheetKt$KlipyGrid$4$1$1 block,
 * built from gridWidth and widthState, to EffectsKt.e together with the width as a Dp. It then
 * builds the grid with the given grid state, padding and spacing. The item content lambda is
 * cached on the items list, itemWidth and click callback, so it is rebuilt only when one of those
 * changes.
 */
package com.daltedex.stepup.activities.ui.chat;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridDslKt;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.Dp;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import unnamed.ComposeHelpersKt;
import unnamed.ScopedActionLambda;

public final class KlipyGridContentLambda implements Function3 {
    public final MutableState widthState;
    public final LazyStaggeredGridState gridState;
    public final List items;
    public final Function1 onItemClick;

    public KlipyGridContentLambda(MutableState mutableState, LazyStaggeredGridState lazyStaggeredGridState, List list, Function1 function1) {
        widthState = mutableState;
        gridState = lazyStaggeredGridState;
        items = list;
        onItemClick = function1;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        BoxWithConstraintsScope $this$BoxWithConstraints = (BoxWithConstraintsScope) p0;
        Composer $composer = (Composer) p1;
        int changed = (Integer) p2;
        // Static read that makes sure the sheet's file class is initialized.
        List list = KlipyPickerSheetKt.categories;
        $this$BoxWithConstraints.getClass();
        int $changed = changed;
        // If the caller left bits 1 and 2 of the mask at zero, this lambda checks the scope itself
        // and writes 4 or 2 there. That gives the skip test below a value for the scope.
        if ((changed & 6) == 0) {
            $changed |= $composer.N($this$BoxWithConstraints) ? 4 : 2;
        }
        // The body may be skipped only when the bits selected by 0x13 equal exactly 18; any other
        // combination runs it.
        if ($composer.r($changed & 1, ($changed & 0x13) != 18)) {
            // Example: a scope value of 360 gives gridWidth 328.
            float gridWidth = $this$BoxWithConstraints.d() - 32.0f;
            float spacing = KlipyPickerDefaults.h;
            // ComposeHelpersKt.divideOffset receives the spacing, the constant 1, gridWidth and
            // the constant 2. Its result is used as the width of each item.
            float itemWidth = ComposeHelpersKt.divideOffset(spacing, 1.0f, gridWidth, 2.0f);
            Dp dp = new Dp(gridWidth);
            MutableState mutableState = widthState;
            // The width-sync block depends on widthState and gridWidth, so a resize that changes
            // gridWidth replaces the block.
            boolean changed2 = $composer.N(mutableState) | $composer.c(gridWidth);
            Object rememberedValue = $composer.z();
            if (changed2 || rememberedValue == Composer.Companion.a) {
                KlipyPickerSheetKt$KlipyGrid$4$1$1 klipyPickerSheetKt$KlipyGrid$4$1$1 = new KlipyPickerSheetKt$KlipyGrid$4$1$1(gridWidth, mutableState, null);
                $composer.s(klipyPickerSheetKt$KlipyGrid$4$1$1);
                rememberedValue = klipyPickerSheetKt$KlipyGrid$4$1$1;
            }
            EffectsKt.e($composer, dp, (Function2) rememberedValue);
            StaggeredGridCells.Fixed fixed = new StaggeredGridCells.Fixed();
            PaddingValuesImpl paddingValuesImpl = PaddingKt.b(16.0f, 0.0f, 16.0f, KlipyPickerDefaults.i, 2);
            Arrangement.SpacedAligned spacedAligned = Arrangement.g(spacing);
            FillElement fillElement = SizeKt.c;
            List list2 = items;
            // The item content is rebuilt when the list instance, itemWidth or click callback
            // changes. ScopedActionLambda also receives the constant 1.
            boolean changed3 = $composer.B(list2) | $composer.c(itemWidth);
            Function1 function1 = onItemClick;
            boolean changed4 = changed3 | $composer.N(function1);
            Object rememberedValue2 = $composer.z();
            if (changed4 || rememberedValue2 == Composer.Companion.a) {
                ScopedActionLambda gridContent = new ScopedActionLambda(list2, itemWidth, function1, 1);
                $composer.s(gridContent);
                rememberedValue2 = gridContent;
            }
            // The same spacing value feeds both the item-width calculation and the grid's
            // arrangement and spacing argument.
            LazyStaggeredGridDslKt.a(fixed, fillElement, gridState, paddingValuesImpl, spacing, spacedAligned, null, false, null, (Function1) rememberedValue2, $composer, 1772592);
        } else {
            $composer.G();
        }
        return Unit.INSTANCE;
    }
}
