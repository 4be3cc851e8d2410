package com.daltedex.stepup.activities.hiddenfriendsmigration

/**
 * What the hidden friends migration screen ended with; the outcome goes back to the caller by its
 * enum name.
 */
data class HiddenFriendsMigrationResult(val outcome: Outcome) {
    enum class Outcome {
        COMPLETED,
        PARTIAL,
        FAILED,
        CANCELED,
    }
}
