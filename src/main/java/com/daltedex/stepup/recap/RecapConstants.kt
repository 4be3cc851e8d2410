/*
 * Declares an internal object that has no members.
 */
package com.daltedex.stepup.recap

internal object RecapConstants
