/*
 * Declares an empty singleton object with no members.
 */
package com.daltedex.stepup.fragments.subscription

object PaywallAlerts
