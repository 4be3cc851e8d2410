/*
 * Holds the shared-preferences key for this source's cached latest step information.
 */
package com.daltedex.stepup.repositories

internal const val PREF_NAME: String = "phone_sensor_last_step_info"
