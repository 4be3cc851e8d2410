/*
 * Reports a throwable unless it is a cancellation or an HttpException with status 801.
 */
package com.daltedex.stepup.core

import java.util.concurrent.CancellationException
import retrofit2.HttpException

fun Throwable.shouldReport(): Boolean =
    this !is CancellationException &&
            (this !is HttpException || this.code() != 801)
