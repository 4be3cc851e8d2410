/*
 * Emits the contents of a column: a title, a message that embeds email, an AppTextField bound to
 * text and onTextChange, a PrimaryActionButton driven by enabled and onConfirm, and a full-width
 * row holding a button that calls onClick. All of these values are captured at construction and
 * read again on each invoke. invoke first folds the change state of scope into the flags. It then
 * either emits every element in this order or calls composer.G() instead.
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

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3

class VerificationContentLambda(
    val email: String,
    val text: String,
    val onTextChange: Function1<String, Unit>,
    val enabled: Boolean,
    val onConfirm: Function0<Unit>,
    val onClick: Function0<Unit>,
    val buttonText: String
) : Function3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(scope: ColumnScope, composer: Composer, i: Int) {
        val i2: Int
        // When bits 6 of i are clear, they are filled from composer.N(scope): 4 if it returns true
        // and 2 otherwise, so i = 0 with N true gives i2 = 4.
        if ((i and 6) == 0) {
            i2 = i or (if (composer.N(scope)) 4 else 2)
        } else {
            i2 = i
        }
        // The second argument is false only when bits 19 of i2 equal 18, for example i2 = 18. When
        // r returns false, the else branch calls composer.G() and none of the elements below are
        // emitted.
        if (composer.r(i2 and 1, (i2 and 19) != 18)) {
            // The title and the message share the color resource, size 18 and TextAlign. Only the
            // message takes email as a format argument, and only the title sets a font weight.
            TextKt.b(
                StringResources_androidKt.a(2131887536, composer),
                SizeKt.f(Modifier.Companion.a, 1.0f),
                ColorResources_androidKt.a(2131099681, composer),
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
                261032
            )
            TextKt.b(
                StringResources_androidKt.b(2131886444, arrayOf<Any>(email), composer),
                SizeKt.f(Modifier.Companion.a, 1.0f),
                ColorResources_androidKt.a(2131099681, composer),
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
                261096
            )
            // The field's modifier is built through scope, so its alignment is set relative to
            // this column instead of the full width.
            AppTextField(
                text,
                onTextChange,
                "123456",
                3,
                3,
                TextUnitKt.d(24),
                FontWeight.i,
                FontFamily.d,
                false,
                0,
                0,
                scope.b(
                    SizeKt.u(Modifier.Companion.a, 250.0f),
                    Alignment.Companion.n
                ),
                composer,
                1772928,
                0,
                3840
            )
            PrimaryActionButton(
                StringResources_androidKt.a(2131886389, composer),
                enabled,
                onConfirm,
                composer,
                0
            )
            val rowScope = Modifier.Companion.a
            val fillMaxWidth = SizeKt.f(rowScope, 1.0f)
            val alignment = Alignment.Companion.j
            val centerVertically = Arrangement.e
            val rowMeasureMeasurePolicy = RowKt.a(centerVertically, alignment, composer, 6)
            // n holds the hash of composer.m() and is compared with composer.z() below to decide
            // whether updateComposerNode runs.
            val n = composer.m().hashCode()
            val compositionLocalMap = composer.p()
            val modifierC = ComposedModifierKt.c(composer, fillMaxWidth)
            val c = ComposeUiNode.Companion.b
            // Emitting the row needs composer.j(). When it is null, ComposablesKt.b() is called
            // and a NullPointerException is thrown instead.
            if (composer.j() != null) {
                composer.E()
                // composer.f() chooses between F(c), which receives the ComposeUiNode value c, and
                // q(). A true f() also forces the updateComposerNode call below.
                if (composer.f()) {
                    composer.F(c)
                } else {
                    composer.q()
                }
                // The measure policy, composition locals and modifier are each written through
                // Updater.b with their ComposeUiNode setter, with the modifier written after the
                // hash check.
                Updater.b(composer, rowMeasureMeasurePolicy, ComposeUiNode.Companion.f)
                Updater.b(composer, compositionLocalMap, ComposeUiNode.Companion.e)
                val function2 = ComposeUiNode.Companion.g
                if (composer.f() || composer.z() != n) {
                    updateComposerNode(n, composer, n, function2)
                }
                val modifierC2 = ComposeUiNode.Companion.d
                Updater.b(composer, modifierC, modifierC2)
                // The button content is LoggedFailureMapper(buttonText, 9), wrapped by
                // ComposableLambdaKt.c. onClick is the only action passed to the button.
                ButtonKt.c(
                    onClick,
                    null,
                    false,
                    null,
                    null,
                    null,
                    ComposableLambdaKt.c(
                        -228108941,
                        LoggedFailureMapper(buttonText, 9),
                        composer
                    ),
                    composer,
                    805306368,
                    510
                )
                // composer.t() comes after the button, so it is paired with the composer.E() call
                // made before the row's contents.
                composer.t()
            } else {
                ComposablesKt.b()
                throw NullPointerException()
            }
        } else {
            composer.G()
        }
    }
}
