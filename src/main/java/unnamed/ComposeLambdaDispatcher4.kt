/*
 * Bundles several unrelated three-argument callbacks into one Function3: the index given at
 * construction picks which body invoke runs, and receiver supplies the captured value that body
 * casts and uses. Most branches treat p2 as a Composer and p3 as Int flags, and emit their UI only
 * when composer.r accepts tests derived from those flags; otherwise they call composer.G. Branches
 * 2 and 15 take a start offset, an end offset and a Boolean, and return whether a text-field
 * selection request was handled. Branches 4 and 13 behave as layout measure lambdas, branch 5
 * builds a failed Result, and branch 11 and the final else act on coroutine semaphore and mutex
 * objects. Any index without its own branch, including 6, 12 and 16, falls through to the mutex
 * branch.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.input.TextFieldCharSequence
import androidx.compose.foundation.text.input.internal.CoreTextFieldSemanticsModifierNode
import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode
import androidx.compose.foundation.text.input.internal.TransformedTextFieldState
import androidx.compose.foundation.text.input.internal.selection.TextToolbarState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.material3.IconButtonKt
import androidx.compose.material3.SliderKt
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.RectangleShapeKt
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.VerticalAlignmentLine
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRangeKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitKt
import androidx.compose.ui.util.MathHelpersKt
import androidx.glance.AndroidResourceImageProvider
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.ImageKt
import androidx.glance.color.DayNightColorProvider
import androidx.glance.layout.SizeModifiersKt
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.daltedex.stepup.activities.SettingsKotlinHelperKt
import com.daltedex.stepup.activities.chat.group.FetchDirection
import com.daltedex.stepup.activities.ui.chat.KlipyAttachmentPreviewComposeKt
import com.daltedex.stepup.base.adapters.ui.`ComposableSingletons$BrandLogoToolbarKt`
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogDefaults
import com.daltedex.stepup.base.adapters.ui.ComposeExtKt
import com.daltedex.stepup.base.adapters.ui.DialogContentButtonVo
import com.daltedex.stepup.bottomsheet.OptionVo
import com.daltedex.stepup.bottomsheet.OptionsBottomSheetV2Kt
import com.daltedex.stepup.bottomsheet.OptionsBottomSheetV2Vo
import com.daltedex.stepup.chat.klipy.model.KlipySelection
import com.daltedex.stepup.fragments.settings.SettingsFragment
import com.daltedex.stepup.fragments.v2.GroupVo
import com.daltedex.stepup.fragments.v2.GroupsHostFragment
import com.daltedex.stepup.network.beans.ErrorCode
import com.daltedex.stepup.network.beans.Result
import com.daltedex.stepup.network.beans.UserGroup
import com.daltedex.stepup.recap.models.RecapSummary
import com.daltedex.stepup.recap.ui.RecapFooterLogoKt
import com.daltedex.stepup.recap.ui.RecapTheme
import com.daltedex.stepup.recap.ui.RecapTitleHeaderKt
import com.daltedex.stepup.recap.ui.ShrinkToFitAutoSize
import com.daltedex.stepup.recap.ui.pages.RecapPersonalityViewKt
import com.daltedex.stepup.stepmodel.email.MatchingAccount
import com.daltedex.stepup.utlities.AppUtils
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlinx.coroutines.sync.MutexImpl
import kotlinx.coroutines.sync.SemaphoreAndMutexImpl
import kotlin.collections.MapsKt
import kotlin.Pair

/**
 * Several three-argument lambdas merged into one class; [index] selects which one runs
 * and [receiver] holds the value it captured.
 */
class ComposeLambdaDispatcher4(val receiver: Any?, val index: Int) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Keeps only the mutex as receiver and fixes the index at 16. No when branch matches 16, so
     * invoke runs the final else branch, which casts receiver to MutexImpl.
     */
    constructor(mutex: MutexImpl, owner: MutexImpl.CancellableContinuationWithOwner) : this(mutex, 16)

    /**
     * Each branch casts the arguments to the types it expects, so a receiver or argument that does
     * not fit the chosen index throws ClassCastException. Composable branches return Unit,
     * selection branches return a Boolean, and the remaining branches return whatever scope.d1 or
     * Result.failure returns.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (index) {
            0 -> {
                // The receiver is passed straight through as the icon button's click action, and
                // p1 is ignored.
                val onClick = receiver as IconButtonClickAction
                val composer = p2 as Composer
                val flags = p3 as Int
                // The second test is false only when bit 4 is set and bit 0 is clear. For example,
                // flags 16 gives false, while 0 and 17 both give true. Bit 0 is also passed
                // separately as the first argument.
                if (composer.r(flags and 1, (flags and 0x11) != 16)) {
                    IconButtonKt.a(onClick, null, false, null, null, `ComposableSingletons$BrandLogoToolbarKt`.iconContent,
                            composer, 1572864, 62)
                } else {
                    composer.G()
                }
                Unit
            }
            1 -> {
                // Here p1 is the dismiss callback handed to the sheet content alongside the
                // captured sheet description.
                val sheet = receiver as OptionsBottomSheetV2Vo
                val dismiss = p1 as Function0<*>
                val composer = p2 as Composer
                var flags = p3 as Int
                // If neither bit 1 nor bit 2 is set, one of them is filled in from
                // composer.B(dismiss): 4 when it returns true, 2 otherwise. For example, flags 0
                // becomes 4 or 2.
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.B(dismiss)) 4 else 2)
                }
                // Mask 0x13 brings bit 1 into the test. After the step above, flags 18 (bits 1 and
                // 4 set, bit 0 clear) takes the else branch, while flags 20 (bit 2 instead of bit
                // 1) emits the content.
                if (composer.r(flags and 1, (flags and 0x13) != 18)) {
                    // Shifting left by 3 and masking with 0x70 moves flag bits 1 to 3 up to bits 4
                    // to 6, and then bit 3 is set. For example, flags 4 becomes 32 | 8 = 40.
                    OptionsBottomSheetV2Kt.OptionsBottomSheetContent(sheet, dismiss, composer, ((flags shl 3) and 0x70) or 8)
                } else {
                    composer.G()
                }
                Unit
            }
            2 -> {
                // Applies a requested selection to a core text field. It returns true only when
                // node.t is set, the range is in bounds and the range differs from the current
                // selection. Every other path returns false.
                val node = receiver as CoreTextFieldSemanticsModifierNode
                var start: Int = p1 as Int
                var end: Int = p2 as Int
                val relativeToOriginal: Boolean = p3 as Boolean
                var handled = false
                // When the offsets are not relative to the original text, each one is passed
                // through node.v.a first. All later comparisons then use the returned values.
                if (!relativeToOriginal) {
                    start = node.v.a(start)
                }
                if (!relativeToOriginal) {
                    end = node.v.a(end)
                }
                // When node.t is false, nothing is touched and the request reports false.
                if (node.t) {
                    // packed selection: start in the high 32 bits, end in the low 32 bits
                    val selection: Long = node.r.b
                    // Worked example: a packed selection of 0x0000000300000007 unpacks to start 3
                    // and end 7. A request for 3..7 matches it, so the field is left alone and
                    // false is returned.
                    if (start != (selection shr 32).toInt() || end != (selection and 0xffffffffL).toInt()) {
                        // Using min and max lets a reversed range such as 7..3 pass. Valid offsets
                        // run from 0 to the text length inclusive, so 0..5 is accepted for a
                        // five-character text but 0..6 is not.
                        if (Math.min(start, end) >= 0
                                && Math.max(start, end) <= node.r.a.b.length) {
                            // A non-empty range given in non-original offsets calls
                            // node.w.e(true). A collapsed range, or any range relative to the
                            // original, instead runs u(false) and r(HandleState.None) on the
                            // selection manager.
                            if (!relativeToOriginal && start != end) {
                                node.w.e(true)
                            } else {
                                val manager: TextFieldSelectionManager = node.w
                                manager.u(false)
                                manager.r(HandleState.None)
                            }
                            // The new TextFieldValue keeps the current annotated text and replaces
                            // only the range. It is handed to the callback stored at node.s.v,
                            // with null as the third constructor argument.
                            val onValueChange: TextFieldValueCallback = node.s.v
                            val text: AnnotatedString = node.r.a
                            val range = TextRangeKt.a(start, end)
                            onValueChange.invoke(TextFieldValue(text, range, null))
                            handled = true
                        } else {
                            // An out-of-range request resets the manager the same way a collapsed
                            // selection does, but leaves handled false and never calls the value
                            // callback.
                            val manager: TextFieldSelectionManager = node.w
                            manager.u(false)
                            manager.r(HandleState.None)
                        }
                    }
                }
                handled
            }
            3 -> {
                // Draws a dialog button's label. The colour resource switches to the shared
                // disabled colour whenever the button's enabled flag is false, and the shared
                // button text style applies in both cases.
                val button = receiver as DialogContentButtonVo
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.r(flags and 1, (flags and 0x11) != 16)) {
                    val label = button.label
                    val color = ColorResources_androidKt.a(
                            if (button.enabled) button.colorRes else ComposeAlertDialogDefaults.disabledButtonColorRes, composer)
                    val style: TextStyle = ComposeAlertDialogDefaults.buttonTextStyle
                    TextKt.b(label, null, color, null, 0L, null, null, null, 0L, null, TextAlign(3), 0L, 0, false, 0,
                            0, style, composer, 0, 0, 130042)
                } else {
                    composer.G()
                }
                Unit
            }
            4 -> {
                // The receiver is a State whose value is read as a Number and converted to Float,
                // so any numeric State works. Because State.value is read inside the measure
                // block, Compose measures again when that value changes.
                val indicatorFraction = receiver as State<*>
                val scope: MeasureScope = p1 as MeasureScope
                val measurable: Measurable = p2 as Measurable
                val constraints: Constraints = p3 as Constraints
                val maxWidth = measurable.B(Constraints.h(constraints.a))
                val minWidth = scope.z0(0.0f)
                // The reported width comes from MathHelpersKt.c applied to the fraction, minWidth
                // (0 dp converted by scope.z0) and the value measurable.B returns for the
                // constraints.
                val width = MathHelpersKt.c((indicatorFraction.value as Number).toFloat(), minWidth, maxWidth)
                // The child is measured with the original constraints, so its own size does not
                // depend on the computed width. Only its placeable.b value is reused as the
                // layout's height.
                val placeable: Placeable = measurable.C(constraints.a)
                val height = placeable.b
                // Placement is delegated to PlaceableLambdaDispatcher with index 4, which receives
                // the measured placeable.
                val placement = PlaceableLambdaDispatcher(placeable, 4)
                scope.d1(width, height, MapsKt.b(), placement)
            }
            5 -> {
                // Builds a failed Result whose ErrorCode message combines the fetch direction, the
                // code, the exception's message and the detail string. A null code, message or
                // detail appears as the text null in the template. For example, code 500, message
                // timeout and detail null produce a message ending in :500: timeout : null.
                val direction = receiver as FetchDirection
                val exception: Exception = p1 as Exception
                val detail: String? = p2 as String?
                val code: Int? = p3 as Int?
                val message = exception.message
                Result.failure(
                        ErrorCode.Failed("Failed to fetch group chat messages($direction):$code: $message : $detail"),
                        exception)
            }
            7 -> {
                // Draws the tab indicator under the tab whose position is at index pagerState.k().
                // tabPositions must contain an entry at that index, or the list lookup throws.
                val pagerState = receiver as PagerState
                val tabPositions = p1 as List<*>
                val composer = p2 as Composer
                var flags = p3 as Int
                if ((flags and 6) == 0) {
                    // Bit 3 chooses how tabPositions is checked: composer.N when the bit is clear,
                    // composer.B when it is set. Either result then ORs in 4 or 2, as in the other
                    // branches.
                    val changed = if ((flags and 8) == 0) composer.N(tabPositions) else composer.B(tabPositions)
                    flags = flags or (if (changed) 4 else 2)
                }
                if (composer.r(flags and 1, (flags and 0x13) != 18)) {
                    val modifier: Modifier = TabRowDefaults.c(tabPositions[pagerState.k()] as TabPosition)
                    val indicatorColor = Color.d
                    TabRowDefaults.a.b(modifier, 0.0f, indicatorColor, composer, 3456, 2)
                } else {
                    composer.G()
                }
                Unit
            }
            8 -> {
                // Shows the preview for a picked item. A box filled with the placeholder colour
                // stands in when previewUrl is null; otherwise the attachment preview draws over a
                // placeholder background.
                val selection = receiver as KlipySelection
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.r(flags and 1, (flags and 0x11) != 16)) {
                    val previewUrl: String? = selection.item.previewUrl()
                    val placeholderColor = ColorResources_androidKt.a(2131099887, composer)
                    if (previewUrl == null) {
                        composer.O(-1977400553)
                        BoxKt.a(BackgroundKt.b(SizeKt.c, placeholderColor, RectangleShapeKt.a), composer, 0)
                        composer.I()
                    } else {
                        composer.O(-1977229216)
                        // Both paths fill their space through SizeKt.c, the same FillElement that
                        // branch 10 uses as fillMaxSize.
                        val modifier: Modifier = ComposeExtKt.placeholderBackground(0, placeholderColor, composer, SizeKt.c)
                        KlipyAttachmentPreviewComposeKt.KlipyAttachmentPreview(selection, previewUrl, ContentScale.Companion.a,
                                modifier, null, composer, 384, 16)
                        composer.I()
                    }
                } else {
                    composer.G()
                }
                Unit
            }
            9 -> {
                // Formats a string resource with the account's login type display name as its only
                // format argument, and passes TextUnitKt.d(18) to the text call.
                val account = receiver as MatchingAccount
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.r(flags and 1, (flags and 0x11) != 16)) {
                    TextKt.b(StringResources_androidKt.b(2131887345, arrayOf<Any?>(account.loginType.displayName()),
                            composer), null, ColorResources_androidKt.a(2131099681, composer), null,
                            TextUnitKt.d(18), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                            24576, 0, 262122)
                } else {
                    composer.G()
                }
                Unit
            }
            10 -> {
                // Builds a recap page inside BoxWithConstraints. An outer column holds a header
                // column (title and personality view) and a text column. The text column holds the
                // headline, a box containing the description, and the footer logo.
                val summary = receiver as RecapSummary
                val scope: BoxWithConstraintsScope = p1 as BoxWithConstraintsScope
                val composer = p2 as Composer
                var flags = p3 as Int
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.N(scope)) 4 else 2)
                }
                if (composer.r(flags and 1, (flags and 0x13) != 18)) {
                    // Spacing scales with scope.h(). If it returns 800, for example, topPadding is
                    // 32 and headerHeight is 400, both in the unit h() returns.
                    val topPadding = scope.h() * 0.04f
                    val headerHeight = scope.h() * 0.5f
                    val fillMaxSize: FillElement = SizeKt.c
                    val arrangement: Arrangement.Vertical = Arrangement.c
                    val centerHorizontally: BiasAlignment.Horizontal = Alignment.Companion.m
                    val outerPolicy: ColumnMeasurePolicy = ColumnKt.a(arrangement, centerHorizontally, composer, 0)
                    val outerKeyHash = composer.m().hashCode()
                    val outerLocals: PersistentCompositionLocalMap = composer.p()
                    val outerModifier: Modifier = ComposedModifierKt.c(composer, fillMaxSize)
                    val constructor: Function0<*> = ComposeUiNode.Companion.b
                    // Every layout node here opens the same way: throw if composer.j() is null,
                    // call E, then call F(constructor) when f() is true or q() otherwise, and
                    // finally run the policy, locals, key-hash and modifier setters. The four E
                    // calls are balanced by the four t calls; keep them paired when adding or
                    // removing a node, because that pairing defines the nesting.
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
                    val setMeasurePolicy: Function2<*, *, *> = ComposeUiNode.Companion.f
                    Updater.b(composer, outerPolicy, setMeasurePolicy)
                    val setLocals: Function2<*, *, *> = ComposeUiNode.Companion.e
                    Updater.b(composer, outerLocals, setLocals)
                    val setKeyHash: Function2<*, *, *> = ComposeUiNode.Companion.g
                    // The key-hash setter runs only when f() is true or when composer.z() differs
                    // from the hash taken at the start of this node.
                    if (composer.f() || composer.z() != outerKeyHash) {
                        ComposerHelpers.setCompositeKeyHash(outerKeyHash, composer, outerKeyHash, setKeyHash)
                    }
                    val setModifier: Function2<*, *, *> = ComposeUiNode.Companion.d
                    Updater.b(composer, outerModifier, setModifier)
                    val base: Modifier.Companion = Modifier.Companion.a
                    // The header column fills the full width, is headerHeight tall, and takes
                    // topPadding in the second padding slot.
                    val headerColumnModifier: Modifier =
                            PaddingKt.j(SizeKt.h(SizeKt.f(base, 1.0f), headerHeight), 0.0f, topPadding, 0.0f, 0.0f, 13)
                    val headerPolicy: ColumnMeasurePolicy = ColumnKt.a(arrangement, centerHorizontally, composer, 0)
                    val headerKeyHash = composer.m().hashCode()
                    val headerLocals: PersistentCompositionLocalMap = composer.p()
                    val headerModifier: Modifier = ComposedModifierKt.c(composer, headerColumnModifier)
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
                    Updater.b(composer, headerPolicy, setMeasurePolicy)
                    Updater.b(composer, headerLocals, setLocals)
                    if (composer.f() || composer.z() != headerKeyHash) {
                        ComposerHelpers.setCompositeKeyHash(headerKeyHash, composer, headerKeyHash, setKeyHash)
                    }
                    Updater.b(composer, headerModifier, setModifier)
                    RecapTitleHeaderKt.RecapTitleHeader(summary.title, null, composer, 0, 2)
                    RecapPersonalityViewKt.RecapPersonalityView(summary.personality, StringResources_androidKt.a(2131887256, composer),
                            SizeKt.f(ColumnScope.a(base), 1.0f), composer, 0)
                    composer.t()
                    // The text column passes topPadding in the last padding slot, whereas the
                    // header passed it in the second.
                    val textColumnModifier: Modifier =
                            PaddingKt.j(SizeKt.f(ColumnScope.a(base), 1.0f), 0.0f, 0.0f, 0.0f, topPadding, 7)
                    // This column uses Alignment.Companion.n and passes 48, whereas the outer and
                    // header columns use centerHorizontally and pass 0.
                    val textPolicy: ColumnMeasurePolicy = ColumnKt.a(arrangement, Alignment.Companion.n, composer, 48)
                    val textKeyHash = composer.m().hashCode()
                    val textLocals: PersistentCompositionLocalMap = composer.p()
                    val textModifier: Modifier = ComposedModifierKt.c(composer, textColumnModifier)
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
                    Updater.b(composer, textPolicy, setMeasurePolicy)
                    Updater.b(composer, textLocals, setLocals)
                    if (composer.f() || composer.z() != textKeyHash) {
                        ComposerHelpers.setCompositeKeyHash(textKeyHash, composer, textKeyHash, setKeyHash)
                    }
                    Updater.b(composer, textModifier, setModifier)
                    val headline: String = summary.headline
                    val headlineSize: Long = RecapTheme.headlineFontSize
                    TextUnitKt.a(headlineSize)
                    // smallest size the headline may shrink to: 60% of the theme size, same unit
                    val minHeadlineSize = TextUnitKt.e(TextUnit.c(headlineSize) * 0.6f, headlineSize and 0xff00000000L)
                    // For example, a 30-unit headline may shrink to 18 units. The third argument
                    // is true here and false for the description.
                    val headlineAutoSize = ShrinkToFitAutoSize(minHeadlineSize, headlineSize, true)
                    val textColor = Color.d
                    // The headline call passes 2 in a slot where the description call passes 0,
                    // and the two calls also differ in their last three integers.
                    TextKt.b(headline, PaddingKt.h(base, 16.0f, 0.0f, 2), textColor, headlineAutoSize, 0L, null, null, null, 0L, null,
                            TextAlign(3), 0L, 0, false, 2, 0, null, composer, 4528, 24576, 244720)
                    val boxModifier: Modifier = SizeKt.f(ColumnScope.a(base), 1.0f)
                    val boxPolicy: MeasurePolicy = BoxKt.c(Alignment.Companion.e, false)
                    val boxKeyHash = composer.m().hashCode()
                    val boxLocals: PersistentCompositionLocalMap = composer.p()
                    val boxComposedModifier: Modifier = ComposedModifierKt.c(composer, boxModifier)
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
                    Updater.b(composer, boxPolicy, setMeasurePolicy)
                    Updater.b(composer, boxLocals, setLocals)
                    if (composer.f() || composer.z() != boxKeyHash) {
                        ComposerHelpers.setCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    Updater.b(composer, boxComposedModifier, setModifier)
                    val description: String = summary.description
                    val bodySize: Long = RecapTheme.bodyFontSize
                    TextUnitKt.a(bodySize)
                    // smallest size the description may shrink to: 70% of the theme size, same unit
                    val minBodySize = TextUnitKt.e(TextUnit.c(bodySize) * 0.7f, bodySize and 0xff00000000L)
                    // For example, a 20-unit description may shrink to 14 units.
                    val bodyAutoSize = ShrinkToFitAutoSize(minBodySize, bodySize, false)
                    TextKt.b(description, PaddingKt.h(base, 30.0f, 0.0f, 2), textColor, bodyAutoSize, 0L, null, null, null, 0L, null,
                            TextAlign(3), 0L, 0, false, 0, 0, null, composer, 4528, 0, 261104)
                    composer.t()
                    // The logo is emitted after the box has closed but before the text column
                    // closes, so it sits last inside the text column.
                    RecapFooterLogoKt.RecapFooterLogo(PaddingKt.h(base, 12.0f, 0.0f, 2), composer, 6)
                    // These two calls close the text column and then the outer column, matching
                    // the first two E calls.
                    composer.t()
                    composer.t()
                } else {
                    composer.G()
                }
                Unit
            }
            11 -> {
                // Calls a() on the captured semaphore and ignores all three arguments.
                val semaphore = receiver as SemaphoreAndMutexImpl
                semaphore.a()
                Unit
            }
            13 -> {
                // Measure lambda that keeps the child's measured size and reports one vertical
                // alignment line, SliderKt.f, to the parent.
                val scope: MeasureScope = p1 as MeasureScope
                val measurable: Measurable = p2 as Measurable
                val constraints: Constraints = p3 as Constraints
                val placeable: Placeable = measurable.C(constraints.a)
                // Dp.a(NaN, NaN) decides the line's position. When it is true, the position is
                // half of placeable.b, so 40 gives 20; otherwise it comes from scope.z0(NaN).
                val alignmentPosition: Int = if (Dp.a(Float.NaN, Float.NaN)) {
                    placeable.b / 2
                } else {
                    scope.z0(Float.NaN)
                }
                val width = placeable.a
                val height = placeable.b
                val alignmentLine: VerticalAlignmentLine = SliderKt.f
                // Placement is delegated to PlaceableLambdaDispatcher with index 11.
                scope.d1(width, height, MapsKt.g(Pair(alignmentLine, alignmentPosition)), PlaceableLambdaDispatcher(placeable, 11))
            }
            14 -> {
                // Draws a Glance image sized 36 with a day/night colour filter and the content
                // description Steps. Both the day and the night colour read the same resource, so
                // the filter colour is the same in either mode.
                val context = receiver as Context
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.r(flags and 1, (flags and 0x11) != 16)) {
                    val provider = AndroidResourceImageProvider(2131231012)
                    val modifier: GlanceModifier = SizeModifiersKt.c(GlanceModifier.Companion.a, 36.0f)
                    val dayColor = ColorKt.b(context.getColor(2131099689))
                    val nightColor = ColorKt.b(context.getColor(2131099689))
                    ImageKt.a(provider, "Steps", modifier, 0,
                            ColorFilter.Companion.a(DayNightColorProvider(dayColor, nightColor)), composer, 32816)
                } else {
                    composer.G()
                }
                Unit
            }
            15 -> {
                // Applies a requested selection through the decorator node. Unlike branch 2, it
                // returns true whenever node.u is set and the range is in bounds, even when the
                // range already matches and nothing changes.
                val node = receiver as TextFieldDecoratorModifierNode
                val start: Int = p1 as Int
                val end: Int = p2 as Int
                val relativeToOriginal: Boolean = p3 as Boolean
                var handled = false
                val fieldState: TransformedTextFieldState = node.q
                // Original-relative offsets are checked against fieldState.a.b() and the others
                // against fieldState.f(). Both the bounds check and the match test use whichever
                // text was picked.
                val text: TextFieldCharSequence = if (relativeToOriginal) {
                    fieldState.a.b()
                } else {
                    fieldState.f()
                }
                // packed selection: start in the high 32 bits, end in the low 32 bits
                val selection: Long = text.d
                if (node.u && Math.min(start, end) >= 0
                        && Math.max(start, end) <= text.c.length) {
                    if (start != (selection shr 32).toInt() || end != (selection and 0xffffffffL).toInt()) {
                        val range = TextRangeKt.a(start, end)
                        // A non-empty range in non-original offsets sets the toolbar state to
                        // Selection. A collapsed range, or any original-relative range, sets it to
                        // None.
                        if (!relativeToOriginal && start != end) {
                            node.s.z(TextToolbarState.Selection)
                        } else {
                            node.s.z(TextToolbarState.None)
                        }
                        val state: TransformedTextFieldState = node.q
                        // The range is applied through n for original-relative offsets and through
                        // m otherwise, mirroring the text chosen above.
                        if (relativeToOriginal) {
                            state.n(range)
                        } else {
                            state.m(range)
                        }
                    }
                    handled = true
                }
                handled
            }
            else -> {
                // Reached by the secondary constructor's index 16 and by any index without its own
                // branch. It sets the value that MutexImpl.i manages for this mutex to null, then
                // calls d(null).
                val mutex = receiver as MutexImpl
                MutexImpl.i.set(mutex, null)
                mutex.d(null)
                Unit
            }
        }
    }

}
