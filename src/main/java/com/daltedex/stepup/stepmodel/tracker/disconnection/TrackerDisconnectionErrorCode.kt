/*
 * Defines five enum constants whose ordinals follow the declaration order below.
 */
package com.daltedex.stepup.stepmodel.tracker.disconnection

enum class TrackerDisconnectionErrorCode {
  FITBIT,
  GARMIN,
  GARMIN_PERMISSION,
  SAMSUNG,
  HC
}
