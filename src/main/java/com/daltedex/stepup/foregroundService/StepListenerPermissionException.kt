/*
 * Bare Exception subtype carrying no message or cause of its own.
 */
package com.daltedex.stepup.foregroundService

class StepListenerPermissionException : Exception()
