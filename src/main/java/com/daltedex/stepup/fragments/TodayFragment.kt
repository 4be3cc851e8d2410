package com.daltedex.stepup.fragments

import com.daltedex.stepup.fragments.v2.GroupsHostFragment
import com.daltedex.stepup.fragments.v2.StepChangeVo

/**
 * The today page of the home tab: the groups of the day with the user's steps against the goal.
 */
class TodayFragment : DayTabFragment()

/**
 * A page of the home tab. On each step change it shows the steps (-9999 resets the counter when
 * there are none), the additional info line and, once the goal is reached, the completion button.
 */
abstract class DayTabFragment : GroupsHostFragment() {
    override suspend fun onStepChange(stepChangeVo: StepChangeVo) {
        val steps = stepChangeVo.step?.toInt()
        animateStepsCount(steps ?: -9999)
        setAdditionalInfo(steps, stepChangeVo.goal, stepChangeVo.streakInfo?.streakValue ?: 0)
        if (stepChangeVo.goal > 0) {
            updateButtonVisibility((steps ?: 0) * 100.0 / stepChangeVo.goal, 100)
        }
    }
}
