/*
 * Column body for the verification-code step, built from immutable constructor fields. It shows a
 * title, a subtitle naming where the code went, the code input wired to verificationCode and
 * onCodeChange, a PrimaryActionButton for onVerify, and a full-width row holding the resend
 * button. The subtitle comes from maskedChannels when it has entries and from contactPoint when it
 * does not. Resend is enabled only when not loading, not locked out and with no failed attempts.
 * ResendButtonContent receives failedAttempts and isLockedOut to draw the button's content.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.ButtonKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnitKt
import com.daltedex.stepup.activities.emailauth.PrimaryActionButton
import com.daltedex.stepup.base.adapters.ui.AppTextField
import kotlin.collections.CollectionsKt

class VerificationCodeContent(
    val maskedChannels: List<String>?,
    val contactPoint: String,
    val verificationCode: String,
    val onCodeChange: Function1<String, Unit>,
    val isLoading: Boolean,
    val onVerify: Function0<Unit>,
    val isLockedOut: Boolean,
    val failedAttempts: Int,
    val onResend: Function0<Unit>
) : Function3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(
        columnScope: ColumnScope,
        composer: Composer,
        i: Int
    ) {
        var flags = i
        // When bits 6 of i are clear, 4 is ORed in if composer.N(columnScope) is true and 2 if
        // not.
        if ((flags and 6) == 0) {
            flags = flags or if (composer.N(columnScope)) 4 else 2
        }
        // r gets bit 0 and whether flags and 0x13 differs from 18; when it returns false, only G
        // runs.
        if (composer.r(flags and 1, (flags and 0x13) != 18)) {
            val title = StringResources_androidKt.a(2131887537, composer)
            val titleColor = ColorResources_androidKt.a(2131099681, composer)
            val titleWeight = FontWeight.h
            val titleSize = TextUnitKt.d(18)
            val modifier = Modifier
            TextKt.b(
                title, SizeKt.f(modifier, 1.0f), titleColor, null, titleSize, null, titleWeight, null, 0L, null, TextAlign(3), 0L, 0, false, 0, 0,
                null, composer, 1597488, 0, 261032
            )
            val channels = this.maskedChannels
            val string2: String
            // Two or more channels use the two-argument resource with only the first two; for
            // example, ["a", "b", "c"] passes a and b, and c is never shown.
            if (channels != null && channels.size >= 2) {
                composer.O(-1388049732)
                string2 = StringResources_androidKt.b(2131886445, arrayOf<Any?>(channels[0], channels[1]), composer)
                composer.I()
            } else if (channels != null && !channels.isEmpty()) {
                composer.O(-1387799562)
                string2 = StringResources_androidKt.b(2131886446, arrayOf<Any?>(CollectionsKt.B(channels)), composer)
                composer.I()
            } else {
                // Null or empty maskedChannels uses the same resource id as the one-channel case,
                // with contactPoint as its argument.
                composer.O(-183311137)
                string2 = StringResources_androidKt.b(2131886446, arrayOf<Any?>(this.contactPoint), composer)
                composer.I()
            }
            val subtitleColor = ColorResources_androidKt.a(2131099681, composer)
            val subtitleSize = TextUnitKt.d(18)
            TextKt.b(
                string2, SizeKt.f(modifier, 1.0f), subtitleColor, null, subtitleSize, null, null, null, 0L, null, TextAlign(3), 0L, 0, false,
                0, 0, null, composer, 24624, 0, 261096
            )
            val codeWeight = FontWeight.i
            val codeSize = TextUnitKt.d(24)
            // The code field's modifier is SizeKt.u applied with 250f, then passed through
            // columnScope.b with Alignment.Companion.n.
            val codeModifier = columnScope.b(SizeKt.u(modifier, 250.0f), Alignment.Companion.n)
            AppTextField(
                this.verificationCode, this.onCodeChange, "123456", 3, 3, codeSize, codeWeight, FontFamily.d, false, 0, 0, codeModifier, composer,
                1772928, 0, 3840
            )
            val verifyLabel = StringResources_androidKt.a(2131886389, composer)
            val isLoading = this.isLoading
            // isLoading goes both to the verify button here and into resendEnabled below, so
            // loading affects both buttons.
            PrimaryActionButton(verifyLabel, isLoading, this.onVerify, composer, 0)
            val rowModifier = SizeKt.f(modifier, 1.0f)
            val policy: RowMeasurePolicy = RowKt.a(Arrangement.e, Alignment.Companion.j, composer, 6)
            val hashCode = composer.m().hashCode()
            val map: PersistentCompositionLocalMap = composer.p()
            val materializedModifier = ComposedModifierKt.c(composer, rowModifier)
            val factory = ComposeUiNode.Companion.b
            // When composer.j() is null, ComposablesKt.b() is called and an NPE is thrown before
            // the row is emitted.
            if (composer.j() == null) {
                ComposablesKt.b()
                throw NullPointerException()
            }
            composer.E()
            if (composer.f()) {
                composer.F(factory)
            } else {
                composer.q()
            }
            Updater.b(composer, policy, ComposeUiNode.Companion.f)
            Updater.b(composer, map, ComposeUiNode.Companion.e)
            val setCompositeKeyHash = ComposeUiNode.Companion.g
            // The hash is written through updateComposerNode only when f() is true or z() differs
            // from the hash taken above.
            if (composer.f() || composer.z() != hashCode) {
                updateComposerNode(hashCode, composer, hashCode, setCompositeKeyHash)
            }
            Updater.b(composer, materializedModifier, ComposeUiNode.Companion.d)
            val isLockedOut = this.isLockedOut
            val failedAttempts = this.failedAttempts
            // Example: not loading, not locked out and failedAttempts = 0 gives true;
            // failedAttempts = 1 gives false. A negative count also enables resend, because the
            // check is <= 0.
            val resendEnabled = !isLoading && !isLockedOut && failedAttempts <= 0
            val content: ComposableLambdaImpl =
                ComposableLambdaKt.c(-1523465945, ResendButtonContent(failedAttempts, isLockedOut), composer)
            // onResend is passed along with resendEnabled and the content lambda; the button
            // itself does not check loading or lockout again.
            ButtonKt.c(this.onResend, null, resendEnabled, null, null, null, content, composer, 805306368, 506)
            // t() comes after the resend button, the row's only child.
            composer.t()
        } else {
            // Reached only when r returns false; none of the title, field or buttons is emitted on
            // this pass.
            composer.G()
        }
    }
}
