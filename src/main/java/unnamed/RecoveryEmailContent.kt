/*
 * Renders the recovery-email step as a three-argument composable function object. It shows two
 * full-width texts, an email field and a primary button, plus a row with a secondary button only
 * when showSecondaryAction is true. Every input is fixed at construction and read from these
 * fields on each invoke, so showing different values needs a new instance. The body runs only when
 * the changed-bit check on the Int third argument passes; otherwise composer.G() is the only call.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.ButtonKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnitKt
import com.daltedex.stepup.activities.emailauth.`ComposableSingletons$RecoveryAddEmailStepKt`
import com.daltedex.stepup.activities.emailauth.PrimaryActionButton
import com.daltedex.stepup.base.adapters.ui.AppTextField
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Intrinsics

/**
 * Each constructor parameter feeds one element: email and onEmailChanged go to the text field,
 * actionEnabled and onActionClick to the primary button, and showSecondaryAction and
 * onSecondaryClick to the optional row.
 */
class RecoveryEmailContent(
    val email: String,
    val onEmailChanged: Function1<String, Unit>,
    val actionEnabled: Boolean,
    val onActionClick: Function0<Unit>,
    val showSecondaryAction: Boolean,
    val onSecondaryClick: Function0<Unit>,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * scopeArg must be a ColumnScope and changedArg an Int; a value of the wrong type throws
     * ClassCastException before anything is emitted.
     */
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        scopeArg as ColumnScope
        val composer = composerArg as Composer
        val n = changedArg as Int
        // The mask tests bits of the changed Int, and when the check fails nothing below is
        // emitted.
        if (composer.r(n and 1, n and 17 != 16)) {
            // Both texts come from string resources resolved through the composer, so they follow
            // the device locale; this first one uses FontWeight.h, while the second passes no
            // weight.
            val primaryText = StringResources_androidKt.a(com.daltedex.stepup.R.string.recovery_email_template, composer)
            val primaryColor = ColorResources_androidKt.a(com.daltedex.stepup.R.color.slate_300, composer)
            val modifierPrimary = Modifier.Companion.a
            TextKt.b(
                primaryText,
                SizeKt.f(modifierPrimary, 1.0f),
                primaryColor,
                null,
                TextUnitKt.d(18),
                null,
                FontWeight.h,
                null,
                0L,
                null,
                TextAlign(3),
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                1597488,
                0,
                261032,
            )
            // This text shares the size of 18 and the colour resource with the first, but differs
            // in weight and in the packed Int arguments given to TextKt.b.
            val emailFormatTemplate = StringResources_androidKt.a(com.daltedex.stepup.R.string.recovery_email_tagline, composer)
            val emailTextColor = ColorResources_androidKt.a(com.daltedex.stepup.R.color.slate_300, composer)
            val modifierSubtext = Modifier.Companion.a
            TextKt.b(
                emailFormatTemplate,
                SizeKt.f(modifierSubtext, 1.0f),
                emailTextColor,
                null,
                TextUnitKt.d(18),
                null,
                null,
                null,
                0L,
                null,
                TextAlign(3),
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                24624,
                0,
                261096,
            )
            // email is passed as the current value and onEmailChanged as the change callback, so
            // edits flow out through the callback rather than into this object, whose fields are
            // read-only.
            val onEmailChangedLambda = onEmailChanged
            // A fixed example address serves as the placeholder, and the field width matches the
            // texts through the same full-width modifier.
            val emailPlaceholder = "personal@example.com"
            val emailFontSize = TextUnitKt.d(18)
            val emailModifier = SizeKt.f(Modifier.Companion.a, 1.0f)
            AppTextField(
                email,
                onEmailChangedLambda,
                emailPlaceholder,
                6,
                0,
                emailFontSize,
                null,
                null,
                false,
                0,
                0,
                emailModifier,
                composer,
                200064,
                384,
                4048,
            )
            // The label comes from a resource, and actionEnabled and onActionClick pass straight
            // through, so whether the action is enabled is decided entirely by the caller.
            val purpleButtonText = StringResources_androidKt.a(com.daltedex.stepup.R.string.vender_right_button_next, composer)
            PrimaryActionButton(
                purpleButtonText,
                actionEnabled,
                onActionClick,
                composer,
                0,
            )
            val textSecondaryAction = showSecondaryAction
            // Each branch calls composer.O with a different constant key and then composer.I; the
            // hidden case calls nothing in between, so no row is emitted.
            if (textSecondaryAction) {
                composer.O(594863460)
                val modifierSecondary = SizeKt.f(Modifier.Companion.a, 1.0f)
                val alignmentCenterVertical = Alignment.Companion.j
                // The value from RowKt.a goes into the same Updater slot,
                // ComposeUiNode.Companion.f, that the box in ComposeContentLambda2 fills from
                // BoxKt.c.
                val modifierRow = RowKt.a(Arrangement.e, alignmentCenterVertical, composer, 6)
                val hashCodeOfGroup = composer.m().hashCode()
                val currentCompositionLocalMap = composer.p()
                val materializedModifier = ComposedModifierKt.c(composer, modifierSecondary)
                val createBlock = ComposeUiNode.Companion.b
                val applier = composer.j()
                // As in the box path of ComposeContentLambda2, a missing applier ends composition
                // with a NullPointerException.
                if (applier == null) {
                    ComposablesKt.b()
                    throw NullPointerException()
                }
                composer.E()
                // The steps from composer.E() through composer.t() follow the same order as
                // ComposeContentLambda2 kind 1, using the row value and the full-width modifier
                // here.
                if (composer.f()) {
                    composer.F(createBlock)
                } else {
                    composer.q()
                }
                Updater.b(composer, modifierRow, ComposeUiNode.Companion.f)
                Updater.b(composer, currentCompositionLocalMap, ComposeUiNode.Companion.e)
                val createBlockLambda = ComposeUiNode.Companion.g
                if (composer.f() || !Intrinsics.c(composer.z(), hashCodeOfGroup)) {
                    ComposerHelpers.setCompositeKeyHash(hashCodeOfGroup, composer, hashCodeOfGroup, createBlockLambda)
                }
                Updater.b(composer, materializedModifier, ComposeUiNode.Companion.d)
                // Only onSecondaryClick comes from this object; the button content is a fixed
                // lambda from the singletons object, so its label does not depend on any field
                // here.
                ButtonKt.c(
                    onSecondaryClick,
                    null,
                    false,
                    null,
                    null,
                    null,
                    `ComposableSingletons$RecoveryAddEmailStepKt`.a,
                    composer,
                    805306368,
                    510,
                )
                composer.t()
                composer.I()
            } else {
                composer.O(1261374734)
                composer.I()
            }
        } else {
            composer.G()
        }
        return Unit
    }
}
