package unnamed

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.text.ContextMenu_androidKt
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManagerKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.ResolvedTextDirection
import androidx.compose.ui.unit.TextUnitKt

import com.daltedex.stepup.R
import com.daltedex.stepup.activities.chat.group.SetGroupGoalComposeKt
import com.daltedex.stepup.activities.hiddenfriendsmigration.HiddenFriendsMigrationRowVo
import com.daltedex.stepup.activities.hiddenfriendsmigration.HiddenFriendsMigrationScreenKt
import com.daltedex.stepup.base.compose.TouchBlockerKt
import com.daltedex.stepup.recap.models.RecapSummary
import com.daltedex.stepup.recap.ui.pages.RecapCityRankViewKt

/**
 * One Function2 serves several composable call sites. kind picks the target that invoke calls, and
 * invoke casts firstArg and secondArg back to the types that kind's constructor stored. If kind
 * and the stored arguments don't match, the cast throws ClassCastException in invoke, not at
 * construction.
 */
class ComposableDispatchLambda private constructor(
    val kind: Int,
    val flag: Boolean,
    val changedBits: Int,
    val firstArg: Any?,
    val secondArg: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * Kind 0 stores modifier in firstArg and onClick in secondArg.
     */
    constructor(modifier: Modifier, onClick: Function0<*>, flag: Boolean, changedBits: Int) :
        this(0, flag, changedBits, modifier, onClick)

    /**
     * Kind 4 stores modifier first and summary second, the reverse of the parameter order. invoke
     * reads them back in that swapped order.
     */
    constructor(summary: RecapSummary, modifier: Modifier, flag: Boolean, changedBits: Int) :
        this(4, flag, changedBits, modifier, summary)

    /**
     * The caller chooses kind. first goes to firstArg and function goes to secondArg.
     */
    constructor(first: Any?, flag: Boolean, function: Function<*>, changedBits: Int, kind: Int) :
        this(kind, flag, changedBits, first, function)

    // The last argument is not used
    constructor(flag: Boolean, value: Int, onChange: Function1<*, *>, onDismiss: Function0<*>, ignored: Int) :
        this(5, flag, value, onChange, onDismiss)

    /**
     * The caller chooses kind. The flag comes first here, and the two values keep their order.
     */
    constructor(flag: Boolean, first: Any?, second: Any?, changedBits: Int, kind: Int) :
        this(kind, flag, changedBits, first, second)

    /**
     * Kind 1 carries the font style int in changedBits, so changedBits is not a changed mask for
     * this kind. invoke wraps it as FontStyle(changedBits).
     */
    constructor(flag: Boolean, text: String, fontStyle: Int, fontWeight: FontWeight) :
        this(1, flag, fontStyle, text, fontWeight)

    /**
     * Only kind 1 reads changedArg. Every kind except 1 and 5 ignores the incoming value and
     * passes its stored changedBits with bit 0 forced on. Kind 5 passes a value built from the
     * constant 1, because its changedBits slot holds value.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        return when (kind) {
            0 -> {
                val modifier = firstArg as Modifier
                val cut = secondArg as () -> Unit
                val composer = composerArg as Composer
                AndroidSelectionHandles_androidKt.c(modifier, cut, flag, composer, RecomposeScopeImplKt.a(changedBits or 1))
                Unit
            }
            1 -> {
                val text = firstArg as String
                val fontWeight = secondArg as FontWeight
                val composer = composerArg as Composer
                val changed = changedArg as Int
                // The second argument is false only when the two low bits equal 2. For example,
                // changed = 2 passes (0, false) and changed = 3 passes (1, true).
                if (composer.r(changed and 1, (changed and 3) != 2)) {
                    // Each branch passes its own constant to composer.O and closes with
                    // composer.I. A flip of flag therefore never pairs one branch's opening with
                    // the other's closing.
                    if (flag) {
                        composer.O(-1933472442)
                        // Row node holding the icon and the text
                        val policy = RowKt.a(Arrangement.e, Alignment.Companion.k, composer, 54)
                        val hashCode = composer.m().hashCode()
                        val map = composer.p()
                        val base = Modifier.Companion.a
                        val modifier = ComposedModifierKt.c(composer, base)
                        val createNode = ComposeUiNode.Companion.b
                        if (composer.j() == null) {
                            ComposablesKt.b()
                        }
                        // The node steps keep a fixed order: E, create or reuse depending on f(),
                        // then measure policy, locals, key hash and modifier. The children follow,
                        // and t closes the node.
                        composer.E()
                        if (composer.f()) {
                            composer.F(createNode)
                        } else {
                            composer.q()
                        }
                        Updater.b(composer, policy, ComposeUiNode.Companion.f)
                        Updater.b(composer, map, ComposeUiNode.Companion.e)
                        val setCompositeKeyHash = ComposeUiNode.Companion.g
                        // The key hash is written only when f() is true or the stored z() differs,
                        // so an unchanged hash is not rewritten.
                        if (composer.f() || composer.z() != hashCode) {
                            ComposeNodeSupport.applyCompositeKeyHash(hashCode, composer, hashCode, setCompositeKeyHash)
                        }
                        Updater.b(composer, modifier, ComposeUiNode.Companion.d)
                        // The icon is fixed at 20 units square. The text after it gets 4 units of
                        // start padding.
                        ImageKt.a(
                            PainterResources_androidKt.a(R.drawable.male_female_icon, composer), null,
                            SizeKt.p(base, 20.0f), null, null, 0.0f, null, composer, 432, 120
                        )
                        // Both branches render the text at size 18 with FontStyle(changedBits) and
                        // the weight from secondArg. Only the row version adds padding.
                        TextKt.b(
                            text, PaddingKt.j(base, 4.0f, 0.0f, 0.0f, 0.0f, 14), Color.d, null, TextUnitKt.d(18),
                            FontStyle(changedBits), fontWeight, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                            composer, 25008, 24960, 241544
                        )
                        composer.t()
                        composer.I()
                    } else {
                        composer.O(-1932678346)
                        TextKt.b(
                            text, null, Color.d, null, TextUnitKt.d(18), FontStyle(changedBits), fontWeight, null,
                            0L, null, null, 0L, 2, false, 1, 0, null, composer, 24960, 24960, 241546
                        )
                        composer.I()
                    }
                } else {
                    composer.G()
                }
                Unit
            }
            2 -> {
                val state = firstArg as TextFieldSelectionState
                val composable = secondArg as ComposableLambdaImpl
                val composer = composerArg as Composer
                ContextMenu_androidKt.a(state, flag, composable, composer, RecomposeScopeImplKt.a(changedBits or 1))
                Unit
            }
            3 -> {
                val vo = firstArg as HiddenFriendsMigrationRowVo
                val onPrivacyChange = secondArg as Function1<*, *>
                val composer = composerArg as Composer
                HiddenFriendsMigrationScreenKt.migrationRow(vo, flag, onPrivacyChange, composer, RecomposeScopeImplKt.a(changedBits or 1))
                Unit
            }
            4 -> {
                val summary = secondArg as RecapSummary
                val modifier = firstArg as Modifier
                val composer = composerArg as Composer
                RecapCityRankViewKt.CityRank(summary, modifier, flag, composer, RecomposeScopeImplKt.a(changedBits or 1))
                Unit
            }
            5 -> {
                val onActiveChange = firstArg as (Boolean) -> Unit
                val onAdd = secondArg as () -> Unit
                val composer = composerArg as Composer
                // changedBits holds the value argument here, so it cannot be used as a mask.
                val changed = RecomposeScopeImplKt.a(1)
                SetGroupGoalComposeKt.SetGroupGoalContent(flag, changedBits, onActiveChange, onAdd, composer, changed)
                Unit
            }
            6 -> {
                val direction = firstArg as ResolvedTextDirection
                val manager = secondArg as TextFieldSelectionManager
                val composer = composerArg as Composer
                TextFieldSelectionManagerKt.a(flag, direction, manager, composer, RecomposeScopeImplKt.a(changedBits or 1))
                Unit
            }
            else -> {
                val modifier = firstArg as Modifier
                val content = secondArg as ComposableLambdaImpl
                val composer = composerArg as Composer
                TouchBlockerKt.TouchBlocker(flag, modifier, content, composer, RecomposeScopeImplKt.a(changedBits or 1))
                Unit
            }
        }
    }
}
