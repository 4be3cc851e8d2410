/*
 * Unchecked IllegalStateException subtype with no message or cause of its own.
 */
package com.daltedex.stepup.repositories

class SamsungRequestInProgressException : IllegalStateException()
