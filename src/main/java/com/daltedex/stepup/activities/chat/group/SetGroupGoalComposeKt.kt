@file:JvmName("SetGroupGoalComposeKt")

package com.daltedex.stepup.activities.chat.group

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyDslKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShapeKt
import androidx.compose.ui.res.ColorResources_androidKt
import unnamed.ComposableDispatchLambda
import unnamed.LazyListContent

/**
 * Draws the goal list over a colored background, and every input is forwarded into the list
 * content.
 */
fun SetGroupGoalContent(
    isSaving: Boolean,
    selectedGoalIndex: Int,
    onGoalSelected: Function1<*, *>,
    onSave: () -> Unit,
    composer: Composer,
    changed: Int
) {
    val composerH: ComposerImpl = composer.h(1475701183)
    val dirty = changed or (if (composerH.b(isSaving)) 4 else 2) or (if (composerH.d(selectedGoalIndex)) 32 else 16) or
        (if (composerH.B(onGoalSelected)) 256 else 128) or (if (composerH.B(onSave)) 2048 else 1024)
    // 0x493 against 1170 (0x492) means bit 0 is clear and all four slots hold the lower value 2.
    if (composerH.r(dirty and 1, (dirty and 0x493) != 1170)) {
        val modifier: Modifier = BackgroundKt.b(
            SizeKt.c, ColorResources_androidKt.a(2131099678, composerH), RectangleShapeKt.a
        )
        // The list content is rebuilt only when one of its inputs changed
        val invalid = (if ((dirty and 0xe) == 4) 1 else 0) or (if ((dirty and 0x380) == 256) 1 else 0) or
            (if ((dirty and 0x1c00) == 2048) 1 else 0) or (if ((dirty and 0x70) == 32) 1 else 0)
        // LazyListContent captures all four inputs, so reusing it after, say, selectedGoalIndex
        // changed would keep drawing the old selection.
        var content = composerH.z()
        if (invalid != 0 || content == Composer.Companion.a) {
            content = LazyListContent(isSaving, onGoalSelected, onSave, selectedGoalIndex)
            composerH.s(content)
        }
        LazyDslKt.a(
            modifier, null, null, false, null, null, null, false, null, content as Function1<*, *>, composerH, 0, 510
        )
    } else {
        composerH.G()
    }
    val restartScope: RecomposeScopeImpl? = composerH.Z()
    if (restartScope != null) {
        restartScope.d = ComposableDispatchLambda(isSaving, selectedGoalIndex, onGoalSelected, onSave, changed)
    }
}
