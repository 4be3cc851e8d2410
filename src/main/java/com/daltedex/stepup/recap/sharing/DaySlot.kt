/*
 * One calendar day with its step count and a rest-day flag.
 */
package com.daltedex.stepup.recap.sharing

import java.time.LocalDate

internal data class DaySlot(val date: LocalDate, val steps: Int, val isRestDay: Boolean)
