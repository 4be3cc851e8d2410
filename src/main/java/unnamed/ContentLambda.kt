/*
 * Packs the arguments of one of several composable bodies into four untyped slots plus a kind
 * number, and runs that body when invoke is called with a Composer and an Int. Each typed
 * constructor fixes the kind and its slot layout, while the general constructor accepts any kind
 * with caller-chosen slots. invoke switches on kind and casts the slots back to the types that
 * branch expects. It then either forwards them to one screen composable or builds content inline:
 * a delete-account feedback dialog, a row of four pager tabs, or a column holding a lazy options
 * list.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt
import androidx.compose.foundation.lazy.LazyDslKt
import androidx.compose.foundation.lazy.layout.LazyLayoutKt
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasurePolicy
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.Shapes
import androidx.compose.material3.TabKt
import androidx.compose.material3.Typography
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.StringResources_androidKt
import com.daltedex.stepup.activities.hiddenfriends.HiddenFriendsScreen
import com.daltedex.stepup.activities.hiddenfriends.HiddenFriendsUIState
import com.daltedex.stepup.activities.history.`ComposableSingletons$HistoryContentComposeKt`
import com.daltedex.stepup.activities.history.HistoryContentCompose
import com.daltedex.stepup.activities.history.HistoryTabSelectAction
import com.daltedex.stepup.activities.history.HistoryUiState
import com.daltedex.stepup.activities.settings.DeleteAccountFeedbackUiState
import com.daltedex.stepup.activities.ui.chat.MessageContextOverlay
import com.daltedex.stepup.base.adapters.ui.DialogContentButtonVo
import com.daltedex.stepup.base.adapters.ui.DialogContent
import com.daltedex.stepup.bottomsheet.OptionsBottomSheetContent
import kotlinx.coroutines.CoroutineScope

/**
 * Composable lambda bodies shared by several screens; [kind] selects which one runs.
 */
class ContentLambda : Function2<Any?, Any?, Unit> {
    /**
     * Selects the branch of invoke. Typed constructors set 0, 1, 2, 3, 4 or 7; kinds 5, 6 and any
     * other value arrive only through the general constructor, and every value outside 0 to 7 runs
     * the else branch.
     */
    @JvmField val kind: Int
    /**
     * The four slots mean different things per kind, and their order differs from the constructor
     * parameter order; e.g. kind 2 stores the tab callback in fourth and the auto-size in third,
     * and invoke reads them back from exactly those slots, so both sides must change together.
     */
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val fourth: Any?

    constructor(
        state: PagerState,
        scope: CoroutineScope,
        onTabSelected: (Int) -> Unit,
        autoSize: TextAutoSize
    ) {
        kind = 2
        first = state
        second = scope
        fourth = onTabSelected
        third = autoSize
    }

    constructor(
        state: HiddenFriendsUIState,
        onUnhide: Function1<*, *>,
        onBack: Function0<*>,
        onReload: Function0<*>,
        flags: Int
    ) {
        kind = 1
        third = state
        fourth = onUnhide
        first = onBack
        second = onReload
    }

    constructor(
        state: HistoryUiState,
        modifier: Modifier,
        onOpenPost: Function1<*, *>,
        onOpenDrawer: Function0<*>,
        flags: Int
    ) {
        kind = 3
        second = state
        third = modifier
        fourth = onOpenPost
        first = onOpenDrawer
    }

    /**
     * The caller must place values of the types the chosen branch casts to; e.g. kind 6 needs a
     * ColorScheme, Shapes, Typography and ComposableLambdaImpl in first to fourth, or invoke fails
     * with ClassCastException.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        flags: Int,
        kind: Int
    ) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Kind 4 keeps the Context in second and the optional invite group name in third; both later
     * serve as remember keys for the list content.
     */
    constructor(
        options: ArrayList<*>,
        onOptionSelected: Function1<*, *>,
        context: Context,
        inviteGroupName: String?
    ) {
        kind = 4
        first = options
        fourth = onOptionSelected
        second = context
        third = inviteGroupName
    }

    constructor(
        values: Map<*, *>,
        text: String?,
        onSelect: Function1<*, *>,
        modifier: Modifier,
        flags: Int
    ) {
        kind = 7
        first = values
        second = text
        fourth = onSelect
        third = modifier
    }

    /**
     * Kind 0 stores onDelete in second and the UI state in third, leaving the two button actions
     * in the first two slots.
     */
    constructor(
        onClose: Function0<*>,
        state: DeleteAccountFeedbackUiState,
        onDelete: Function0<*>,
        onToggleConfirm: Function1<*, *>
    ) {
        kind = 0
        first = onClose
        third = state
        second = onDelete
        fourth = onToggleConfirm
    }

    /**
     * p1 is cast to Composer in every branch; p2 is cast to Int only in kinds 0, 2 and 4, whose
     * bodies are guarded by the check on changed, while the delegating branches pass a constant
     * from RecomposeScopeImplKt.a instead.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Unit {
        when (kind) {
            0 -> {
                val onClose = first as () -> Unit
                val uiState = third as DeleteAccountFeedbackUiState
                val onDelete = second as () -> Unit
                val onToggleConfirm = fourth as Function1<*, *>
                val composer = p1 as Composer
                val changed = p2 as Int
                // The low bit of changed and whether its low two bits differ from 2 go to r; e.g.
                // changed = 2 passes 0 and false, changed = 3 passes 1 and true. When r returns
                // false, G runs instead of the body.
                if (composer.r(changed and 1, (changed and 3) != 2)) {
                    // Passes two resource strings, then a one-button list whose button runs
                    // onClose and is enabled only while uiState.isContinueEnabled holds, then a
                    // separate onDelete button, and a body built from StateContentLambda with the
                    // same state and onToggleConfirm, so buttons and body read one state object.
                    DialogContent(
                        StringResources_androidKt.a(2131887113, composer),
                        StringResources_androidKt.a(2131887111, composer),
                        listOf(
                            DialogContentButtonVo(
                                StringResources_androidKt.a(2131887110, composer),
                                onClose,
                                enabled = uiState.isContinueEnabled
                            )
                        ),
                        DialogContentButtonVo(
                            StringResources_androidKt.a(2131886387, composer),
                            onDelete
                        ),
                        ComposableLambdaKt.c(
                            1357710363,
                            StateContentLambda(uiState, 13, onToggleConfirm),
                            composer
                        ),
                        composer,
                        24576,
                        0
                    )
                } else {
                    // No dialog is emitted on this pass.
                    composer.G()
                }
            }

            1 -> {
                // Forwards the four stored values unchanged; p2 is not read, and a constant from
                // RecomposeScopeImplKt.a(9) takes its place.
                val uiState = third as HiddenFriendsUIState
                val onUnhide = fourth as (Any?) -> Unit
                val onBack = first as () -> Unit
                val onReload = second as () -> Unit
                val composer = p1 as Composer
                HiddenFriendsScreen(uiState, onUnhide, onBack, onReload, composer, RecomposeScopeImplKt.a(9))
            }

            2 -> {
                // Emits four tabs in a fixed order; each is marked selected when its own call to
                // pagerState.k() equals 0, 1, 2 or 3 in turn.
                val pagerState = first as PagerState
                val scope = second as CoroutineScope
                val onTabSelected = fourth as Function1<*, *>
                val autoSize = third as TextAutoSize
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.r(changed and 1, (changed and 3) != 2)) {
                    val tab1Selected = pagerState.k() == 0
                    // The click action lives in the composer's slot and is rebuilt only when a
                    // check on scope, pagerState or onTabSelected reports true or the slot holds
                    // Composer.Companion.a; or is used instead of ||, so all three checks run
                    // every time.
                    val keyChanged1 = composer.B(scope) or composer.N(pagerState) or composer.N(onTabSelected)
                    var action1 = composer.z()
                    if (keyChanged1 || action1 == Composer.Companion.a) {
                        // The trailing number differs per tab: 1, 2, 3 and 0 for the four actions,
                        // and 1, 2 and 0 for the three label lambdas.
                        action1 = HistoryTabSelectAction(scope, onTabSelected, pagerState, 1)
                        composer.s(action1)
                    }
                    TabKt.b(
                        tab1Selected,
                        action1 as Function0<*>,
                        null,
                        false,
                        ComposableLambdaKt.c(1567923189, PagerLabelContent(pagerState, autoSize, 1), composer),
                        null,
                        0L,
                        0L,
                        composer,
                        24576,
                        492
                    )
                    val tab2Selected = pagerState.k() == 1
                    val keyChanged2 = composer.B(scope) or composer.N(pagerState) or composer.N(onTabSelected)
                    var action2 = composer.z()
                    if (keyChanged2 || action2 == Composer.Companion.a) {
                        action2 = HistoryTabSelectAction(scope, onTabSelected, pagerState, 2)
                        composer.s(action2)
                    }
                    TabKt.b(
                        tab2Selected,
                        action2 as Function0<*>,
                        null,
                        false,
                        ComposableLambdaKt.c(360717356, PagerLabelContent(pagerState, autoSize, 2), composer),
                        null,
                        0L,
                        0L,
                        composer,
                        24576,
                        492
                    )
                    val tab3Selected = pagerState.k() == 2
                    val keyChanged3 = composer.B(scope) or composer.N(pagerState) or composer.N(onTabSelected)
                    var action3 = composer.z()
                    if (keyChanged3 || action3 == Composer.Companion.a) {
                        action3 = HistoryTabSelectAction(scope, onTabSelected, pagerState, 3)
                        composer.s(action3)
                    }
                    TabKt.b(
                        tab3Selected,
                        action3 as Function0<*>,
                        null,
                        false,
                        ComposableLambdaKt.c(-1386300435, PagerLabelContent(pagerState, autoSize, 0), composer),
                        null,
                        0L,
                        0L,
                        composer,
                        24576,
                        492
                    )
                    val tab4Selected = pagerState.k() == 3
                    val keyChanged4 = composer.B(scope) or composer.N(pagerState) or composer.N(onTabSelected)
                    var action4 = composer.z()
                    if (keyChanged4 || action4 == Composer.Companion.a) {
                        action4 = HistoryTabSelectAction(scope, onTabSelected, pagerState, 0)
                        composer.s(action4)
                    }
                    // The fourth tab gets no per-call label lambda; its content comes from the
                    // shared ComposableSingletons entry in the next argument, and its two trailing
                    // integers differ from the other tabs.
                    TabKt.b(
                        tab4Selected,
                        action4 as Function0<*>,
                        null,
                        false,
                        null,
                        `ComposableSingletons$HistoryContentComposeKt`.b,
                        0L,
                        0L,
                        composer,
                        196608,
                        476
                    )
                } else {
                    composer.G()
                }
            }

            3 -> {
                // Slots are put back into HistoryContentCompose's order: state, modifier, post
                // callback, then drawer callback.
                val uiState = second as HistoryUiState
                val modifier = third as Modifier
                val onOpenDrawer = first as () -> Unit
                val onOpenPost = fourth as (Any?) -> Unit
                val composer = p1 as Composer
                HistoryContentCompose(uiState, modifier, onOpenPost, onOpenDrawer, composer, RecomposeScopeImplKt.a(9))
            }

            4 -> {
                val options = first as ArrayList<*>
                val onOptionSelected = fourth as Function1<*, *>
                val context = second as Context
                val inviteGroupName = third as String?
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.r(changed and 1, (changed and 3) != 2)) {
                    // Builds the column by hand: the measure policy, composite key hash, local map
                    // and materialized modifier are computed before the node starts, then handed
                    // to the Updater calls below.
                    val modifier = PaddingKt.h(WindowInsetsPadding_androidKt.a(Modifier.Companion.a), 0.0f, 12.0f, 1)
                    val policy = ColumnKt.a(Arrangement.c, Alignment.Companion.m, composer, 0)
                    val hashCode = composer.m().hashCode()
                    val localMap = composer.p()
                    val materialized = ComposedModifierKt.c(composer, modifier)
                    val nodeFactory = ComposeUiNode.Companion.b
                    // If composer.j() returns null, ComposablesKt.b() runs and a
                    // NullPointerException is thrown, so no node is started.
                    if (composer.j() == null) {
                        ComposablesKt.b()
                        throw NullPointerException()
                    }
                    composer.E()
                    // f() chooses between F with nodeFactory and q; the same check is made again
                    // below when deciding whether to apply the key hash.
                    if (composer.f()) {
                        composer.F(nodeFactory)
                    } else {
                        composer.q()
                    }
                    Updater.b(composer, policy, ComposeUiNode.Companion.f)
                    Updater.b(composer, localMap, ComposeUiNode.Companion.e)
                    val setCompositeKeyHash = ComposeUiNode.Companion.g
                    // On the q path the hash is applied only when the value read by z() differs
                    // from hashCode, so an unchanged hash skips the call.
                    if (composer.f() || composer.z() != hashCode) {
                        ComposerHelpers.applyCompositeKeyHash(hashCode, composer, hashCode, setCompositeKeyHash)
                    }
                    Updater.b(composer, materialized, ComposeUiNode.Companion.d)
                    // The list content is remembered against all four inputs; a change in any of
                    // them, or the Composer.Companion.a marker, rebuilds LazyListContentLambda.
                    val keyChanged = composer.B(options) or
                            composer.N(onOptionSelected) or
                            composer.B(context) or
                            composer.N(inviteGroupName)
                    var listContent = composer.z()
                    if (keyChanged || listContent == Composer.Companion.a) {
                        val newContent = LazyListContentLambda(options, onOptionSelected, context, inviteGroupName, 5)
                        composer.s(newContent)
                        listContent = newContent
                    }
                    // Only listContent is supplied; the nine arguments before it are left at null
                    // or false.
                    LazyDslKt.a(
                        null, null, null, false, null, null, null, false, null, listContent as Function1<*, *>,
                        composer, 0, 511
                    )
                    // Runs only on the path that called E above, after the lazy list is emitted
                    // inside the column.
                    composer.t()
                } else {
                    composer.G()
                }
            }

            5 -> {
                // Slots come only from the general constructor, so a caller that mixes them up
                // fails at these casts, before LazyLayoutKt.a is reached.
                val itemProvider = first as Function0<*>
                val modifier = second as Modifier
                val prefetchState = third as LazyLayoutPrefetchState
                val measurePolicy = fourth as LazyLayoutMeasurePolicy
                val composer = p1 as Composer
                LazyLayoutKt.a(itemProvider, modifier, prefetchState, measurePolicy, composer, RecomposeScopeImplKt.a(1))
            }

            6 -> {
                val colorScheme = first as ColorScheme
                val shapes = second as Shapes
                val typography = third as Typography
                val content = fourth as ComposableLambdaImpl
                val composer = p1 as Composer
                MaterialThemeKt.b(colorScheme, shapes, typography, content, composer, RecomposeScopeImplKt.a(3073))
            }

            7 -> {
                val item = first as Map<String, Any?>
                val entry = second as String
                val onSelect = fourth as (Any?) -> Unit
                val modifier = third as Modifier
                val composer = p1 as Composer
                MessageContextOverlay(item, entry, onSelect, modifier, composer, RecomposeScopeImplKt.a(3073))
            }

            else -> {
                // Every kind not listed above lands here; the slots must then hold two Strings, a
                // list and a two-argument function.
                val title = first as String
                val subtitle = second as String
                val options = third as List<Nothing>
                val onOptionClick = fourth as (Any?, Any?) -> Unit
                val composer = p1 as Composer
                OptionsBottomSheetContent(title, subtitle, options, onOptionClick, composer, RecomposeScopeImplKt.a(1))
            }
        }
    }
}
