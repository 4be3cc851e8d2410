/*
 * A one-argument callback that records in a shared BooleanRef whether a match has been seen, with
 * the test chosen by classId.
 */
package unnamed

import androidx.compose.foundation.gestures.ScrollableContainerNode
import androidx.compose.ui.node.TraversableNode
import kotlin.jvm.internal.Ref

class ScrollableContainerFinder(
    @JvmField val scrollableContainerFound: Ref.BooleanRef,
    @JvmField val classId: Int,
) : Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        when (classId) {
            0 -> {
                val it = obj as TraversableNode?
                var z = false
                if (!scrollableContainerFound.element) {
                    // Once the ref is true, every later call returns false without looking at the
                    // node.
                    if ((it as ScrollableContainerNode).o) {
                        z = true
                    }
                } else {
                    z = true
                }
                scrollableContainerFound.element = z
                // Traversal continues only while nothing has been found.
                return !z
            }
            else -> {
                // Returns false only on the call that first sets the ref. After that, every call
                // returns true, even for null.
                var z2 = false
                // The first null value is recorded; anything else is reported as a match.
                if (!scrollableContainerFound.element && obj == null) {
                    scrollableContainerFound.element = true
                } else {
                    z2 = true
                }
                return z2
            }
        }
    }
}
