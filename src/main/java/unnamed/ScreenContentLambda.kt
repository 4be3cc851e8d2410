/*
 * Builds Compose UI content and pointer or scroll callbacks behind one two-argument function
 * object, picking the behaviour from caseId on each call. The constructors fill caseId and three
 * untyped slots, and invoke casts those slots to the types its branch expects, so the slot order
 * set at construction must match the branch. Composable branches read p1 as the Composer and p2 as
 * its changed bits, while gesture branches read p1 as a PointerInputChange or Float and p2 as an
 * Offset. State that must outlive one call, such as drag totals, positions and release flags,
 * lives in the Ref holders passed in as slots and is updated in place.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.DragEvent
import androidx.compose.foundation.gestures.DragGestureNode
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.foundation.interaction.InteractionSourceKt
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.CoreTextFieldKt
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.material.SliderKt
import androidx.compose.material3.AppBarKt
import androidx.compose.material3.TabKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.input.pointer.util.VelocityTrackerKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.DelegatableNodeKt
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.daltedex.stepup.InviteUserListItemKt
import com.daltedex.stepup.activities.SettingsActivityViewModel
import com.daltedex.stepup.activities.blockedpeople.BlockedPeopleScreenKt
import com.daltedex.stepup.activities.blockedpeople.BlockedPeopleUIState
import com.daltedex.stepup.activities.emailauth.`ComposableSingletons$EmailLoginScreenComposeKt`
import com.daltedex.stepup.activities.emailauth.EmailLoginUiState
import com.daltedex.stepup.activities.healthConnect.SelectPageLambda
import com.daltedex.stepup.activities.hiddenfriendsmigration.HiddenFriendsMigrationScreenKt
import com.daltedex.stepup.activities.hiddenfriendsmigration.HiddenFriendsMigrationUIState
import com.daltedex.stepup.activities.history.HistoryContentComposeKt
import com.daltedex.stepup.activities.history.HistoryUiState
import com.daltedex.stepup.activities.invitation.InviteComposableKt
import com.daltedex.stepup.activities.invitation.InviteUiState
import com.daltedex.stepup.activities.invitation.PrimaryButtonKt
import com.daltedex.stepup.activities.messagingsettings.MessagingSettingsScreenKt
import com.daltedex.stepup.activities.messagingsettings.MessagingSettingsUiState
import com.daltedex.stepup.activities.ui.chat.ChatAttachmentFullScreenComposeKt
import com.daltedex.stepup.activities.ui.chat.MessageInteractionOverlayKt
import com.daltedex.stepup.activities.ui.chat.SwipeToReplyBoxKt
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo
import com.daltedex.stepup.base.adapters.ui.DialogContentButtonVo
import com.daltedex.stepup.base.adapters.ui.DialogContentComposeKt
import com.daltedex.stepup.base.adapters.ui.SeparatedRowKt
import com.daltedex.stepup.base.adapters.ui.StepUpPopupMenuKt
import com.daltedex.stepup.base.compose.LoadingContainerKt
import com.daltedex.stepup.bottomsheet.OptionVo
import com.daltedex.stepup.bottomsheet.OptionsBottomSheet
import com.daltedex.stepup.bottomsheet.OptionsBottomSheetV2Kt
import com.daltedex.stepup.bottomsheet.OptionsBottomSheetV2Vo
import com.daltedex.stepup.database.entity.GroupWithUserCount
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo
import com.daltedex.stepup.fragments.settings.SettingsFragment
import com.daltedex.stepup.network.beans.ChatAttachment
import com.daltedex.stepup.recap.sharing.CanvasFrame
import com.daltedex.stepup.recap.sharing.SharingFrameButtonKt
import com.daltedex.stepup.recap.sharing.SharingWidgetStyleButtonKt
import com.daltedex.stepup.recap.sharing.WidgetStyle
import java.time.LocalDate
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.ranges.ClosedFloatingPointRange
import kotlinx.coroutines.CoroutineScope

/**
 * Composable content and gesture callbacks, selected by [caseId].
 */
class ScreenContentLambda(
    val caseId: Int,
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
) : Function2<Any?, Any?, Unit> {

    /**
     * Fixes caseId to 9, the history screen branch, and keeps the arguments in order, so state is
     * firstArg, onEvent is secondArg and onRetry is thirdArg.
     */
    constructor(state: HistoryUiState, onEvent: Function1<*, *>, onRetry: Function0<*>) : this(
        9,
        state,
        onEvent,
        onRetry
    )

    /**
     * Swaps the last two arguments: ScreenContentLambda(a, b, c, 7) gives caseId 7, firstArg a,
     * secondArg c and thirdArg b, which is why many branches read their second parameter from
     * thirdArg.
     */
    constructor(first: Any?, second: Any?, third: Any?, caseId: Int) : this(
        caseId,
        first,
        third,
        second
    )

    /**
     * Stores the same slots as the four-argument constructor, with second going to thirdArg and
     * third to secondArg; flags does not affect any stored field.
     */
    constructor(first: Any?, second: Any?, third: Any?, flags: Int, caseId: Int) : this(
        caseId,
        first,
        third,
        second
    )

    /**
     * Unlike the constructors above, keeps the order as given: function becomes secondArg and
     * function1 becomes thirdArg.
     */
    constructor(first: Any?, function: Function<*>, function1: Function0<*>, flags: Int, caseId: Int) : this(
        caseId,
        first,
        function,
        function1
    )

    /**
     * Moves the leading function to thirdArg, while first and second stay in firstArg and
     * secondArg.
     */
    constructor(function: Function0<*>, first: Any?, second: Any?, flags: Int, caseId: Int) : this(
        caseId,
        first,
        second,
        function
    )

    /**
     * Each branch casts the slots to its own types, so a wrong slot type for the given caseId
     * fails with a ClassCastException at the first cast; branches with no Composer ignore the
     * changed bits.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        // Read once per call and used only by the box measure policies in cases 9 and 23.
        val alignment = Alignment.Companion.a
        when (caseId) {
            // Streak label, clickable without visual feedback.
            0 -> {
                // Nullable, so a null streak is rendered by the string template as "null 🔥".
                val streak = firstArg as Int?
                val action = thirdArg as Function0<*>
                val textStyle = secondArg as TextStyle
                val composer = p1 as Composer
                val changed = p2 as Int

                // Runs the body only when composer.r, given the lowest bit of changed and whether
                // the low two bits differ from 2, returns true; for example, changed = 2 passes
                // false as its second argument. Otherwise the group is skipped and the content
                // from the previous pass is kept.
                if (composer.r(changed and 1, (changed and 3) != 2)) {
                    // Remembered with no inputs, so the interaction source is created on the first
                    // pass only and reused on every recomposition after that.
                    var interactionSource = composer.rememberedValue()
                    if (interactionSource === Composer.Empty) {
                        interactionSource = InteractionSourceKt.MutableInteractionSource()
                        composer.updateRememberedValue(interactionSource)
                    }
                    val modifier = Modifier.padding(horizontal = 2.dp)
                    // The click lambda is rebuilt when action changes or nothing is remembered
                    // yet, so a new action replaces the old one and an unchanged action reuses the
                    // stored lambda.
                    val actionChanged = composer.N(action)
                    var onClick = composer.rememberedValue()
                    if (actionChanged || onClick === Composer.Empty) {
                        onClick = ClickActionLambda(0, action)
                        composer.updateRememberedValue(onClick)
                    }
                    // indication = null gives clickable no press indication, and the remembered
                    // interaction source is shared across recompositions.
                    TextKt.b(
                        "$streak 🔥",
                        modifier.clickable(
                            interactionSource = interactionSource as MutableInteractionSource,
                            indication = null,
                            onClick = onClick as () -> Unit,
                        ),
                        0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        textStyle, composer, 0, 0, 131068
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Passes the three slots straight to the blocked people screen, with fixed changed
            // flags and no skip check of its own.
            1 -> {
                val uiState = firstArg as BlockedPeopleUIState
                val onEvent = secondArg as Function1<*, *>
                val onBackPress = thirdArg as Function0<*>
                val composer = p1 as Composer

                BlockedPeopleScreenKt.BlockedPeopleScreen(
                    uiState,
                    onEvent,
                    onBackPress,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(9)
                )
            }

            // Alert dialog content. The positive handler comes from thirdArg and the negative one
            // from secondArg.
            3 -> {
                val data = firstArg as ComposeAlertDialogVo
                val onPositiveButtonClick = thirdArg as () -> Unit
                val onNegativeButtonClick = secondArg as () -> Unit
                val composer = p1 as Composer
                val changed = p2 as Int

                // Same run-or-skip check as case 0.
                if (composer.r(changed and 1, (changed and 3) != 2)) {
                    val positiveText = data.positiveText
                    // listOfNotNull yields an empty list when positiveText is null, and the
                    // negative button is passed as null when negativeText is null. For example,
                    // positiveText "OK" with a null negativeText gives one first button and no
                    // negative button.
                    val firstButtons = listOfNotNull(
                        if (positiveText != null) {
                            DialogContentButtonVo(positiveText, onPositiveButtonClick, data.positiveTitleIdentifier)
                        } else {
                            null
                        }
                    )
                    val negativeText = data.negativeText
                    // Each button keeps its own title identifier from data, next to its text and
                    // handler.
                    DialogContentComposeKt.DialogContent(
                        data.title,
                        data.message,
                        firstButtons,
                        if (negativeText != null) {
                            DialogContentButtonVo(negativeText, onNegativeButtonClick, data.negativeTitleIdentifier)
                        } else {
                            null
                        },
                        null,
                        composer,
                        0,
                        16
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Forwards to CoreTextFieldKt.b with the selection manager from thirdArg and content
            // from secondArg.
            4 -> {
                val modifier = firstArg as Modifier
                val textFieldSelectionManager = thirdArg as TextFieldSelectionManager
                val content = secondArg as ComposableLambdaImpl
                val composer = p1 as Composer

                CoreTextFieldKt.b(
                    modifier,
                    textFieldSelectionManager,
                    content,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(385)
                )
            }

            // Drag callback: p1 is the pointer change and p2 the drag amount.
            5 -> {
                val node = firstArg as DragGestureNode
                val previousPosition = thirdArg as Ref.LongRef
                val velocityTracker = secondArg as VelocityTracker
                val change = p1 as PointerInputChange
                val dragAmount = p2 as Offset

                // When the value read from the node differs from the one stored in
                // previousPosition, the two are combined into node.x through Offset.g and
                // Offset.h.
                val position = DelegatableNodeKt.f(node).g(0L)
                if (!Offset.c(position, previousPosition.element)) {
                    val positionChange = Offset.g(position, previousPosition.element)
                    node.x = Offset.h(node.x, positionChange)
                }
                // Always stored, even when unchanged, so the next call compares against the latest
                // value instead of an older one.
                previousPosition.element = position

                // The velocity tracker receives the change together with the updated node.x, so it
                // has to run after the adjustment above.
                VelocityTrackerKt.a(velocityTracker, change, node.x)

                // Sends the raw drag amount, unadjusted, as a DragDelta; nothing is sent when
                // node.u is null.
                node.u?.y(DragEvent.DragDelta(dragAmount.packedValue))
            }

            // Top app bar for the email login screen.
            6 -> {
                val uiState = firstArg as EmailLoginUiState
                val onBackPress = thirdArg as Function0<*>
                val onResetPassword = secondArg as Function0<*>
                val composer = p1 as Composer
                val changed = p2 as Int

                // Same run-or-skip check as case 0.
                if (composer.r(changed and 1, (changed and 3) != 2)) {
                    // Wraps uiState and onBackPress in StateContentLambda with selector 15; the
                    // lambda is passed to the app bar as the navigation icon slot.
                    val navigationIcon = ComposableLambdaKt.c(
                        -1011092486,
                        StateContentLambda(uiState, 15, onBackPress),
                        composer
                    )
                    // Builds the actions slot from onResetPassword, using ActionContentLambda with
                    // selector 0.
                    val actions = ComposableLambdaKt.c(
                        -771469327,
                        ActionContentLambda(0, onResetPassword),
                        composer
                    )
                    // Both bar colors come from color resources resolved through the composer.
                    val colors = TopAppBarDefaults.b(
                        ColorResources_androidKt.a(2131099701, composer),
                        ColorResources_androidKt.a(2131100802, composer),
                        composer,
                        54
                    )
                    // The title is a shared singleton lambda, and the navigation icon, actions and
                    // colors are built just above.
                    AppBarKt.c(
                        `ComposableSingletons$EmailLoginScreenComposeKt`.a,
                        null,
                        navigationIcon,
                        actions,
                        0.0f,
                        null,
                        colors,
                        composer,
                        3462,
                        178
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Date tab row, one tab per element of dates.
            7 -> {
                val dates = firstArg as List<*>
                val pagerState = thirdArg as PagerState
                val coroutineScope = secondArg as CoroutineScope
                val composer = p1 as Composer
                val changed = p2 as Int

                // Same run-or-skip check as case 0; an empty list emits no tabs.
                if (composer.r(changed and 1, (changed and 3) != 2)) {
                    // Every element must be a LocalDate, or the cast inside the loop throws.
                    dates.forEachIndexed { pageIndex, item ->
                        val date = item as LocalDate
                        // A tab is selected when pagerState.k() equals its index in dates.
                        val isPageSelected = pagerState.k() == pageIndex
                        // Uses the non-short-circuit or, so all three checks run on every pass;
                        // with || a true first result would skip the later composer calls.
                        val inputsChanged = composer.B(coroutineScope) or
                            composer.N(pagerState) or
                            composer.changed(pageIndex)
                        var onClick = composer.rememberedValue()
                        if (inputsChanged || onClick === Composer.Empty) {
                            // Rebuilt when the scope, the pager or the index changes, so each
                            // tab's click targets its own index.
                            onClick = SelectPageLambda(pageIndex, pagerState, coroutineScope)
                            composer.updateRememberedValue(onClick)
                        }
                        // The tab body is wrapped from the date, the pager state and the index.
                        TabKt.b(
                            isPageSelected,
                            onClick as Function0<*>,
                            null,
                            false,
                            ComposableLambdaKt.c(
                                1543127918,
                                TabContentLambda(date, pagerState, pageIndex, 7),
                                composer
                            ),
                            null,
                            0L,
                            0L,
                            composer,
                            24576,
                            492
                        )
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // onEvent here takes two arguments, unlike the single-argument handlers of the other
            // screens.
            8 -> {
                val uiState = firstArg as HiddenFriendsMigrationUIState
                val onEvent = secondArg as Function2<*, *, *>
                val onBackPress = thirdArg as Function0<*>
                val composer = p1 as Composer

                HiddenFriendsMigrationScreenKt.HiddenFriendsMigrationScreen(
                    uiState,
                    onEvent,
                    onBackPress,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(1)
                )
            }

            // History screen inside a full-size box node, with an optional loading layer.
            9 -> {
                val state = firstArg as HistoryUiState
                val onEvent = secondArg as Function1<*, *>
                val onRetry = thirdArg as Function0<*>
                val composer = p1 as Composer
                val changed = p2 as Int

                // Same run-or-skip check as case 0.
                if (composer.r(changed and 1, (changed and 3) != 2)) {
                    // The box node is built inline. Measure policy, resolved locals, composite key
                    // hash and modifier are applied in that order before the children are emitted.
                    val fillMaxSize = Modifier.fillMaxSize()
                    val measurePolicy = BoxKt.c(alignment, false)
                    // The hash of composer.m() is the value compared against the remembered one at
                    // the key hash check below.
                    val keyHash = composer.m().hashCode()
                    val localMap = composer.p()
                    val modifier = ComposedModifierKt.c(composer, fillMaxSize)
                    val constructor = ComposeUiNode.Constructor
                    // When composer.j() is null, invalidApplier is called before anything is
                    // emitted.
                    if (composer.j() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.E()
                    // If composer.f() is true, F is called with the node constructor; otherwise
                    // q() is called.
                    if (composer.f()) {
                        composer.F(constructor)
                    } else {
                        composer.q()
                    }
                    Updater.b(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.b(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written again only when composer.f() is true or the
                    // remembered value differs from keyHash.
                    if (composer.f() || composer.rememberedValue() != keyHash) {
                        ComposeNodeHelper.updateCompositeKeyHash(keyHash, composer, keyHash, setCompositeKeyHash)
                    }
                    Updater.b(composer, modifier, ComposeUiNode.SetModifier)
                    // History content is emitted first, so the loading container from the branch
                    // below follows it inside the same box.
                    HistoryContentComposeKt.HistoryContent(state, null, onEvent, onRetry, composer, 8)
                    // Each branch passes its own number to O and closes with I, so both the
                    // loading and the idle path emit a matched pair of calls.
                    if (state.isLoading) {
                        composer.O(-1998867215)
                        LoadingContainerKt.LoadingContainer(0, composer)
                        composer.I()
                    } else {
                        composer.O(-1998819165)
                        composer.I()
                    }
                    // Closes the box node opened above, after all of its children.
                    composer.t()
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Invite screen: shareInvite comes from thirdArg and cancelInvite from secondArg.
            10 -> {
                val uiState = firstArg as InviteUiState
                val shareInvite = thirdArg as Function0<*>
                val cancelInvite = secondArg as Function0<*>
                val composer = p1 as Composer

                InviteComposableKt.InviteComposable(
                    uiState,
                    shareInvite,
                    cancelInvite,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(1)
                )
            }

            // Contact list item. The list must be an ArrayList, and the search text must be a
            // non-null String or the cast fails.
            11 -> {
                val contacts = firstArg as ArrayList<*>
                val searchText = thirdArg as String
                val onContactClick = secondArg as Function1<*, *>
                val composer = p1 as Composer

                InviteUserListItemKt.InviteUserListItem(
                    contacts,
                    searchText,
                    onContactClick,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(1)
                )
            }

            // Reaction overlay for one chat message.
            12 -> {
                val message = firstArg as ChatMessageVo
                val selectedMessageId = thirdArg as String
                val onCopyClick = secondArg as Function1<*, *>
                val composer = p1 as Composer
                val changed = p2 as Int

                // Same run-or-skip check as case 0.
                if (composer.r(changed and 1, (changed and 3) != 2)) {
                    // Only the message's interactions reach the overlay, together with the
                    // selected id and the copy handler.
                    MessageInteractionOverlayKt.MessageInteractionOverlay(
                        message.interactions,
                        selectedMessageId,
                        onCopyClick,
                        Modifier.padding(horizontal = 4.dp, vertical = 2.dp),
                        composer,
                        3072
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            13 -> {
                val state = firstArg as MessagingSettingsUiState
                val onEvent = secondArg as Function1<*, *>
                val onBackPress = thirdArg as Function0<*>
                val composer = p1 as Composer

                MessagingSettingsScreenKt.MessagingSettingsScreen(
                    state,
                    onEvent,
                    onBackPress,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(1)
                )
            }

            // Options bottom sheet whose buttons get an extra click step.
            14 -> {
                val content = firstArg as OptionsBottomSheetV2Vo
                val onDismissRequest = thirdArg as () -> Unit
                val onButtonClicked = secondArg as Function0<*>
                val composer = p1 as Composer
                val changed = p2 as Int

                // Same run-or-skip check as case 0.
                if (composer.r(changed and 1, (changed and 3) != 2)) {
                    composer.O(1451003771)
                    // Each button also gets the sheet's own click handling
                    val buttons = (content.buttons as Iterable<DialogContentButtonVo>).map { button ->
                        val inputsChanged = composer.N(onButtonClicked) or composer.B(button)
                        // Kept per button and rebuilt when onButtonClicked or that button changes.
                        var onClick = composer.rememberedValue()
                        if (inputsChanged || onClick === Composer.Empty) {
                            onClick = ButtonClickLambda(onButtonClicked, button, 1)
                            composer.updateRememberedValue(onClick)
                        }
                        // withOnClick returns a button carrying the combined handler, and that
                        // result is what goes into the new list.
                        DialogContentButtonVo.withOnClick(button, onClick as Function0<*>)
                    }
                    composer.I()
                    // A new sheet value is built with the wrapped buttons and the dismiss handler
                    // from thirdArg, while title, description, footer and flags are copied from
                    // content.
                    OptionsBottomSheetV2Kt.OptionsBottomSheetV2(
                        OptionsBottomSheetV2Vo(
                            content.title,
                            content.description,
                            buttons,
                            content.footerText,
                            onDismissRequest,
                            content.isCancelable,
                            content.isExpanded
                        ),
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Primary button; title must be a non-null String.
            15 -> {
                val title = firstArg as String
                val action = thirdArg as Function0<*>
                val modifier = secondArg as Modifier
                val composer = p1 as Composer

                PrimaryButtonKt.PrimaryButton(
                    title,
                    action,
                    modifier,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(3457)
                )
            }

            // Scroll callback. previousDelta holds what has already been dispatched, so only the
            // remainder is passed on.
            16 -> {
                val previousDelta = firstArg as Ref.FloatRef
                val scrollingLogic = thirdArg as ScrollingLogic
                val scrollScope = secondArg as NestedScrollScope
                val delta = p1 as Float

                // The unsent part goes through the ScrollingLogic and scope calls. For example,
                // with previousDelta 3 and delta 10, the chain receives 7; if it returns 5,
                // previousDelta becomes 8, and a following call with delta 10 passes only 2.
                val consumed = scrollingLogic.f(
                    scrollingLogic.i(
                        scrollScope.a(scrollingLogic.j(scrollingLogic.f(delta - previousDelta.element)))
                    )
                )
                // Accumulates, rather than replaces, so repeated calls with the same total never
                // dispatch the same distance twice.
                previousDelta.element += consumed
            }

            // Row of items drawn with the given content lambda.
            17 -> {
                val modifier = firstArg as Modifier
                val content = thirdArg as ComposableLambdaImpl
                val items = secondArg as List<*>
                val composer = p1 as Composer

                SeparatedRowKt.SeparatedRow(
                    modifier,
                    content,
                    items,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(49)
                )
            }

            // Frame picker button for sharing.
            20 -> {
                val onClick = thirdArg as Function0<*>
                val canvasFrame = firstArg as CanvasFrame
                val modifier = secondArg as Modifier
                val composer = p1 as Composer

                SharingFrameButtonKt.SharingFrameButton(
                    onClick,
                    canvasFrame,
                    modifier,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(1)
                )
            }

            // Widget style picker button for sharing.
            21 -> {
                val onClick = thirdArg as Function0<*>
                val widgetStyle = firstArg as WidgetStyle
                val modifier = secondArg as Modifier
                val composer = p1 as Composer

                SharingWidgetStyleButtonKt.SharingWidgetStyleButton(
                    onClick,
                    widgetStyle,
                    modifier,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(1)
                )
            }

            // Slider wrapper. The range and the mutable state are passed unchanged to SliderKt.a.
            22 -> {
                val onValueChange = firstArg as Function1<*, *>
                val valueRange = thirdArg as ClosedFloatingPointRange<*>
                val sliderState = secondArg as MutableState<*>
                val composer = p1 as Composer

                SliderKt.a(
                    onValueChange,
                    valueRange,
                    sliderState,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(3073)
                )
            }

            // Popup menu in a padded box node that stays transparent while scaleRatio holds null.
            23 -> {
                val scaleRatio: State<*> = firstArg as MutableState<*>
                val title = thirdArg as String
                val items = secondArg as List<*>
                val composer = p1 as Composer
                val changed = p2 as Int

                // Same run-or-skip check as case 0.
                if (composer.r(changed and 1, (changed and 3) != 2)) {
                    // Hidden until a value is available
                    val boxModifier = Modifier
                        .alpha(if ((scaleRatio.value as Float?) != null) 1.0f else 0.0f)
                        .padding(24.dp)
                    // Same box node setup order as case 9: measure policy, locals, key hash,
                    // modifier, then the child.
                    val measurePolicy = BoxKt.c(alignment, false)
                    val keyHash = composer.m().hashCode()
                    val localMap = composer.p()
                    val modifier = ComposedModifierKt.c(composer, boxModifier)
                    val constructor = ComposeUiNode.Constructor
                    if (composer.j() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.E()
                    if (composer.f()) {
                        composer.F(constructor)
                    } else {
                        composer.q()
                    }
                    Updater.b(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.b(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only on the f() path or when the remembered value
                    // differs.
                    if (composer.f() || composer.rememberedValue() != keyHash) {
                        ComposeNodeHelper.updateCompositeKeyHash(keyHash, composer, keyHash, setCompositeKeyHash)
                    }
                    Updater.b(composer, modifier, ComposeUiNode.SetModifier)
                    // The state is read again here, so the menu gets the same nullable Float that
                    // decided the alpha in this pass.
                    StepUpPopupMenuKt.StepUpPopupMenu(title, items, scaleRatio.value as Float?, composer, 0)
                    composer.t()
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Plain popup menu: selectedValue may be null, and the items come from thirdArg.
            24 -> {
                val title = firstArg as String
                val items = thirdArg as List<*>
                val selectedValue = secondArg as Float?
                val composer = p1 as Composer

                StepUpPopupMenuKt.StepUpPopupMenu(
                    title,
                    items,
                    selectedValue,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(1)
                )
            }

            // Swipe-to-reply wrapper around the given content.
            25 -> {
                val onReply = thirdArg as Function0<*>
                val modifier = firstArg as Modifier
                val content = secondArg as ComposableLambdaImpl
                val composer = p1 as Composer

                SwipeToReplyBoxKt.SwipeToReplyBox(
                    onReply,
                    modifier,
                    content,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(385)
                )
            }

            // Horizontal swipe callback. gestureReleased and swipeDistance persist across calls
            // through their Ref holders.
            26 -> {
                val gestureReleased = firstArg as Ref.BooleanRef
                val swipeDistance = thirdArg as Ref.FloatRef
                val view = secondArg as View
                val change = p1 as PointerInputChange
                val dragAmount = p2 as Offset

                // A drag mostly to the right is consumed here; anything else goes back to the parent
                if (!gestureReleased.element) {
                    // An Offset packs x in the high 32 bits and y in the low 32 bits as float
                    // bits.
                    val packed = dragAmount.packedValue
                    val dx = (packed shr 32).toInt()
                    // For example, x 5 and y -2 is consumed and stores 5; x 5 and y 7, or any x
                    // not above 0, falls through to release.
                    if (Float.fromBits(dx) > 0.0f &&
                        Float.fromBits(dx) > abs(Float.fromBits((packed and 0xFFFFFFFFL).toInt()))
                    ) {
                        change.consume()
                        // Holds the x of the latest step only, not a running total of the swipe.
                        swipeDistance.element = Float.fromBits(dx)
                        return
                    }
                }
                // Once set, the check above is skipped on every later call, so the rest of the
                // gesture is never consumed here.
                gestureReleased.element = true
                // Lets the parent intercept touch events again; nothing happens when the view has
                // no parent.
                view.parent?.requestDisallowInterceptTouchEvent(false)
            }

            else -> {
                // Cursor drag in a text field. This branch also handles every caseId without a
                // branch of its own, including 2, 18 and 19.
                val dragTotal = firstArg as Ref.LongRef
                val selectionState = thirdArg as TextFieldSelectionState
                val startPosition = secondArg as Ref.LongRef
                val change = p1 as PointerInputChange
                val dragAmount = p2 as Offset

                // dragTotal is combined with this step's amount through Offset.h, so it builds up
                // across the drag.
                dragTotal.element = Offset.h(dragTotal.element, dragAmount.packedValue)
                val total = dragTotal.element
                // The cursor handle is moved to a position combined from startPosition and the
                // running total, not from this step alone.
                selectionState.D(Handle.Cursor, Offset.h(startPosition.element, total))
                // The change is consumed, and k receives 9 when present, only when v returns true
                // for the value of o().
                if (selectionState.v(selectionState.o())) {
                    change.consume()
                    selectionState.k?.a(9)
                }
            }
        }
    }
}
