/*
 * Builds a log tag joining the service class name and instance hash code.
 */
package com.daltedex.stepup.ext

import com.daltedex.stepup.foregroundService.StepsListenerService

fun StepsListenerService.logTag(): String {
    val logTag = StepsListenerService::class.simpleName + "-" + hashCode()
    return logTag
}
