/*
 * Holds the tag "steps-tracker-periodic" that marks periodic step-sync workers.
 */
package com.daltedex.stepup.repositories

class TrackerConstants {

    companion object {
        private const val BASE_TAG = "steps-tracker"
        const val TAG_PERIODIC = "$BASE_TAG-periodic"
    }
}
