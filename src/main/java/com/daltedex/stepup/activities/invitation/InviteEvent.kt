/*
 * One-shot results of the invite flow, turned into UI actions by InviteEventCollector.
 */
package com.daltedex.stepup.activities.invitation

sealed class InviteEvent {
    class Dismiss : InviteEvent()
    data class ShareLink(val link: String) : InviteEvent()
    object CreateLinkError : InviteEvent()
}
