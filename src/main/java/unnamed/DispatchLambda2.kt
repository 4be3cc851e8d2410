/*
 * Bundles unrelated one-argument callbacks in a single Function1 whose tag selects what invoke
 * does: animation steps, tab selection with analytics, starting a text input session, search
 * submit, infinite transition frames, lazy list and grid builders, sheet dismissal, prefetch
 * setup, mouse-wheel scroll steps, failure mapping, graphics layer values, drag clamping, a
 * context-menu action and a tracker toast. Four untyped slots, first to fourth, carry the captured
 * values. Each constructor fills them in the order its branch casts them back, so tag and slot
 * order must match. Any tag outside 0 to 14 reaches the last branch.
 */
@file:Suppress("UNCHECKED_CAST")

package unnamed

import android.content.Context
import android.os.Bundle
import android.widget.Toast

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.SuspendAnimationKt
import androidx.compose.foundation.gestures.MouseWheelScrollableKt
import androidx.compose.foundation.gestures.MouseWheelScrollingLogic
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.foundation.lazy.layout.`LazyLayoutKt$LazyLayout$2$invoke$lambda$5$lambda$4$$inlined$onDispose$1`
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.lazy.layout.PrefetchHandleProvider
import androidx.compose.foundation.lazy.layout.PrefetchScheduler
import androidx.compose.foundation.text.`CoreTextFieldKt$CoreTextField$lambda$36$lambda$35$$inlined$onDispose$1`
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextToolbarState
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutableStateImpl
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputService
import androidx.compose.ui.text.input.TextInputSession

import com.daltedex.stepup.activities.MainActivity
import com.daltedex.stepup.activities.MessageCountVo
import com.daltedex.stepup.activities.TrackerInformationFragment
import com.daltedex.stepup.activities.ui.chat.categories
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelper
import com.daltedex.stepup.bottomsheet.`OptionsBottomSheetKt$OptionsBottomSheetContent$lambda$0$0$$inlined$itemsIndexed$default$2`
import com.daltedex.stepup.bottomsheet.`OptionsBottomSheetKt$OptionsBottomSheetContent$lambda$0$0$$inlined$itemsIndexed$default$3`
import com.daltedex.stepup.chat.klipy.model.KlipySelection
import com.daltedex.stepup.navigation.MainTab
import com.daltedex.stepup.recap.sharing.`SharingStockPhotoPickerDialogComposeKt$SharingStockPhotoPickerDialogCompose$lambda$0$0$0$1$0$$inlined$items$default$2`
import com.daltedex.stepup.recap.sharing.`SharingStockPhotoPickerDialogComposeKt$SharingStockPhotoPickerDialogCompose$lambda$0$0$0$1$0$$inlined$items$default$4`
import com.daltedex.stepup.recap.sharing.`SharingStockPhotoPickerDialogComposeKt$SharingStockPhotoPickerDialogCompose$lambda$0$0$0$1$0$$inlined$items$default$5`
import com.daltedex.stepup.recap.sharing.SharingUiState
import com.daltedex.stepup.recap.sharing.StockBackgrounds
import com.daltedex.stepup.repositories.PhoneRecordingApiRepository
import com.daltedex.stepup.repositories.TrackerType

import java.time.ZonedDateTime

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

class DispatchLambda2 : Function1<Any?, Any?> {
    /**
     * tag is a val set once per constructor, so an instance always runs the same branch.
     */
    @JvmField val tag: Int
    @JvmField val fourth: Any?
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?

    constructor(fragment: TrackerInformationFragment?, matchesRef: Ref.BooleanRef?, context: Context?, selectedType: MutableState<*>?) {
        // Tag 15 has no branch of its own; the final else branch reads these four values and
        // writes the flag ref.
        tag = 15
        fourth = matchesRef
        first = fragment
        second = context
        third = selectedType
    }

    /**
     * Slots are stored in the order given; the caller must match that order to the casts in the
     * branch for tag.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, tag: Int) {
        this.tag = tag
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Unlike the general form, the second parameter goes into third, where several branches read
     * their function.
     */
    constructor(first: Any?, function: Function1<*, *>?, second: Any?, fourth: Any?, tag: Int) {
        this.tag = tag
        this.first = first
        third = function
        this.second = second
        this.fourth = fourth
    }

    /**
     * Tag 3 keeps the submit callback in third and the reset text in first, matching the casts in
     * branch 3.
     */
    constructor(onSubmit: Function1<*, *>?, resetText: String?, expanded: MutableState<*>?, query: MutableState<*>?) {
        tag = 3
        third = onSubmit
        first = resetText
        second = expanded
        fourth = query
    }

    override fun invoke(input: Any?): Any? {
        return when (tag) {
            0 -> {
                val animatable = first as Animatable<Any?, *>
                val state = second as AnimationState<Any?, *>
                val block = third as Function1<Any?, Any?>?
                val endReached = fourth as Ref.BooleanRef
                val scope = input as AnimationScope<Any?, *>
                val internalState = animatable.c
                // internalState is handed with the scope to SuspendAnimationKt.k before the
                // scope's value is read.
                SuspendAnimationKt.k(scope, internalState)
                val scopeValue = scope.e as SnapshotMutableStateImpl<Any?>
                val clamped = animatable.c(scopeValue.value)
                // If animatable.c returns something other than the scope's value, both states take
                // that result, the block sees the animatable, scope.a() is called and endReached
                // is set; otherwise only the block runs.
                if (clamped != scopeValue.value) {
                    (internalState.b as SnapshotMutableStateImpl<Any?>).value = clamped
                    (state.b as SnapshotMutableStateImpl<Any?>).value = clamped
                    if (block != null) {
                        block.invoke(animatable)
                    }
                    scope.a()
                    // endReached lets the caller see afterwards that the differing-value path was
                    // taken.
                    endReached.element = true
                } else if (block != null) {
                    block.invoke(animatable)
                }
                Unit
            }
            1 -> {
                val activity = first as MainActivity
                val onTabSelected = second as TabSelectedHandler
                val selectedTab = third as MutableState<*>
                val messageCount = fourth as MutableState<*>
                val tab = input as MainTab
                // Picking the tab that is already selected does nothing: no event is logged and
                // onTabSelected is not called.
                if (tab != selectedTab.value as MainTab) {
                    if (tab == MainTab.ALERTS) {
                        // Only ALERTS logs an event, with the current alert count stored as a
                        // string under Count, before the handler runs.
                        val count = (messageCount.value as MessageCountVo).alertCount
                        val bundle = Bundle()
                        bundle.putString("Count", count.toString())
                        FirebaseAnalyticsHelper.getInstance(activity).logEvent("AlertBellTapped_A", bundle)
                    }
                    onTabSelected.invoke(tab)
                }
                Unit
            }
            2 -> {
                val state = first as LegacyTextFieldState
                val service = second as TextInputService
                val value = third as TextFieldValue?
                val options = fourth as ImeOptions?
                if (state.b()) {
                    val processor = state.d
                    val onValueChange = state.v
                    val onImeAction = state.w
                    val sessionRef = Ref.ObjectRef<TextInputSession>()
                    val editCallback = InputCallbackLambda(processor, onValueChange, sessionRef, 18)
                    val platformService = service.a
                    platformService.f(value, options, editCallback, onImeAction)
                    val session = TextInputSession(service, platformService)
                    // The same session object ends up in service.b, in sessionRef and in state.e.
                    service.b.set(session)
                    sessionRef.element = session
                    state.e = session
                }
                // This object is returned whether or not a session was started.
                `CoreTextFieldKt$CoreTextField$lambda$36$lambda$35$$inlined$onDispose$1`()
            }
            3 -> {
                val onSubmit = third as Function1<Any?, Any?>
                val resetText = first as String?
                val expanded = second as MutableState<Any?>
                val query = fourth as MutableState<Any?>
                // expanded goes false and onSubmit receives the query before query is overwritten,
                // so the submitted text is the typed one, not resetText.
                expanded.value = false
                onSubmit.invoke(query.value as String?)
                query.value = resetText
                Unit
            }
            4 -> {
                val playTimeOverride = first as MutableState<*>
                val transition = second as InfiniteTransition
                val durationScale = third as Ref.FloatRef
                val scope = fourth as CoroutineScope
                val frameTime = input as Long
                val overrideState = playTimeOverride.value as State<*>?
                val playTime = if (overrideState != null) (overrideState.value as Number).toLong() else frameTime
                val startTime = transition.c
                val animations = transition.a
                // The clock restarts at this frame when transition.c is still Long.MIN_VALUE or
                // the stored scale differs from SuspendAnimationKt.j for the scope's context;
                // every animation gets h set so it re-takes its start, and the new scale is kept.
                if (startTime == Long.MIN_VALUE || durationScale.element != SuspendAnimationKt.j(scope.coroutineContext)) {
                    transition.c = frameTime
                    val content = animations.a
                    val size = animations.c
                    for (index in 0 until size) {
                        (content[index] as InfiniteTransition.TransitionAnimationState<*, *>).h = true
                    }
                    durationScale.element = SuspendAnimationKt.j(scope.coroutineContext)
                }
                val scale = durationScale.element
                // A scale of exactly 0 skips timing: each animation takes the value read from f.c
                // at once and keeps h set, so timing starts afresh if the scale later changes.
                if (scale == 0.0f) {
                    val content = animations.a
                    val size = animations.c
                    for (index in 0 until size) {
                        val animationState = content[index] as InfiniteTransition.TransitionAnimationState<Any?, *>
                        val targetValue = animationState.f.c
                        (animationState.d as SnapshotMutableStateImpl<Any?>).value = targetValue
                        animationState.h = true
                    }
                } else {
                    // Elapsed play time is divided by the scale; e.g. 1000 since the start with
                    // scale 2.0 gives 500, with 0.5 gives 2000.
                    val scaledPlayTime = ((playTime - transition.c) / scale).toLong()
                    val content = animations.a
                    val size = animations.c
                    // allFinished starts true and any unfinished animation clears it, so
                    // transition.d ends up true while at least one is still running.
                    var allFinished = true
                    for (index in 0 until size) {
                        val animationState = content[index] as InfiniteTransition.TransitionAnimationState<Any?, *>
                        var finished = animationState.g
                        // Animations whose g is already true are not evaluated again on later
                        // frames.
                        if (!finished) {
                            (transition.b as SnapshotMutableStateImpl<Any?>).value = false
                            // A flagged animation takes the current scaled time as its own start,
                            // so its elapsed time begins at 0.
                            if (animationState.h) {
                                animationState.h = false
                                animationState.i = scaledPlayTime
                            }
                            val elapsed = scaledPlayTime - animationState.i
                            val animatedValue = animationState.f.f(elapsed)
                            (animationState.d as SnapshotMutableStateImpl<Any?>).value = animatedValue
                            // The result of f.c(elapsed) is stored in g, which decides whether
                            // this animation runs on the next frame.
                            finished = animationState.f.c(elapsed)
                            animationState.g = finished
                        }
                        if (!finished) {
                            allFinished = false
                        }
                    }
                    (transition.d as SnapshotMutableStateImpl<Any?>).value = !allFinished
                }
                Unit
            }
            5 -> {
                val items = first as ArrayList<*>
                val onItemClick = third as Function1<*, *>?
                val context = second as Context?
                val label = fourth as String?
                val scope = input as LazyListScope
                // One item is added per element of items, and each item's content gets the list,
                // click callback, context and label.
                val size = items.size
                val itemContent = ListItemContent(items, onItemClick, context, label)
                LazyListScope.f(scope, size, ComposableLambdaImpl(itemContent, true, 1431200019))
                Unit
            }
            6 -> {
                val sheetState = first as SheetState
                val onDismiss = second as Function0<*>
                val onSelected = third as Function1<Any?, Any?>
                val selection = fourth as KlipySelection?
                val pickerCategories = categories
                // onDismiss and then onSelected, with a selection that may be null, are called
                // only when sheetState.e() returns false.
                if (!sheetState.e()) {
                    onDismiss.invoke()
                    onSelected.invoke(selection)
                }
                Unit
            }
            7 -> {
                val prefetchState = first as LazyLayoutPrefetchState
                val itemContentFactory = second as LazyLayoutItemContentFactory?
                val subcomposeLayoutState = third as SubcomposeLayoutState?
                val prefetchScheduler = fourth as PrefetchScheduler?
                prefetchState.d = PrefetchHandleProvider(itemContentFactory, subcomposeLayoutState, prefetchScheduler)
                // The prefetch state has just received a new PrefetchHandleProvider built from the
                // three nullable collaborators; the returned object wraps the same prefetchState.
                `LazyLayoutKt$LazyLayout$2$invoke$lambda$5$lambda$4$$inlined$onDispose$1`(prefetchState)
            }
            8 -> {
                val consumed = first as Ref.FloatRef
                val scrollingLogic = second as MouseWheelScrollingLogic
                val nestedScrollScope = third as NestedScrollScope?
                val onScrolled = fourth as androidx.compose.foundation.gestures.e
                val animationScope = input as AnimationScope<*, *>
                // delta is the scope's value minus what consumed already holds; e.g. value 30 with
                // 20 consumed gives 10.
                val delta = ((animationScope.e as SnapshotMutableStateImpl<*>).value as Number).toFloat() - consumed.element
                // If a(delta) is false, delta goes to the scrolling logic; when a is also false
                // for what the logic returns subtracted from delta, the animation is ended and
                // consumed stays unchanged, otherwise the whole delta is added to consumed.
                if (!MouseWheelScrollableKt.a(delta)) {
                    if (!MouseWheelScrollableKt.a(delta - scrollingLogic.a(nestedScrollScope, delta))) {
                        animationScope.a()
                        return Unit
                    }
                    consumed.element += delta
                }
                // onScrolled receives the running total, and a true result also calls
                // animationScope.a().
                if (onScrolled.invoke(consumed.element) as Boolean) {
                    animationScope.a()
                }
                Unit
            }
            9 -> {
                val title = first as String?
                val options = second as List<*>
                val subtitle = third as String?
                val onOptionSelected = fourth as Function2<*, *, *>?
                val scope = input as LazyListScope
                // A header item is added only for a non-null, non-blank title; otherwise the
                // options appear alone.
                if (title != null && !title.isBlank()) {
                    val header = ComposeSlotLambda6(title, 8, subtitle)
                    LazyListScope.d(scope, null, ComposableLambdaImpl(header, true, 1089034316), 3)
                }
                val size = options.size
                val keys = `OptionsBottomSheetKt$OptionsBottomSheetContent$lambda$0$0$$inlined$itemsIndexed$default$2`(options)
                val itemContent = `OptionsBottomSheetKt$OptionsBottomSheetContent$lambda$0$0$$inlined$itemsIndexed$default$3`(options,
                        onOptionSelected, options)
                // The keys and the item content are both built from the options list, which is
                // passed twice to the content builder.
                scope.a(size, null, keys, ComposableLambdaImpl(itemContent, true, 2039820996))
                Unit
            }
            10 -> {
                val sourceName = first as String?
                val startTime = second as ZonedDateTime?
                val endTime = third as ZonedDateTime?
                val detail = fourth as String?
                val error = input as Exception
                // The exception, the source, the time range, the detail and a fixed error label go
                // to toFailureResult, whose result becomes the return value of invoke.
                PhoneRecordingApiRepository.toFailureResult(sourceName, error, startTime, endTime, detail, "StepCalculationHistoryStepsError")
            }
            11 -> {
                val uiState = first as SharingUiState?
                val onPhotoSelected = third as Function1<*, *>?
                val onDismiss = second as Function0<*>?
                val onConfirm = fourth as Function0<*>?
                val scope = input as LazyGridScope
                // Grid items come from StockBackgrounds.configs, with keys from
                // KeySelectorLambda(3) and content types from the same list; uiState and the
                // callbacks reach only each item's content.
                val backgrounds = StockBackgrounds.configs
                val keySelector = KeySelectorLambda(3)
                val size = backgrounds.size
                val keys = `SharingStockPhotoPickerDialogComposeKt$SharingStockPhotoPickerDialogCompose$lambda$0$0$0$1$0$$inlined$items$default$2`(keySelector,
                        backgrounds)
                val contentTypes = `SharingStockPhotoPickerDialogComposeKt$SharingStockPhotoPickerDialogCompose$lambda$0$0$0$1$0$$inlined$items$default$4`(backgrounds)
                val itemContent = `SharingStockPhotoPickerDialogComposeKt$SharingStockPhotoPickerDialogCompose$lambda$0$0$0$1$0$$inlined$items$default$5`(backgrounds,
                        uiState, onPhotoSelected, onDismiss)
                scope.e(size, keys, contentTypes, ComposableLambdaImpl(itemContent, true, -1117249557))
                val footer = FooterContentLambda(uiState, onConfirm, onDismiss, 4)
                // The footer, holding uiState and the confirm and dismiss callbacks, is added
                // after the grid items.
                scope.b(ComposableLambdaImpl(footer, true, 250617939))
                Unit
            }
            12 -> {
                val animatable = first as Animatable<*, *>
                val scaleState = second as MutableFloatState
                val secondLayerState = third as MutableFloatState
                val thirdLayerState = fourth as MutableFloatState
                val scope = input as GraphicsLayerScope
                val progress = (animatable.e() as Number).toFloat()
                // One progress value scales scaleState for both r0 and k1, e.g. 1.2 at progress
                // 0.5 gives 0.6; the other two states pass through unchanged.
                val scale = scaleState.floatValue * progress
                scope.r0(scale)
                scope.k1(scale)
                scope.S1(secondLayerState.floatValue)
                scope.N(thirdLayerState.floatValue)
                Unit
            }
            13 -> {
                val offset = first as MutableFloatState
                val pending = second as MutableFloatState
                val minBound = third as Ref.FloatRef
                val maxBound = fourth as Ref.FloatRef
                val delta = input as Float
                // pending is folded in once and then cleared, so it affects exactly one delta;
                // e.g. offset 10, delta 5, pending 3 gives 18 before clamping.
                val updated = offset.floatValue + delta
                offset.floatValue = pending.floatValue + updated
                pending.floatValue = 0.0f
                // coerceIn throws if minBound exceeds maxBound, so the refs must keep min at or
                // below max; e.g. 18 with bounds 0 to 15 becomes 15.
                offset.floatValue = offset.floatValue.coerceIn(minBound.element, maxBound.element)
                Unit
            }
            14 -> {
                val onAction = first as Function0<*>
                val shouldClose = second as Function0<*>?
                val selectionState = third as TextFieldSelectionState
                val toolbarState = fourth as TextToolbarState?
                val session = input as TextContextMenuSession
                // The action runs first; a null shouldClose always closes the session, otherwise
                // its result decides, and selectionState.z is called either way.
                onAction.invoke()
                if (shouldClose == null || shouldClose.invoke() as Boolean) {
                    session.close()
                }
                selectionState.z(toolbarState)
                Unit
            }
            else -> {
                // Reached for tag 15 and for any other tag without its own branch.
                val matchesTracker = fourth as Ref.BooleanRef
                val fragment = first as TrackerInformationFragment
                val context = second as Context?
                val selectedType = third as MutableState<*>
                val message = input as String?
                val value = selectedType.value as TrackerType?
                val trackerType = fragment.trackerType
                // The flag records whether the selected type equals the fragment's tracker type;
                // two nulls also count as equal.
                matchesTracker.element = value == trackerType
                // The toast shows for every call, whatever the comparison gave.
                Toast.makeText(context, message, 0).show()
                Unit
            }
        }
    }
}
