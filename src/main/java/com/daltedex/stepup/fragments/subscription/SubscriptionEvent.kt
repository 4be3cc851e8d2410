package com.daltedex.stepup.fragments.subscription

/**
 * Sealed, so a `when` over these events must cover every case.
 */
sealed class SubscriptionEvent {
    /** Requests that the subscription UI be dismissed. */
    object Dismiss : SubscriptionEvent()
}
