package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.text.Spannable
import android.text.format.DateFormat
import android.view.View
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.snapping.PagerSnapLayoutInfoProviderKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.ButtonKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.carousel.CarouselItemDrawInfoImpl
import androidx.compose.material3.carousel.Strategy
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.android.style.TypefaceSpan
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitKt
import androidx.glance.CompositionLocalsKt
import androidx.glance.GlanceModifier
import androidx.glance.color.DayNightColorProvider
import androidx.glance.layout.RowKt
import androidx.glance.layout.SizeModifiersKt
import androidx.glance.text.TextStyle
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.daltedex.stepup.ActivityRecycleLifeHandler
import com.daltedex.stepup.activities.chat.group.GroupChatActivityViewModel
import com.daltedex.stepup.activities.chat.group.GroupChatInputState
import com.daltedex.stepup.activities.chat.group.GroupChatSettingsComposeKt
import com.daltedex.stepup.activities.hiddenfriends.`ComposableSingletons$HiddenFriendsScreenKt`
import com.daltedex.stepup.activities.hiddenfriends.HiddenFriendsUIState
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.base.StepsExtKt
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogKt
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo
import com.daltedex.stepup.base.adapters.ui.DialogContentButtonVo
import com.daltedex.stepup.base.adapters.ui.StepUpPopupMenuKt
import com.daltedex.stepup.base.compose.AppDividerKt
import com.daltedex.stepup.beans.group.GroupType
import com.daltedex.stepup.core.LoggingExtensionsKt
import com.daltedex.stepup.core.StringExtKt
import com.daltedex.stepup.databinding.FriendlistitemBinding
import com.daltedex.stepup.fragments.v2.GroupDetailFragment
import com.daltedex.stepup.fragments.v2.`GroupDetailFragment$onCreateView$clickListener$1`
import com.daltedex.stepup.fragments.v2.GroupDetailFragmentInputData
import com.daltedex.stepup.image.AvatarGenerator
import com.daltedex.stepup.image.ImageUtils
import com.daltedex.stepup.network.beans.ErrorCode
import com.daltedex.stepup.network.beans.Result
import com.daltedex.stepup.recap.models.RecapSummary
import com.daltedex.stepup.recap.ui.RecapFooterLogoKt
import com.daltedex.stepup.recap.ui.RecapTheme
import com.daltedex.stepup.recap.ui.RecapTitleHeaderKt
import com.daltedex.stepup.recap.ui.ShrinkToFitAutoSize
import com.daltedex.stepup.recap.ui.pages.RecapBestDayOfWeekViewKt
import com.daltedex.stepup.recyclerview.RecyclerViewItemViewHolder
import com.daltedex.stepup.repositories.yesterdaybot.YesterdayBotAvatar
import com.daltedex.stepup.stepmodel.CalorieInformationType
import com.daltedex.stepup.stepmodel.DayType
import com.daltedex.stepup.stepmodel.FriendInformation
import com.daltedex.stepup.stepmodel.MuteOption
import com.daltedex.stepup.user.UserRepository
import com.daltedex.stepup.utlities.AppUtils
import com.daltedex.stepup.utlities.StringExtensionsKt
import com.daltedex.stepup.utlities.UserData
import com.daltedex.stepup.widget.StepStatsWidgetUiState
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.CancellationException

/**
 * Function3 shared by several callbacks; [kind] selects which body runs.
 */
class NullableTextContent(
    val primary: Any?,
    val kind: Int,
    val secondary: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * The first parameter of this constructor is secondary, which is not the order in which the
     * properties are declared.
     */
    constructor(secondary: Any?, primary: Function0<*>, kind: Int) : this(primary, kind, secondary)

    // Always builds the measure callback (kind 0); the other arguments are not kept.
    constructor(
        primary: Function0<*>,
        ignoredKind: Int,
        drawInfo: CarouselItemDrawInfoImpl,
        secondary: Shape,
    ) : this(primary, 0, secondary)

    /**
     * Each kind casts primary, secondary and p1 to p3 to fixed types. Building an instance with
     * values of other types fails with ClassCastException only when it is invoked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? =
        when (kind) {
            0 -> {
                val measureScope = p1 as MeasureScope
                if (((primary as Function0<*>).invoke() as Strategy).h) {
                    throw NullPointerException()
                }
                // Produces a layout of zero width and height, placed by PlacementBlock kind 19.
                MeasureScope.I1(measureScope, 0, 0, PlacementBlock(19))
            }

            1 -> {
                val dialogVo = primary as ComposeAlertDialogVo
                val activity = secondary as Activity
                val onDismiss = p1 as Function0<*>
                val composer = p2 as Composer
                var changed = p3 as Int
                // When the caller left onDismiss's bits unset, they are filled in as 4 or 2 from
                // composer.B(onDismiss). The later (changed and 0xe) == 4 checks rely on this
                // having happened first.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.B(onDismiss)) 4 else 2
                }
                // The second argument is false only when changed masked with 0x13 equals 18, which
                // needs onDismiss's bits to be 2. Any other value forces the body to run.
                if (composer.r(changed and 1, (changed and 0x13) != 18)) {
                    // The positive wrapper is rebuilt when composer.B(dialogVo) is true, when
                    // onDismiss's bits equal 4, or when the slot still holds Composer.Companion.a.
                    val positiveInvalid = composer.B(dialogVo) or ((changed and 0xe) == 4)
                    // Each button wrapper is kept in its own remembered slot, and the slots are
                    // read in a fixed order. Adding, removing or reordering one of the two blocks
                    // shifts which value the other one reads.
                    var onPositive = composer.z()
                    if (positiveInvalid || onPositive === Composer.Companion.a) {
                        // The copy below keeps every field of dialogVo except the two button
                        // callbacks. These are replaced by AlertDialogButtonClick wrappers of
                        // kinds 0 and 1, which also receive onDismiss.
                        onPositive = AlertDialogButtonClick(dialogVo, onDismiss, 0)
                        composer.s(onPositive)
                    }
                    val negativeInvalid = composer.B(dialogVo) or ((changed and 0xe) == 4)
                    var onNegative = composer.z()
                    if (negativeInvalid || onNegative === Composer.Companion.a) {
                        onNegative = AlertDialogButtonClick(dialogVo, onDismiss, 1)
                        composer.s(onNegative)
                    }
                    // The flags shift onDismiss's three bits from the first slot (bits 1 to 3,
                    // mask 0xe) to bits 10 to 12 (0x1c00), the slot of the fourth argument, where
                    // onDismiss is passed. For example, bits 4 there become 0x800. Moving
                    // onDismiss to another position means changing the shift.
                    ComposeAlertDialogKt.ComposeAlertDialog(
                        ComposeAlertDialogVo(
                            dialogVo.title,
                            dialogVo.message,
                            dialogVo.positiveButtonText,
                            dialogVo.positiveDismissAction,
                            onPositive as Function0<Unit>,
                            dialogVo.positiveButtonColorRes,
                            dialogVo.negativeButtonText,
                            dialogVo.negativeDismissAction,
                            onNegative as Function0<Unit>,
                            dialogVo.negativeButtonColorRes,
                            dialogVo.onDismissAction,
                            dialogVo.dismissOnBackPress,
                            dialogVo.dismissOnClickOutside
                        ),
                        null,
                        activity,
                        onDismiss,
                        composer,
                        0x30 or ((changed shl 9) and 0x1c00)
                    )
                } else {
                    composer.G()
                }
                Unit
            }

            2 -> {
                val buttons = primary as ArrayList<DialogContentButtonVo>
                val anchorBounds = secondary as IntRect
                val onDismiss = p1 as Function0<*>
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.B(onDismiss)) 4 else 2
                }
                if (composer.r(changed and 1, (changed and 0x13) != 18)) {
                    composer.O(1237499550)
                    // One remembered click wrapper is read per button, in list order, so the
                    // number of slots read follows the list size.
                    val items = buttons.map { button ->
                        val invalid = ((changed and 0xe) == 4) or composer.B(button)
                        var onClick = composer.z()
                        if (invalid || onClick === Composer.Companion.a) {
                            onClick = PopupMenuItemClick(onDismiss, button, 0)
                            composer.s(onClick)
                        }
                        // Each button is passed on with its click replaced by a PopupMenuItemClick
                        // that also receives onDismiss.
                        DialogContentButtonVo.withOnClick(button, onClick as Function0<Unit>)
                    }
                    composer.I()
                    // The flags shift onDismiss's bits from 0xe to 0x380, the slot of the third
                    // argument, where onDismiss is passed. Moving the argument means changing the
                    // shift.
                    StepUpPopupMenuKt.StepUpPopupMenu(
                        null,
                        items,
                        onDismiss,
                        anchorBounds,
                        composer,
                        (changed shl 6) and 0x380,
                        0
                    )
                } else {
                    composer.G()
                }
                Unit
            }

            4 -> {
                val text = primary as String
                val onValueChange = secondary as Function1<*, *>
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.r(changed and 1, (changed and 0x11) != 16)) {
                    GroupChatSettingsComposeKt.SettingsSectionTitle(
                        StringResources_androidKt.a(2131886608, composer),
                        null,
                        composer,
                        0,
                        2
                    )
                    // The wrapper is rebuilt only when composer.N(onValueChange) is true or the
                    // slot is still empty. Otherwise the remembered one is reused.
                    val invalid = composer.N(onValueChange)
                    var callback = composer.z()
                    if (invalid || callback === Composer.Companion.a) {
                        callback = ValueChangeCallback(5, onValueChange)
                        composer.s(callback)
                    }
                    GroupChatSettingsComposeKt.SettingsTextField(text, callback as Function1<*, *>, composer, 0)
                } else {
                    composer.G()
                }
                Unit
            }

            5 -> {
                val value = secondary as Int?
                val onClick = primary as Function0<*>
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.r(changed and 1, (changed and 0x11) != 16)) {
                    GroupChatSettingsComposeKt.SettingsOptionItem(value, onClick, composer, 0)
                } else {
                    composer.G()
                }
                Unit
            }

            7 -> {
                val uiState = secondary as HiddenFriendsUIState
                val onClick = primary as Function0<*>
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.r(changed and 1, (changed and 0x11) != 16)) {
                    if (uiState.showButton) {
                        // The two branches use different keys passed to O, and each is paired with
                        // an I() call. The empty branch keeps the same call sequence as the one
                        // that draws the button.
                        composer.O(775615023)
                        ButtonKt.c(
                            onClick,
                            null,
                            false,
                            null,
                            null,
                            null,
                            `ComposableSingletons$HiddenFriendsScreenKt`.buttonContent,
                            composer,
                            805306368,
                            510
                        )
                        composer.I()
                    } else {
                        composer.O(775765900)
                        composer.I()
                    }
                } else {
                    composer.G()
                }
                Unit
            }

            8 -> {
                val title = primary as String
                val subtitle = secondary as String?
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.r(changed and 1, (changed and 0x11) != 16)) {
                    val titleColor = ColorResources_androidKt.a(2131099682, composer)
                    TextKt.b(
                        title, PaddingKt.h(Modifier, 12.0f, 0.0f, 2), titleColor, null, 0L, null, null, null, 0L,
                        null, null, 0L, 2, false, 3, 0, null, composer, 48, 24960, 241656
                    )
                    // A null, empty or whitespace-only subtitle is not drawn. The divider is drawn
                    // in every case.
                    if (subtitle != null && !subtitle.isBlank()) {
                        composer.O(-761258495)
                        val subtitleColor = ColorResources_androidKt.a(2131099682, composer)
                        val fontSize = TextUnitKt.d(12)
                        TextKt.b(
                            subtitle,
                            PaddingKt.h(PaddingKt.j(Modifier, 0.0f, 2.0f, 0.0f, 0.0f, 13), 12.0f, 0.0f, 2),
                            subtitleColor, null, fontSize, null, null, null, 0L, null, null, 0L, 2, false, 2, 0,
                            null, composer, 24624, 24960, 241640
                        )
                        composer.I()
                    } else {
                        composer.O(-760820682)
                        composer.I()
                    }
                    AppDividerKt.AppDivider(PaddingKt.h(Modifier, 0.0f, 8.0f, 1), 2131099732, composer, 6, 0)
                } else {
                    composer.G()
                }
                Unit
            }

            9 -> {
                val pagerState = primary as PagerState
                val layoutDirection = secondary as LayoutDirection
                val velocity = p1 as Float
                val lowerBound = p2 as Float
                val upperBound = p3 as Float
                var isForward = PagerSnapLayoutInfoProviderKt.b(pagerState, velocity)
                // Horizontal pagers in a non left-to-right layout flip the direction
                if (pagerState.m().a() != Orientation.Vertical && layoutDirection != LayoutDirection.Ltr) {
                    isForward = !isForward
                }
                val pageSize = pagerState.m().B()
                // A zero page size gives an offset of 0 instead of dividing by zero.
                val pageOffset =
                    if (pageSize == 0) 0.0f else PagerSnapLayoutInfoProviderKt.a(pagerState) / pageSize
                // This keeps only the signed fractional part of the page offset, so 2.7 gives 0.7
                // and -1.3 gives -0.3.
                val offsetFraction = pageOffset - pageOffset.toInt()
                // A speed below L1(400f) counts as no fling (0). Otherwise a positive velocity
                // gives 1 (upperBound) and a negative one gives 2 (lowerBound).
                val flingDirection =
                    if (Math.abs(velocity) < pagerState.q.L1(400.0f)) 0 else if (velocity > 0.0f) 1 else 2
                when (flingDirection) {
                    // With no fling, a fraction past half a page picks upperBound when moving
                    // forward and lowerBound when not.
                    0 -> if (Math.abs(offsetFraction) > 0.5f) {
                        if (!isForward) lowerBound else upperBound
                    } else {
                        // The threshold is the smaller of L1(56f) and half of o(), as a fraction
                        // of o(). With o() = 1000 and L1(56f) = 147 it is 0.147. If L1(56f) is
                        // 800, half of o() wins and it is 0.5.
                        val threshold = Math.abs(
                            Math.min(pagerState.q.L1(56.0f), pagerState.o() / 2.0f) / pagerState.o()
                        )
                        // Once the offset reaches the threshold, isForward selects lowerBound.
                        // Below the threshold, the bound with the smaller absolute value is taken.
                        val useLower =
                            if (Math.abs(pageOffset) >= threshold) {
                                isForward
                            } else {
                                Math.abs(lowerBound) < Math.abs(upperBound)
                            }
                        if (useLower) lowerBound else upperBound
                    }

                    1 -> upperBound
                    2 -> lowerBound
                    else -> 0.0f
                }
            }

            10 -> {
                val summary = primary as RecapSummary
                val subtitle = secondary as String
                val scope = p1 as BoxWithConstraintsScope
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.N(scope)) 4 else 2
                }
                if (composer.r(changed and 1, (changed and 0x13) != 18)) {
                    // When Constraints.d(scope.c()) holds, the column gets vertical padding of 4%
                    // of h(), for example 32 for 800. Otherwise it gets none.
                    val verticalPadding = if (Constraints.d(scope.c())) scope.h() * 0.04f else 0.0f
                    val outerModifier = PaddingKt.h(SizeKt.c, 0.0f, verticalPadding, 1)
                    val topArrangement = Arrangement.c
                    val horizontalAlignment = Alignment.Companion.n
                    val outerPolicy = ColumnKt.a(topArrangement, horizontalAlignment, composer, 48)
                    val outerHash = composer.m().hashCode()
                    val outerLocals = composer.p()
                    val outerMaterialized = ComposedModifierKt.c(composer, outerModifier)
                    val nodeFactory = ComposeUiNode.Companion.b
                    if (composer.j() == null) {
                        ComposablesKt.b()
                        throw NullPointerException()
                    }
                    composer.E()
                    if (composer.f()) {
                        composer.F(nodeFactory)
                    } else {
                        composer.q()
                    }
                    val updatePolicy = ComposeUiNode.Companion.f
                    Updater.b(composer, outerPolicy, updatePolicy)
                    val updateLocals = ComposeUiNode.Companion.e
                    Updater.b(composer, outerLocals, updateLocals)
                    val updateHash = ComposeUiNode.Companion.g
                    if (composer.f() || composer.z() != outerHash) {
                        ComposeNodeHelper.updateKeyHash(outerHash, composer, outerHash, updateHash)
                    }
                    val updateModifier = ComposeUiNode.Companion.d
                    Updater.b(composer, outerMaterialized, updateModifier)
                    val year = summary.year
                    val stepsByDay = summary.stepsByDayOfWeek
                    RecapTitleHeaderKt.RecapTitleHeader(year, null, composer, 0, 2)
                    val contentModifier = SizeKt.f(ColumnScope.a(Modifier), 1.0f)
                    val contentPolicy = ColumnKt.a(Arrangement.f, horizontalAlignment, composer, 54)
                    val contentHash = composer.m().hashCode()
                    val contentLocals = composer.p()
                    val contentMaterialized = ComposedModifierKt.c(composer, contentModifier)
                    if (composer.j() == null) {
                        ComposablesKt.b()
                        throw NullPointerException()
                    }
                    composer.E()
                    if (composer.f()) {
                        composer.F(nodeFactory)
                    } else {
                        composer.q()
                    }
                    Updater.b(composer, contentPolicy, updatePolicy)
                    Updater.b(composer, contentLocals, updateLocals)
                    if (composer.f() || composer.z() != contentHash) {
                        ComposeNodeHelper.updateKeyHash(contentHash, composer, contentHash, updateHash)
                    }
                    Updater.b(composer, contentMaterialized, updateModifier)
                    val spacing = Arrangement.g(3.0f)
                    val headingModifier = PaddingKt.h(Modifier, 24.0f, 0.0f, 2)
                    val headingPolicy = ColumnKt.a(spacing, horizontalAlignment, composer, 54)
                    val headingHash = composer.m().hashCode()
                    val headingLocals = composer.p()
                    val headingMaterialized = ComposedModifierKt.c(composer, headingModifier)
                    if (composer.j() == null) {
                        ComposablesKt.b()
                        throw NullPointerException()
                    }
                    composer.E()
                    if (composer.f()) {
                        composer.F(nodeFactory)
                    } else {
                        composer.q()
                    }
                    Updater.b(composer, headingPolicy, updatePolicy)
                    Updater.b(composer, headingLocals, updateLocals)
                    if (composer.f() || composer.z() != headingHash) {
                        ComposeNodeHelper.updateKeyHash(headingHash, composer, headingHash, updateHash)
                    }
                    Updater.b(composer, headingMaterialized, updateModifier)
                    val heading = StringResources_androidKt.a(2131887124, composer)
                    val subtitleSize = RecapTheme.subtitleSize
                    val textColor = Color.d
                    TextKt.b(
                        heading, null, textColor, null, subtitleSize, null, null, null, 0L, null, TextAlign(3),
                        0L, 0, false, 0, 0, null, composer, 384, 0, 261098
                    )
                    val titleSize = RecapTheme.titleSize
                    TextUnitKt.a(titleSize)
                    // The minimum keeps titleSize's unit bits (mask 0xff00000000) and scales its
                    // value by 0.6, so a title of 40 can shrink to 24.
                    val minTitleSize = TextUnitKt.e(TextUnit.c(titleSize) * 0.6f, 0xff00000000L and titleSize)
                    TextKt.b(
                        subtitle, null, textColor, ShrinkToFitAutoSize(minTitleSize, titleSize, true), 0L, null,
                        null, null, 0L, null, TextAlign(3), 0L, 0, false, 2, 0, null, composer, 4480, 24576,
                        244722
                    )
                    // This t() ends the heading column. The next two end the content column and
                    // then the outer column, so the three must stay in this order and match the
                    // three columns opened above.
                    composer.t()
                    // Without per-weekday data, a fixed text string is shown in place of the
                    // chart.
                    if (stepsByDay != null) {
                        composer.O(281959341)
                        RecapBestDayOfWeekViewKt.RecapBestDayOfWeekView(
                            stepsByDay,
                            PaddingKt.h(SizeKt.f(ColumnScopeInstance.c(Modifier, false), 1.0f), 30.0f, 0.0f, 2),
                            composer,
                            0
                        )
                        composer.I()
                    } else {
                        composer.O(282362155)
                        val notFound = StringResources_androidKt.a(2131886993, composer)
                        val weight = RecapTheme.subtitleWeight
                        TextKt.b(
                            notFound, null, Color.b(0.5f, textColor), null, subtitleSize, null, weight, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, composer, 384, 0, 262058
                        )
                        composer.I()
                    }
                    composer.t()
                    RecapFooterLogoKt.RecapFooterLogo(PaddingKt.h(Modifier, 12.0f, 0.0f, 2), composer, 6)
                    composer.t()
                } else {
                    composer.G()
                }
                Unit
            }

            11 -> {
                val spannable = primary as Spannable
                val typefaceResolver = secondary as androidx.compose.ui.text.platform.a_2
                val spanStyle = p1 as SpanStyle
                val start = p2 as Int
                val end = p3 as Int
                val fontFamily = spanStyle.f
                // Unset style fields fall back to fixed defaults, so the resolver always receives
                // non-null weight, style and synthesis values.
                val fontWeight = spanStyle.c ?: FontWeight.f
                val fontStyle = FontStyle(spanStyle.d?.a ?: 0)
                val fontSynthesis = FontSynthesis(spanStyle.e?.a ?: 65535)
                val typeface = typefaceResolver.e(fontFamily, fontWeight, fontStyle, fontSynthesis) as Typeface
                // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of
                // start..end does not take the typeface.
                spannable.setSpan(TypefaceSpan(typeface), start, end, 33)
                Unit
            }

            else -> {
                val widgetState = primary as StepStatsWidgetUiState
                val stepCount = widgetState.steps
                val context = secondary as Context
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.r(changed and 1, (changed and 0x11) != 16)) {
                    RowKt.a(
                        androidx.glance.layout.PaddingKt.b(SizeModifiersKt.b(GlanceModifier), 4.0f, 14)
                            .d(GlanceModifier),
                        1,
                        ComposableLambdaKt.c(-788312138, WidgetHeaderContent(context, 14), composer),
                        composer,
                        3072,
                        0
                    )
                    val stepsModifier = androidx.glance.layout.PaddingKt.b(SizeModifiersKt.b(GlanceModifier), 0.0f, 13)
                        .d(GlanceModifier)
                    val formattedSteps = StepsExtKt.formatSteps(stepCount)
                    // Counts of 100000 and above drop from 35 to 30 sp, so 99999 stays at 35 and
                    // 123456 uses 30.
                    val stepsFontSize = if (stepCount < 100000) TextUnitKt.d(35) else TextUnitKt.d(30)
                    // Day and night use the same color, so this text does not change with the
                    // theme.
                    val stepsColor = DayNightColorProvider(
                        ColorKt.b(context.getColor(2131099681)),
                        ColorKt.b(context.getColor(2131099681))
                    )
                    androidx.glance.text.TextKt.a(
                        formattedSteps,
                        stepsModifier,
                        TextStyle(
                            stepsColor,
                            TextUnit(stepsFontSize),
                            androidx.glance.text.FontWeight(400),
                            null,
                            null,
                            120
                        ),
                        0,
                        composer,
                        0,
                        8
                    )
                    val unitLabel = (composer.l(CompositionLocalsKt.b) as Context).getString(2131886227)
                    val formattedContent =
                        StringBuilder().let {
                            val streak = widgetState.streak
                            // The streak and its marker, followed by " · ", are added only for a
                            // positive streak. A streak of 0 starts the text directly with
                            // details.
                            if (streak > 0) {
                                it.append(streak.toString() + " \uD83D\uDD25")
                                it.append(" · ")
                            }
                            it.append(widgetState.details)
                            val calorieInfoType =
                                CalorieInformationType.getInformationType(widgetState.calorieInformationType)
                            // Calories go on a second line unless the calorie type is OFF.
                            if (calorieInfoType != CalorieInformationType.CALORIE_INFORMATION_TYPE_OFF) {
                                it.append("\n")
                                it.append(widgetState.calories)
                                // Char 160 is a no-break space, which keeps the calorie number and
                                // its unit on one line.
                                it.append(160.toChar())
                                it.append(unitLabel)
                            }
                            it.toString()
                        }
                    val contentModifier = androidx.glance.layout.PaddingKt.b(
                        androidx.glance.layout.PaddingKt.b(SizeModifiersKt.b(GlanceModifier), 4.0f, 14),
                        0.0f,
                        13
                    ).d(GlanceModifier)
                    val contentFontSize = TextUnitKt.d(12)
                    val contentColor = DayNightColorProvider(
                        ColorKt.b(context.getColor(2131099682)),
                        ColorKt.b(context.getColor(2131099682))
                    )
                    androidx.glance.text.TextKt.a(
                        formattedContent,
                        contentModifier,
                        TextStyle(contentColor, TextUnit(contentFontSize), null, null, null, 124),
                        0,
                        composer,
                        0,
                        8
                    )
                } else {
                    composer.G()
                }
                Unit
            }
        }
}
