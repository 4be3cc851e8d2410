/*
 * Implements one reusable single-argument function object whose body is picked by the integer kind
 * given at construction, so many small callbacks for drawing, gestures, image loading, chat, text
 * input, lazy layouts and database writes share one class. Each branch casts first and second to
 * the types it expects, casts the incoming argument the same way, and then changes captured state,
 * forwards to a captured callback, or computes a value. Kinds 0 through 28 have their own
 * branches, and any other value falls through to the leaderboard-user upsert. A kind paired with
 * captured values of the wrong types fails with a ClassCastException only when invoked, not when
 * constructed.
 */
package unnamed

import androidx.appcompat.app.AlertDialog
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.`InfiniteTransitionKt$animateValue$lambda$6$lambda$5$$inlined$onDispose$1`
import androidx.compose.foundation.gestures.BringIntoViewRequestPriorityQueue
import androidx.compose.foundation.gestures.ContentInViewNode
import androidx.compose.foundation.gestures.DragEvent
import androidx.compose.foundation.gestures.DragScope
import androidx.compose.foundation.gestures.DraggableNode
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridMeasuredItemProvider
import androidx.compose.foundation.lazy.grid.LazyGridMeasuredLineProvider
import androidx.compose.foundation.lazy.grid.LazyGridSpanLayoutProvider
import androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimation
import androidx.compose.foundation.text.input.internal.CoreTextFieldSemanticsModifierNode
import androidx.compose.material3.IndicatorLineNode
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.FinishComposingTextCommand
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Constraints
import androidx.sqlite.SQLiteConnection

import coil.compose.AsyncImagePainter
import coil.network.HttpException

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.chat.group.GroupChatActivityUIState
import com.daltedex.stepup.activities.chat.group.GroupChatActivityViewModel
import com.daltedex.stepup.activities.hiddenfriendsmigration.`ComposableSingletons$HiddenFriendsMigrationScreenKt`
import com.daltedex.stepup.activities.hiddenfriendsmigration.`HiddenFriendsMigrationScreenKt$HiddenFriendsMigrationContentCompose$lambda$0$0$0$$inlined$items$default$2`
import com.daltedex.stepup.activities.hiddenfriendsmigration.`HiddenFriendsMigrationScreenKt$HiddenFriendsMigrationContentCompose$lambda$0$0$0$$inlined$items$default$3`
import com.daltedex.stepup.activities.hiddenfriendsmigration.`HiddenFriendsMigrationScreenKt$HiddenFriendsMigrationContentCompose$lambda$0$0$0$$inlined$items$default$4`
import com.daltedex.stepup.activities.hiddenfriendsmigration.HiddenFriendsMigrationUIState
import com.daltedex.stepup.chat.klipy.picker.KlipyPickerViewModel
import com.daltedex.stepup.database.ChatMessageDao_Impl
import com.daltedex.stepup.database.dao.HistoryDao_Impl
import com.daltedex.stepup.database.dao.KeyValueDao_Impl
import com.daltedex.stepup.database.dao.LeaderboardDayDao_Impl
import com.daltedex.stepup.database.dao.LeaderboardUserDao_Impl
import com.daltedex.stepup.database.entity.KeyValueEntity
import com.daltedex.stepup.database.entity.LeaderboardDayEntity
import com.daltedex.stepup.database.userhistory.HistoryMetaEntity
import com.daltedex.stepup.fragments.ChatViewModel
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo
import com.daltedex.stepup.network.beans.ChatAttachment

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.android.HandlerContext

/** A single-argument function whose behaviour is chosen by [kind]; [first] and [second] hold the captured values. */
@Suppress("UNCHECKED_CAST")
class SwitchLambda(
    @JvmField val first: Any?,
    @JvmField val kind: Int,
    @JvmField val second: Any?
) : (Any?) -> Any? {

    /**
     * Note the argument order: the function comes first here but is stored in second, so
     * SwitchLambda(callback, state, 6) gives first = state, kind = 6, second = callback, which is
     * the layout kind 6 expects.
     */
    constructor(function: Function1<*, *>, first: Any?, kind: Int) : this(first, kind, function)

    /**
     * Most branches return Unit; kinds 11, 12, 16, 22, 23, 25, 26, 28 and the fallback return
     * values the caller uses.
     */
    override fun invoke(arg: Any?): Any? {
        val first = this.first
        val second = this.second
        val arg1 = arg
        when (kind) {
            // Forwards the new value only when it differs from the captured one under
            // TextFieldValue equality (text, selection and composition), so an equal value emitted
            // again does not call the callback.
            0 -> {
                val previousTextFieldValueState = first as TextFieldValue
                val state = second as (TextFieldValue) -> Unit
                val it = arg1 as TextFieldValue

                if (previousTextFieldValueState != it) {
                    state.invoke(it)
                }
                return Unit
            }
            1 -> {
                val path = first as Path
                val brush = second as Brush
                val scope = arg1 as ContentDrawScope

                // Content is drawn before the path so the path is painted on top; reversing the
                // two calls would cover the path with the content.
                scope.drawContent()
                scope.drawPath(path, brush)

                return Unit
            }
            2 -> {
                // Same as kind 1, except the path comes from a generic outline instead of being
                // captured directly.
                val outline = first as Outline.Generic
                val brush = second as Brush
                val scope = arg1 as ContentDrawScope

                scope.drawContent()
                scope.drawPath(outline.path, brush)

                return Unit
            }
            3 -> {
                val queue = first as BringIntoViewRequestPriorityQueue
                val request = second as ContentInViewNode.Request

                // The argument is ignored; this only takes the captured request out of the queue's
                // request list.
                queue.requests.remove(request)

                return Unit
            }
            4 -> {
                // The start offset is read once into a local, so advancing it in the loop never
                // writes back to the IntRef.
                var previous = (first as Ref.IntRef).element
                val placeables = second as ArrayList<Placeable>
                val scope = arg1 as Placeable.PlacementScope

                // Places the children side by side, starting at the captured offset
                for (placeable in placeables) {
                    Placeable.PlacementScope.l(scope, placeable, previous, 0)
                    // Each child starts where the previous one ended; with a start of 10 and
                    // widths 30 and 20, children go to x = 10 and x = 40, always at y = 0.
                    previous += placeable.width
                }

                return Unit
            }
            5 -> {
                val cachedAttachment = first as ChatAttachment
                val photoUnavailable = second as MutableState<Boolean>
                val state = arg1 as AsyncImagePainter.State

                // Only a Klipy GIF whose load fails with an HTTP 404 sets the flag; other errors,
                // other status codes and non-GIF attachments leave it alone, and nothing here sets
                // it back to false.
                if (cachedAttachment.isKlipyGIF() && state is AsyncImagePainter.State.Error) {
                    val throwable = state.result.throwable
                    if (throwable is HttpException && throwable.response.code == 404) {
                        photoUnavailable.value = true
                    }
                }

                return Unit
            }
            6 -> {
                val isLoading = first as MutableState<Boolean>
                val onState = second as (AsyncImagePainter.State) -> Unit
                val state = arg1 as AsyncImagePainter.State

                // The loading flag is updated before the callback runs, so the callback already
                // sees the flag for this state.
                isLoading.value = state is AsyncImagePainter.State.Loading
                onState.invoke(state)

                return Unit
            }
            7 -> {
                val isLoading = first as MutableState<Boolean>
                val isSuccess = second as MutableState<Boolean>
                val state = arg1 as AsyncImagePainter.State

                // Both flags come from the same state: Loading gives (true, false), Success gives
                // (false, true), and any other state, such as Error, clears both.
                isLoading.value = state is AsyncImagePainter.State.Loading
                isSuccess.value = state is AsyncImagePainter.State.Success

                return Unit
            }
            8 -> {
                val message = first as ChatMessageVo?
                val onAvatarClick = second as ((ChatMessageVo?) -> Unit)?

                onAvatarClick?.invoke(message)

                return Unit
            }
            9 -> {
                val localKeyboardController = first as SoftwareKeyboardController?
                val onClickState = second as State<() -> Unit>

                localKeyboardController?.a()
                // The click lambda is read from the State at call time, so the latest one runs
                // rather than the one current when this object was created.
                onClickState.value.invoke()

                return Unit
            }
            10 -> {
                val dao = first as ChatMessageDao_Impl
                val messages = second as ArrayList<Nothing>
                val connection = arg1 as SQLiteConnection

                // The DAO's insert adapter receives both the connection and the list, and its
                // result is discarded.
                dao.__insertAdapterOfChatMessageEntity.c(connection, messages)

                return Unit
            }
            11 -> {
                val viewModel = first as ChatViewModel
                val other = second as String?
                val it = arg1 as String?

                return if (it == viewModel.friendId) other else null
            }
            12 -> {
                val node = first as CoreTextFieldSemanticsModifierNode
                val text = arg1 as AnnotatedString

                // Returns false and changes nothing when t is false; every other path returns
                // true.
                if (!node.t) return false
                val session = node.s.e

                if (session != null) {
                    val commands = listOf(
                        FinishComposingTextCommand(),
                        CommitTextCommand(text, 1)
                    )
                    val state = node.s
                    val processor = state.d
                    val onValueChange = state.v
                    // The commands run in list order, so the ongoing composition is finished
                    // before the new text is committed; a cursor position of 1 puts the cursor
                    // just after the inserted text.
                    val newValue = processor.apply(commands)

                    // Only push the new state while this session is still the active one
                    if (session.a.b.get() == session) {
                        session.b.d(null, newValue)
                    }
                    // The value-change callback runs whether or not the session matched, so
                    // listeners always get the new value.
                    onValueChange.invoke(newValue)
                } else {
                    // Without a session, the current selection is replaced directly; with "hello",
                    // selection 1..3 and inserted "XY", the text becomes "hXYlo" and the cursor
                    // collapses to 1 + 2 = 3. Calling toString drops any styling the annotated
                    // string carried.
                    val oldValue = node.r
                    val newText = oldValue.text.replaceRange(
                        oldValue.selection.start,
                        oldValue.selection.end,
                        text
                    ).toString()
                    val offset = node.r.selection.start
                    val newCursor = offset + text.text.length

                    node.s.v.invoke(TextFieldValue(newText, TextRange(newCursor, newCursor)))
                }

                return true
            }
            13 -> {
                val scope = first as DragScope
                val node = second as DraggableNode
                val delta = (arg1 as DragEvent.DragDelta).delta

                // The delta is negated when E is set, then only the axis matching the orientation
                // is passed on; a delta of (3, -5) with E set and Vertical orientation becomes
                // dragBy(5).
                val adjusted = delta * (if (node.E) -1.0f else 1.0f)
                val orientation = node.A
                scope.dragBy(if (orientation == Orientation.Vertical) adjusted.y else adjusted.x)

                return Unit
            }
            14 -> {
                val interactionSource = first as MutableInteractionSource
                val focusInteraction = second as FocusInteraction

                // tryEmit does not suspend, and its boolean result is ignored here.
                interactionSource.tryEmit(focusInteraction)

                return Unit
            }
            15 -> {
                val dialog = first as AlertDialog
                val onPositive = second as () -> Unit
                val isBanned = arg1 as Boolean

                // The dialog is dismissed in every case; the callback and the analytics event
                // follow only when the argument is true, with the callback running first.
                dialog.dismiss()

                if (isBanned) {
                    onPositive()

                    AppModule.firebaseAnalyticsHelper.logEvent("BannedFromGroup")
                }

                return Unit
            }
            16 -> {
                val viewModel = first as GroupChatActivityViewModel
                val userDisplayNameNotInMap = second as String
                val userId = arg1 as String

                // Falls back to second when the user id has no entry or maps to null; the state
                // value must be a GroupChatActivityUIState or the cast throws.
                val name = (viewModel.mutableUiState.value as GroupChatActivityUIState)
                    .userIdToDisplayName[userId] ?: userDisplayNameNotInMap

                return name
            }
            17 -> {
                val handlerContext = first as HandlerContext
                val block = second as Runnable

                // The argument is ignored; only the captured runnable's pending posts are removed.
                handlerContext.c.removeCallbacks(block)

                return Unit
            }
            18 -> {
                val uiState = first as HiddenFriendsMigrationUIState
                val callback = second as (String, String) -> Unit
                val scope = arg1 as LazyListScope

                LazyListScope.d(scope, null, `ComposableSingletons$HiddenFriendsMigrationScreenKt`.a, 3)

                // Lazy items are then registered, one per entry in uiState.rows.
                val migrationRows = uiState.rows
                val keySelector = KeySwitchLambda(17)
                val size = migrationRows.size
                val key = `HiddenFriendsMigrationScreenKt$HiddenFriendsMigrationContentCompose$lambda$0$0$0$$inlined$items$default$2`(
                    keySelector,
                    migrationRows
                )
                val contentType = `HiddenFriendsMigrationScreenKt$HiddenFriendsMigrationContentCompose$lambda$0$0$0$$inlined$items$default$3`(
                    migrationRows
                )
                val itemContent = `HiddenFriendsMigrationScreenKt$HiddenFriendsMigrationContentCompose$lambda$0$0$0$$inlined$items$default$4`(
                    migrationRows,
                    uiState,
                    callback
                )
                // The size is read once, and the key, content type and item content are all built
                // over the same rows list, so index i names the same row in each; the callback
                // reaches rows only through the item content.
                scope.items(size, key, contentType, ComposableLambdaImpl(itemContent, true, 802480018))

                return Unit
            }
            19 -> {
                val dao = first as HistoryDao_Impl
                val summaries = second as List<Nothing>
                val connection = arg1 as SQLiteConnection

                // The summaries go to the DAO's upsert adapter, and its result is discarded.
                dao.__upsertAdapterOfHistoryDaySummaryEntity.c(connection, summaries)

                return Unit
            }
            20 -> {
                val dao = first as HistoryDao_Impl
                val meta = second as HistoryMetaEntity?
                val connection = arg1 as SQLiteConnection

                val adapter = dao.__insertAdapterOfHistoryMetaEntity
                // A null entity is a no-op. INSERT OR REPLACE overwrites any row with a
                // conflicting key, and use closes the statement even if binding or stepping
                // throws.
                if (meta != null) {
                    connection.prepare("INSERT OR REPLACE INTO `history_meta` (`id`,`goalStreak`,`goalTarget`,`averageSteps`,`bestDayIso`,`bestDaySteps`,`bestWeekStartIso`,`bestWeekEndIso`,`bestWeekSteps`,`lastUpdatedMillis`) VALUES (?,?,?,?,?,?,?,?,?,?)").use { statement ->
                        adapter.bind(statement, meta)
                        statement.step()
                    }
                }

                return Unit
            }
            21 -> {
                val endPath = first as AndroidPath
                val indicatorLineNode = second as IndicatorLineNode
                val scope = arg1 as ContentDrawScope

                scope.drawContent()
                // The line color is read at each draw, not when this object is created, so later
                // color changes appear on the next draw.
                scope.drawPath(endPath, SolidColor(indicatorLineNode.y.value))

                return Unit
            }
            22 -> {
                val transition = first as InfiniteTransition
                val transitionAnimation = second as InfiniteTransition.TransitionAnimationState<*, *>

                // The animation is added to the transition before the flag is set; the object
                // returned is built from the same transition and animation so that disposal can
                // refer to this exact pair.
                transition.a.add(transitionAnimation)
                transition.b.value = true

                return `InfiniteTransitionKt$animateValue$lambda$6$lambda$5$$inlined$onDispose$1`(
                    transition,
                    transitionAnimation
                )
            }
            23 -> {
                val dao = first as KeyValueDao_Impl
                val entities = second as Array<KeyValueEntity>
                val connection = arg1 as SQLiteConnection

                // Returns whatever the DAO's upsert adapter returns for the array.
                return dao.__upsertAdapterOfKeyValueEntity.e(connection, entities)
            }
            24 -> {
                val focusManager = first as FocusManager
                val viewModel = second as KlipyPickerViewModel
                val it = arg1 as Int

                // Focus is cleared without force, and the chip is selected even when its index has
                // no feed.
                focusManager.clearFocus(force = false)
                viewModel.selectChipAt(it)

                // getOrNull keeps an out-of-range index from throwing; in that case the search,
                // text and feeds stay as they were.
                val feed = viewModel.chipFeeds.getOrNull(it)

                if (feed != null) {
                    // Any running search is cancelled and the search text cleared before the
                    // default feed is replaced; the highlight update and feed selection come
                    // after.
                    viewModel.searchJob?.cancel(null)
                    viewModel.searchText = ""
                    viewModel.defaultFeed = feed
                    viewModel.updateSelectionHighlight()
                    viewModel.selectFeed(feed)
                }

                return Unit
            }
            25 -> {
                val spanLayoutProvider = first as LazyGridSpanLayoutProvider
                val measuredLineProvider = second as LazyGridMeasuredLineProvider
                // Turns a line index into (item index, constraints) pairs, one per item on that
                // line, starting at the first item index the line configuration gives.
                val lineConfiguration = spanLayoutProvider.b(arg1 as Int)

                var itemIndex = lineConfiguration.a
                val spans = lineConfiguration.b
                val result = ArrayList<Pair<Int, Constraints>>(spans.size)
                var slot = 0
                for (i in 0 until spans.size) {
                    val span = (spans[i] as GridItemSpan).currentLineSpan
                    // slot is the running sum of earlier spans, so each item gets constraints for
                    // its starting slot and width; spans 1 and 2 starting at item 5 give (5, a(0,
                    // 1)) and (6, a(1, 2)).
                    result.add(Pair(itemIndex, measuredLineProvider.a(slot, span)))
                    itemIndex++
                    slot += span
                }

                return result
            }
            26 -> {
                val lineProvider = first as LazyGridMeasuredLineProvider
                val itemProvider = second as LazyGridMeasuredItemProvider
                val index = arg1 as Int

                // The item is measured as if it starts at slot 0, using the span looked up for its
                // index.
                val span = lineProvider.e.e(index)
                return itemProvider.d(index, lineProvider.a(0, span), 0, span, itemProvider.d)
            }
            27 -> {
                val graphicsLayer = first as GraphicsLayer
                val animation = second as LazyLayoutItemAnimation
                val value = arg1 as Animatable<*, *>

                // The animated value must be a Number; it is converted to Float before being
                // handed to the layer, and c runs afterwards.
                graphicsLayer.g((value.value as Number).toFloat())

                animation.c.invoke()

                return Unit
            }
            28 -> {
                val dao = first as LeaderboardDayDao_Impl
                val entities = second as Array<LeaderboardDayEntity>
                val connection = arg1 as SQLiteConnection

                // Returns whatever the DAO's upsert adapter returns for the array.
                return dao.__upsertAdapterOfLeaderboardDayEntity.e(connection, entities)
            }
            else -> {
                // Any kind outside 0 through 28, including negative values, lands here and expects
                // a leaderboard-user DAO with a list.
                val dao = first as LeaderboardUserDao_Impl
                val users = second as List<Nothing>
                val connection = arg1 as SQLiteConnection

                return dao.__upsertAdapterOfLeaderboardUserEntity.d(connection, users)
            }
        }
    }
}
