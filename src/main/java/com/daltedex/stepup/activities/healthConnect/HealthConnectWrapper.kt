/*
 * Declares an empty class with no members or behaviour.
 */
package com.daltedex.stepup.activities.healthConnect

class HealthConnectWrapper
