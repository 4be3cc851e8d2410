/*
 * Action 0 returns true when the transition's target and current states differ, when g() is true,
 * or when the boolean held by h is true. Any other action returns b().
 */
package unnamed

import androidx.compose.animation.core.Transition
import androidx.compose.runtime.SnapshotMutableStateImpl

class TransitionStateCheck(val transition: Transition<*>, val action: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (action) {
            0 -> transition.targetState != transition.currentState ||
                transition.g() ||
                (transition.h as SnapshotMutableStateImpl<*>).value as Boolean
            else -> transition.b()
        }
    }
}
