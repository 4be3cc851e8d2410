/*
 * Declares an empty class that has no members or behavior.
 */
package com.daltedex.stepup.foregroundService

class NotificationMetadata
