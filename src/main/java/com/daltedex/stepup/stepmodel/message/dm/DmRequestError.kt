package com.daltedex.stepup.stepmodel.message.dm

/**
 * Typed failure for DM-request calls. Every non-2xx maps to a case, including `403`, which
 * splits on the body's `reason` (`dm_requests_disabled` vs a block).
 */
sealed class DmRequestError {
    data object Blocked : DmRequestError()
    data object RequestsDisabled : DmRequestError()
    data object RateLimited : DmRequestError()
    data object InvalidNote : DmRequestError()
    data object Unauthorized : DmRequestError()
    data object NotFound : DmRequestError()
    data object Server : DmRequestError()

    companion object {
        /**
         * A `null` `statusCode` maps to [Server], a 2xx to `null`. Statuses without their own
         * case collapse to the generic [Server] bucket.
         */
        fun from(statusCode: Int?, body: DmRequestErrorBody?): DmRequestError? = when {
            // Checked first so the range test below sees a non-null Int.
            statusCode == null -> Server
            statusCode in 200..299 -> null
            statusCode == 400 -> InvalidNote
            statusCode == 401 -> Unauthorized
            // Any 403 whose reason is not exactly `dm_requests_disabled`, including a missing body
            // or reason, counts as Blocked.
            statusCode == 403 ->
                if (body?.reason == "dm_requests_disabled") RequestsDisabled
                else Blocked
            statusCode == 404 -> NotFound
            statusCode == 429 -> RateLimited
            else -> Server
        }
    }
}
