@file:JvmName("SetGroupGoalActionButtonComposeKt")

package com.daltedex.stepup.activities.chat.group

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonKt
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.ColorResources_androidKt
import unnamed.ComposableInvoker
import unnamed.ComposeNodeOutlines

/**
 * Swaps the button for a spinner while state.isSavingGoal is true; otherwise a button with 30-unit
 * rounded corners calls onClick.
 */
fun SetGroupGoalActionButton(
    state: GroupChatActivityUIState,
    onClick: () -> Unit,
    composer: Composer,
    changed: Int
) {
    val composerH: ComposerImpl = composer.h(-1629026344)
    var iChanged: Int
    // state's slot (bits 1–3) is computed here only when the caller left it empty; bit 3 of
    // changed selects which of the two checks is used.
    if ((changed and 6) == 0) {
        iChanged = (if (if ((changed and 8) == 0) composerH.N(state) else composerH.B(state)) 4 else 2) or changed
    } else {
        iChanged = changed
    }
    // onClick owns bits 4–6, so it is tested with 0x30 and gets 16 or 32.
    if ((changed and 0x30) == 0) {
        iChanged = iChanged or (if (composerH.B(onClick)) 32 else 16)
    }
    // 0x13 keeps bit 0 and the low bit of both slots; 18 (2 plus 16) means both arguments took the
    // lower value.
    if (composerH.r(iChanged and 1, (iChanged and 0x13) != 18)) {
        if (state.isSavingGoal) {
            composerH.O(-1488186682)
            // Spinner shown in place of the button while the goal is being saved
            val baseModifier: Modifier.Companion = Modifier.Companion.a
            val modifierJ: Modifier = PaddingKt.j(baseModifier, 0.0f, 0.0f, 16.0f, 0.0f, 11)
            val measurePolicy: MeasurePolicy = BoxKt.c(Alignment.Companion.e, false)
            val compositeKeyHash = composerH.T.hashCode()
            val localMap: PersistentCompositionLocalMap = composerH.S()
            val materializedModifier: Modifier = ComposedModifierKt.c(composerH, modifierJ)
            val createNode = ComposeUiNode.Companion.b
            composerH.E()
            if (composerH.S) {
                composerH.F(createNode)
            } else {
                composerH.q()
            }
            Updater.b(composerH, measurePolicy, ComposeUiNode.Companion.f)
            Updater.b(composerH, localMap, ComposeUiNode.Companion.e)
            val setCompositeKeyHash = ComposeUiNode.Companion.g
            if (composerH.S || composerH.z() != compositeKeyHash) {
                ComposeNodeOutlines.applyCompositeKeyHash(compositeKeyHash, composerH, compositeKeyHash, setCompositeKeyHash)
            }
            Updater.b(composerH, materializedModifier, ComposeUiNode.Companion.d)
            ProgressIndicatorKt.a(SizeKt.p(baseModifier, 18.0f), Color.d, 2.0f, 0L, 0, 0.0f, composerH, 438, 56)
            composerH.X(true)
            composerH.X(false)
        } else {
            composerH.O(-1487847914)
            val shape: RoundedCornerShape = RoundedCornerShapeKt.d(30.0f)
            val contentPadding: PaddingValuesImpl = ButtonDefaults.a
            val containerColor = ColorResources_androidKt.a(2131099678, composerH)
            // (iChanged shr 3) and 0xe moves onClick's slot from bits 4–6 to bits 1–3, because
            // onClick is the button's first argument.
            ButtonKt.a(
                onClick, null, false, shape, ButtonDefaults.a(containerColor, 0L, 0L, 0L, composerH, 14),
                ButtonDefaults.b(6.0f, 30), null, null,
                `ComposableSingletons$SetGroupGoalActionButtonComposeKt`.a, composerH,
                ((iChanged shr 3) and 0xe) or 0x30000000, 454
            )
            composerH.X(false)
        }
    } else {
        composerH.G()
    }
    val restartScope: RecomposeScopeImpl? = composerH.Z()
    if (restartScope != null) {
        restartScope.d = ComposableInvoker(state, onClick, changed, 13)
    }
}
