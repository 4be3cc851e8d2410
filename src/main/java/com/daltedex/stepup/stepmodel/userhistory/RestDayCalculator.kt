package com.daltedex.stepup.stepmodel.userhistory

import java.time.LocalDate

/**
 * Pure rest-day calculator for the 6-on / 1-rest model.
 *
 * After six consecutive on-goal days, the next off-goal day becomes a rest day if the day after
 * it is an on-goal day or today, or, when it is the last entry, if it falls on yesterday or today.
 * Any other off-goal day resets the streak.
 *
 * @param daysChronological (date, steps) pairs sorted oldest → newest.
 * @param goalSteps target step count for a "goal day."
 * @param today current date.
 * @return set of dates that should be marked rest days.
 */
fun computeRestDays(
  daysChronological: List<Pair<LocalDate, Int>>,
  goalSteps: Int,
  today: LocalDate = LocalDate.now()
): Set<LocalDate> {
  val result = mutableSetOf<LocalDate>()
  var streak = 0
  // Set once six consecutive on-goal days have been reached; lets the following off-goal day
  // become a rest day.
  var pendingRun = 0

  for (i in daysChronological.indices) {
    val (date, steps) = daysChronological[i]
    if (steps >= goalSteps) {
      streak += 1
      // Six on-goal days reset the count and arm one rest. A twelve-day run still leaves
      // pendingRun at 1, never 2.
      if (streak >= 6) {
        streak = 0
        pendingRun = 1
      }
    } else {
      var restGranted = false
      if (pendingRun > 0) {
        // Determine whether the next day is today or an on-goal day.
        val nextBookends = when {
          i + 1 < daysChronological.size -> {
            val (nextDate, nextSteps) = daysChronological[i + 1]
            // Only the next list entry is checked, not the next calendar date, so gaps between
            // dates are ignored.
            nextSteps >= goalSteps || nextDate.isEqual(today)
          }
          // Last entry: earns a rest only when it is yesterday or today.
          date.isEqual(today.minusDays(1)) || date.isEqual(today) -> true
          else -> false
        }
        if (nextBookends) {
          result.add(date)
          pendingRun -= 1
          // After a rest, six fresh on-goal days are needed before another rest.
          streak = 0
          restGranted = true
        }
      }
      if (!restGranted) {
        // An off-goal day that earns no rest clears both the armed rest and the count.
        pendingRun = 0
        streak = 0
      }
    }
  }
  return result
}
