package com.daltedex.stepup.stepmodel.message.dm

/**
 * Relationship state for the DM thread. `block` is kept as a loosely typed
 * string; null means no block was reported.
 */
data class DMRelationship(
    val block: String? = null
)
