/*
 * Wraps a call to RecoveryEmailScreen in a two-argument function object, so the call can be stored
 * now and run later. The public constructor fixes variant at 0 and fills the capture slots in
 * argument order: UI state, two String callbacks, then five no-argument callbacks. invoke casts
 * each slot back to its type and passes them to the screen in that same order.
 */
package unnamed



import com.daltedex.stepup.activities.emailauth.RecoveryEmailScreen
import com.daltedex.stepup.activities.recoveryemail.RecoveryEmailUiState


/**
 * One Function2 class holding a composable body (the tracker screen's moved into
 * TrackerInformationFragment). The variant value picks the body, and what each untyped capture
 * slot holds depends on that variant.
 */
class ComposeScreenLambda2 private constructor(
    private val variant: Int,
    private val firstCapture: Any?,
    private val secondCapture: Any?,
    private val thirdCapture: Any?,
    private val fourthCapture: Any?,
    private val fifthCapture: Any?,
    private val sixthCapture: Any?,
    private val seventhCapture: Any?,
    private val eighthCapture: Any?
) : Function2<Any?, Any?, Any?> {

    /**
     * changedFlags is accepted but not passed on. The slot order here must match the cast order in
     * invoke, or a callback reaches the wrong screen parameter.
     */
    constructor(
        uiState: RecoveryEmailUiState,
        firstInputChange: Function1<*, *>,
        secondInputChange: Function1<*, *>,
        firstAction: Function0<*>,
        secondAction: Function0<*>,
        thirdAction: Function0<*>,
        fourthAction: Function0<*>,
        fifthAction: Function0<*>,
        @Suppress("UNUSED_PARAMETER") changedFlags: Int
    ) : this(
        0,
        uiState,
        firstInputChange,
        secondInputChange,
        firstAction,
        secondAction,
        thirdAction,
        fourthAction,
        fifthAction
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Both p1 and p2 are ignored. For any variant other than 0 nothing runs, and invoke still
        // returns Unit.
        when (this.variant) {
            0 -> {
                RecoveryEmailScreen(firstCapture as RecoveryEmailUiState, secondCapture as (String) -> Unit, thirdCapture as (String) -> Unit, fourthCapture as () -> Unit, fifthCapture as () -> Unit, sixthCapture as () -> Unit, seventhCapture as () -> Unit, eighthCapture as () -> Unit)
            }
        }
        return Unit
    }
}
