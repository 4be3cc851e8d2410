/*
 * Shared-preference keys for cached Garmin responses and last step info.
 */
package com.daltedex.stepup.repositories

const val GARMIN_ACTIVITY_RESPONSE_STRING = "garmin_activity_response_string"
const val GARMIN_LAST_STEP_INFO = "garmin_last_step_info"
