/*
 * Holds an id and a creation timestamp, both strings, and instances compare by identity.
 */
package com.daltedex.stepup.stepmodel

class InAppSubscriptionResponse(
    val id: String,
    val createdTimestamp: String,
)
