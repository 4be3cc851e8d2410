/*
 * Pairs a coffee count with a source string, and equality compares both fields.
 */
package com.daltedex.stepup.stepmodel

data class IAPEventInfo(val nCoffees: Int, val source: String)
