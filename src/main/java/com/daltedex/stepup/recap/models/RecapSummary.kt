/*
 * Holds one immutable snapshot of a recap. It carries the period and title, user profile fields,
 * and totals, averages and a median of activity. It also has best day, week, month and weekday,
 * streak dates, a personality label, ranking stats, and the weekly history with the step goal.
 * Nullable fields may be absent.
 */
package com.daltedex.stepup.recap.models

import com.daltedex.stepup.stepmodel.UserGender
import java.util.Date

/**
 * Defaulted parameters sit between required ones, so a caller that skips totalCalories or
 * dailyAverageCalories must pass the later arguments by name.
 */
data class RecapSummary(
    val period: RecapPeriod,
    val title: String,
    val recapIntroVo: RecapIntroVo,
    val stepsViewVo: StepsViewVo,
    val userName: String,
    val userProfilePicUrl: String?,
    val userGender: UserGender?,
    val isLoggedIn: Boolean,
    val totalSteps: Int,
    val totalDistanceMeters: Double,
    val totalFloors: Int,
    val totalCalories: Int = 0,
    val dailyAverageSteps: Int,
    val medianSteps: Int,
    val dailyAverageDistanceMeters: Double,
    val dailyAverageFloors: Double,
    val dailyAverageCalories: Int = 0,
    val bestDay: DayActivity?,
    val bestWeek: WeekStat?,
    val bestMonth: MonthStat?,
    val monthlyStats: List<MonthStat>?,
    val bestDayOfWeek: DayOfWeekStat?,
    val dailyBreakdown: List<DayActivity>?,
    val weekendVsWeekday: WeekendWeekdayStat?,
    val monthlyComparisonVo: RecapMonthlyComparisonVo?,
    val goalMetCount: Int,
    val totalActiveDays: Int,
    val longestStreak: Int,
    val longestStreakStartDate: Date?,
    val longestStreakEndDate: Date?,
    val personalityTitle: String,
    val personalityEmoji: String,
    val personalityDescription: String,
    val yearStats: RecapYearStats?,
    val monthlyRankingStats: RecapMonthlyStats?,
    val history: List<WeekActivity>,
    val stepGoal: Int,
    val stepsByDayOfWeek: List<DayOfWeekStat>? = null
)
