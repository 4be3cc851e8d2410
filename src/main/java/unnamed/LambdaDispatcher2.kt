/*
 * Implements a two-argument function object whose behavior is fixed by an index given at
 * construction; invoke switches on that index and runs only that branch's body. The bodies touch
 * Compose layout, text selection, composition bookkeeping, bottom sheets, settings and dialog
 * screens, recomposition and flow context checks, and share nothing but the captured target. Most
 * composable branches take the Composer from first and build their changed mask from a constant
 * through updateChangedFlags. The fragment branches instead read the mask from second and skip
 * their group when it allows. The other branches either return Unit after a side effect or return
 * a computed value such as a Boolean, a Long, a list copy, a Pair of anchors and value, or a
 * count.
 */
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
import com.daltedex.stepup.InviteUserListItemKt
import com.daltedex.stepup.activities.FirstRunGoalActivity
import com.daltedex.stepup.activities.chat.group.GroupChatActivity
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
import com.daltedex.stepup.activities.ui.chat.KlipyPickerSheetKt
import com.daltedex.stepup.activities.ui.theme.ThemeKt
import com.daltedex.stepup.base.adapters.ui.AppScaffoldKt
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogKt
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo
import com.daltedex.stepup.base.compose.model.ScrollEvent
import com.daltedex.stepup.bottomsheet.OptionsBottomSheetV2Kt
import com.daltedex.stepup.bottomsheet.OptionsBottomSheetV2Vo
import com.daltedex.stepup.chat.klipy.ads.KlipyAd
import com.daltedex.stepup.foregroundService.NotificationsHelper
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
 * Runs one of 28 unrelated bodies, picked by index. Indexes 0 to 28 but 4 (the chat screen, now
 * ChatScreen in fragments/ChatFragmentScreen.kt) have their own branches, and any other value,
 * negative ones included, falls to the last branch. Each branch casts target,
 * first and second to the types it expects, so an argument of the wrong type for its index throws
 * ClassCastException.
 */
class LambdaDispatcher2(val target: Any?, val index: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Accepts an extra Int that is discarded; only the last argument selects the branch, so both
     * constructors behave the same for equal target and index.
     */
    constructor(target: Any?, ignored: Int, index: Int) : this(target, index)

    /**
     * The result shape depends on the index: Unit for side-effect branches, a computed value for
     * others, and null from a few fallback paths, so each caller must expect the shape of its own
     * index.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        when (index) {
            0 -> {
                // Sets the origin to the center of the overlap between the two rectangles,
                // expressed as a fraction of initialBounds on each axis, where 0 is its left or
                // top edge and 1 its right or bottom edge.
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
                // If initialBounds starts at or beyond finalBounds' right edge the origin snaps to
                // 0, and if it ends at or before finalBounds' left edge it snaps to 1. Example:
                // initial 0..100 and final 50..200 overlap on 50..100, with center 75, giving 75 /
                // 100 = 0.75.
                val originX = if (startX >= restNodeRight) 0f else if (endX <= restNodeLeft) 1f else {
                    // A zero width would divide by zero, so it yields 0 instead.
                    if (initialBounds.width == 0) 0f else {
                        val intersectionStart = maxOf(restNodeLeft, startX)
                        val intersectionEnd = minOf(restNodeRight, endX)
                        // Integer division truncates the midpoint before the fraction is taken, so
                        // an overlap of 50..101 gives a center of 75, not 75.5.
                        val intersectionCenter =
                            (intersectionStart + intersectionEnd) / 2
                        (intersectionCenter - startX).toFloat() / initialBounds.width
                    }
                }
                // Applies the same rule vertically, with top and bottom in place of left and
                // right, so each axis can snap independently.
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
                // Converts both android.graphics.RectF values to Compose rectangles and returns
                // the strategy's Boolean verdict, with first passed as the first rectangle.
                return (target as TextInclusionStrategy).isIncluded(
                    (first as RectF).toComposeRect(),
                    (second as RectF).toComposeRect()
                )
            }

            2 -> {
                // Composable branch: first must be the Composer, and the changed mask comes from
                // updateChangedFlags(1), not from second, which is ignored.
                BarItemRowKt.BarItemRow(
                    target as BarItem,
                    first as Composer,
                    updateChangedFlags(1)
                )
                return Unit
            }

            3 -> {
                // Returns the id itself when SelectionRegistrarKt.a returns true for this
                // registrar and id, and null otherwise; first is unused.
                val selectableId = second as Long
                return if (SelectionRegistrarKt.a(
                        target as SelectionRegistrar,
                        selectableId
                    )
                ) selectableId else null
            }

            5 -> {
                // Tests the runtime type of second against each type in turn, so an object
                // matching more than one type receives every matching call, in this order; first
                // is unused.
                val rememberManager = target as RememberManager
                if (second is ComposeNodeLifecycleCallback) rememberManager.b(second)
                if (second is RememberObserverHolder) rememberManager.g(second)
                if (second is RecomposeScopeImpl) second.c()
                return Unit
            }

            6 -> {
                // Same composable pattern as the bar row branch, with the selection manager as the
                // single content argument.
                CoreTextFieldKt.d(
                    target as TextFieldSelectionManager,
                    first as Composer,
                    updateChangedFlags(1)
                )
                return Unit
            }

            7 -> {
                // Unlike most composable branches here, Content takes the flags before the
                // Composer.
                val activity = target as FirstRunGoalActivity
                val composer = first as Composer
                activity.Content(updateChangedFlags(1), composer)
                return Unit
            }

            9 -> {
                // The cast checks only that target is a List; element types are not checked at
                // runtime.
                HcRawRecordsDialogComposeKt.HcRawRecordsDialog(
                    target as List<*>,
                    first as Composer,
                    updateChangedFlags(1)
                )
                return Unit
            }

            10 -> {
                // Records a choice only when the screen is idle (not loading, no error, not
                // submitting) and hiddenPerson.options includes the choice; otherwise the call
                // leaves all state untouched.
                val viewModel = target as HiddenFriendsMigrationViewModel
                val hiddenPerson = first as HiddenPerson
                val hideMigrationChoice = second as HideMigrationChoice
                val state = viewModel.uiState
                val value = state.value as HiddenFriendsMigrationUIState
                if (!value.isLoading && value.error == null && !value.isSubmitting &&
                    hiddenPerson.options.contains(hideMigrationChoice)
                ) {
                    viewModel.choices.put(hiddenPerson.id, hideMigrationChoice)
                    // compareAndSet fails if another writer changed the state between the read and
                    // the write, so the copy is rebuilt from a fresh value until it lands.
                    // hasUnresolvedChoices is recomputed after the put, so it reflects the new
                    // choice.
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
                // second carries the changed mask. composer.r receives bit 0 and whether the low
                // two bits differ from 2, and when it returns false the group is skipped.
                val fragment = target as InboxFragment
                val composer = first as Composer
                val changed = second as Int
                if (composer.r(changed and 1, changed and 3 != 2)) {
                    val historyState =
                        (fragment.viewModelLazy.value as InboxActivityViewModel).uiState
                    // The title is a string resource looked up through the composer. The body is a
                    // composable lambda built by ComposableLambdaKt.c around ScreenContent with
                    // the view model's uiState, and the trailing integers are passed through
                    // unchanged.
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
                    // skipToGroupEnd keeps the previously composed content for this group instead
                    // of rebuilding it.
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // InfiniteTransition.a takes the flags before the Composer.
            12 -> {
                (target as InfiniteTransition).a(updateChangedFlags(1), first as Composer)
                return Unit
            }

            13 -> {
                // Uses the same skip check as the inbox branch. The view model's uiState goes
                // through SnapshotStateKt.b with the composer, and the result reaches
                // InviteDialogContent inside AppTheme.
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

            15 -> {
                // Same composable pattern, for a single ad item.
                KlipyPickerSheetKt.KlipyAdItem(
                    target as KlipyAd,
                    first as Composer,
                    updateChangedFlags(1)
                )
                return Unit
            }

            16 -> {
                // Every non-null item the save function returns must pass scope.canBeSaved, or
                // IllegalArgumentException names its position. Null items are allowed. Example:
                // for [1, null, x] where x can't be saved, the message begins "item at index 2".
                val save = target as Function2<SaverScope, Any?, List<Any?>>
                val scope = first as SaverScope
                val list = save.invoke(scope, second)
                val size = list.size
                for (position in 0 until size) {
                    val item = list[position]
                    if (item != null && !scope.canBeSaved(item))
                        throw IllegalArgumentException("item at index $position can't be saved: $item")
                }
                // An empty list returns null, so nothing is stored. Otherwise a new ArrayList copy
                // is returned, which later changes to the function's own list cannot reach.
                return if (list.isNotEmpty()) ArrayList(list) else null
            }

            // Passes the packed Long of the Offset in second to TextDragObserver.d; first is
            // unused.
            17 -> {
                (target as TextDragObserver).d((second as Offset).packedValue)
                return Unit
            }

            18 -> {
                // first is the measured size and second the constraints; the anchors are built
                // from both plus the sheet state, using the height obtained from the packed
                // constraints.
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
                // Keeps the current value when anchors.d returns true for it, and otherwise falls
                // back. PartiallyExpanded tries Expanded and then Hidden, Expanded falls to
                // Hidden, and Hidden always stays. Example: current PartiallyExpanded with d true
                // only for Expanded yields Expanded.
                val newValue = when (currentValue) {
                    SheetValue.Hidden -> SheetValue.Hidden
                    SheetValue.Expanded -> if (anchors.d(SheetValue.Expanded))
                        SheetValue.Expanded else SheetValue.Hidden

                    SheetValue.PartiallyExpanded -> if (anchors.d(SheetValue.PartiallyExpanded)) SheetValue.PartiallyExpanded else if (anchors.d(
                            SheetValue.Expanded
                        )
                    ) SheetValue.Expanded else SheetValue.Hidden

                    else -> {
                        // A value outside the three listed makes the branch return null after
                        // ControlFlow.noWhenBranchMatched, instead of a Pair.
                        ControlFlow.noWhenBranchMatched()
                        return null
                    }
                }
                // Returns the new anchors together with the chosen value as a Pair.
                return Pair(anchors, newValue)
            }

            19 -> {
                // The order of checks matters. With no network only a short toast is shown and no
                // setting changes. With notifications disabled, TogglePush is recorded as the
                // pending flow before the permission request is sent, and the toggle itself is not
                // applied. Only when both checks pass is the setting applied and saved.
                val activity = target as NotificationSettingsActivity
                val notificationCategory = first as NotificationCategory
                val newState = second as Boolean
                val viewModel = activity.viewModel()
                if (!NetworkModule.isNetworkAvailable()) {
                    Toast.makeText(AppModule.appContext(), 2131886979, Toast.LENGTH_SHORT).show()
                } else if (!NotificationsHelper.areNotificationsEnabled()) {
                    viewModel.permissionFlow = NotificationPermissionFlow.TogglePush
                    viewModel.sendCommand(NotificationSettingsCommand.RequestPermission)
                } else {
                    val b = newState
                    // The category's ordinal selects the setting, so reordering
                    // NotificationCategory would send toggles to different settings. Each case
                    // applies the flag before saving it.
                    when (notificationCategory.ordinal) {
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
                            // An ordinal with no case returns null instead of Unit and changes
                            // nothing.
                            ControlFlow.noWhenBranchMatched()
                            return null
                        }
                    }
                }
                return Unit
            }

            20 -> {
                // Same composable pattern, for an options sheet described by its value object.
                OptionsBottomSheetV2Kt.OptionsBottomSheetV2(
                    target as OptionsBottomSheetV2Vo,
                    first as Composer,
                    updateChangedFlags(1)
                )
                return Unit
            }

            21 -> {
                // Uses the same skip check as the invite branch, but obtains the view model
                // through fragment.viewModel() and wraps DialogContent instead.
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

            // Forwards the Float in first to PullRefreshState.e.p; second is unused.
            22 -> {
                (target as PullRefreshState).e.p(first as Float)
                return Unit
            }

            23 -> {
                // Unlike most composable branches, the mask is built from 9 rather than 1.
                RecapMonthlyStepsViewKt.RecapMonthlyStepsView(
                    target as RecapSummary,
                    first as Composer,
                    updateChangedFlags(9)
                )
                return Unit
            }

            24 -> {
                // Adds second to the float state, reading through a() and writing through p();
                // first is ignored. Example: 3.5 plus -1.0 stores 2.5.
                val floatState = target as MutableFloatState
                val delta = second as Float
                floatState.p(floatState.a() + delta)
                return Unit
            }

            25 -> {
                // Queues changed objects for invalidation while holding recomposer.c's lock, then
                // resumes any continuation outside the lock, so resumed work never runs while the
                // lock is held.
                val recomposer = target as Recomposer
                val changes = first as Set<*>
                val continuation = synchronized(recomposer.c) {
                    // Only states ordered at or after Idle accept changes. Otherwise the set is
                    // dropped, B() is not called and nothing is resumed.
                    if (recomposer.v.value >= Recomposer.State.Idle) {
                        val invalidations = recomposer.h
                        if (changes is ScatterSetWrapper<*>) {
                            // Walk the packed slot metadata and queue every full slot's changed state object.
                            val scatterSet = changes.a
                            val elements = scatterSet.elements
                            val metadata = scatterSet.metadata
                            // Each metadata Long packs eight one-byte slot markers. lastIndex is
                            // the last group walked, and a metadata array shorter than two entries
                            // means there is nothing to walk.
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var group = 0
                                while (true) {
                                    var slot = metadata[group]
                                    // Per byte, the mask bit survives only when the high bit is
                                    // set and the low bit is clear. If all eight bytes match, the
                                    // group has no occupied slot and is skipped.
                                    if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                        // The expression is 1 only when group equals lastIndex.
                                        // Earlier groups therefore scan 8 slots and the last scans
                                        // 7; for example, with lastIndex 2, groups 0 and 1 scan 8
                                        // and group 2 scans 7.
                                        val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                                        for (offset in 0 until slotCount) {
                                            // A low byte below 128 marks an occupied slot, whose
                                            // element sits at index group * 8 + offset.
                                            if ((slot and 0xffL) < 128L) {
                                                val element = elements[(group shl 3) + offset]
                                                // Objects that aren't StateObjectImpl are always
                                                // queued; a StateObjectImpl is queued only when b(1)
                                                // returns true.
                                                if (element !is StateObjectImpl || element.b(1)) {
                                                    invalidations.d(element)
                                                }
                                            }
                                            // Shifting by 8 brings the next slot's marker into the
                                            // low byte.
                                            slot = slot shr 8
                                        }
                                        // Only the last group scans fewer than 8 slots, so this
                                        // ends the walk after it.
                                        if (slotCount != 8) break
                                    }
                                    if (group == lastIndex) break
                                    group++
                                }
                            }
                        } else {
                            // Any other Set is iterated directly with the same filter.
                            for (element in changes) {
                                if (element !is StateObjectImpl || element.b(1))
                                    invalidations.d(element)
                            }
                        }
                        // The value returned by B() becomes the continuation resumed after the
                        // lock is released.
                        recomposer.B()
                    } else null
                }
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
                // For keys other than Job, the element must be the very instance the collector's
                // context holds under that key. A mismatch returns Int.MIN_VALUE instead of an
                // incremented count; for example, count 2 with a match gives 3.
                if (key !== Job.Key) return if (element !== collectElement) Int.MIN_VALUE else count + 1
                val collectJob = collectElement as Job?
                var emitJob = element as Job?
                while (true) {
                    // Climbs from the emitting Job through its parent handles, read with a
                    // volatile load, while it is a ScopeCoroutine. It stops at the collector's
                    // Job, at the first non-ScopeCoroutine, or when no parent is left.
                    if (emitJob == null) break
                    if (emitJob === collectJob || emitJob !is ScopeCoroutine<*>) break
                    emitJob = (UnsafeAccess.unsafe.getObjectVolatile(emitJob, JobSupport.a) as ChildHandle?)
                        ?.parent
                }
                // The climb must end exactly at the collector's Job. Otherwise error throws
                // IllegalStateException with this message, and the count is abandoned.
                if (emitJob !== collectJob) error("Flow invariant is violated:\n" +
                        "\t\tEmission from another coroutine is detected.\n" +
                        "\t\tChild of $emitJob, expected child of $collectJob.\n" +
                        "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                        "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                // When the collector has no Job, a passing emitter must climb through
                // ScopeCoroutines to a null parent, and its Job is not counted.
                return if (collectJob == null) count else count + 1
            }

            // The flags, built from 7, precede the Composer in this call.
            28 -> {
                (target as SegmentedButtonDefaults).a(
                    updateChangedFlags(7),
                    first as Composer
                )
                return Unit
            }

            else -> {
                // Reached by every index without its own branch, including 4, 8, 14, values above
                // 28 and negative values. It consumes the pointer change and stores the Offset's
                // packed Long in the ref, replacing any earlier value.
                val ref = target as Ref.LongRef
                val change = first as PointerInputChange
                val offset = second as Offset
                change.consume()
                ref.element = offset.packedValue
                return Unit
            }
        }
    }
}
