/*
 * Declares an empty PaywallNotReadyMonitor class with no members.
 */
package com.daltedex.stepup.fragments.subscription

class PaywallNotReadyMonitor {
}
