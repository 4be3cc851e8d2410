/*
 * Declares HealthKitApiRepository as an empty class with no members or behavior.
 */
package com.daltedex.stepup.repositories

class HealthKitApiRepository
