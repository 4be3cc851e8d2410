package com.daltedex.stepup.fragments.v2

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.stepmodel.DayType

class MainPagerAdapter(private val host: Fragment) : FragmentStateAdapter(host) {

    companion object {
        private const val TAB_COUNT = 4
    }

    override fun getItemCount(): Int = TAB_COUNT

    override fun createFragment(position: Int): Fragment {
        // Any position outside 0..3 falls back to the today tab, so no position ever throws.
        val (page, dayType) = when (position) {
            0 -> "TodayFragment" to DayType.today
            1 -> "YesterdayFragment" to DayType.yesterday
            2 -> "WeeklyFragment" to DayType.last7days
            3 -> "MonthlyFragment" to DayType.month
            else -> "TodayFragment" to DayType.today
        }
        // Pages are created by class name, as MainActivity creates its tabs: a page whose class is
        // not in the build stays blank.
        val fragment = try {
            host.childFragmentManager.fragmentFactory.instantiate(host.requireContext().classLoader, "com.daltedex.stepup.fragments.$page")
        } catch (e: Fragment.InstantiationException) {
            logInfo(LoggingTag.APP, "MainPager:page $page can't be opened: ${e.message}")
            Fragment()
        }
        // Each tab gets its DayType as the "day_type" string argument, written with toString()
        // rather than name.
        fragment.arguments = Bundle(0).apply {
            putString("day_type", dayType.toString())
        }
        return fragment
    }
}
