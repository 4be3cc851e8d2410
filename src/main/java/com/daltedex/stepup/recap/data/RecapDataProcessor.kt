/*
 * Turns stored weeks of daily step history into one RecapSummary for a yearly or monthly period.
 * process clips the days to the period, keeps one entry per local calendar day, and derives
 * totals, averages, median, bests, weekday patterns, a month-over-month change, the longest goal
 * streak and a personality. It then packs these with the user's profile data. dayKey numbers local
 * days for deduplication and streak adjacency, and personalityOf checks ranked rules to return a
 * string resource with an emoji.
 */
package com.daltedex.stepup.recap.data

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.pref.AppPref
import com.daltedex.stepup.recap.models.DayActivity
import com.daltedex.stepup.recap.models.DayOfWeekStat
import com.daltedex.stepup.recap.models.MonthStat
import com.daltedex.stepup.recap.models.RecapIntroVo
import com.daltedex.stepup.recap.models.RecapMonthlyComparisonVo
import com.daltedex.stepup.recap.models.RecapMonthlyStats
import com.daltedex.stepup.recap.models.RecapPeriod
import com.daltedex.stepup.recap.models.RecapSummary
import com.daltedex.stepup.recap.models.RecapYearStats
import com.daltedex.stepup.recap.models.StepsViewVo
import com.daltedex.stepup.recap.models.WeekActivity
import com.daltedex.stepup.recap.models.WeekStat
import com.daltedex.stepup.recap.models.WeekendWeekdayStat
import com.daltedex.stepup.stepmodel.UserGender
import com.daltedex.stepup.user.UserRepository
import com.daltedex.stepup.utlities.UserData
import com.daltedex.stepup.utlities.getAppLocale
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Date

/**
 * Builds the [RecapSummary] of one period from the stored weeks of step history.
 */
internal object RecapDataProcessor {

    /**
     * yearStats is passed through unchanged. monthlyStats feeds a monthly recap's month row and is
     * also stored as monthlyRankingStats.
     */
    fun process(
        items: List<WeekActivity>,
        period: RecapPeriod,
        yearStats: RecapYearStats?,
        monthlyStats: RecapMonthlyStats?
    ): RecapSummary {
        val context = AppModule.getApplicationContext()
        // inPeriod and every grouping below share this Calendar, and each use sets its time first.
        val calendar = Calendar.getInstance()
        // Calendar.MONTH is 0-based, hence the plus one to match Monthly.month.
        fun inPeriod(date: Date, p: RecapPeriod): Boolean {
            calendar.time = date
            val year = calendar.get(Calendar.YEAR)
            return when (p) {
                is RecapPeriod.Yearly -> year == p.year
                is RecapPeriod.Monthly -> year == p.year && calendar.get(Calendar.MONTH) + 1 == p.month
            }
        }

        // allDays stays unclipped, so the previous month can be read from it later.
        val allDays = items.flatMap { it.activities }
        // One entry per calendar day, in date order.
        val days = allDays.filter { inPeriod(it.date, period) }.distinctBy { dayKey(it.date) }.sortedBy { it.date }
        // Averages, median, best day and weekday figures use only active days, while the totals
        // sum every day.
        val activeDays = days.filter { it.steps > 0 }
        // A missing goal reads as 0, so every active day counts as meeting it.
        val stepGoal = AppPref.stepGoal ?: 0
        val symbols = DateFormatSymbols(getAppLocale())

        val totalSteps = days.sumOf { it.steps }
        val totalDistance = days.sumOf { it.distance }
        val totalFloors = days.sumOf { it.floors }
        val activeCount = activeDays.size
        // Integer division truncates: 10,001 steps over 2 active days gives 5,000.
        val dailyAverageSteps = if (activeCount > 0) totalSteps / activeCount else 0
        val sortedSteps = activeDays.map { it.steps }.sorted()
        // [3000, 5000, 9000] gives 5000; [3000, 5000, 9000, 11000] gives (5000 + 9000) / 2 = 7000.
        val medianSteps = when {
            sortedSteps.isEmpty() -> 0
            sortedSteps.size % 2 == 1 -> sortedSteps[sortedSteps.size / 2]
            else -> (sortedSteps[sortedSteps.size / 2 - 1] + sortedSteps[sortedSteps.size / 2]) / 2
        }

        // Days are in date order and maxByOrNull keeps the first maximum, so a tie goes to the
        // earliest day.
        val bestDay = activeDays.maxByOrNull { it.steps }

        // weekNumber is the week's position in items plus one. Its average divides by every
        // in-period day of that week, zero-step days included.
        val bestWeek = items.mapIndexedNotNull { index, week ->
            val weekDays = week.activities.filter { inPeriod(it.date, period) }
            if (weekDays.none { it.steps > 0 }) return@mapIndexedNotNull null
            val total = weekDays.sumOf { it.steps }
            WeekStat(
                weekNumber = index + 1,
                startDate = weekDays.minOf { it.date },
                endDate = weekDays.maxOf { it.date },
                totalSteps = total,
                averageSteps = total / weekDays.size
            )
        }.maxByOrNull { it.totalSteps }

        // A yearly recap lists its months; a monthly one its month, from the stats passed for it.
        val monthStats = if (period is RecapPeriod.Yearly) {
            // A yearly recap keys rows by the 0-based month, which indexes shortMonths directly
            // and sorts January first. A monthly recap takes steps and average from monthlyStats
            // but distance from the local total. Without monthlyStats it has no rows, and
            // bestMonth is null.
            activeDays.groupBy { calendar.time = it.date; calendar.get(Calendar.MONTH) }
                .toSortedMap()
                .map { (month, monthDays) ->
                    val total = monthDays.sumOf { it.steps }
                    MonthStat(symbols.shortMonths[month], total, monthDays.sumOf { it.distance }, total / monthDays.size)
                }
        } else monthlyStats?.let { listOf(MonthStat(symbols.shortMonths[(period as RecapPeriod.Monthly).month - 1], it.totalSteps, totalDistance, it.averageSteps)) }

        // Average steps per weekday, Sunday first.
        val weekdayAverages = activeDays.groupBy { calendar.time = it.date; calendar.get(Calendar.DAY_OF_WEEK) }
            .toSortedMap()
            .mapValues { (_, weekdayDays) -> weekdayDays.sumOf { it.steps } / weekdayDays.size }
        // shortWeekdays is indexed by DAY_OF_WEEK, 1 for Sunday through 7 for Saturday.
        val stepsByDayOfWeek = weekdayAverages.map { (weekday, average) -> DayOfWeekStat(symbols.shortWeekdays[weekday], average) }
        // On a tie, the lower weekday number wins.
        val bestDayOfWeek = weekdayAverages.maxByOrNull { it.value }?.let { DayOfWeekStat(symbols.weekdays[it.key], it.value) }

        // partition returns the matching days first, so weekendDays holds the Saturdays and
        // Sundays.
        val (weekendDays, weekdayDays) = activeDays.partition {
            calendar.time = it.date
            val weekday = calendar.get(Calendar.DAY_OF_WEEK)
            weekday == Calendar.SATURDAY || weekday == Calendar.SUNDAY
        }
        // When only weekdays are active, the weekend average is 0.
        val weekendVsWeekday = if (activeDays.isNotEmpty()) {
            WeekendWeekdayStat(average(weekdayDays), average(weekendDays))
        } else null

        // A monthly recap is compared with the month before it, when that month has steps.
        val monthlyComparison = (period as? RecapPeriod.Monthly)?.let { monthly ->
            val previous = if (monthly.month == 1) RecapPeriod.Monthly(12, monthly.year - 1) else RecapPeriod.Monthly(monthly.month - 1, monthly.year)
            // Read from allDays because days holds only the current period.
            val previousTotal = allDays.filter { inPeriod(it.date, previous) }.distinctBy { dayKey(it.date) }.sumOf { it.steps }
            if (previousTotal > 0) {
                // The change truncates toward zero: 12,000 against 10,000 gives 20, and 8,000
                // gives -20. The Long multiply keeps the times 100 from overflowing Int.
                RecapMonthlyComparisonVo(
                    ((totalSteps - previousTotal) * 100L / previousTotal).toInt(),
                    symbols.shortMonths[previous.month - 1]
                )
            } else null
        }

        val goalMetCount = activeDays.count { it.steps >= stepGoal }

        // Longest run of consecutive calendar days that met the goal.
        var longestStreak = 0
        var longestStart: Date? = null
        var longestEnd: Date? = null
        var runLength = 0
        var runStart: Date? = null
        var previousKey: Long? = null
        // A day extends a run only when its dayKey is exactly one above the previous stored day,
        // so a missing date ends the run. Keys 100, 101 and 103, all on goal, give runs of 2 and
        // 1. The strict comparison keeps the earliest run on ties.
        for (day in days) {
            val key = dayKey(day.date)
            if (day.steps >= stepGoal && day.steps > 0) {
                if (runLength > 0 && previousKey != null && key == previousKey + 1) {
                    runLength++
                } else {
                    runLength = 1
                    runStart = day.date
                }
                if (runLength > longestStreak) {
                    longestStreak = runLength
                    longestStart = runStart
                    longestEnd = day.date
                }
            } else {
                runLength = 0
            }
            // previousKey advances on every day, including days that broke the run.
            previousKey = key
        }

        // An odd count puts the extra day in the second half, so 31 days split into 15 and 16.
        val half = days.size / 2
        val personality = personalityOf(
            PersonalityHalves(days.take(half), days.drop(half), 14),
            activeDays,
            dailyAverageSteps,
            goalMetCount,
            longestStreak,
            weekendVsWeekday
        )

        val title = when (period) {
            is RecapPeriod.Yearly -> period.year.toString()
            is RecapPeriod.Monthly -> "${symbols.months[period.month - 1]} ${period.year}"
        }
        val userData = UserData(context)
        val isLoggedIn = UserRepository.isLoggedIn()

        // The profile picture URL is kept only for a logged-in user and only when it is not the
        // literal text nullOrEmpty.
        return RecapSummary(
            period = period,
            title = title,
            recapIntroVo = RecapIntroVo(title),
            stepsViewVo = StepsViewVo(context.getString(R.string.recap_steps_daily_average, dailyAverageSteps)),
            userName = userData.userName,
            userProfilePicUrl = userData.profilePicUrl.takeIf { isLoggedIn && it != "nullOrEmpty" },
            userGender = UserGender.getGender(AppModule.sharedPreferencesWrapper.getString("Gender")),
            isLoggedIn = isLoggedIn,
            totalSteps = totalSteps,
            totalDistanceMeters = totalDistance,
            totalFloors = totalFloors,
            dailyAverageSteps = dailyAverageSteps,
            medianSteps = medianSteps,
            dailyAverageDistanceMeters = if (activeCount > 0) totalDistance / activeCount else 0.0,
            dailyAverageFloors = if (activeCount > 0) totalFloors.toDouble() / activeCount else 0.0,
            bestDay = bestDay,
            bestWeek = bestWeek,
            bestMonth = monthStats?.maxByOrNull { it.totalSteps },
            monthlyStats = monthStats,
            bestDayOfWeek = bestDayOfWeek,
            dailyBreakdown = days,
            weekendVsWeekday = weekendVsWeekday,
            monthlyComparisonVo = monthlyComparison,
            goalMetCount = goalMetCount,
            totalActiveDays = activeCount,
            longestStreak = longestStreak,
            longestStreakStartDate = longestStart,
            longestStreakEndDate = longestEnd,
            personalityTitle = context.getString(personality.first),
            personalityEmoji = personality.second,
            personalityDescription = context.getString(R.string.recap_personality_label),
            yearStats = yearStats,
            monthlyRankingStats = monthlyStats,
            history = items,
            stepGoal = stepGoal,
            stepsByDayOfWeek = stepsByDayOfWeek.ifEmpty { null }
        )
    }

    /** Days since the epoch in the local time zone, so consecutive dates differ by one. */
    private fun dayKey(date: Date): Long {
        val calendar = Calendar.getInstance().apply { time = date }
        // Adding the zone and daylight offsets shifts UTC milliseconds to local time, so dates on
        // the same local day share a key. floorDiv rounds pre-epoch times down rather than toward
        // zero.
        val offset = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)
        return Math.floorDiv(date.time + offset, 86_400_000L)
    }

    private fun average(days: List<DayActivity>): Int = if (days.isEmpty()) 0 else days.sumOf { it.steps } / days.size

    /**
     * Picks the step personality (title string and emoji). The first rule that holds wins.
     */
    private fun personalityOf(
        halves: PersonalityHalves,
        activeDays: List<DayActivity>,
        dailyAverage: Int,
        goalMetCount: Int,
        longestStreak: Int,
        weekendVsWeekday: WeekendWeekdayStat?
    ): Pair<Int, String> {
        // This gives the same result as the final else branch.
        if (activeDays.isEmpty()) return R.string.personality_casualCruiser to "\uD83D\uDEB6"
        val firstHalf = halves.firstHalfDays.filter { it.steps > 0 }
        val secondHalf = halves.secondHalfDays.filter { it.steps > 0 }
        val weekday = weekendVsWeekday?.weekdayAverage ?: 0
        val weekend = weekendVsWeekday?.weekendAverage ?: 0
        val bestSteps = activeDays.maxOf { it.steps }
        val mean = activeDays.sumOf { it.steps }.toDouble() / activeDays.size
        // Population standard deviation over the active days.
        val deviation = Math.sqrt(activeDays.sumOf { (it.steps - mean) * (it.steps - mean) } / activeDays.size)
        return when {
            // At least 90% of active days met the goal: 27 of 30 gives 270 ≥ 270.
            goalMetCount * 10 >= activeDays.size * 9 -> R.string.personality_GoalCrusher to "\uD83C\uDFAF"
            longestStreak >= 30 -> R.string.personality_streakMachine to "\uD83D\uDD25"
            dailyAverage >= 12_000 -> R.string.personality_highFlyer to "\uD83D\uDE80"
            // Both halves need the minimum active days, and the second-half average must be at
            // least 1.25 times the first, so a first half of 8,000 needs 10,000.
            firstHalf.size >= halves.minDaysRequired && secondHalf.size >= halves.minDaysRequired &&
                average(secondHalf) * 4 >= average(firstHalf) * 5 -> R.string.personality_comebackKid to "\uD83D\uDCAA"
            // The weekend average must be at least 1.2 times the weekday one, so a weekday 5,000
            // needs a weekend of 6,000.
            weekend * 5 >= weekday * 6 && weekend > 0 -> R.string.personality_weekendWarrior to "\uD83C\uDFD5\uFE0F"
            weekday * 5 >= weekend * 6 && weekday > 0 && weekend > 0 -> R.string.personality_weekdayWarrior to "\uD83D\uDCBC"
            // The best day reaches at least three times the mean.
            bestSteps >= mean * 3 -> R.string.personality_bigDayBoss to "\uD83D\uDC51"
            // A mean of 8,000 needs a deviation below 2,000.
            activeDays.size >= 7 && deviation < mean * 0.25 -> R.string.personality_precisePacer to "\u23F1\uFE0F"
            else -> R.string.personality_casualCruiser to "\uD83D\uDEB6"
        }
    }
}
