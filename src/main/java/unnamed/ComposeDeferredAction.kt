/*
 * Bundles several deferred actions into one Function0 whose four untyped arguments are cast by
 * kind only when invoke runs. Callers must put values of the expected types in arg1 to arg4 for
 * their kind, or the casts throw ClassCastException. Most branches act on Compose runtime,
 * animation, sheet or state objects and return Unit. Kind 3 returns a log message, and any kind
 * outside 0 to 5 builds and returns a new SheetState.
 */
package unnamed

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.TargetBasedAnimation
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SlotReader
import androidx.compose.runtime.SnapshotMutableStateImpl
import androidx.compose.runtime.changelist.ChangeList

import com.daltedex.stepup.activities.MainActivity

/**
 * All fields are immutable, so an instance fixes its action at construction and reruns the same
 * branch with the same arguments each time it is invoked.
 */
class ComposeDeferredAction(@JvmField val arg1: Any?, @JvmField val arg2: Any?, @JvmField val arg3: Any?, @JvmField val arg4: Any?, @JvmField val kind: Int) : kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val composition = arg1 as ComposerImpl
                val changeList = arg2 as ChangeList
                val reader = arg3 as SlotReader
                val reference = arg4 as MovableContentStateReference
                val currentWriter = composition.M
                val currentChangeList = currentWriter.b
                try {
                    // The given change list goes into b for the whole call, and the outermost
                    // finally restores the previous value even when the nested work throws.
                    currentWriter.b = changeList
                    // Swap in the given reader; the previous reader and saved state are
                    // restored afterwards, also when an exception happens.
                    val savedReader = composition.G
                    val savedSlotData = composition.o
                    val savedParentContexts = composition.v
                    // o and v are nulled while the swapped reader is active, and the inner finally
                    // puts back the saved reader, o and v together.
                    composition.o = null
                    composition.v = null
                    try {
                        composition.G = reader

                        // e is forced to false around the i0 call and reset in its own finally, so
                        // the three nested restores unwind in reverse order of setup.
                        val wasInserting = currentWriter.e
                        try {
                            currentWriter.e = false
                            // i0 receives the reference's a, g and b fields plus true while all
                            // the swapped values are in place.
                            composition.i0(
                                reference.a, reference.g, reference.b, true
                            )
                        } finally { currentWriter.e = wasInserting }
                    } finally {
                        composition.G = savedReader
                        composition.o = savedSlotData
                        composition.v = savedParentContexts
                    }
                } finally { currentWriter.b = currentChangeList }
                return Unit
            }
            1 -> {
                // A nullable Boolean picks one of three callbacks: true sets the state in arg4 to
                // true, false runs arg2 and null runs arg3.
                val choice = arg1 as Boolean?
                if (choice == true) {
                    (arg4 as MutableState<Boolean>).value = true
                } else if (choice == false) {
                    (arg2 as () -> Unit).invoke()
                } else {
                    if (choice != null) {
                        BranchErrors.throwNoWhenBranch()
                        return null
                    }
                    (arg3 as () -> Unit).invoke()
                }
                return Unit
            }
            2 -> {
                val initial = arg1 as Number
                val animationState = arg2 as InfiniteTransition.TransitionAnimationState<Any?, AnimationVector>
                val target = arg3 as Number
                val animationSpec = arg4 as InfiniteRepeatableSpec<Any?>
                // Comparison uses Number equality, so a boxed Int 1 and a Float 1.0 differ and
                // cause a rebuild. If both values equal the stored ones, the existing animation is
                // left untouched.
                if (initial != animationState.a || target != animationState.b) {
                    animationState.a = initial
                    animationState.b = target
                    animationState.f =
                        TargetBasedAnimation(animationSpec, animationState.c, initial, target, null)
                    (animationState.`this$0`.b as SnapshotMutableStateImpl<Boolean>).value = true
                    animationState.g = false
                    animationState.h = true
                }
                return Unit
            }
            3 -> {
                val activity = arg1 as MainActivity
                // The message reads resumedFlag and currentTab at invoke time. For example, caller
                // "home", source "tab" and a null deepLink yield "showLoginDialog caller:home
                // source:tab deepLink:null resumed:..." followed by the two live values.
                return StringConcat.concatToBuilder(
                    "showLoginDialog caller:",
                    arg2 as String,
                    " source:",
                    arg3 as String,
                    " deepLink:"
                ).append(arg4 as Boolean?)
                    .append(" resumed:").append(activity.resumedFlag.get())
                    .append(" currentTab:").append(activity.currentTab)
                    .toString()
            }
            4 -> {
                val sheetState = arg1 as SheetState
                val enterSpec = arg2 as FiniteAnimationSpec<Float>
                val exitSpec = arg3 as FiniteAnimationSpec<Float>
                val animationSpec = arg4 as FiniteAnimationSpec<Float>
                sheetState.d = enterSpec
                sheetState.e = exitSpec
                sheetState.b = animationSpec
                return Unit
            }
            5 -> {
                arg1 as (String, String) -> Unit
                arg2 as () -> Unit
                arg3 as MutableState<Boolean>
                val showImageBottomSheetState = arg4 as MutableState<Boolean>
                // Reports with the fixed pair "StockPhotos" and "Button" and runs arg2. It then
                // sets arg3 to false before setting the image sheet state to true.
                arg1.invoke("StockPhotos", "Button")
                arg2.invoke()
                arg3.value = false
                showImageBottomSheetState.value = true
                return Unit
            }
            else -> {
                // Any kind outside 0 to 5 returns a new SheetState built from two functions, a
                // SheetValue and a function from SheetValue to Boolean.
                return SheetState(
                    arg1 as () -> Unit,
                    arg2 as () -> Unit,
                    arg3 as SheetValue,
                    arg4 as (SheetValue) -> Boolean
                )
            }
        }
    }
}
