package unnamed

import android.content.Context
import android.graphics.RectF
import android.widget.Toast
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.WindowInsetsKt
import androidx.compose.foundation.text.CoreTextFieldKt
import androidx.compose.foundation.text.TextDragObserver
import androidx.compose.foundation.text.selection.SelectionRegistrar
import androidx.compose.foundation.text.selection.SelectionRegistrarKt
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.internal.AnchoredDraggableKt
import androidx.compose.runtime.ComposeNodeLifecycleCallback
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.RememberManager
import androidx.compose.runtime.RememberObserverHolder
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.collection.ScatterSetWrapper
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.snapshots.StateObjectImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.toComposeRect
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.TextInclusionStrategy
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.InviteUserBottomSheet
import com.daltedex.stepup.InviteUserListItemKt
import com.daltedex.stepup.activities.ComparisonAndChatActivityUiState
import com.daltedex.stepup.activities.FirstRunGoalActivity
import com.daltedex.stepup.activities.healthConnect.HcRawRecordsDialogComposeKt
import com.daltedex.stepup.activities.hiddenfriendsmigration.HiddenFriendsMigrationUIState
import com.daltedex.stepup.activities.hiddenfriendsmigration.HiddenFriendsMigrationViewModel
import com.daltedex.stepup.activities.history.BarItem
import com.daltedex.stepup.activities.history.BarItemRowKt
import com.daltedex.stepup.activities.inbox.InboxActivityViewModel
import com.daltedex.stepup.activities.invitation.InviteDialogContent
import com.daltedex.stepup.activities.invitation.InviteDialogFragment
import com.daltedex.stepup.activities.invitation.InviteViewModel
import com.daltedex.stepup.activities.notificationsettings.NotificationCategory
import com.daltedex.stepup.activities.notificationsettings.NotificationPermissionFlow
import com.daltedex.stepup.activities.notificationsettings.NotificationSettingsActivity
import com.daltedex.stepup.activities.notificationsettings.NotificationSettingsCommand
import com.daltedex.stepup.activities.resetstephistory.ResetStepHistoryRow
import com.daltedex.stepup.activities.resetstephistory.ResetStepHistoryScreenComposeKt
import com.daltedex.stepup.activities.ui.chat.ChatScreenKt
import com.daltedex.stepup.activities.ui.chat.KlipyPickerSheetKt
import com.daltedex.stepup.activities.ui.theme.ThemeKt
import com.daltedex.stepup.base.adapters.ui.AppScaffoldKt
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogKt
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo
import com.daltedex.stepup.bottomsheet.OptionsBottomSheetV2Kt
import com.daltedex.stepup.bottomsheet.OptionsBottomSheetV2Vo
import com.daltedex.stepup.chat.ChatAlerts
import com.daltedex.stepup.chat.attachment.handler.ChatAttachmentUiState
import com.daltedex.stepup.chat.klipy.ads.KlipyAd
import com.daltedex.stepup.foregroundService.NotificationsHelper
import com.daltedex.stepup.fragments.ChatFragment
import com.daltedex.stepup.fragments.FragmentAction
import com.daltedex.stepup.fragments.FragmentBiConsumer
import com.daltedex.stepup.fragments.FragmentConsumer
import com.daltedex.stepup.fragments.MessageAction
import com.daltedex.stepup.fragments.ScreenStateConsumer
import com.daltedex.stepup.fragments.chatuimodel.ChatInputState
import com.daltedex.stepup.fragments.chatuimodel.ChatScreenState
import com.daltedex.stepup.fragments.inbox.InboxFragment
import com.daltedex.stepup.fragments.subscription.PaywallDialogFragment
import com.daltedex.stepup.fragments.v2.GroupsState
import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.recap.models.RecapSummary
import com.daltedex.stepup.recap.ui.pages.RecapMonthlyStepsViewKt
import com.daltedex.stepup.stepmodel.friends.HiddenPerson
import com.daltedex.stepup.stepmodel.friends.HideMigrationChoice
import com.daltedex.stepup.utlities.ShareOptionType
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.ChildHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine

/**
 * Runs one of 29 unrelated bodies, picked by index. Indexes 0 to 28 have their own branches, and
 * any other value, negative ones included, falls to the last branch. Each branch casts target,
 * first and second to the types it expects, so an argument of the wrong type for its index throws
 * ClassCastException.
 */
class LambdaDispatcher2(val target: Any?, val index: Int) : Function2<Any?, Any?, Any?> {

    /**
     * The middle Int is discarded, so this produces the same dispatcher as the two-argument
     * constructor.
     */
    constructor(target: Any?, ignored: Int, index: Int) : this(target, index)

    override fun invoke(first: Any?, second: Any?): Any? {
        when (index) {
            0 -> {
                val state = target as MutableState<TransformOrigin>
                val finalBounds = first as IntRect
                val initialBounds = second as IntRect
                val startX = initialBounds.left
                val startY = initialBounds.top
                val endX = initialBounds.right
                val endY = initialBounds.bottom
                val restNodeLeft = finalBounds.left
                val restNodeTop = finalBounds.top
                val restNodeRight = finalBounds.right
                val restNodeBottom = finalBounds.bottom
                // The three cases are: the start rect lies entirely right of the final rect
                // (origin 0), entirely left of it (origin 1), or overlapping it. Example: start
                // 0..100 and final 50..150 overlap on 50..100. The overlap center is 75, so
                // originX = 75 / 100 = 0.75.
                val originX = if (startX >= restNodeRight) 0f else if (endX <= restNodeLeft) 1f else {
                    // Zero width returns 0 rather than dividing by zero.
                    if (initialBounds.width == 0) 0f else {
                        val intersectionStart = maxOf(restNodeLeft, startX)
                        val intersectionEnd = minOf(restNodeRight, endX)
                        // Integer division truncates. An overlap of 50..101 gives a center of 75,
                        // not 75.5.
                        val intersectionCenter =
                            (intersectionStart + intersectionEnd) / 2
                        (intersectionCenter - startX).toFloat() / initialBounds.width
                    }
                }
                // Same rule as originX, applied to the vertical edges, with the same guard for
                // zero height.
                val originY = if (startY >= restNodeBottom) 0f else if (endY <= restNodeTop) 1f else {
                    if (initialBounds.height == 0) 0f else {
                        val intersectionStart =
                            maxOf(restNodeTop, startY)
                        val intersectionEnd =
                            minOf(restNodeBottom, endY)
                        val intersectionCenter =
                            (intersectionStart + intersectionEnd) / 2
                        (intersectionCenter - startY).toFloat() / initialBounds.height
                    }
                }
                state.value = TransformOrigin(originX, originY)
                return Unit
            }

            1 -> {
                return (target as TextInclusionStrategy).isIncluded(
                    (first as RectF).toComposeRect(),
                    (second as RectF).toComposeRect()
                )
            }

            // The incoming changed value in second is ignored, and updateChangedFlags(1) is passed
            // in its place. The other single-composable branches follow the same pattern with
            // their own fixed values.
            2 -> {
                BarItemRowKt.BarItemRow(
                    target as BarItem,
                    first as Composer,
                    updateChangedFlags(1)
                )
                return Unit
            }

            3 -> {
                // first is ignored. The id comes back only when SelectionRegistrarKt.a returns
                // true, and null otherwise.
                val selectableId = second as Long
                return if (SelectionRegistrarKt.a(
                        target as SelectionRegistrar,
                        selectableId
                    )
                ) selectableId else null
            }

            4 -> {
                val fragment = target as ChatFragment
                val composer = first as Composer
                val changed = second as Int
                val empty = Composer.Empty
                // The body is skipped only when the low two bits of changed equal 2. In every
                // other case the screen is emitted.
                if (composer.r(changed and 1, changed and 3 != 2)) {
                    val homeState = SnapshotStateKt.b(fragment.chatViewModel().screenState, composer)
                    val chatInputState = SnapshotStateKt.b(fragment.chatViewModel().inputState, composer)
                    val chatAttachmentState = SnapshotStateKt.b(fragment.chatViewModel().attachmentState, composer)
                    val isChatMutuallyFriendsState =
                        SnapshotStateKt.b(fragment.chatViewModel().isChatMutuallyFriends, composer)
                    val blockedProfileState = SnapshotStateKt.b(fragment.activityViewModel().uiState, composer)
                    val context = composer.consume(LocalContext) as Context
                    val screenState = homeState.value as ChatScreenState
                    val inputState = chatInputState.value as ChatInputState
                    val fillModifier = SizeKt.c
                    val events = fragment.chatViewModel().events
                    val title = (homeState.value as ChatScreenState).title
                    val reactionDetail = (homeState.value as ChatScreenState).reactionDetail
                    val inputHint = StringResources_androidKt.a(2131887315, composer)
                    val chatId = fragment.chatViewModel().chatId
                    val viewModel = fragment.chatViewModel()
                    // Sending needs no upload in progress, a recipient, and no sendBlocker. The
                    // upload flag is read from viewModel.attachmentState directly, not from the
                    // collected chatAttachmentState.
                    val canSend = !(viewModel.attachmentState.value as ChatAttachmentUiState).isUploading &&
                        viewModel.recipient != null &&
                        (homeState.value as ChatScreenState).sendBlocker == null
                    val bitmap = (chatAttachmentState.value as ChatAttachmentUiState).bitmap
                    val showPreview = (chatAttachmentState.value as ChatAttachmentUiState).showPreview
                    val fileBytes = (chatAttachmentState.value as ChatAttachmentUiState).fileBytes
                    val klipySelection = (chatAttachmentState.value as ChatAttachmentUiState).klipySelection
                    val isProcessing = (chatAttachmentState.value as ChatAttachmentUiState).isProcessing
                    val isChatMutuallyFriends = isChatMutuallyFriendsState.value as Boolean
                    val progress = (chatAttachmentState.value as ChatAttachmentUiState).progress
                    val blockedProfile =
                        (blockedProfileState.value as ComparisonAndChatActivityUiState).blockedProfile

                    // Each callback is remembered and only recreated when its captured inputs change.
                    var invalid = composer.changed(homeState) or composer.changedInstance(fragment)
                    // rememberedValue reads slots by position. The remember blocks below must run
                    // in the same order on every pass, and adding, removing or reordering one
                    // shifts every later slot.
                    var screenStateConsumer = composer.rememberedValue()
                    if (invalid || screenStateConsumer === empty) {
                        screenStateConsumer = ScreenStateConsumer(fragment, homeState)
                        composer.updateRememberedValue(screenStateConsumer)
                    }
                    invalid = composer.changedInstance(fragment)
                    var consumer1 = composer.rememberedValue()
                    if (invalid || consumer1 === empty) {
                        consumer1 = IndexedConsumer(fragment, 1)
                        composer.updateRememberedValue(consumer1)
                    }
                    invalid = composer.changedInstance(fragment)
                    var fragmentConsumer1 = composer.rememberedValue()
                    if (invalid || fragmentConsumer1 === empty) {
                        fragmentConsumer1 = FragmentConsumer(fragment, 1)
                        composer.updateRememberedValue(fragmentConsumer1)
                    }
                    invalid = composer.changedInstance(fragment)
                    var fragmentAction3 = composer.rememberedValue()
                    if (invalid || fragmentAction3 === empty) {
                        fragmentAction3 = FragmentAction(fragment, 3)
                        composer.updateRememberedValue(fragmentAction3)
                    }
                    invalid = composer.changedInstance(fragment)
                    var fragmentConsumer2 = composer.rememberedValue()
                    if (invalid || fragmentConsumer2 === empty) {
                        fragmentConsumer2 = FragmentConsumer(fragment, 2)
                        composer.updateRememberedValue(fragmentConsumer2)
                    }
                    invalid = composer.changedInstance(fragment)
                    var consumer4 = composer.rememberedValue()
                    if (invalid || consumer4 === empty) {
                        consumer4 = IndexedConsumer(fragment, 4)
                        composer.updateRememberedValue(consumer4)
                    }
                    invalid = composer.changedInstance(fragment)
                    var action9 = composer.rememberedValue()
                    if (invalid || action9 === empty) {
                        action9 = IndexedAction(fragment, 9)
                        composer.updateRememberedValue(action9)
                    }
                    invalid = composer.changedInstance(fragment)
                    var consumer5 = composer.rememberedValue()
                    if (invalid || consumer5 === empty) {
                        consumer5 = IndexedConsumer(fragment, 5)
                        composer.updateRememberedValue(consumer5)
                    }
                    // Keyed on the Context from LocalContext rather than on the fragment, since
                    // that is what it captures.
                    invalid = composer.changedInstance(context)
                    var contextConsumer = composer.rememberedValue()
                    if (invalid || contextConsumer === empty) {
                        contextConsumer = ContextConsumer(context, 0)
                        composer.updateRememberedValue(contextConsumer)
                    }
                    invalid = composer.changedInstance(fragment)
                    var consumer6 = composer.rememberedValue()
                    if (invalid || consumer6 === empty) {
                        consumer6 = IndexedConsumer(fragment, 6)
                        composer.updateRememberedValue(consumer6)
                    }
                    invalid = composer.changedInstance(fragment)
                    var consumer7 = composer.rememberedValue()
                    if (invalid || consumer7 === empty) {
                        consumer7 = IndexedConsumer(fragment, 7)
                        composer.updateRememberedValue(consumer7)
                    }
                    invalid = composer.changedInstance(fragment)
                    var action10 = composer.rememberedValue()
                    if (invalid || action10 === empty) {
                        action10 = IndexedAction(fragment, 10)
                        composer.updateRememberedValue(action10)
                    }
                    invalid = composer.changedInstance(fragment)
                    var action11 = composer.rememberedValue()
                    if (invalid || action11 === empty) {
                        action11 = IndexedAction(fragment, 11)
                        composer.updateRememberedValue(action11)
                    }
                    invalid = composer.changedInstance(fragment)
                    var consumer8 = composer.rememberedValue()
                    if (invalid || consumer8 === empty) {
                        consumer8 = IndexedConsumer(fragment, 8)
                        composer.updateRememberedValue(consumer8)
                    }
                    invalid = composer.changedInstance(fragment)
                    var consumer9 = composer.rememberedValue()
                    if (invalid || consumer9 === empty) {
                        consumer9 = IndexedConsumer(fragment, 9)
                        composer.updateRememberedValue(consumer9)
                    }
                    invalid = composer.changedInstance(fragment)
                    var fragmentConsumer3 = composer.rememberedValue()
                    if (invalid || fragmentConsumer3 === empty) {
                        fragmentConsumer3 = FragmentConsumer(fragment, 3)
                        composer.updateRememberedValue(fragmentConsumer3)
                    }
                    invalid = composer.changedInstance(fragment)
                    var biConsumer = composer.rememberedValue()
                    if (invalid || biConsumer === empty) {
                        biConsumer = FragmentBiConsumer(fragment)
                        composer.updateRememberedValue(biConsumer)
                    }
                    invalid = composer.changedInstance(fragment)
                    var action1 = composer.rememberedValue()
                    if (invalid || action1 === empty) {
                        action1 = IndexedAction(fragment, 1)
                        composer.updateRememberedValue(action1)
                    }
                    invalid = composer.changedInstance(fragment)
                    var fragmentAction0 = composer.rememberedValue()
                    if (invalid || fragmentAction0 === empty) {
                        fragmentAction0 = FragmentAction(fragment, 0)
                        composer.updateRememberedValue(fragmentAction0)
                    }
                    invalid = composer.changedInstance(fragment)
                    var consumer0 = composer.rememberedValue()
                    if (invalid || consumer0 === empty) {
                        consumer0 = IndexedConsumer(fragment, 0)
                        composer.updateRememberedValue(consumer0)
                    }
                    invalid = composer.changedInstance(fragment)
                    var fragmentAction1 = composer.rememberedValue()
                    if (invalid || fragmentAction1 === empty) {
                        fragmentAction1 = FragmentAction(fragment, 1)
                        composer.updateRememberedValue(fragmentAction1)
                    }
                    invalid = composer.changedInstance(fragment)
                    var action2 = composer.rememberedValue()
                    if (invalid || action2 === empty) {
                        action2 = IndexedAction(fragment, 2)
                        composer.updateRememberedValue(action2)
                    }
                    invalid = composer.changedInstance(fragment)
                    var action3 = composer.rememberedValue()
                    if (invalid || action3 === empty) {
                        action3 = IndexedAction(fragment, 3)
                        composer.updateRememberedValue(action3)
                    }
                    invalid = composer.changedInstance(fragment)
                    var fragmentAction2 = composer.rememberedValue()
                    if (invalid || fragmentAction2 === empty) {
                        fragmentAction2 = FragmentAction(fragment, 2)
                        composer.updateRememberedValue(fragmentAction2)
                    }
                    invalid = composer.changedInstance(fragment)
                    var fragmentConsumer0 = composer.rememberedValue()
                    if (invalid || fragmentConsumer0 === empty) {
                        fragmentConsumer0 = FragmentConsumer(fragment, 0)
                        composer.updateRememberedValue(fragmentConsumer0)
                    }
                    invalid = composer.changedInstance(fragment)
                    var consumer2 = composer.rememberedValue()
                    if (invalid || consumer2 === empty) {
                        consumer2 = IndexedConsumer(fragment, 2)
                        composer.updateRememberedValue(consumer2)
                    }
                    invalid = composer.changedInstance(fragment)
                    var consumer3 = composer.rememberedValue()
                    if (invalid || consumer3 === empty) {
                        consumer3 = IndexedConsumer(fragment, 3)
                        composer.updateRememberedValue(consumer3)
                    }
                    invalid = composer.changedInstance(fragment)
                    var action4 = composer.rememberedValue()
                    if (invalid || action4 === empty) {
                        action4 = IndexedAction(fragment, 4)
                        composer.updateRememberedValue(action4)
                    }
                    invalid = composer.changedInstance(fragment)
                    var action5 = composer.rememberedValue()
                    if (invalid || action5 === empty) {
                        action5 = IndexedAction(fragment, 5)
                        composer.updateRememberedValue(action5)
                    }
                    ChatScreenKt.ChatScreen(
                        screenState,
                        inputState,
                        screenStateConsumer as Function1<Any?, Unit>,
                        consumer1 as Function1<Any?, Unit>,
                        fragmentConsumer1 as Function1<Any?, Unit>,
                        fragmentAction3 as Function0<Unit>,
                        fragmentConsumer2 as Function1<Any?, Unit>,
                        consumer4 as Function1<Any?, Unit>,
                        action9 as Function0<Unit>,
                        consumer5 as Function1<Any?, Unit>,
                        contextConsumer as Function1<Any?, Unit>,
                        consumer6 as Function1<Any?, Unit>,
                        consumer7 as Function1<Any?, Unit>,
                        action10 as Function0<Unit>,
                        action11 as Function0<Unit>,
                        consumer8 as Function1<Any?, Unit>,
                        fillModifier,
                        consumer9 as Function1<Any?, Unit>,
                        events,
                        title,
                        reactionDetail,
                        inputHint,
                        fragmentConsumer3 as Function1<Any?, Unit>,
                        biConsumer as Function2<Any?, Any?, Unit>,
                        action1 as Function0<Unit>,
                        fragmentAction0 as Function0<Unit>,
                        chatId,
                        consumer0 as Function1<Any?, Unit>,
                        fragmentAction1 as Function0<Unit>,
                        action2 as Function0<Unit>,
                        action3 as Function0<Unit>,
                        fragmentAction2 as Function0<Unit>,
                        fragmentConsumer0 as Function1<Any?, Unit>,
                        canSend,
                        bitmap,
                        showPreview,
                        fileBytes,
                        klipySelection,
                        isProcessing,
                        isChatMutuallyFriends,
                        progress,
                        consumer2 as Function1<Any?, Unit>,
                        consumer3 as Function1<Any?, Unit>,
                        action4 as Function0<Unit>,
                        blockedProfile,
                        action5 as Function0<Unit>,
                        composer,
                        ChatScreenState.`$stable`
                    )
                    val alertMessageId = (homeState.value as ChatScreenState).alertMessageId
                    // Both branches call O with keys one apart and end with I. Keep the pair in
                    // the empty branch too, so each outcome makes a matching sequence of calls.
                    if (alertMessageId == null) {
                        composer.O(-1256893374)
                        composer.I()
                    } else {
                        composer.O(-1256893373)
                        val alertContext = composer.consume(LocalContext) as Context
                        // Keyed on alertMessageId as well, so a new alert message gets an action
                        // that captures the new id.
                        invalid = composer.changedInstance(fragment) or composer.changed(alertMessageId)
                        var messageAction = composer.rememberedValue()
                        if (invalid || messageAction === empty) {
                            messageAction = MessageAction(fragment, alertMessageId)
                            composer.updateRememberedValue(messageAction)
                        }
                        invalid = composer.changedInstance(fragment)
                        var action6 = composer.rememberedValue()
                        if (invalid || action6 === empty) {
                            action6 = IndexedAction(fragment, 6)
                            composer.updateRememberedValue(action6)
                        }
                        val alertVo = ChatAlerts.buildAlert(
                            alertContext,
                            messageAction as Function0<Unit>,
                            action6 as Function0<Unit>
                        )
                        val fragmentActivity = fragment.requireActivity()
                        invalid = composer.changedInstance(fragment)
                        var action7 = composer.rememberedValue()
                        if (invalid || action7 === empty) {
                            action7 = IndexedAction(fragment, 7)
                            composer.updateRememberedValue(action7)
                        }
                        ComposeAlertDialogKt.ComposeAlertDialog(
                            alertVo,
                            null,
                            fragmentActivity,
                            action7 as Function0<Unit>,
                            composer,
                            48
                        )
                        composer.I()
                    }
                    // Read straight from fragment.alertDialog on each pass. A null value shows no
                    // dialog.
                    val alertDialogVo = fragment.alertDialog.value as ComposeAlertDialogVo?
                    if (alertDialogVo == null) {
                        composer.O(-1256311504)
                        composer.I()
                    } else {
                        composer.O(-1256311503)
                        val fragmentActivity = fragment.requireActivity()
                        invalid = composer.changedInstance(fragment)
                        var action8 = composer.rememberedValue()
                        if (invalid || action8 === empty) {
                            action8 = IndexedAction(fragment, 8)
                            composer.updateRememberedValue(action8)
                        }
                        ComposeAlertDialogKt.ComposeAlertDialog(
                            alertDialogVo,
                            null,
                            fragmentActivity,
                            action8 as Function0<Unit>,
                            composer,
                            48
                        )
                        composer.I()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            5 -> {
                val rememberManager = target as RememberManager
                // The checks are independent. An object matching several types gets every matching
                // call, and one matching none is ignored. first is not used.
                if (second is ComposeNodeLifecycleCallback) rememberManager.b(second)
                if (second is RememberObserverHolder) rememberManager.g(second)
                if (second is RecomposeScopeImpl) second.c()
                return Unit
            }

            6 -> {
                CoreTextFieldKt.d(
                    target as TextFieldSelectionManager,
                    first as Composer,
                    updateChangedFlags(1)
                )
                return Unit
            }

            7 -> {
                val activity = target as FirstRunGoalActivity
                val composer = first as Composer
                activity.Content(updateChangedFlags(1), composer)
                return Unit
            }

            9 -> {
                HcRawRecordsDialogComposeKt.HcRawRecordsDialog(
                    target as List<*>,
                    first as Composer,
                    updateChangedFlags(1)
                )
                return Unit
            }

            10 -> {
                val viewModel = target as HiddenFriendsMigrationViewModel
                val hiddenPerson = first as HiddenPerson
                val hideMigrationChoice = second as HideMigrationChoice
                val state = viewModel.uiState
                val value = state.value as HiddenFriendsMigrationUIState
                // Choices are ignored while loading, submitting or in error, and when the choice
                // is not among the person's own options. In those cases neither choices nor
                // uiState changes.
                if (!value.isLoading && value.error == null && !value.isSubmitting &&
                    hiddenPerson.options.contains(hideMigrationChoice)
                ) {
                    // Keyed by person id, so a later choice for the same person replaces the
                    // earlier one before the unresolved flag is recomputed.
                    viewModel.choices.put(hiddenPerson.id, hideMigrationChoice)
                    // Retries until compareAndSet succeeds against a fresh read. If another writer
                    // changes uiState in between, its other fields are kept and only
                    // hasUnresolvedChoices is replaced. The flag is recomputed on each try.
                    do {
                        val current = state.value as HiddenFriendsMigrationUIState
                    } while (!state.compareAndSet(
                            current,
                            current.copy(hasUnresolvedChoices = viewModel.hasUnresolvedChoices())
                        )
                    )
                }
                return Unit
            }

            11 -> {
                val fragment = target as InboxFragment
                val composer = first as Composer
                val changed = second as Int
                // Same skip rule as the chat screen: the scaffold is emitted unless the low two
                // bits of changed equal 2.
                if (composer.r(changed and 1, changed and 3 != 2)) {
                    val historyState =
                        (fragment.viewModelLazy.value as InboxActivityViewModel).uiState
                    AppScaffoldKt.AppScaffold(
                        StringResources_androidKt.a(
                            2131886250,
                            composer
                        ),
                        null,
                        true,
                        null,
                        null,
                        null,
                        WindowInsetsKt.a(),
                        0L,
                        ComposableLambdaKt.c(925645497, ScreenContent(fragment, 24, historyState), composer),
                        composer,
                        805306752,
                        378
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            12 -> {
                (target as InfiniteTransition).a(updateChangedFlags(1), first as Composer)
                return Unit
            }

            13 -> {
                val fragment = target as InviteDialogFragment
                val composer = first as Composer
                val changed = second as Int
                if (composer.r(changed and 1, if (changed and 3 != 2) true else false)) {
                    val state =
                        SnapshotStateKt.b((fragment.viewModelLazy.value as InviteViewModel).uiState, composer)
                    ThemeKt.AppTheme(
                        ComposableLambdaKt.c(
                            -1298478117,
                            InviteDialogContent(fragment, state),
                            composer
                        ),
                        composer,
                        6
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            14 -> {
                val sheet = target as InviteUserBottomSheet
                val composer = first as Composer
                val changed = second as Int
                if (composer.r(changed and 1, changed and 3 != 2)) {
                    val inviteLinks = GroupsState.groupInviteLinks as Map<Any?, Any?>
                    val groupId = GroupsState.selectedGroup?.userGroup?.groupId
                    // With no selected group, groupId is null and the map is looked up with a null
                    // key.
                    val inviteLink = inviteLinks[groupId] as String?
                    val options =
                        mutableListOf(
                            ShareOptionType.INVITE_FRIEND,
                            ShareOptionType.CREATE_GROUP
                        )
                    // Option order is fixed: invite friend, create group, invite to group (only
                    // with a non-blank link), accept invite, then cancel.
                    if (!inviteLink.isNullOrBlank()) options.add(ShareOptionType.INVITE_TO_GROUP)
                    options.add(ShareOptionType.ACCEPT_INVITE)
                    options.add(ShareOptionType.CANCEL)
                    val invalid = composer.changedInstance(sheet)
                    var onOptionClick = composer.rememberedValue()
                    if (invalid || onOptionClick === Composer.Empty) {
                        // Rebuilt only when the sheet instance changes, so InviteUserListItem
                        // receives the same callback across recompositions.
                        onOptionClick = IndexedCallback(sheet, 27)
                        composer.updateRememberedValue(onOptionClick)
                    }
                    InviteUserListItemKt.InviteUserListItem(
                        options,
                        inviteLink,
                        onOptionClick as Function1<Any?, Unit>,
                        composer,
                        0
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            15 -> {
                KlipyPickerSheetKt.KlipyAdItem(
                    target as KlipyAd,
                    first as Composer,
                    updateChangedFlags(1)
                )
                return Unit
            }

            16 -> {
                val save = target as Function2<SaverScope, Any?, List<Any?>>
                val scope = first as SaverScope
                val list = save.invoke(scope, second)
                val size = list.size
                for (position in 0 until size) {
                    val item = list[position]
                    // Null items pass without the canBeSaved check. The first item that fails
                    // throws and names its index, so nothing is returned for a partly valid list.
                    if (item != null && !scope.canBeSaved(item))
                        throw IllegalArgumentException("item at index $position can't be saved: $item")
                }
                // An empty list yields null. Otherwise a new ArrayList is returned, so later
                // changes to the list from save do not reach the saved copy.
                return if (list.isNotEmpty()) ArrayList(list) else null
            }

            17 -> {
                (target as TextDragObserver).d((second as Offset).packedValue)
                return Unit
            }

            18 -> {
                val sheetState = target as SheetState
                val size = first as IntSize
                val constraints = second as Constraints
                val fullHeight = Constraints.h(constraints.value).toFloat()
                val anchors =
                    AnchoredDraggableKt.a(SheetAnchorsBuilder(
                        fullHeight,
                        size,
                        sheetState
                    ))
                val currentValue = sheetState.c.h.value as SheetValue
                // Keeps the current value when anchors.d accepts it. Expanded falls back to
                // Hidden. PartiallyExpanded falls back first to Expanded, then to Hidden. Hidden
                // is always kept.
                val newValue = when (currentValue) {
                    SheetValue.Hidden -> SheetValue.Hidden
                    SheetValue.Expanded -> if (anchors.d(SheetValue.Expanded))
                        SheetValue.Expanded else SheetValue.Hidden

                    SheetValue.PartiallyExpanded -> if (anchors.d(SheetValue.PartiallyExpanded)) SheetValue.PartiallyExpanded else if (anchors.d(
                            SheetValue.Expanded
                        )
                    ) SheetValue.Expanded else SheetValue.Hidden

                    else -> {
                        ControlFlow.noWhenBranchMatched()
                        return null
                    }
                }
                // The new anchors and the adjusted value are returned together, so both come from
                // the same size and constraints.
                return Pair(anchors, newValue)
            }

            19 -> {
                val activity = target as NotificationSettingsActivity
                val notificationCategory = first as NotificationCategory
                val newState = second as Boolean
                val viewModel = activity.viewModel()
                // When offline, only a toast is shown and no setting changes. The network check
                // comes before the permission check.
                if (!NetworkModule.isNetworkAvailable()) {
                    Toast.makeText(AppModule.appContext(), 2131886979, Toast.LENGTH_SHORT).show()
                } else if (!NotificationsHelper.areNotificationsEnabled()) {
                    // The flow is set before the command is sent. In this path the requested value
                    // is neither applied nor saved.
                    viewModel.permissionFlow = NotificationPermissionFlow.TogglePush
                    viewModel.sendCommand(NotificationSettingsCommand.RequestPermission)
                } else {
                    val b = newState
                    // Depends on the declaration order of NotificationCategory. Reordering or
                    // inserting constants changes which setting a toggle writes.
                    when (notificationCategory.ordinal) {
                        // Every category applies the new value first and then saves the same
                        // value.
                        0 -> {
                            viewModel.applySettings(
                                inAppGeneralSounds = b
                            )
                            viewModel.saveSettings(
                                inAppGeneralSounds = b
                            )
                        }

                        1 -> {
                            viewModel.applySettings(
                                blastSettings = b
                            )
                            viewModel.saveSettings(
                                blastSettings = b
                            )
                        }

                        2 -> {
                            viewModel.applySettings(
                                pushExercise = b
                            )
                            viewModel.saveSettings(
                                pushExercise = b
                            )
                        }

                        3 -> {
                            viewModel.applySettings(
                                pushPing = b
                            )
                            viewModel.saveSettings(
                                pushPing = b
                            )
                        }

                        4 -> {
                            viewModel.applySettings(
                                pushReminder = b
                            )
                            viewModel.saveSettings(
                                pushReminder = b
                            )
                        }

                        5 -> {
                            viewModel.applySettings(
                                pushReaction = b
                            )
                            viewModel.saveSettings(
                                pushReaction = b
                            )
                        }

                        6 -> {
                            viewModel.applySettings(
                                messageAlert = b
                            )
                            viewModel.saveSettings(
                                messageAlert = b
                            )
                        }

                        else -> {
                            ControlFlow.noWhenBranchMatched()
                            return null
                        }
                    }
                }
                return Unit
            }

            20 -> {
                OptionsBottomSheetV2Kt.OptionsBottomSheetV2(
                    target as OptionsBottomSheetV2Vo,
                    first as Composer,
                    updateChangedFlags(1)
                )
                return Unit
            }

            21 -> {
                val fragment = target as PaywallDialogFragment
                val composer = first as Composer
                val changed = second as Int
                if (composer.r(changed and 1, if (changed and 3 != 2) true else false)) {
                    val state = SnapshotStateKt.b(fragment.viewModel().uiState, composer)
                    ThemeKt.AppTheme(
                        ComposableLambdaKt.c(
                            -349965911,
                            DialogContent(fragment, 2, state),
                            composer
                        ),
                        composer,
                        6
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            22 -> {
                (target as PullRefreshState).e.p(first as Float)
                return Unit
            }

            23 -> {
                RecapMonthlyStepsViewKt.RecapMonthlyStepsView(
                    target as RecapSummary,
                    first as Composer,
                    updateChangedFlags(9)
                )
                return Unit
            }

            24 -> {
                val floatState = target as MutableFloatState
                // first is ignored, and only the Float in second is used.
                val delta = second as Float
                floatState.p(floatState.a() + delta)
                return Unit
            }

            25 -> {
                val recomposer = target as Recomposer
                val changes = first as Set<*>
                // All reads of the recomposer state and all queued changes happen inside this
                // lock. B() is also called inside it.
                val continuation = synchronized(recomposer.c) {
                    // Compares enum states by declaration order. Changes that arrive while the
                    // state is before Idle are dropped, and no continuation is produced.
                    if (recomposer.v.value >= Recomposer.State.Idle) {
                        val invalidations = recomposer.h
                        if (changes is ScatterSetWrapper<*>) {
                            // Walk the packed slot metadata and queue every full slot's changed state object.
                            val scatterSet = changes.a
                            val elements = scatterSet.elements
                            val metadata = scatterSet.metadata
                            // The last metadata Long is not walked as a group. With fewer than two
                            // Longs, nothing is visited.
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var group = 0
                                while (true) {
                                    var slot = metadata[group]
                                    // -0x7f7f7f7f7f7f7f80L is the mask 0x8080808080808080, the
                                    // high bit of each of the eight metadata bytes in this Long. A
                                    // group whose masked value equals that mask is skipped whole,
                                    // without visiting its eight slots.
                                    if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                        // Gives 8 for every group before lastIndex and 7 for
                                        // lastIndex itself. When group < lastIndex, the difference
                                        // is negative, its inv() is non-negative and ushr 31 gives
                                        // 0. When group == lastIndex, 0.inv() is -1 and ushr 31
                                        // gives 1.
                                        val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                                        for (offset in 0 until slotCount) {
                                            // Only the low byte of slot is tested. A value under
                                            // 128 (high bit clear) marks an occupied entry whose
                                            // element is read. The shift at the end of the loop
                                            // brings the next byte down.
                                            if ((slot and 0xffL) < 128L) {
                                                val element = elements[(group shl 3) + offset]
                                                // Plain objects are always queued. A StateObjectImpl
                                                // is queued only when b(1) returns true. The
                                                // ScatterSetWrapper path above and the plain Set
                                                // loop below must apply the same filter.
                                                if (element !is StateObjectImpl || element.b(1)) {
                                                    invalidations.d(element)
                                                }
                                            }
                                            slot = slot shr 8
                                        }
                                        // Only the last group yields a count below 8, so this
                                        // break ends the walk right after that group.
                                        if (slotCount != 8) break
                                    }
                                    if (group == lastIndex) break
                                    group++
                                }
                            }
                        } else {
                            for (element in changes) {
                                if (element !is StateObjectImpl || element.b(1))
                                    invalidations.d(element)
                            }
                        }
                        recomposer.B()
                    } else null
                }
                // The continuation from B() is resumed after the synchronized block has ended, so
                // its resumption never runs while recomposer.c is held.
                continuation?.resumeWith(Result.success(Unit))
                return Unit
            }

            26 -> {
                ResetStepHistoryScreenComposeKt.ResetStepHistoryRowItem(
                    target as ResetStepHistoryRow,
                    first as Composer,
                    updateChangedFlags(9)
                )
                return Unit
            }

            27 -> {
                // Counts context elements; a Job must descend from the collector's Job.
                val collector = target as SafeCollector<*>
                val count = first as Int
                val element = second as CoroutineContext.Element
                val key = element.key
                val collectElement = collector.collectContext[key]
                // For non-Job elements, the emitting context must hold the very same instance as
                // the collecting context. A mismatch returns Int.MIN_VALUE, and any count built on
                // it stays negative for any realistic number of elements, so it can never equal a
                // real element count.
                if (key !== Job.Key) return if (element !== collectElement) Int.MIN_VALUE else count + 1
                val collectJob = collectElement as Job?
                var emitJob = element as Job?
                while (true) {
                    if (emitJob == null) break
                    // Climbs only through ScopeCoroutine jobs. The walk stops at the collector's
                    // Job, at the first job of another kind, or when there is no parent.
                    if (emitJob === collectJob || emitJob !is ScopeCoroutine<*>) break
                    // The parent is read through the child handle with a volatile read, so a
                    // handle set on another thread is seen.
                    emitJob = (UnsafeAccess.unsafe.getObjectVolatile(emitJob, JobSupport.a) as ChildHandle?)
                        ?.parent
                }
                // Reaching here with a different job means the emission did not come from the
                // collector's job or a scope nested under it.
                if (emitJob !== collectJob) error("Flow invariant is violated:\n" +
                        "\t\tEmission from another coroutine is detected.\n" +
                        "\t\tChild of $emitJob, expected child of $collectJob.\n" +
                        "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                        "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                // When the collecting context has no Job, the emitting side must have none either,
                // and the count is not advanced. Otherwise the matched Job counts as one element.
                return if (collectJob == null) count else count + 1
            }

            28 -> {
                (target as SegmentedButtonDefaults).a(
                    updateChangedFlags(7),
                    first as Composer
                )
                return Unit
            }

            else -> {
                val ref = target as Ref.LongRef
                val change = first as PointerInputChange
                val offset = second as Offset
                // The change is consumed before the offset is stored. first is the pointer change
                // and second the Offset whose packed value lands in ref.
                change.consume()
                ref.element = offset.packedValue
                return Unit
            }
        }
    }
}
