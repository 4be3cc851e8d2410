package unnamed

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.IconKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.res.PainterResources_androidKt
import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Intrinsics

/**
 * Draws a fixed social icon centred in a rounded box. size and cornerRadius shape the box, and
 * iconSize sizes only the icon.
 */
class SocialIconContent(
    val size: Float,
    val cornerRadius: Float,
    val iconSize: Float,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        val changed = changedArg as Int
        // The content is emitted unless the low two bits equal 2. For example, changed 2 fails the
        // check and changed 3 passes.
        if (composer.r(changed and 1, changed and 3 != 2)) {
            val modifier = Modifier.Companion.a

            val backgroundModifier = SizeKt.p(modifier, size)
            val backgroundColor = ColorResources_androidKt.a(com.daltedex.stepup.R.color.redesignBackdrop, composer)

            val clipModifier = RoundedCornerShapeKt.d(cornerRadius)
            // The same cornerRadius shape is passed with the colour, so the background follows the
            // rounded corners.
            val finalModifierForBox = BackgroundKt.b(backgroundModifier, backgroundColor, clipModifier)

            val boxAlignment = Alignment.Companion.e
            val rememberMeasurePolicy = BoxKt.c(boxAlignment, false)

            val hashCodeForGroup = composer.m().hashCode()
            val currentCompositionLocalMap = composer.p()

            val materializedModifierForBox = ComposedModifierKt.c(composer, finalModifierForBox)

            val constructor = ComposeUiNode.Companion.b
            // A null applier throws here, before the box node is started.
            if (composer.j() == null) {
                ComposablesKt.b()
                throw NullPointerException()
            }
            composer.E()
            if (composer.f()) {
                composer.F(constructor)
            } else {
                composer.q()
            }
            Updater.b(composer, rememberMeasurePolicy, ComposeUiNode.Companion.f)
            Updater.b(composer, currentCompositionLocalMap, ComposeUiNode.Companion.e)

            val setCompositeKeyHash = ComposeUiNode.Companion.g
            // Same rule as writing the hash when f() is true or the stored value differs,
            // rewritten with De Morgan's law.
            val keyHashUnchanged = !composer.f() && Intrinsics.c(composer.z(), hashCodeForGroup)

            if (!keyHashUnchanged) {
                ComposerHelpers.setCompositeKeyHash(hashCodeForGroup, composer, hashCodeForGroup, setCompositeKeyHash)
            }

            Updater.b(composer, materializedModifierForBox, ComposeUiNode.Companion.d)

            val painterResource = PainterResources_androidKt.a(com.daltedex.stepup.R.drawable.redesign_social_snapchat, composer)

            // Nothing here keeps iconSize at or below size.
            val imageModifier = SizeKt.p(modifier, iconSize)

            // The fixed string is the icon's content description.
            IconKt.a(
                painterResource,
                "Snapchat",
                imageModifier,
                Color.i,
                composer,
                3120,
                0,
            )

            composer.t()
        } else {
            composer.G()
        }
        return Unit
    }
}
