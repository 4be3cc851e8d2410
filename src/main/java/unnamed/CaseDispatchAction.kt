/*
 * Holds three untyped arguments and a case id, and runs one of many UI, analytics, navigation or
 * Compose-internal actions when invoked with no arguments. invoke picks a branch by caseId and
 * casts firstArg, secondArg and thirdArg back to the types that branch needs. The constructors
 * only decide which slot each argument is stored in, and some of them also fix the case id. A
 * caller whose arguments do not match the case id gets a ClassCastException at invoke, not at
 * construction. Most branches return Unit, case 1 returns the value built from its rectangle or
 * null, and case 14 returns a frame list.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.foundation.gestures.ContentInViewNode
import androidx.compose.foundation.gestures.UpdatableAnimationState
import androidx.compose.foundation.relocation.BringIntoViewResponderNode
import androidx.compose.runtime.Anchor
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.changelist.OperationErrorContext
import androidx.compose.runtime.tooling.ComposeStackTraceBuilderKt
import androidx.compose.runtime.tooling.ComposeStackTraceFrame
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.ComparisonAndChatActivity
import com.daltedex.stepup.activities.ComparisonAndChatActivityInputState
import com.daltedex.stepup.activities.ComparisonAndChatActivityUICommand
import com.daltedex.stepup.activities.FriendOption
import com.daltedex.stepup.activities.OldBuildAlertType
import com.daltedex.stepup.activities.TrackerInformationFragment
import com.daltedex.stepup.activities.emailauth.EmailLoginActivityViewModel
import com.daltedex.stepup.activities.emailauth.EmailLoginStep
import com.daltedex.stepup.activities.emailauth.EmailLoginUiState
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelperKotlin
import com.daltedex.stepup.base.compose.dialogHostForAlert
import com.daltedex.stepup.core.logToCrashlytics
import com.daltedex.stepup.deeplink.DeeplinkUtils
import com.daltedex.stepup.foregroundService.StepsListenerService
import com.daltedex.stepup.fragments.v2.GroupsState
import com.daltedex.stepup.friends.FriendActionAlerts
import com.daltedex.stepup.pref.AppPref
import com.daltedex.stepup.recap.RecapPeriodCallback
import com.daltedex.stepup.recap.showPeriodPicker
import com.daltedex.stepup.repositories.TrackerType
import com.daltedex.stepup.stepmodel.friends.FriendRef
import com.daltedex.stepup.stepmodel.friends.HideMigrationChoice
import com.daltedex.stepup.utlities.AppUtils
import com.daltedex.stepup.utlities.UnblockInviterConfirmation
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

/**
 * Case ids 9, 10 and 11, and any other value not listed in invoke, fall through to the else
 * branch, which disconnects a tracker.
 */
class CaseDispatchAction : Function0<Any?> {

    /**
     * Chooses the branch in invoke and is the only thing that gives meaning to the three argument
     * slots.
     */
    @JvmField
    val caseId: Int

    /**
     * The slot types change from case to case, so these fields are only meaningful together with
     * caseId: thirdArg, for example, is an Activity in case 0 but an AtomicBoolean in case 2.
     */
    @JvmField
    val firstArg: Any?

    @JvmField
    val secondArg: Any?

    @JvmField
    val thirdArg: Any?

    constructor(
        firstArg: OldBuildAlertType,
        secondArg: String,
        thirdArg: Activity,
    ) {
        // Fixed at 13 because these parameter types are exactly what the update-URL branch reads.
        this.caseId = 13
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
    }

    /**
     * When the second argument is statically an Activity, overload resolution picks this
     * constructor over the next one, so that argument is stored in thirdArg and the third argument
     * in secondArg.
     */
    constructor(
        firstArg: Any?,
        thirdArg: Activity?,
        secondArg: Any?,
        caseId: Int,
    ) {
        this.caseId = caseId
        this.firstArg = firstArg
        this.thirdArg = thirdArg
        this.secondArg = secondArg
    }

    /**
     * Unlike the constructor above, the first parameter goes to thirdArg and the second to
     * firstArg, so callers must order their arguments to match the branch they target.
     */
    constructor(
        thirdArg: Any?,
        firstArg: Any?,
        secondArg: Any?,
        caseId: Int,
    ) {
        this.caseId = caseId
        this.thirdArg = thirdArg
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    constructor(
        secondArg: Function0<*>?,
        thirdArg: String,
        firstArg: String,
    ) {
        // Fixed at 18, the sticky-notification branch, which reads secondArg as an optional
        // callback and the two other slots as strings.
        this.caseId = 18
        this.secondArg = secondArg
        this.thirdArg = thirdArg
        this.firstArg = firstArg
    }

    constructor(
        thirdArg: Function2<*, *, *>,
        secondArg: Function0<*>,
        firstArg: MutableState<*>,
    ) {
        // Fixed at 16, the background-selection branch.
        this.caseId = 16
        this.thirdArg = thirdArg
        this.secondArg = secondArg
        this.firstArg = firstArg
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (caseId) {
            // The alert is shown only when the activity is also a LifecycleOwner, because the
            // unblock confirmation needs an owner. Otherwise nothing happens and Unit is returned.
            0 -> {
                val activity = thirdArg as Activity
                val ref = firstArg as FriendRef
                val onDone = secondArg as Function0<*>
                val owner = activity as? LifecycleOwner
                if (owner != null) {
                    dialogHostForAlert(
                        activity,
                        FriendActionAlerts.buildAlert(
                            AppModule.appContext(),
                            ref,
                            onDone,
                            false,
                            false,
                            UnblockInviterConfirmation(owner, ref, activity, onDone),
                        ),
                    )
                }
            }
            1 -> {
                val node = thirdArg as BringIntoViewResponderNode
                // When v2 yields no rectangle, null is returned instead of Unit, so callers can
                // tell that there was nothing to hand on.
                val rect = BringIntoViewResponderNode.v2(
                    node,
                    firstArg as NodeCoordinator,
                    secondArg as Function0<Rect?>,
                )
                return if (rect != null) node.o.s1(rect) else null
            }
            2 -> {
                val consumed = thirdArg as AtomicBoolean
                val flagState = firstArg as MutableState<Boolean>
                val valueState = secondArg as MutableState<Any?>
                // The two states change only when the flag has already been set elsewhere.
                // Otherwise this case has no effect.
                if (consumed.get()) {
                    flagState.value = true
                    valueState.value = null
                }
            }
            3 -> {
                val focusManager = thirdArg as FocusManager
                val keyboardController = firstArg as SoftwareKeyboardController?
                val state = secondArg as MutableState<Boolean>
                // Focus is cleared with false as the force argument, and the keyboard is hidden
                // only when a controller is present. The state flips to true in every case.
                focusManager.clearFocus(false)
                keyboardController?.hide()
                state.value = true
            }
            4 -> {
                val option = thirdArg as FriendOption
                val activity = firstArg as ComparisonAndChatActivity
                val friendId = (secondArg as ComparisonAndChatActivityUICommand.ShowFriendOptions).friendId
                // Ordinal 1 does not unfriend directly. It emits a ConfirmUnfriend command so a
                // confirmation step runs first. Any ordinal outside 0 to 3 throws.
                when (option.ordinal) {
                    0 -> activity.stateViewModel.hideFriend(friendId)
                    1 -> activity.stateViewModel.uiCommands.y(
                        ComparisonAndChatActivityUICommand.ConfirmUnfriend(friendId),
                    )
                    2 -> activity.stateViewModel.blockFriend(friendId)
                    3 -> activity.stateViewModel.reportFriend(friendId)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            5 -> {
                val inputState = thirdArg as ComparisonAndChatActivityInputState
                val eventName = firstArg as String
                val eventValue = secondArg as String
                // The screen name comes from the input state, so the same event is tagged with
                // whichever screen that state reports.
                FirebaseAnalyticsHelperKotlin.logAction(inputState.screenName, eventName, eventValue)
            }
            6 -> {
                val node = thirdArg as ContentInViewNode
                val animationState = firstArg as UpdatableAnimationState
                val spec = secondArg as BringIntoViewSpec
                val queue = node.s
                // Resume and drop the newest requests while their bounds are already visible.
                while (true) {
                    val requests = queue.a
                    if (requests.isEmpty()) {
                        break
                    }
                    // Requests are taken from the end of the list, newest first. A request whose
                    // bounds lambda returns null is resumed and removed just like one that passes
                    // x2.
                    val bounds = requests.last().a.invoke()
                    if (bounds != null && !node.x2(node.w, bounds)) {
                        break
                    }
                    // Resuming with success releases the coroutine waiting on that request. The
                    // removal happens in the same step, so the next loop pass looks at the
                    // next-newest request.
                    queue.a.removeAt(queue.a.size - 1).b.resumeWith(Result.success(Unit))
                }
                // node.u is cleared only when w2() returns bounds that pass the same x2 check
                // applied to the queued requests.
                if (node.u) {
                    val focusedBounds = node.w2()
                    if (focusedBounds != null && node.x2(node.w, focusedBounds)) {
                        node.u = false
                    }
                }
                // This runs on every invocation, even when the queue was already empty.
                animationState.e = node.v2(spec)
            }
            7 -> {
                val groupId = firstArg as String
                val activity = thirdArg as Activity
                val onJoined = secondArg as Function0<*>?
                GroupsState.lastJoinedGroupId = groupId
                DeeplinkUtils.openGroup(activity, groupId, true, "DL:joinGroupSuccess")
                onJoined?.invoke()
            }
            8 -> {
                val viewModel = firstArg as EmailLoginActivityViewModel
                val activity = thirdArg as Activity?
                val uiState = secondArg as MutableState<EmailLoginUiState>
                // Only the two recovery-email steps go back inside the view model. Any other step
                // finishes the activity, or does nothing if the activity is null.
                if (uiState.value.step != EmailLoginStep.RECOVERY_EMAIL_ADD &&
                    uiState.value.step != EmailLoginStep.RECOVERY_EMAIL_PIN_VERIFY
                ) {
                    activity?.finish()
                } else {
                    viewModel.navigateBack()
                }
            }
            12 -> {
                val onChoice = thirdArg as Function1<HideMigrationChoice, *>
                val choice = firstArg as HideMigrationChoice
                val visibleState = secondArg as MutableState<Boolean>
                // The visibility state is cleared before the choice is forwarded, so the callback
                // sees the prompt already hidden.
                visibleState.value = false
                onChoice.invoke(choice)
            }
            13 -> {
                val type = firstArg as OldBuildAlertType
                var url = secondArg as String
                val activity = thirdArg as Activity
                // The type must be a BuildUpdatePrompt or this cast throws. A null or blank update
                // URL falls back to the string passed in secondArg.
                val updateUrl = (type as OldBuildAlertType.BuildUpdatePrompt).updateInfo.url
                if (updateUrl != null && !updateUrl.isBlank()) {
                    url = updateUrl
                }
                AppUtils.openUrl(activity, url)
            }
            14 -> {
                val anchor = thirdArg as Anchor?
                val slots = firstArg as SlotWriter
                val delegate = secondArg as OperationErrorContext
                // With a non-null anchor, the writer is first moved using c(anchor) minus t, so
                // the group stack below is read from that position.
                if (anchor != null) {
                    slots.a(slots.c(anchor) - slots.t)
                }

                val groupStack: List<ComposeStackTraceFrame> =
                    ComposeStackTraceBuilderKt.a(slots, null, slots.t, null)
                // slotIndex is null when groupStack is empty, and then frames are returned
                // unchanged after groupStack.
                val slotIndex = groupStack.lastOrNull()?.b
                var frames: List<ComposeStackTraceFrame> = delegate.b(slotIndex)

                // Re-attach the current line number to the first parent frame.
                if (slotIndex != null && frames.isNotEmpty()) {
                    val slotFrame = frames.first()
                    val parentFrames = frames.drop(1)
                    // Keeps the first frame's a value but replaces its second value with
                    // slotIndex.
                    val replacementSlotFrame = ComposeStackTraceFrame(slotFrame.a, slotIndex)
                    frames = listOf(replacementSlotFrame) + parentFrames
                }

                // Group frames come first and delegate frames after. For example, 2 group frames
                // and 3 delegate frames give 5 frames, with the third of them carrying slotIndex.
                return groupStack + frames
            }
            15 -> {
                // The period list and callback are passed on unchanged, with true as the fixed
                // third argument.
                showPeriodPicker(
                    thirdArg as Activity,
                    firstArg as List<*>,
                    true,
                    secondArg as RecapPeriodCallback,
                )
            }
            16 -> {
                val logEvent = thirdArg as Function2<String, String, *>
                val onSelect = secondArg as Function0<*>
                val selectedState = firstArg as MutableState<Boolean>
                // The order is fixed: the analytics event is logged, then the callback runs, then
                // the selected state is set.
                logEvent.invoke("SelectBackground", "Button")
                onSelect.invoke()
                selectedState.value = true
            }
            17 -> {
                // Case 17 always throws and never reaches the Unit return.
                throw NullPointerException()
            }
            18 -> {
                val onEnable = secondArg as Function0<*>?
                val source = thirdArg as String
                val serviceSource = firstArg as String
                // A supplied callback fully replaces the default path. Without one, the preference
                // is saved, the event is logged with thirdArg as its Source, and the service
                // starts with firstArg.
                if (onEnable != null) {
                    onEnable.invoke()
                } else {
                    AppPref.setStickyNotificationEnabled(true)
                    AppModule.firebaseAnalyticsHelper.logEvent(
                        "StickyNotificationEnabled",
                        bundleOf("Source" to source),
                    )
                    StepsListenerService.start(serviceSource)
                }
            }
            else -> {
                val fragment = thirdArg as TrackerInformationFragment
                val device = firstArg as TrackerType
                val disconnectAction = secondArg as Function0<*>
                // The analytics event is sent before the view model disconnects, and the caller's
                // callback runs only after the crash log line.
                val event = Bundle().apply {
                    putString("Source", device.analyticsSource)
                    putString("Type", device.analyticsType)
                }
                fragment.firebaseAnalyticsHelper.logEvent("DisconnectWearable", event)
                fragment.viewModel.disconnect()
                logToCrashlytics(LoggingTag.STEPS_TRACKING, "Disconnected : " + device.displayName)
                disconnectAction.invoke()
            }
        }

        // Every branch that does not return earlier ends here with Unit.
        return Unit
    }
}
