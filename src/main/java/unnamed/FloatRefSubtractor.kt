package unnamed

import kotlin.jvm.internal.Ref

// Subtracts each incoming value from the shared ref and reports the new total.
class FloatRefSubtractor(
    val target: Ref.FloatRef,
    val onValueChanged: (Float) -> Unit,
    val mode: Int
) : (Float) -> Unit {

    /**
     * Both mode branches subtract then report, so a target of 10 and a value of 3 passes 7.
     */
    override fun invoke(value: Float) {
        when (mode) {
            0 -> {
                target.element -= value
                onValueChanged(target.element)
            }

            else -> {
                target.element -= value
                onValueChanged(target.element)
            }
        }
    }
}
