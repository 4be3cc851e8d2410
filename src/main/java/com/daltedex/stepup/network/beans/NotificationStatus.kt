/*
 * Six notification status values, with no fields or methods attached.
 */
package com.daltedex.stepup.network.beans

enum class NotificationStatus {
  NotYetAsked,
  PreReqDenied,
  ReqDenied,
  Enabled,
  DisabledInSettings,
  EnabledInSettings,
}
