/*
 * Holds four untyped state slots, a flag and a case id, and runs one of three Compose actions when
 * invoked with a single argument. Case 0 handles a tap on a legacy text field: it requests focus
 * or shows the keyboard, then places the cursor or passes the tap to the selection manager. Case 1
 * writes scale, alpha and transform origin into a graphics layer scope. Every other id updates a
 * selection handle position. Each branch casts the slots to its own types and always returns Unit.
 */
package unnamed

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.selection.SelectionHandlesKt
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.OffsetMapping
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

class CaseDispatchFunction(
    @JvmField val firstState: Any?,
    @JvmField val secondState: Any?,
    @JvmField val flag: Boolean,
    @JvmField val thirdState: Any?,
    @JvmField val fourthState: Any?,
    @JvmField val caseId: Int,
): Function1<Any?,Any?> {

    /**
     * Fixes case 1. flag chooses between fixed target values and the two animated states.
     */
    constructor(
        flag: Boolean,
        firstState: MutableTransitionState<Boolean>,
        secondState: MutableState<TransformOrigin>,
        thirdState: Transition<Boolean>.TransitionAnimationState<Float, AnimationVector1D>,
        fourthState: Transition<Boolean>.TransitionAnimationState<Float, AnimationVector1D>
    ) : this(firstState, secondState, flag, thirdState, fourthState, 1)

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(input: Any?): Any? {
        when(caseId){
            0->{
                val state = firstState as LegacyTextFieldState
                val focusRequester = secondState as FocusRequester
                val manager = thirdState as TextFieldSelectionManager
                val offsetMapping = fourthState as OffsetMapping
                val offset = input as Offset

                // b() is read again below, so a state change caused by this focus request is
                // visible to the cursor logic.
                if (!state.b()) {
                    FocusRequester.b(focusRequester)
                } else {
                    state.c?.show()
                }
                if (state.b() && flag) {
                    if (state.a() != HandleState.Selection) {
                        val layoutResult = state.d()
                        if (layoutResult != null) {
                            val processor = state.d
                            val onValueChange = state.v
                            // The tap offset goes through layoutResult.b and then offsetMapping.a,
                            // and becomes a collapsed selection. For example, a mapped offset of 5
                            // gives TextRange(5, 5).
                            val cursorOffset = offsetMapping.a(layoutResult.b(true, offset.packedValue))
                            onValueChange.invoke(
                                processor.a.copy(selection = TextRange(cursorOffset, cursorOffset))
                            )
                            // The cursor handle is shown only when the text is non-empty. An empty
                            // field keeps its previous handle state.
                            if (state.a.a.b.length > 0) {
                                state.k.value = HandleState.Cursor
                            }
                        }
                    } else {
                        // When a selection handle is already active, the tap goes to the manager
                        // instead of moving the cursor.
                        manager.d(offset)
                    }
                }
            }
            1->{
                val targetState = (firstState as MutableTransitionState<*>).c
                val transformOriginState = secondState as MutableState<TransformOrigin>
                val scaleState = thirdState as State<Float>
                val alphaState = fourthState as State<Float>
                val graphicsLayerScope = input as GraphicsLayerScope

                // r0 and k1 receive the same value. With flag set, it is 1 when the target is true
                // and 0.8 when it is false. Without flag, it is the animated scale.
                graphicsLayerScope.r0(
                    if(!flag){
                        scaleState.value
                    }else{
                        if(targetState.value as Boolean){
                            1f
                        }else{
                            0.8f
                        }
                    }
                )

                graphicsLayerScope.k1(
                    if(!flag){
                        scaleState.value
                    }else{
                        if(targetState.value as Boolean){
                            1f
                        }else{
                            0.8f
                        }
                    }
                )

                // With flag set, the value jumps straight to 1 or 0. Without flag, it follows the
                // animated alpha state.
                graphicsLayerScope.s(
                    if(!flag){
                        alphaState.value
                    }else{
                        if(targetState.value as Boolean){
                            1f
                        }else{
                            0f
                        }
                    }
                )

                graphicsLayerScope.A0(transformOriginState.value.packedValue)
            }
            else->{
                val ref = firstState as Ref.LongRef
                val textFieldSelectionState = secondState as TextFieldSelectionState
                val handle = thirdState as Handle
                val ref2 = fourthState as Ref.LongRef
                // The new value is stored in ref before D runs, so D receives the freshly computed
                // position. After that, ref2 is zeroed and x is set to -1.
                ref.element = SelectionHandlesKt.a(textFieldSelectionState.p(flag))
                textFieldSelectionState.D(handle, ref.element)
                ref2.element = 0L
                textFieldSelectionState.x = -1
            }
        }
        return Unit
    }
}
