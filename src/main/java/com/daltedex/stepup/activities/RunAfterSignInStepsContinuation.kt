/*
 * Resumes runAfterSignInSteps: invokeSuspend stores the incoming result, sets the sign bit of
 * resumeFlags via Integer.MIN_VALUE, and calls runAfterSignInSteps again with false and this
 * continuation.
 */
package com.daltedex.stepup.activities

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class RunAfterSignInStepsContinuation(
    private val viewModel: MainActivityViewModel,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var resumeFlags = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.resumeFlags = this.resumeFlags or Integer.MIN_VALUE
        return viewModel.runAfterSignInSteps(false, this)
    }
}
