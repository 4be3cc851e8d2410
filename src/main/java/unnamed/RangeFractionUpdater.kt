/*
 * Saves each incoming value to sourceRef, then passes (offsetRef + value) / range, clamped to
 * 0..1, to callback. With offset 20 and range 100, value 30 gives 0.5 and value 150 gives 1.0.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlin.ranges.coerceIn

class RangeFractionUpdater(
    val sourceRef: Ref.DoubleRef,
    val offsetRef: Ref.DoubleRef,
    val range: Double,
    val callback: (Double) -> Unit,
    val kind: Int,
) : (Double) -> Unit {
    override fun invoke(p1: Double) {
        when (kind) {
            0 -> {
                sourceRef.element = p1
                callback(((offsetRef.element + p1) / range).coerceIn(0.0, 1.0))
            }
            else -> {
                sourceRef.element = p1
                callback(((p1 + offsetRef.element) / range).coerceIn(0.0, 1.0))
            }
        }
    }
}
