/*
 * Supplies the four pages of a ViewPager2. Each page is a new step fragment that is given its day
 * type through an argument bundle.
 */
package com.daltedex.stepup.fragments.v2

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.daltedex.stepup.fragments.MonthlyFragment
import com.daltedex.stepup.fragments.TodayFragment
import com.daltedex.stepup.fragments.WeeklyFragment
import com.daltedex.stepup.fragments.YesterdayFragment
import com.daltedex.stepup.stepmodel.DayType

class MainPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    companion object {
        /**
         * Must match the number of positions handled in createFragment, which are 0 to 3.
         */
        private const val TAB_COUNT = 4
    }

    override fun getItemCount(): Int = TAB_COUNT

    override fun createFragment(position: Int): Fragment {
        // Each position maps to a fragment and a DayType. For example, position 2 yields a
        // WeeklyFragment whose "day_type" argument is DayType.last7days.toString().
        val (fragment, dayType) = when (position) {
            0 -> TodayFragment() to DayType.today
            1 -> YesterdayFragment() to DayType.yesterday
            2 -> WeeklyFragment() to DayType.last7days
            3 -> MonthlyFragment() to DayType.month
            else -> TodayFragment() to DayType.today
        }
        // The day type is passed as a string under the "day_type" key.
        fragment.arguments = Bundle(0).apply {
            putString("day_type", dayType.toString())
        }
        return fragment
    }
}
