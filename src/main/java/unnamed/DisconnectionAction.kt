/*
 * Runs one of many small UI, Compose-runtime, serialization and analytics actions as a no-argument
 * function, picking the action by the integer kind and casting target and payload to the types
 * that branch expects. Each instance is fixed at construction, so calling it again repeats the
 * same work on the same objects. A caller must pair a kind with matching target and payload types,
 * or the cast inside that branch throws ClassCastException. Most branches return Unit, kind 3
 * returns null, and several return a computed value. Any other kind, including 29, yields null.
 * Kind 0 wraps another DisconnectionAction and runs it inside the deeplink bookkeeping.
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION")

package unnamed

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.FocusableNode
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuItem
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RememberObserverHolder
import androidx.compose.runtime.State
import androidx.compose.runtime.c
import androidx.compose.runtime.tooling.CompositionErrorContextImpl
import androidx.compose.runtime.tooling.ObjectLocation
import androidx.compose.runtime.tooling.c
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.LocalPinnableContainer
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.round
import com.daltedex.stepup.postEvent
import com.daltedex.stepup.activities.GroupReportActivity
import com.daltedex.stepup.activities.MainActivity
import com.daltedex.stepup.activities.blockedpeople.BlockedPeopleViewModel
import com.daltedex.stepup.activities.chat.group.GroupChatInputState
import com.daltedex.stepup.activities.hiddenfriends.HiddenFriendsViewModel
import com.daltedex.stepup.activities.history.HistoryUiState
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelperKotlin
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo
import com.daltedex.stepup.bottomsheet.OptionsBottomSheetV2Vo
import com.daltedex.stepup.chat.klipy.model.KlipyMedia
import com.daltedex.stepup.chat.klipy.picker.KlipyPickerViewModel
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.deeplink.DeeplinkUtils
import com.daltedex.stepup.fragments.history.HistoryFragment
import com.daltedex.stepup.fragments.v2.FriendItemClickListener
import com.daltedex.stepup.fragments.v2.GroupChatVo
import com.daltedex.stepup.fragments.v2.GroupsHostFragment
import com.daltedex.stepup.fragments.v2.LeaderBoardUserHitGoalVo
import com.daltedex.stepup.navigation.MainTab
import com.daltedex.stepup.navigation.MainTabNavigator
import com.daltedex.stepup.stepmodel.FriendInformation
import com.daltedex.stepup.stepmodel.inbox.InboxMessage
import com.daltedex.stepup.stepmodel.tracker.disconnection.TrackerDisconnectionErrorCode
import com.daltedex.stepup.utlities.AppUtils
import com.daltedex.stepup.utlities.ConfettiHelper
import com.daltedex.stepup.utlities.ShareOptionType
import com.daltedex.stepup.utlities.onDeeplinkHandled
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.update
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.internal.JsonException
import kotlinx.serialization.json.internal.e

/**
 * The target and payload fields are untyped because their meaning changes with kind; only the
 * branch chosen by kind decides how each one is cast and used.
 */
class DisconnectionAction(
    val target: Any?,
    val kind: Int,
    val payload: Any?,
) : () -> Any? {
    /**
     * The return type is Any? because the branches return different things: a trace list for kind
     * 9, a rounded position for 11, an enum descriptor for 13, a log string for 14 and a
     * name-to-index map for 26.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val activity = target as Activity
            val action = payload as DisconnectionAction
            // On a MainActivity the nested action runs first and the deeplink is then marked
            // handled; on any other activity the pendingNavigation flag is raised before the
            // nested action runs, so that action already sees the flag set.
            if (activity is MainActivity) {
                action.invoke()
                activity.onDeeplinkHandled()
            } else {
                DeeplinkUtils.pendingNavigation = true
                action.invoke()
            }
            Unit
        }
        1 -> {
            (target as Ref.ObjectRef<Any?>).element = (payload as () -> Any?)()
            Unit
        }
        2 -> {
            (target as SendChannel<Any?>).trySend(payload)
            Unit
        }
        3 -> {
            (target as AlertDialog).dismiss()
            (payload as () -> Unit)()
            null
        }
        4 -> {
            val value = target as TextFieldValue
            val state = payload as MutableState<TextFieldValue>
            // The state is written only when selection or composition differ; a value whose text
            // alone differs from the current state is not written.
            if (value.selection != state.value.selection || value.composition != state.value.composition) {
                state.value = value
            }
            Unit
        }
        5 -> {
            val vo = payload as OptionsBottomSheetV2Vo
            (target as BlockedPeopleViewModel).uiState.update { state ->
                if (state.optionsBottomSheet === vo) state.copy(optionsBottomSheet = null) else state
            }
            Unit
        }
        6 -> {
            val vo = payload as ComposeAlertDialogVo
            (target as BlockedPeopleViewModel).uiState.update { state ->
                if (state.alertDialog === vo) state.copy(alertDialog = null) else state
            }
            Unit
        }
        7 -> {
            (target as (MainTab) -> Unit)(payload as MainTab)
            Unit
        }
        8 -> {
            val composer = target as ComposerImpl
            val reference = payload as MovableContentStateReference
            composer.i0(reference.a, reference.g, reference.b, true)
            Unit
        }
        9 -> {
            val composer = (target as CompositionErrorContextImpl).a
            val slotTable = composer.c
            var trace: List<Any?> = emptyList()
            if (composer.C) {
                // Find the group and slot holding the payload, directly or wrapped in a RememberObserverHolder
                var location: ObjectLocation? = null
                val reader = slotTable.d()
                try {
                    var group = 0
                    // Scans groups linearly from 0 up to slotTable.b and stops at the first match;
                    // within a group the node is checked before that group's slots, so a
                    // group-level hit wins over a slot hit.
                    search@ while (group < slotTable.b) {
                        // The node is only examined when reader.l reports true for this group;
                        // otherwise only the slots are searched.
                        if (reader.l(group)) {
                            val node = reader.n(group)
                            if (node === payload || (node as? RememberObserverHolder)?.a === payload) {
                                // A null slot records that the payload matched at the group level
                                // rather than in a numbered slot.
                                location = ObjectLocation(group, null)
                                break@search
                            }
                        }
                        val groups = reader.b
                        val slotStart = c(groups, group)
                        val next = group + 1
                        // The slot count is the value read for the next group, or reader.e after
                        // the last group, minus slotStart; that many slots are compared below.
                        val slotCount = (if (next < reader.c) groups[next * 5 + 4] else reader.e) - slotStart
                        for (slot in 0 until slotCount) {
                            val data = reader.h(group, slot)
                            if (data === payload || (data as? RememberObserverHolder)?.a === payload) {
                                location = ObjectLocation(group, slot)
                                break@search
                            }
                        }
                        group++
                    }
                } finally {
                    // The reader is closed on every exit, including the labeled break and any
                    // exception from the scan.
                    reader.c()
                }
                if (location != null) {
                    val group = location.a
                    val slot = location.b
                    // composer.C is checked again before a second reader is opened for building
                    // the trace; if it is false, only the composer's own list is returned.
                    if (composer.C) {
                        val traceReader = slotTable.d()
                        try {
                            trace = c(traceReader, group, slot)
                        } finally {
                            traceReader.c()
                        }
                    }
                    // The composer's list comes first, followed by the trace found for the
                    // payload; if the payload was never found, the result stays the empty list.
                    trace = composer.k0() + trace
                }
            }
            trace
        }
        10 -> {
            val activity = target as Activity
            val onDone = payload as (() -> Unit)?
            DeeplinkUtils.navigate(activity, source = "DL:addFriendSuccess")
            onDone?.invoke()
            Unit
        }
        11 -> {
            val provider = target as TextContextMenuDataProvider
            val coordinates = payload as () -> LayoutCoordinates
            // The provider's position for the current coordinates is rounded to whole pixels and
            // returned as this branch's result.
            provider.position(coordinates()).round()
        }
        12 -> {
            val item = target as TextContextMenuItem
            item.onClick.invoke(payload as TextContextMenuSession)
            Unit
        }
        13 -> {
            val serializer = target as EnumSerializer<*>
            val values = serializer.values
            // The descriptor is named by the payload string and gets one element per enum constant
            // in declaration order, each added with false; an enum with three constants gives
            // elementsCount 3.
            val descriptor = EnumDescriptor(payload as String, values.size)
            for (value in values) {
                descriptor.addElement(value.name, false)
            }
            descriptor
        }
        14 -> {
            val event = target as String
            val bundle = payload as Bundle
            // Keys are copied into a LinkedHashMap in the bundle's key order; for event "open" and
            // a bundle holding a=1 the result is "Event :open with parameters:\n{a=1}", and an
            // empty bundle prints {}.
            val params: Map<String, Any?> = if (bundle.isEmpty) {
                emptyMap()
            } else {
                val map = LinkedHashMap<String, Any?>()
                for (key in bundle.keySet()) {
                    map[key] = bundle.get(key)
                }
                map
            }
            "Event :" + event + " with parameters:\n" + params
        }
        15 -> {
            (target as Ref.ObjectRef<Any?>).element =
                (payload as FocusableNode).currentValueOf(LocalPinnableContainer)
            Unit
        }
        16 -> {
            val context = target as Context
            val state = payload as State<GroupChatInputState>
            // Group id and group name both come from the state's current value at click time, not
            // from when this action was built.
            context.startActivity(
                GroupReportActivity.newIntent(context, state.value.groupId, state.value.groupName)
            )
            Unit
        }
        17 -> {
            (target as FriendItemClickListener).onGroupChatClick(payload as GroupChatVo)
            Unit
        }
        18 -> {
            (target as FriendItemClickListener).onHitGoalClick(payload as LeaderBoardUserHitGoalVo)
            Unit
        }
        19 -> {
            val information = target as FriendInformation
            // The payload string is passed as the second argument and the source is always
            // "Leaderboard".
            FirebaseAnalyticsHelperKotlin.logFriendEvent(information.id, payload as String, "Leaderboard")
            Unit
        }
        20 -> {
            val fragment = target as GroupsHostFragment
            val streak = payload as Int?
            val model = fragment.mainViewModel
            // Only a non-null streak is posted; a null streak is just logged, and confetti is
            // shown in both cases.
            if (streak != null) {
                model.todayStreakEvent.postEvent(streak)
            } else {
                logInfo(LoggingTag.APP, "Today streak is null")
            }
            ConfettiHelper.show(fragment.binding.confettiView)
            Unit
        }
        21 -> {
            val vo = payload as OptionsBottomSheetV2Vo
            (target as HiddenFriendsViewModel).uiState.update { state ->
                if (state.optionsBottomSheet === vo) state.copy(optionsBottomSheet = null) else state
            }
            Unit
        }
        22 -> {
            val vo = payload as ComposeAlertDialogVo
            (target as HiddenFriendsViewModel).uiState.update { state ->
                if (state.alertDialog === vo) state.copy(alertDialog = null) else state
            }
            Unit
        }
        23 -> {
            val fragment = target as HistoryFragment
            val goal = (payload as MutableState<HistoryUiState>).value.goal
            val activity = fragment.requireActivity()
            val onConfirm = GoalDialogConfirmAction(fragment, goal, activity)
            // Any open goal dialog is dismissed before the new one replaces it in goalDialog, so
            // the fragment keeps a reference to only one; the goal comes from the UI state at
            // invoke time.
            fragment.goalDialog?.dismiss()
            fragment.goalDialog = AppUtils.showGoalDialog(activity, goal, onConfirm, HistoryFragmentAction(fragment, 1))
            Unit
        }
        24 -> {
            (target as (InboxMessage) -> Unit)(payload as InboxMessage)
            Unit
        }
        25 -> {
            (target as (ShareOptionType) -> Unit)(payload as ShareOptionType)
            Unit
        }
        26 -> {
            val descriptor = target as SerialDescriptor
            val json = payload as Json
            val names = LinkedHashMap<String, Int>()
            e(descriptor, json)
            for (index in 0 until descriptor.elementsCount) {
                // singleOrNull yields null both when an element has no JsonNames and when it has
                // more than one, so such elements register no alternative names.
                val jsonNames = descriptor.getElementAnnotations(index).filterIsInstance<JsonNames>().singleOrNull()
                if (jsonNames != null) {
                    for (name in jsonNames.names) {
                        val entity = if (descriptor.kind == SerialKind.ENUM) "enum value" else "property"
                        // A name already registered throws, even one repeated inside the same
                        // element; if element 0 lists "a" and element 2 also lists "a", the
                        // message names element 2 as the newcomer and element 0 as the owner.
                        if (names.containsKey(name)) {
                            throw JsonException(
                                "The suggested name '" + name + "' for " + entity + " " +
                                    descriptor.getElementName(index) + " is already one of the names for " + entity + " " +
                                    descriptor.getElementName(names.getValue(name)) + " in " + descriptor
                            )
                        }
                        names[name] = index
                    }
                }
            }
            // When no element declared alternative names, an empty map is returned instead of the
            // empty LinkedHashMap.
            if (names.isEmpty()) emptyMap<String, Int>() else names
        }
        27 -> {
            val manager = target as FocusManager
            val model = payload as KlipyPickerViewModel
            // Focus is cleared without forcing, and any running search job is cancelled before a
            // new one may start.
            manager.clearFocus(false)
            model.searchJob?.cancel(null)
            val query = model.searchQuery.trim().toString()
            // The query is trimmed first, so "  cats " searches "cats"; a blank query, or one
            // equal by equals to the current Search feed, starts no reload.
            if (query.isNotEmpty() && model.feed != KlipyPickerViewModel.Feed.Search(query)) {
                model.loadFeed(KlipyPickerViewModel.Feed.Search(query))
            }
            Unit
        }
        28 -> {
            (target as (KlipyMedia) -> Unit)(payload as KlipyMedia)
            Unit
        }
        // The reconnect button's action (kind 29) is ReconnectTrackerAction.
        else -> null
    }
}
