/*
 * Bundles many unrelated Compose callbacks into one function object. The primary constructor
 * stores up to three captured values and an integer kind. invoke switches on kind, then casts
 * those values and its single argument to the types that branch expects. The secondary
 * constructors each build one kind: they drop the arguments that branch never reads and place the
 * rest in the slots invoke reads them from. Branches cover animation frame steps for app bar and
 * fling, text field value and highlight handling, drag velocity reporting, back-press callback
 * setup, clipped drawing, lazy list population, sheet state creation, span restyling, edit command
 * application, and tap and cursor handle handling. The object's own fields are immutable, so
 * results that must outlive a call are written into the Ref holders or MutableState values passed
 * in as first, second or third.
 */
package unnamed

import android.app.Activity
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.animation.core.AnimationScope
import androidx.compose.foundation.gestures.ContentInViewNode
import androidx.compose.foundation.gestures.DefaultFlingBehavior
import androidx.compose.foundation.gestures.DragEvent
import androidx.compose.foundation.gestures.DragGestureNode
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.foundation.gestures.UpdatableAnimationState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.TextFieldDelegate
import androidx.compose.foundation.text.TextLayoutResultProxy
import androidx.compose.foundation.text.input.internal.TextLayoutState
import androidx.compose.foundation.text.input.internal.TextLayoutStateKt
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextToolbarState
import androidx.compose.foundation.text.selection.SelectionHandlesKt
import androidx.compose.material3.RangeSliderState
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.SliderState
import androidx.compose.material3.TooltipState
import androidx.compose.material3.TopAppBarState
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.AndroidPaint
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.input.pointer.util.VelocityTrackerKt
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextPainter
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditProcessor
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputSession
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.VelocityKt
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.daltedex.stepup.activities.RecapCommand
import com.daltedex.stepup.activities.SettingsActivityViewModel
import com.daltedex.stepup.activities.emailauth.EmailLoginActivityViewModel
import com.daltedex.stepup.activities.emailauth.`EmailLoginScreenNavEntryKt$EmailLoginScreenNavEntry$1$1$callback$1`
import com.daltedex.stepup.activities.emailauth.`EmailLoginScreenNavEntryKt$EmailLoginScreenNavEntry$lambda$4$0$$inlined$onDispose$1`
import com.daltedex.stepup.activities.ui.chat.`ReactionDetailsBottomSheetKt$ReactionDetailsBottomSheet$lambda$6$0$1$0$$inlined$items$default$2`
import com.daltedex.stepup.activities.ui.chat.`ReactionDetailsBottomSheetKt$ReactionDetailsBottomSheet$lambda$6$0$1$0$$inlined$items$default$3`
import com.daltedex.stepup.activities.ui.chat.`ReactionDetailsBottomSheetKt$ReactionDetailsBottomSheet$lambda$6$0$1$0$$inlined$items$default$4`
import com.daltedex.stepup.fragments.settings.SettingsFragment
import com.daltedex.stepup.recap.handleRecapCommand
import com.daltedex.stepup.repositories.TrackerType
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Single-argument callback whose behaviour is selected by [kind];
 * [first], [second] and [third] hold the values it works on.
 */
class InviteSubmitListener(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int
) : (Any?) -> Any? {

    /**
     * Builds a kind 4 listener. The animation state is not stored; node, job and scope go into
     * first, second and third, in the order the kind 4 branch casts them.
     */
    constructor(node: ContentInViewNode, state: UpdatableAnimationState, job: Job, scope: NestedScrollScope) :
        this(node, job, scope, 4)

    /**
     * Builds a kind 15 listener. Only state, function2 and function3 are kept, as first, second
     * and third; the four colors and two sizes are not stored.
     */
    constructor(
        state: RangeSliderState,
        firstColor: Long,
        secondColor: Long,
        thirdColor: Long,
        fourthColor: Long,
        firstSize: Float,
        secondSize: Float,
        function2: Function2<*, *, *>,
        function3: Function3<*, *, *, *>
    ) : this(state, function2, function3, 15)

    /**
     * Builds a kind 14 listener. As with the range slider constructor, the colors, sizes and flag
     * are not stored; only state and the two functions are kept.
     */
    constructor(
        state: SliderState,
        firstColor: Long,
        secondColor: Long,
        thirdColor: Long,
        fourthColor: Long,
        firstSize: Float,
        secondSize: Float,
        function2: Function2<*, *, *>,
        function3: Function3<*, *, *, *>,
        flag: Boolean
    ) : this(state, function2, function3, 14)

    /**
     * The text goes into first and the list into second, which is the reverse of the parameter
     * order. The kind 10 branch casts first to String and second to List, so swapping them here
     * would make every call throw ClassCastException.
     */
    constructor(items: List<*>, text: String, action: Function0<*>) : this(text, items, action, 10)

    /**
     * Builds a kind 6 listener; behavior is not stored, and the two float refs keep their
     * positions as first and third.
     */
    constructor(lastValue: Ref.FloatRef, scope: ScrollScope, remainingVelocity: Ref.FloatRef, behavior: DefaultFlingBehavior) :
        this(lastValue, scope, remainingVelocity, 6)

    /**
     * Each kind casts first, second, third and the argument to fixed types, so a listener built
     * with values of the wrong types fails with ClassCastException on its first call. Kinds 8, 13
     * and 17 return a value; the rest return Unit.
     */
    override fun invoke(argument: Any?): Any? {
        val kind = this.kind
        val unit = Unit
        val third = this.third
        val second = this.second
        val first = this.first
        // Kind 11 has no branch of its own, so 11, 0 and any other unlisted value all reach the
        // else branch and must carry its LongRef, selection state and LongRef types.
        when (kind) {
            // One frame of an animation driving the app bar. first holds the animation value seen
            // on the previous frame, so only the change since then is applied.
            1 -> {
                val floatRef = first as Ref.FloatRef
                val topAppBarState = second as TopAppBarState
                val floatRef2 = third as Ref.FloatRef
                val animationScope = argument as AnimationScope<*, *>
                // Example: first holds 100 and the animation is now at 130, so currentValue is 30.
                val currentValue = (animationScope.e.value as Number).toFloat() - floatRef.element
                val heightOffset = topAppBarState.b()
                val heightOffsetState: MutableFloatState = topAppBarState.c
                // coerceIn throws IllegalArgumentException if topAppBarState.a is above 0, so that
                // bound must be zero or negative. Example: heightOffset -20 plus 30 gives 10,
                // which is clamped to 0.
                heightOffsetState.floatValue = (heightOffset + currentValue).coerceIn(topAppBarState.a, 0.0f)
                // Taking the difference of topAppBarState.b() before and after the write measures
                // how far the stored value really moved. In the example that is |-20 - 0| = 20.
                val consumed = Math.abs(heightOffset - topAppBarState.b())
                // first is updated whether or not the delta was absorbed, so the next frame
                // measures its change from this frame's value.
                floatRef.element = (animationScope.e.value as Number).toFloat()
                floatRef2.element = (animationScope.b() as Number).toFloat()
                // In the example, 30 minus 20 leaves 10 unabsorbed, which is above 0.5, so
                // animationScope.a() is called. A leftover of 0.5 or less is treated as fully
                // absorbed.
                if (Math.abs(currentValue - consumed) > 0.5f) {
                    animationScope.a()
                }
                return unit
            }
            // Keeps two states in step with each incoming TextFieldValue: the whole value in
            // second and its string in third.
            2 -> {
                val onTextChange = first as (String) -> Any?
                val mutableState = second as MutableState<TextFieldValue>
                val mutableState2 = third as MutableState<String>
                val textFieldValue = argument as TextFieldValue
                mutableState.value = textFieldValue
                // The comparison must be taken before mutableState2 is overwritten. Otherwise the
                // two would always match and onTextChange would never fire.
                val areEqual = mutableState2.value == textFieldValue.a.b
                val annotatedString = textFieldValue.a
                mutableState2.value = annotatedString.b
                // A new value whose string equals the previous one still updates both states but
                // does not call onTextChange.
                if (!areEqual) {
                    onTextChange.invoke(annotatedString.b)
                }
                return unit
            }
            // Exposes tooltip control as an accessibility action on the receiver, labelled with
            // first.
            3 -> {
                val label = first as String
                val coroutineScope = second as CoroutineScope
                val tooltipState = third as TooltipState
                val receiver = argument as SemanticsPropertyReceiver
                // The action lambda captures the coroutine scope and tooltip state. It is created
                // anew on every call.
                val action = androidx.compose.material3.internal.c(coroutineScope, tooltipState)
                receiver.a(SemanticsActions.c, AccessibilityAction(label, action))
                return unit
            }
            // One step of a scroll animation that brings content into view; the job is cancelled
            // once a step is not fully consumed.
            4 -> {
                val contentInViewNode = first as ContentInViewNode
                val job = second as Job
                val nestedScrollScope = third as NestedScrollScope
                val floatValue = argument as Float
                // The sign flips the step when contentInViewNode.q is false. Multiplying the
                // result by the same sign afterwards puts consumed back in the caller's direction.
                val direction = if (contentInViewNode.q) 1.0f else -1.0f
                val delta = direction * floatValue
                val scrollingLogic: ScrollingLogic = contentInViewNode.p
                val consumed = scrollingLogic.i(
                    scrollingLogic.g(nestedScrollScope.a(scrollingLogic.g(scrollingLogic.j(delta))))
                ) * direction
                // Comparing absolute values makes the check work in both directions. Example: q is
                // false and floatValue is 10, so delta is -10. If the chain returns -6, consumed
                // is 6, which is less than 10, and the job is cancelled with a message containing
                // "6.0 < 10.0".
                if (Math.abs(consumed) < Math.abs(floatValue)) {
                    job.cancel(
                        CancellationException(
                            "Scroll animation cancelled because scroll was not consumed ($consumed < $floatValue)",
                            null
                        )
                    )
                }
                return unit
            }
            // Draws the text field's highlight and then its text onto the draw scope's canvas.
            // When legacyTextFieldState.d() returns null, nothing is drawn at all.
            5 -> {
                val legacyTextFieldState = first as LegacyTextFieldState
                val textFieldValue2 = second as TextFieldValue
                val offsetMapping = third as OffsetMapping
                val onDrawWithContent = argument as DrawScope
                val textLayoutResultProxy: TextLayoutResultProxy? = legacyTextFieldState.d()
                if (textLayoutResultProxy != null) {
                    val canvas: Canvas = onDrawWithContent.N1().a()
                    val primaryRange = (legacyTextFieldState.A.value as TextRange).a
                    val secondaryRange = (legacyTextFieldState.B.value as TextRange).a
                    val textLayoutResult: TextLayoutResult = textLayoutResultProxy.a
                    val androidPaint: AndroidPaint = legacyTextFieldState.y
                    val highlightColor = legacyTextFieldState.z
                    // At most one range is highlighted. primaryRange is tried first, then
                    // secondaryRange, then textFieldValue2.b, and each is used only when
                    // TextRange.d returns false for it.
                    if (!TextRange.d(primaryRange)) {
                        androidPaint.c(highlightColor)
                        TextFieldDelegate.Companion.a(canvas, primaryRange, offsetMapping, textLayoutResult, androidPaint)
                    } else if (!TextRange.d(secondaryRange)) {
                        val textColor = textLayoutResult.a.b.b()
                        // 16 is the packed value of an unspecified color
                        val color: Color? = if (textColor != 16L) Color(textColor) else null
                        // With no specified text color, Color.b becomes the base color instead.
                        val baseColor = if (color != null) color.a else Color.b
                        // The secondary highlight is derived from the text color rather than
                        // highlightColor, by scaling Color.c of the base by 0.2 before combining
                        // it with the base through Color.b.
                        androidPaint.c(Color.b(Color.c(baseColor) * 0.2f, baseColor))
                        TextFieldDelegate.Companion.a(canvas, secondaryRange, offsetMapping, textLayoutResult, androidPaint)
                    } else if (!TextRange.d(textFieldValue2.b)) {
                        androidPaint.c(highlightColor)
                        TextFieldDelegate.Companion.a(canvas, textFieldValue2.b, offsetMapping, textLayoutResult, androidPaint)
                    }
                    // The text is painted after the highlight so it lies on top of it, and it is
                    // painted even when no range qualifies.
                    TextPainter.a(canvas, textLayoutResult)
                }
                return unit
            }
            // Same frame-step pattern as kind 1, except that scrollScope.e does the absorbing and
            // returns the amount consumed.
            6 -> {
                val floatRef3 = first as Ref.FloatRef
                val scrollScope = second as ScrollScope
                val floatRef4 = third as Ref.FloatRef
                val animationScope2 = argument as AnimationScope<*, *>
                // Example: first holds 0 and the animation is at 40, so currentValue is 40. If
                // scrollScope.e consumes 35, the leftover is 5, which exceeds 0.5, so
                // animationScope.a() is called.
                val currentValue2 = (animationScope2.e.value as Number).toFloat() - floatRef3.element
                val consumed = scrollScope.e(currentValue2)
                floatRef3.element = (animationScope2.e.value as Number).toFloat()
                floatRef4.element = (animationScope2.b() as Number).toFloat()
                if (Math.abs(currentValue2 - consumed) > 0.5f) {
                    animationScope2.a()
                }
                return unit
            }
            // Ends a drag: the last pointer change is added to the tracker, the velocity is
            // computed, and a DragStopped event is sent.
            7 -> {
                val velocityTracker = first as VelocityTracker
                val pointerInputScope = second as PointerInputScope
                val dragGestureNode = third as DragGestureNode
                VelocityTrackerKt.a(velocityTracker, argument as PointerInputChange, 0L)
                val maximumVelocity = pointerInputScope.viewConfiguration.f()
                // The velocity is computed with a bound built from maximumVelocity on both axes,
                // and it is read before velocityTracker.b() is called.
                val velocity = velocityTracker.a(VelocityKt.a(maximumVelocity, maximumVelocity))
                velocityTracker.b()
                val sendChannel = dragGestureNode.u
                // With no channel on the node, nothing is sent, but the tracker has already been
                // updated and b() has already been called.
                if (sendChannel != null) {
                    var velocityX = Velocity.b(velocity)
                    // A NaN axis is replaced by 0 so that the DragStopped event never carries NaN.
                    // The other axis is kept as computed.
                    if (velocityX.isNaN()) {
                        velocityX = 0.0f
                    }
                    var velocityY = Velocity.c(velocity)
                    if (velocityY.isNaN()) {
                        velocityY = 0.0f
                    }
                    sendChannel.y(DragEvent.DragStopped(VelocityKt.a(velocityX, velocityY)))
                }
                return unit
            }
            // Registers a back-press callback for the email login screen and returns an object
            // built around that same callback instance.
            8 -> {
                val onBackPressedDispatcher = first as OnBackPressedDispatcher?
                val emailLoginActivityViewModel = second as EmailLoginActivityViewModel
                val activity = third as Activity
                val callback = `EmailLoginScreenNavEntryKt$EmailLoginScreenNavEntry$1$1$callback$1`(
                    emailLoginActivityViewModel,
                    activity
                )
                // A null dispatcher means no callback is added, yet the disposal object is still
                // returned, wrapping a callback that was never registered.
                onBackPressedDispatcher?.addCallback(callback)
                return `EmailLoginScreenNavEntryKt$EmailLoginScreenNavEntry$lambda$4$0$$inlined$onDispose$1`(callback)
            }
            // Draws the content with a clip built around one item's horizontal slot. The item's
            // size comes from first each time a frame is drawn.
            9 -> {
                val sizeProvider = first as Function0<*>
                val paddingValues = second as PaddingValues
                val horizontal = third as Alignment.Horizontal
                val drawWithContent = argument as ContentDrawScope
                val size = (sizeProvider.invoke() as Size).a
                // Size packs width in the high 32 bits and height in the low 32 bits, so shifting
                // right by 32 recovers the width.
                val width = Float.fromBits((size shr 32).toInt())
                // A zero or negative width skips clipping and draws the content as it is.
                if (width > 0.0f) {
                    val gap = drawWithContent.L1(4.0f)
                    val startPadding = drawWithContent.L1(paddingValues.b(drawWithContent.layoutDirection))
                    val endPadding = drawWithContent.L1(paddingValues.c(drawWithContent.layoutDirection))
                    // The item's start is found by aligning its rounded width within the canvas
                    // width minus both paddings, then shifting by startPadding.
                    val itemStart = horizontal.a(
                        width.roundToInt(),
                        (Float.fromBits((drawWithContent.d() shr 32).toInt()) - startPadding - endPadding).roundToInt(),
                        drawWithContent.layoutDirection
                    ) + startPadding
                    val halfWidth = width / 2.0f
                    val center = itemStart + halfWidth
                    // Example: width 40, itemStart 100 and gap 8 give a center of 120, a start of
                    // 92 and an end of 148.
                    val start = center - halfWidth - gap
                    // The bounds are clamped to the canvas. With itemStart 2 in the example above,
                    // start would be -6 and becomes 0.
                    val left = if (start < 0.0f) 0.0f else start
                    val end = center + halfWidth + gap
                    val canvasWidth = Float.fromBits((drawWithContent.d() shr 32).toInt())
                    val right = if (end > canvasWidth) canvasWidth else end
                    val height = Float.fromBits((size and 0xffffffffL).toInt())
                    // The vertical bounds straddle y = 0 by half the item's height, not the
                    // canvas's height.
                    val top = -height / 2.0f
                    val bottom = height / 2.0f
                    val drawParams = drawWithContent.N1()
                    val previousSize = drawParams.d()
                    drawParams.a().m()
                    // The finally block hands previousSize to DrawContexts.restore even if drawing
                    // the content throws, so the clip set in the try block does not outlast this
                    // call.
                    try {
                        // clip out the area around the item, then draw the content
                        drawParams.a.b(left, top, right, bottom, 0)
                        drawWithContent.d2()
                    } finally {
                        DrawContexts.restore(drawParams, previousSize)
                    }
                } else {
                    drawWithContent.d2()
                }
                return unit
            }
            // Populates a lazy list with one entry per element of the list. The key, type and
            // content lambdas are all built over the same list.
            10 -> {
                val list = second as List<*>
                val str = first as String
                val action = third as Function0<*>
                val lazyListScope = argument as LazyListScope
                val keyFactory = ItemKeyFactory(21)
                // The size is read once, so the count passed to lazyListScope.a matches the list
                // as it was when this call began.
                val size = list.size
                val keyLambda = `ReactionDetailsBottomSheetKt$ReactionDetailsBottomSheet$lambda$6$0$1$0$$inlined$items$default$2`(
                    keyFactory,
                    list
                )
                val typeLambda = `ReactionDetailsBottomSheetKt$ReactionDetailsBottomSheet$lambda$6$0$1$0$$inlined$items$default$3`(list)
                val contentLambda = `ReactionDetailsBottomSheetKt$ReactionDetailsBottomSheet$lambda$6$0$1$0$$inlined$items$default$4`(
                    list,
                    str,
                    action
                )
                lazyListScope.a(size, keyLambda, typeLambda, ComposableLambdaImpl(contentLambda, true, 802480018))
                return unit
            }
            // Copies three float states into the graphics layer each time the layer block runs.
            12 -> {
                val originalXState: FloatState = first as MutableFloatState
                val originalYState: FloatState = second as MutableFloatState
                val offsetState: FloatState = third as MutableFloatState
                val graphicsLayerScope = argument as GraphicsLayerScope
                // The x value goes to both r0 and k1. The y value goes to S1 and the offset value
                // goes to N.
                graphicsLayerScope.r0(originalXState.floatValue)
                graphicsLayerScope.k1(originalXState.floatValue)
                graphicsLayerScope.S1(originalYState.floatValue)
                graphicsLayerScope.N(offsetState.floatValue)
                return unit
            }
            // Creates a new SheetState on every call, with the argument as its initial SheetValue.
            // This lets a saved or restored value seed a fresh state.
            13 -> {
                val function0 = first as Function0<*>
                val function02 = second as Function0<*>
                val function1 = third as Function1<*, *>
                val sheetValue = argument as SheetValue
                return SheetState(function0, function02, sheetValue, function1)
            }
            14 -> {
                val sliderState = first as SliderState
                val drawScope = argument as DrawScope
                if (Dp.a(Float.NaN, Float.NaN)) {
                    val orientation = Orientation.Vertical
                    Float.fromBits((drawScope.d() and 0xffffffffL).toInt())
                } else {
                    drawScope.L1(Float.NaN)
                }
                throw NullPointerException()
            }
            15 -> {
                val rangeSliderState = first as RangeSliderState
                val drawScope2 = argument as DrawScope
                if (Dp.a(Float.NaN, Float.NaN)) {
                    Float.fromBits((drawScope2.d() and 0xffffffffL).toInt())
                } else {
                    drawScope2.L1(Float.NaN)
                }
                throw NullPointerException()
            }
            // Adds one lazy item per tracker entry. Each item's content is built from the same
            // list, callback and tracker type.
            16 -> {
                val list = first as ArrayList<*>
                val function1 = second as Function1<*, *>
                val trackerType = third as TrackerType
                val lazyListScope = argument as LazyListScope
                val size = list.size
                val itemContent = TrackerItemContent(list, function1, trackerType)
                LazyListScope.f(lazyListScope, size, ComposableLambdaImpl(itemContent, true, 212565651))
                return unit
            }
            // Restyles one range in a sequence of ranges. first carries, between calls, whether
            // the previous range equalled second.
            17 -> {
                val booleanRef = first as Ref.BooleanRef
                val range = second as AnnotatedString.Range<*>
                val spanStyle = third as SpanStyle?
                val current = argument as AnnotatedString.Range<*>
                val result: AnnotatedString.Range<*>
                // A range is replaced only when it immediately follows a range equal to second,
                // its item is a SpanStyle, and its start and end match second's b and c. Example:
                // in [R, S] with R equal to second, the call for R returns R and sets the flag.
                // The call for S then returns a new Range over S's bounds.
                if (booleanRef.element) {
                    val item = current.a
                    val end = current.c
                    val start = current.b
                    if (item is SpanStyle && start == range.b && end == range.c) {
                        val style = spanStyle
                            ?: SpanStyle(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65535)
                        result = AnnotatedString.Range(style, start, end)
                    } else {
                        result = current
                    }
                } else {
                    result = current
                }
                // The flag is set from this range after the result is chosen, so it affects only
                // the next call. The caller sets its starting value.
                booleanRef.element = range == current
                return result
            }
            // Applies a batch of edit commands and publishes the resulting value.
            18 -> {
                val editProcessor = first as EditProcessor
                val onValueChange = second as (TextFieldValue) -> Any?
                val objectRef = third as Ref.ObjectRef<*>
                @Suppress("UNCHECKED_CAST")
                val list = argument as List<EditCommand>
                val textInputSession = objectRef.element as TextInputSession?
                val value = editProcessor.a(list)
                // The session is updated only when objectRef holds one and textInputSession.a.b
                // holds that same session. Otherwise the session is skipped.
                if (textInputSession != null && (textInputSession.a.b.get() as TextInputSession?) == textInputSession) {
                    textInputSession.b.d(null, value)
                }
                // onValueChange receives the new value on every call, with or without a session.
                onValueChange.invoke(value)
                return unit
            }
            // Scales the measured size by the value in second and stores the result in third.
            // first is not read.
            19 -> {
                val textPaddingValues = second as State<*>
                val textFieldSize = third as MutableState<Size>
                val size2 = argument as Size
                val scale = (textPaddingValues.value as Number).toFloat()
                val scaledWidth = Float.fromBits((size2.a shr 32).toInt()) * scale
                val scaledHeight = Float.fromBits((size2.a and 0xffffffffL).toInt()) * scale
                // Example: a size of 100 by 40 with scale 1.5 becomes 150 by 60. The state is
                // written only when one of the two axes differs, although a NaN axis never
                // compares equal and so is always written.
                if (Float.fromBits((textFieldSize.value.a shr 32).toInt()) != scaledWidth ||
                    Float.fromBits((textFieldSize.value.a and 0xffffffffL).toInt()) != scaledHeight
                ) {
                    // The packing mirrors Size's layout, with width bits in the high half and
                    // height bits masked into the low half.
                    val packed = (scaledWidth.toRawBits().toLong() shl 32) or (scaledHeight.toRawBits().toLong() and 0xffffffffL)
                    textFieldSize.value = Size(packed)
                }
                return unit
            }
            // Handles a tap: preTapAction always runs first, and the rest runs only when both d
            // and e are true on the selection state.
            20 -> {
                val preTapAction = first as PreTapAction
                val textFieldSelectionState = second as TextFieldSelectionState
                val editableTapAction = third as EditableTapAction
                val offset = argument as Offset
                preTapAction.invoke()
                val flag = textFieldSelectionState.d
                val textLayoutState: TextLayoutState = textFieldSelectionState.b
                if (flag && textFieldSelectionState.e) {
                    editableTapAction.invoke()
                    // textFieldSelectionState.y(true) is called only when the text is non-empty.
                    // The toolbar is then reset and v receives a value derived from the tap offset
                    // through the layout state.
                    if (textFieldSelectionState.a.f().c.length > 0) {
                        textFieldSelectionState.y(true)
                    }
                    textFieldSelectionState.z(TextToolbarState.None)
                    textFieldSelectionState.v(TextLayoutStateKt.b(textLayoutState, textLayoutState.a(offset.a)))
                }
                return unit
            }
            else -> {
                // Starts a cursor handle interaction. The first LongRef receives a value from the
                // selection state and the second LongRef is cleared to 0.
                val longRef = first as Ref.LongRef
                val textFieldSelectionState2 = second as TextFieldSelectionState
                val longRef2 = third as Ref.LongRef
                longRef.element = SelectionHandlesKt.a(textFieldSelectionState2.l().b())
                longRef2.element = 0L
                textFieldSelectionState2.m.value = true
                val coordinates: LayoutCoordinates? = textFieldSelectionState2.r()
                // 9205357640488583168 is the packed value of an unspecified offset
                val position = if (coordinates != null) coordinates.u(0L) else 9205357640488583168L
                textFieldSelectionState2.p.value = Offset(position)
                // D reads longRef.element after it was written at the start of this branch, so the
                // handle call sees the freshly computed value.
                textFieldSelectionState2.D(Handle.Cursor, longRef.element)
                return unit
            }
        }
    }
}
