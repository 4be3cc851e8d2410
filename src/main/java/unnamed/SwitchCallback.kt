/*
 * Turns one Function1 into many callbacks by branching on the integer kind fixed at construction,
 * then casting captured and the argument to the types that branch expects. The branches cover text
 * for collections and maps that contain themselves, Compose semantics, animation, pointer and drag
 * handlers, dispose-effect handles, edit-command log lines, child placement and font resolution.
 * Other branches open options sheets, record a subscription in preferences and analytics, or
 * update migration state. No state is kept besides captured and kind, so each call depends only on
 * those two values and the argument. A kind paired with the wrong captured type fails with
 * ClassCastException at the branch's first cast.
 */
package unnamed

import android.os.Bundle

import androidx.compose.animation.core.AnimationScope
import androidx.compose.foundation.ClickableNode
import androidx.compose.foundation.draganddrop.DragAndDropStartDetectorScope
import androidx.compose.foundation.gestures.Drag2DScope
import androidx.compose.foundation.gestures.DragEvent
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider
import androidx.compose.foundation.text.contextmenu.provider.`BasicTextContextMenuProviderKt$basicTextContextMenuProvider$lambda$8$lambda$7$$inlined$onDispose$1`
import androidx.compose.foundation.text.selection.OffsetProvider
import androidx.compose.foundation.text.selection.SelectionHandleAnchor
import androidx.compose.foundation.text.selection.SelectionHandleInfo
import androidx.compose.foundation.text.selection.SelectionHandleInfoKey
import androidx.compose.material3.BottomAppBarState
import androidx.compose.material3.IndicatorLineNode
import androidx.compose.material3.LocalShapes
import androidx.compose.material3.TooltipState
import androidx.compose.material3.TopAppBarState
import androidx.compose.material3.fromToken
import androidx.compose.material3.internal.`BasicTooltipKt$BasicTooltipBox$lambda$4$lambda$3$$inlined$onDispose$1`
import androidx.compose.material3.internal.ParentSemanticsNode
import androidx.compose.material3.tokens.FilledTextFieldTokens
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.SnapshotMutableFloatStateImpl
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.DelegatableNodeKt
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.input.BackspaceCommand
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.DeleteAllCommand
import androidx.compose.ui.text.input.DeleteSurroundingTextCommand
import androidx.compose.ui.text.input.DeleteSurroundingTextInCodePointsCommand
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.FinishComposingTextCommand
import androidx.compose.ui.text.input.MoveCursorCommand
import androidx.compose.ui.text.input.SetComposingRegionCommand
import androidx.compose.ui.text.input.SetComposingTextCommand
import androidx.compose.ui.text.input.SetSelectionCommand
import androidx.compose.ui.unit.Dp

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.blockedpeople.BlockedPeopleViewModel
import com.daltedex.stepup.activities.hiddenfriends.HiddenFriendsViewModel
import com.daltedex.stepup.activities.hiddenfriends.UnhideFriendAction
import com.daltedex.stepup.activities.hiddenfriendsmigration.HiddenFriendsMigrationViewModel
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.activities.ui.chat.ChatAttachmentOnDispose
import com.daltedex.stepup.activities.ui.chat.KlipyPickerDisposable
import com.daltedex.stepup.activities.ui.chat.KlipyPickerViewModelOwner
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelper
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelperKotlin
import com.daltedex.stepup.base.adapters.ui.DialogContentButtonVo
import com.daltedex.stepup.bottomsheet.OptionsBottomSheetV2Vo
import com.daltedex.stepup.chat.klipy.model.KlipyMedia
import com.daltedex.stepup.pref.AppPref
import com.daltedex.stepup.repositories.GoogleFitnessService
import com.daltedex.stepup.stepmodel.friends.FriendRef
import com.daltedex.stepup.stepmodel.friends.HiddenPerson
import com.daltedex.stepup.stepmodel.friends.HideFriendMigrateUserToTargetStates
import com.daltedex.stepup.stepmodel.friends.HideFriendsMigrationState
import com.daltedex.stepup.utlities.ShareOptionType

import java.util.concurrent.atomic.AtomicBoolean

import kotlin.collections.AbstractCollection
import kotlin.collections.AbstractMap

/**
 * Single-argument callback whose behaviour is selected by [kind]; [captured] holds the value the callback closes over.
 */
class SwitchCallback(@JvmField val captured: Any?, @JvmField val kind: Int) : Function1<Any?, Any?> {

    // Reports a successful Recording API subscription with the given event parameters.
    constructor(service: GoogleFitnessService, bundle: Bundle) : this(bundle, 19)

    /**
     * The third argument is not stored, so the instance acts exactly like one built from the first
     * two arguments.
     */
    constructor(query: Any?, kindValue: Int, extra: Any?) : this(query, kindValue)

    /**
     * Each branch casts the input before doing anything, so an argument of the wrong type throws
     * before any side effect. Kinds 0, 1 and 15 return a String, kind 10 returns false, and
     * several branches return a dispose handle, a copied state or a resolved value; the rest
     * return Unit.
     */
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                val collection = captured as AbstractCollection<*>
                // The check uses identity rather than equality, so a collection that holds itself
                // prints a marker instead of calling its own toString again without end. A null
                // element prints as null.
                if (input === collection) "(this Collection)" else input.toString()
            }
            1 -> {
                val map = captured as AbstractMap<*, *>
                val entry = input as Map.Entry<*, *>
                val key = entry.key
                // Key and value get the same identity check. For a map m that holds the entry m to
                // 1, the text is (this Map)=1.
                val keyText = if (key === map) "(this Map)" else key.toString()
                keyText + '=' + entry.value.let { if (it === map) "(this Map)" else it.toString() }
            }
            2 -> {
                val offsetProvider = captured as OffsetProvider
                val properties = input as SemanticsPropertyReceiver
                // The offset is read from the provider on every call, so the handle info reflects
                // the position at the time the semantics are built, with a middle anchor and the
                // flag true.
                properties[SelectionHandleInfoKey] = SelectionHandleInfo(
                    Handle.Cursor,
                    offsetProvider.provide(),
                    SelectionHandleAnchor.Middle,
                    true
                )
                Unit
            }
            3 -> {
                val state = captured as TopAppBarState
                val animationScope = input as AnimationScope<*, *>
                // The animated value arrives as a generic Number and becomes a Float. coerceIn
                // then keeps it between state.a and zero: with state.a at -120, a value of -150 is
                // stored as -120 and a value of 10 is stored as 0. coerceIn throws if state.a is
                // above zero.
                val value = (animationScope.value as Number).toFloat()
                (state.c as SnapshotMutableFloatStateImpl).p(value.coerceIn(state.a, 0.0f))
                Unit
            }
            4 -> {
                val state = captured as BottomAppBarState
                val animationScope = input as AnimationScope<*, *>
                // The animated value goes to state.e as it is, with no clamping in this branch.
                state.e((animationScope.value as Number).toFloat())
                Unit
            }
            5 -> {
                val provider = captured as BasicTextContextMenuProvider
                val disposableEffectScope = input as DisposableEffectScope
                // The effect scope is only cast; the returned handle wraps the captured provider.
                `BasicTextContextMenuProviderKt$basicTextContextMenuProvider$lambda$8$lambda$7$$inlined$onDispose$1`(provider)
            }
            6 -> {
                val tooltipState = captured as TooltipState
                val disposableEffectScope = input as DisposableEffectScope
                // As in kind 5, the scope is only cast and the returned handle wraps the captured
                // tooltip state.
                `BasicTooltipKt$BasicTooltipBox$lambda$4$lambda$3$$inlined$onDispose$1`(tooltipState)
            }
            7 -> {
                val viewModel = captured as BlockedPeopleViewModel
                val friend = input as FriendRef
                val state = viewModel.mutableState
                val value = state.value
                // The sheet opens only while the state is idle and no unblock is running, so a tap
                // during an unblock changes nothing.
                if (value.isIdle() && !value.isUnblocking) {
                    // Retry until the options sheet is set on an unchanged state.
                    do {
                        // State is read again on each attempt, so the copy keeps any change
                        // another writer made before the swap.
                        val initialState = state.value
                        val context = AppModule.appContext()
                        // Both actions capture the same view model and friend and differ only in
                        // the kind value, 0 or 1.
                        val primaryAction = BlockedPersonAction(viewModel, friend, 0)
                        val secondaryAction = BlockedPersonAction(viewModel, friend, 1)
                        val title = friend.fullName
                        // Button order decides the order shown in the sheet: the kind 0 action
                        // comes first and the kind 1 action second.
                        val buttons = listOf(
                            DialogContentButtonVo(
                                text = context.getString(2131887539),
                                onClick = primaryAction
                            ),
                            DialogContentButtonVo(
                                text = context.getString(2131887519),
                                onClick = secondaryAction
                            )
                        )
                        // The sheet title is the friend's full name, and the cancel label comes
                        // from a separate string resource.
                        val dialogContent = OptionsBottomSheetV2Vo(
                            title = title,
                            buttons = buttons,
                            cancelButtonText = context.getString(2131886387)
                        )
                    } while (!state.compareAndSet(initialState, initialState.copy(optionsBottomSheetV2Vo = dialogContent)))
                }
                Unit
            }
            8 -> {
                val spotlight = captured as SpotlightLambda
                val layout = input as LayoutCoordinates
                val position = layout.u(Offset.Zero)
                val size = layout.size
                // The point passed on is half the layout size added to layout.u(Offset.Zero). For
                // a 100 by 40 layout whose u result is (10, 20), that gives (60, 40).
                spotlight.invoke(
                    size.width / 2.0f + position.x,
                    size.height / 2.0f + position.y
                )
                Unit
            }
            9 -> {
                val owned = captured as AtomicBoolean
                input as DisposableEffectScope
                // The flag becomes true when the effect starts. The returned handle holds the same
                // AtomicBoolean, so both sides see one shared value.
                owned.set(true)
                ChatAttachmentOnDispose(owned)
            }
            10 -> {
                val properties = captured as SemanticsPropertyReceiver
                val node = input as TraversableNode
                // Any traversable node that is not a ParentSemanticsNode fails this cast.
                val semanticsNode = node as ParentSemanticsNode
                semanticsNode.p = true
                // p is set before the o block runs against the captured properties. V is then
                // called on the result of DelegatableNodeKt.g for the node.
                semanticsNode.o.invoke(properties)
                DelegatableNodeKt.g(semanticsNode).V()
                // Every node that passes the cast yields false.
                false
            }
            11 -> {
                val node = captured as ClickableNode
                input as Offset
                // The offset is only cast. w runs only while v is true; otherwise the call does
                // nothing.
                if (node.v) {
                    node.w.invoke()
                }
                Unit
            }
            12 -> {
                val scope = captured as DragAndDropStartDetectorScope
                // The offset goes to j on the scope without any change.
                scope.j(input as Offset)
                Unit
            }
            13 -> {
                val function = captured as LambdaDispatcher2
                val event = input as PointerInputChange
                // Only the vertical part of the pointer's position change is passed, together with
                // the change itself. The change is consumed afterwards, so handlers that run later
                // see it as already consumed.
                function.invoke(event, event.positionChange().y)
                event.consume()
                Unit
            }
            14 -> {
                val scope = captured as Drag2DScope
                // Only DragDelta events are accepted; any other DragEvent subtype fails the cast.
                val delta = (input as DragEvent.DragDelta).delta
                scope.a(delta)
                Unit
            }
            15 -> {
                val oldCommand = captured as EditCommand
                val newCommand = input as EditCommand
                // The captured command is found by identity and gets a > prefix. Every other
                // command gets three spaces, so the lines stay aligned in a list.
                val comparisonPrefix = if (oldCommand === newCommand) " > " else "   "
                // Commands that carry text show only its length, never the text itself. For
                // example, committing the text hello with cursor position 1 prints
                // CommitTextCommand(text.length=5, newCursorPosition=1).
                val commandText = when (newCommand) {
                    is CommitTextCommand -> "CommitTextCommand(text.length=${newCommand.text.length}, newCursorPosition=${newCommand.newCursorPosition})"
                    is SetComposingTextCommand -> "SetComposingTextCommand(text.length=${newCommand.text.length}, newCursorPosition=${newCommand.newCursorPosition})"
                    is SetComposingRegionCommand -> newCommand.toString()
                    is DeleteSurroundingTextCommand -> newCommand.toString()
                    is DeleteSurroundingTextInCodePointsCommand -> newCommand.toString()
                    is SetSelectionCommand -> newCommand.toString()
                    is FinishComposingTextCommand -> "FinishComposingTextCommand()"
                    is BackspaceCommand -> "BackspaceCommand()"
                    is MoveCursorCommand -> "MoveCursorCommand(amount=${newCommand.amount})"
                    is DeleteAllCommand -> "DeleteAllCommand()"
                    else -> {
                        // Anonymous subclasses have no simple name, so they get the fixed fallback
                        // label.
                        val className = newCommand::class.simpleName
                        "Unknown EditCommand: ${className ?: "{anonymous EditCommand}"}"
                    }
                }
                // Example: if the logged command is the captured backspace, the line is " >
                // BackspaceCommand()".
                comparisonPrefix + commandText
            }
            17 -> {
                val results = captured as MutableVector<*>
                val scope = input as Placeable.PlacementScope
                // The loop reads the backing array directly and stops at size, because the array
                // can be longer than the number of items. Each MeasureResult places its children
                // in stored order; the placement scope is only cast.
                val items = results.content
                val size = results.size
                var index = 0
                while (index < size) {
                    (items[index] as MeasureResult).placeChildren()
                    index++
                }
                Unit
            }
            18 -> {
                val resolver = captured as FontFamilyResolverImpl
                val request = input as TypefaceRequest
                // The request is resolved again with the font family set to null, keeping its
                // weight, style, synthesis and cache key. The resolved value is returned.
                resolver.resolve(TypefaceRequest(
                    null,
                    request.fontWeight,
                    request.fontStyle,
                    request.fontSynthesis,
                    request.resourceLoaderCacheKey
                )).value
            }
            19 -> {
                val params = captured as Bundle
                // The argument must be null or a Void. The missing-permission flag is cleared on
                // every successful subscription, before the first-time check.
                input as Void?
                AppModule.sharedPreferencesWrapper.edit().putBoolean("RecordingApiServiceMissingPermission", false).apply()
                // The analytics event fires only on the first subscription. Once the stored flag
                // is true, later successes only clear the permission flag.
                if (!AppModule.sharedPreferencesWrapper.getBoolean("hasRecordingApiBeenSubscribedOnce", false)) {
                    AppModule.sharedPreferencesWrapper.edit().putBoolean("hasRecordingApiBeenSubscribedOnce", true).apply()
                    // The event carries the bundle passed to the constructor.
                    FirebaseAnalyticsHelper.getInstance(AppModule.appContext()).logEvent("RecordingApiSubscribed", params)
                }
                Unit
            }
            21 -> {
                val targetStates = captured as HideFriendMigrateUserToTargetStates
                val currentState = input as HideFriendsMigrationState
                // Returns a copy in which only the target states are replaced; the input state
                // stays as it was.
                currentState.copy(migrateUserToTargetStates = targetStates)
            }
            22 -> {
                val viewModel = captured as HiddenFriendsMigrationViewModel
                val person = input as HiddenPerson
                // The result of onPersonSelected is returned as the callback's result.
                viewModel.onPersonSelected(person)
            }
            23 -> {
                val viewModel = captured as HiddenFriendsViewModel
                val friend = input as FriendRef
                val state = viewModel.mutableState
                val value = state.value
                // Same guard and retry loop as kind 7, but checked against an unhide in progress.
                if (value.isIdle() && !value.isUnhiding) {
                    // Retry until the options sheet is set on an unchanged state.
                    do {
                        val initialState = state.value
                        val context = AppModule.appContext()
                        // The open-profile action is built with kind 1 and captures the same view
                        // model and friend as the unhide action.
                        val openProfileAction = HiddenFriendsOpenProfileAction(viewModel, friend, 1)
                        val unhideAction = UnhideFriendAction(viewModel, friend)
                        val title = friend.fullName
                        val buttons = buildList {
                            // The friend whose id equals the fixed string local_yb_id gets no
                            // open-profile button, so their sheet shows only the unhide button.
                            if (friend.id != "local_yb_id") {
                                add(
                                    DialogContentButtonVo(
                                        text = context.getString(2131887539),
                                        onClick = openProfileAction
                                    )
                                )
                            }
                            add(
                                DialogContentButtonVo(
                                    text = context.getString(2131887522),
                                    onClick = unhideAction
                                )
                            )
                        }
                        val dialogContent = OptionsBottomSheetV2Vo(
                            title = title,
                            buttons = buttons,
                            cancelButtonText = context.getString(2131886387)
                        )
                    } while (!state.compareAndSet(initialState, initialState.copy(optionsBottomSheetV2Vo = dialogContent)))
                }
                Unit
            }
            26 -> {
                val node = captured as IndicatorLineNode
                val scope = input as CacheDrawScope
                // Line thickness in pixels is the density times the Dp from node.A.e(). A density
                // of 2.5 and 2 dp give 5 pixels.
                val thickness = scope.density * (node.A.e() as Dp).value
                val inputPath = Path()
                // node.z is used when set; otherwise the shape comes from the theme shapes for the
                // filled text field token.
                val shape = node.z ?: node.currentValueOf(LocalShapes).fromToken(FilledTextFieldTokens.d)
                val outline = shape.createOutline(scope.size, scope.layoutDirection, scope)
                // Each outline subtype is added to the path with its own call, so rounded corners
                // and generic shapes keep their exact edges.
                if (outline is Outline.Rectangle) {
                    inputPath.addRect(outline.rect)
                } else if (outline is Outline.Rounded) {
                    inputPath.addRoundRect(outline.roundRect)
                } else if (outline is Outline.Generic) {
                    inputPath.addPath(outline.path)
                } else {
                    // An outline outside the three handled subtypes goes to the helper; the null
                    // return is reached only if that call returns.
                    KmsAndConsentHandler.throwNoWhenBranch()
                    return null
                }
                val subtractRect = Path()
                // A strip of height thickness runs along the bottom edge. For a 200 by 56 area
                // with thickness 5, it spans x 0 to 200 and y 51 to 56.
                subtractRect.addRect(
                    Rect(
                        left = 0.0f,
                        top = scope.size.height - thickness,
                        right = scope.size.width,
                        bottom = scope.size.height
                    )
                )
                val path = Path()
                // Keep only the part of the outline covered by the bottom line.
                path.op(subtractRect, inputPath, PathOperation.Intersect)
                // Drawing goes through scope.e with a kind 21 callback that holds the clipped path
                // and the node; its result is returned.
                scope.e(SwitchLambda(path, 21, node))
            }
            28 -> {
                val media = captured as KlipyMedia
                val semantics = input as SemanticsPropertyReceiver
                val title = media.title
                if (title != null) {
                    // f is set only when the media has a title. i with 0 is applied in every case.
                    SemanticsPropertiesKt.f(semantics, title)
                }
                SemanticsPropertiesKt.i(semantics, 0)
                Unit
            }
            else -> {
                // Every kind without a branch above, including negative values, ends up here.
                val notifier = captured as KlipyPickerViewModelOwner
                // The scope is only cast; the returned handle wraps the captured owner.
                input as DisposableEffectScope
                KlipyPickerDisposable(notifier)
            }
        }
    }
}
