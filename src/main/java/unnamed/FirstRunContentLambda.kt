/*
 * Supplies the composable bodies of the first-run screen, with size selecting which body runs.
 * Kind 2 wraps kind 4 in ThemedContent, kind 4 wraps kind 5 in a transparent surface, and kind 5
 * lays out the main content with the bottom button over it. Kinds 0, 1, 3 and the default call an
 * activity screen directly. Every nested lambda is built with the same activity, so all levels
 * draw from one FirstRunActivity.
 */
package unnamed

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.WindowInsetsHolder
import androidx.compose.foundation.layout.WindowInsetsKt
import androidx.compose.material.SurfaceKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.ColorResources_androidKt

import com.daltedex.stepup.R
import com.daltedex.stepup.activities.FirstRunActivity
import com.daltedex.stepup.activities.ui.theme.BottomButton
import com.daltedex.stepup.activities.ui.theme.ThemeKt

class FirstRunContentLambda(
    private val activity: FirstRunActivity,
    private val size: Int
): Function2<Any?, Any?, Any?> {

    /**
     * number is discarded; only activity and size are stored.
     */
    constructor(activity: FirstRunActivity, number: Int, size: Int):
            this(activity, size)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (size) {
            0 -> {
                val composer = p1 as Composer
                val flags = p2 as Int
                // The low two bits of the flags passed in p2 choose between drawing the screen and
                // calling composer.G(). For example, flags 2 gives (0, false), while flags 3 gives
                // (1, true). Kinds 2, 4 and 5 use the same check.
                if (composer.r(flags and 1, flags and 3 != 2))
                    activity.Screen(0, composer)
                else
                    composer.G()
                return Unit
            }

            1 -> {
                val composer = p1 as Composer
                // p2 is ignored and RecomposeScopeImplKt.a(1) is passed as the flags value. Kind 3
                // and the default branch do the same.
                activity.ThemedScreen(RecomposeScopeImplKt.a(1), composer)
                return Unit
            }

            2 -> {
                val composer = p1 as Composer
                val flags = p2 as Int
                if (composer.r(flags and 1, flags and 3 != 2))
                    // The nested lambda is built with size 4, so the themed content is kind 4 of
                    // this same class.
                    ThemeKt.ThemedContent(
                        ComposableLambdaKt.c(-1981812013, FirstRunContentLambda(activity, 4), composer),
                        composer, 6
                    )
                else
                    composer.G()
                return Unit
            }

            3 -> {
                val composer = p1 as Composer
                activity.Screen(RecomposeScopeImplKt.a(1), composer)
                return Unit
            }

            4 -> {
                val composer = p1 as Composer
                val flags = p2 as Int
                if (composer.r(flags and 1, flags and 3 != 2))
                    // The surface color comes from R.color.transparent, and its content is kind 5
                    // of this class.
                    SurfaceKt.a(
                        SizeKt.c, null,
                        ColorResources_androidKt.a(R.color.transparent, composer),
                        0L, 0f,
                        ComposableLambdaKt.c(-1530073321, FirstRunContentLambda(activity, 5), composer),
                        composer, 1572870, 58
                    )
                else
                    composer.G()


                return Unit
            }

            5 -> {

                val composer = p1 as Composer
                val flags = p2 as Int
                if (composer.r(flags and 1, flags and 3 != 2)) {
                    val fill = SizeKt.c
                    // The fill modifier is padded by insets built from two fields of the
                    // WindowInsetsHolder for this composer.
                    val modifier = PaddingKt.e(
                        fill,
                        WindowInsetsKt.e(
                            WindowInsetsKt.i(
                                WindowInsetsHolder.Companion.a(composer).f,
                                WindowInsetsHolder.Companion.a(composer).e
                            ), composer
                        )
                    )
                    val policy = BoxKt.c(Alignment.Companion.a, false)
                    // The hash and locals are read before the node steps begin, then written into
                    // the node below.
                    val hash = composer.m().hashCode()
                    val locals = composer.p()
                    val materialized = ComposedModifierKt.c(composer, modifier)
                    val factory = ComposeUiNode.Companion.b
                    // When composer.j() is null, only ComposablesKt.b() runs, and neither the node
                    // nor any child is emitted.
                    if (composer.j() == null) {
                        ComposablesKt.b()
                    } else {
                        composer.E()
                        // composer.f() decides between creating the node from the factory and
                        // calling composer.q().
                        if (composer.f()) {
                            composer.F(factory)
                        } else {
                            composer.q()
                        }
                        Updater.b(composer, policy, ComposeUiNode.Companion.f)
                        Updater.b(composer, locals, ComposeUiNode.Companion.e)
                        val setHash = ComposeUiNode.Companion.g
                        // The hash is written only when composer.f() is true or composer.z()
                        // differs from the hash read above.
                        if (composer.f() || composer.z() != hash) {
                            ComposerHelper.updateComposerNode(hash, composer, hash, setHash)
                        }

                        Updater.b(composer, materialized, ComposeUiNode.Companion.d)

                        // The children sit between the node writes and composer.t(). MainContent
                        // is drawn first, then the button, so the button is drawn over it.
                        activity.MainContent(0, composer)
                        // The button gets 0.9f and 70f for its size, is aligned with
                        // BottomButton.bottomCenterAlignment, and has bottomButtonSize as its last
                        // padding value.
                        val widthModifier = SizeKt.f(Modifier.Companion.a, 0.9f)
                        val buttonModifier = SizeKt.h(widthModifier, 70f)
                        activity.BottomButtonContent(
                            PaddingKt.j(
                                BoxScopeInstance.a.f(buttonModifier, BottomButton.bottomCenterAlignment),
                                0f, 0f, 0f,
                                BottomButton.bottomButtonSize, 7
                            ), composer, 0
                        )
                        // Ends the sequence begun by composer.E(); every child must be emitted
                        // before this call.
                        composer.t()

                    }

                } else {
                    composer.G()
                }

                return Unit
            }

            else -> {
                val composer = p1 as Composer
                activity.MainContent(RecomposeScopeImplKt.a(1), composer)
                return Unit
            }

        }
    }


}
