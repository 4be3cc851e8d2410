/*
 * Shows the leaderboard screen: a Compose toolbar, a tabbed ViewPager2 of pages, and views driven
 * by the activity-scoped MainActivityViewModel. onCreateView only inflates the binding, and
 * onViewCreated wires everything else. The tabs are linked to the pager and given custom label
 * views that turn bold when selected. Each page change maps the position to a DayType in
 * GroupsState and logs an analytics event. The initializing flag makes the first page selection
 * after setup count as setup, so it records no ad trigger and does not refresh the leaderboard.
 */
package com.daltedex.stepup.fragments.leaderboard

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.MainActivity
import com.daltedex.stepup.activities.MainActivityViewModel
import com.daltedex.stepup.activities.openSharingUpdates
import com.daltedex.stepup.activities.recordInterstitialAdTrigger
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelper
import com.daltedex.stepup.base.adapters.ui.AppToolbar
import com.daltedex.stepup.base.adapters.ui.BrandLogoToolbar
import com.daltedex.stepup.core.launchMainWithGlobalExceptionHandler
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.databinding.FragmentLeaderboardBinding
import com.daltedex.stepup.fragments.v2.GroupsState
import com.daltedex.stepup.fragments.v2.MainPagerAdapter
import com.daltedex.stepup.stepmodel.DayType
import kotlinx.coroutines.flow.collectLatest
import unnamed.InviteTappedAction

class LeaderboardFragment : Fragment() {

    /**
     * Scoped to the host activity, so this fragment and anything else using the activity's view
     * model share one instance.
     */
    private val viewModelDelegate by activityViewModels<MainActivityViewModel>()
    val viewModel: MainActivityViewModel get() = viewModelDelegate

    private lateinit var binding: FragmentLeaderboardBinding
    /**
     * True from each onViewCreated until the first onPageSelected call. That first call is treated
     * as setup rather than a user action.
     */
    private var initializing = true


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentLeaderboardBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onDestroyView() {
        // The binding field outlives the view. Dropping the adapter before super stops the pager
        // from keeping the adapter and its pages after the view is gone.
        binding.viewPager.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset here because the fragment instance can outlive its view. A recreated view must
        // again skip its first page selection.
        initializing = true

        (activity as? MainActivity)?.apply {
            // The toolbar is composed only when the host is a MainActivity. With any other host it
            // stays empty.
            this@LeaderboardFragment.binding.appToolbar.appToolbar.apply {
                val title = this@LeaderboardFragment.getString(R.string.title_leaderboard)
                // openStatsInfo and openStatsPage come from the MainActivity receiver of the outer
                // apply, so these references are bound to the activity.
                val onInfoClick = ::openStatsInfo
                val onSettingsClick = ::openStatsPage
                // Ties the composition's disposal to the view tree lifecycle, which here is the
                // fragment's view lifecycle, instead of to window detachment.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    AppToolbar(
                        title,
                        // The logo opens the sharing screen; its centre is where the tap-to-share tip points.
                        navigationIcon = { BrandLogoToolbar({ openSharingUpdates() }) { latestShare.value = it.positionInWindow() + Offset(it.size.width / 2f, it.size.height / 2f) } },
                        actions = {
                            IconButton(onClick = InviteTappedAction(this@LeaderboardFragment)) { Icon(Icons.Outlined.Add, contentDescription = getString(R.string.invite), tint = Color.White) }
                            IconButton(onClick = onInfoClick) { Icon(Icons.Outlined.Info, contentDescription = null, tint = Color.White) }
                            IconButton(onClick = onSettingsClick) { Icon(Icons.Outlined.Settings, contentDescription = null, tint = Color.White) }
                        }
                    )
                }
            }
        }

        // Keeps up to three pages on each side of the current one alive, so switching between
        // nearby pages does not rebuild them.
        binding.viewPager.offscreenPageLimit = 3
        val pagerAdapter = MainPagerAdapter(this)
        binding.viewPager.adapter = pagerAdapter
        val tabLayout = binding.tabLayout

        // Positions 0 to 2 get their own titles, and every later position falls through to
        // tab_1_title.
        val tabLayoutMediator = TabLayoutMediator(
            binding.tabLayout, binding.viewPager
        ) { tab: TabLayout.Tab, position: Int ->
            val data = when(position) {
                0 -> requireContext().getString(R.string.tab_group_step_title)
                1 -> requireContext().getString(R.string.tab_set_goal_title)
                2-> requireContext().getString(R.string.my_steps_title)
                else -> requireContext().getString(R.string.tab_1_title)
            }
            tab.setText(data)
        }
        // attach() creates the tabs from the adapter. The loop below must run after it, because
        // tabCount is zero before then.
        tabLayoutMediator.attach()
        // Each tab's default label is replaced by an inflated custom view that copies the text the
        // mediator just set.
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i)
            if (tab != null) { // Hide the default text
                val customView = LayoutInflater.from(requireContext())
                    .inflate(R.layout.tab_custom_view, null)
                val tabTextView = customView.findViewById<TextView>(R.id.tabTextView)
                tabTextView?.setText(tab.text)
                // Setting the custom view also updates the tab's view.
                tab.customView = customView
            }
        }


        // Initially, set the text of the selected tab to bold
        tabLayout.getTabAt(tabLayout.selectedTabPosition)?.customView
            ?.findViewById<TextView>(R.id.tabTextView)?.setTypeface(
                Typeface.DEFAULT,
                Typeface.BOLD
            )
        // Handle tab selection in the tab layout
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Handle tab selection
                val textView = tab.customView?.findViewById<TextView>(R.id.tabTextView)
                // Only tabs that have a tabTextView in their custom view are restyled. The safe
                // calls skip any others.
                textView?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // Set typeface to normal when the tab is unselected
                val textView = tab.customView?.findViewById<TextView>(R.id.tabTextView)
                textView?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                // Handle tab reselection (optional)
            }
        })


        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // For example, selecting position 2 sets DayType.last7days and logs "WeekView_A". A
            // position outside 0 to 3 leaves GroupsState unchanged and logs no view event.
            override fun onPageSelected(position: Int) {
                logInfo(LoggingTag.APP, "dayType:pos:$position")
                // Record an interstitial ad trigger for user-initiated page changes
                if(!initializing) viewModel.recordInterstitialAdTrigger("dayType:pos:${position}", "TapDate")

                val analyticsHelper = FirebaseAnalyticsHelper.getAppEventsLogger(requireContext())
                when (position) {
                    0 -> {
                        GroupsState.setDayType(DayType.today)
                        analyticsHelper.logEvent("TodayView_A")
                    }

                    1 -> {
                        GroupsState.setDayType(DayType.yesterday)
                        analyticsHelper.logEvent("YesterdayView_A")
                    }

                    2 -> {
                        GroupsState.setDayType(DayType.last7days)
                        analyticsHelper.logEvent("WeekView_A")
                    }

                    3 -> {
                        GroupsState.setDayType(DayType.month)
                        analyticsHelper.logEvent("MonthView_A")
                    }
                }



                // This runs after GroupsState has taken the new day type above. It is skipped for
                // the setup selection, like the ad trigger.
                if (!initializing) {
                    viewModel.refreshExpandedLeaderboardIfNeeded()
                }
             // Cleared after the first callback, whatever position it reports. From then on every
             // selection is treated as user-driven.
             initializing = false


            }
        })

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed. A
        // null text hides the title entirely.
        viewModel.groupTitleEvent.observe(viewLifecycleOwner) { text ->
            binding.groupTitle.text = text
            if (text != null) {
                binding.groupTitle.visibility = View.VISIBLE
            } else {
                binding.groupTitle.visibility = View.GONE
            }
        }


        // Collect the UI state using repeatOnLifecycle
        viewLifecycleOwner.lifecycleScope.launchMainWithGlobalExceptionHandler(tag = LoggingTag.APP, message = "LeaderboardFragment:observeLoginButton", block = {
            // The block passed to repeatOnLifecycle will be executed when the
            // lifecycle is at least STARTED and will be cancelled when the
            // lifecycle falls below STARTED.
            // Use a flow collection operator to collect the flow
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Despite its name, this state controls the darkmodeIcon, which starts the login
                // flow when tapped. Each true emission installs the click listener again, and
                // false only hides the icon. collectLatest cancels handling of an older value when
                // a newer one arrives.
                viewModel.darkModeState.collectLatest { isVisible ->
                    // Update UI based on the visibility state
                    if (!isVisible) {
                        binding.darkmodeIcon.visibility = View.GONE
                    } else {
                        // UI related operations
                        binding.darkmodeIcon.setOnClickListener {
                            viewModel.onLoginButtonClick(requireActivity() as MainActivity)
                        }
                        binding.darkmodeIcon.visibility = View.VISIBLE
                    }
                }
            }
        })

        // Collect page navigation requests while the view is STARTED
        viewLifecycleOwner.lifecycleScope.launchMainWithGlobalExceptionHandler(tag = LoggingTag.APP, message = "LeaderboardFragment:observePageRequests", block = {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A non-null value is a page index to show. Writing null afterwards consumes the
                // request, so the request is not applied again when collection restarts at the
                // next STARTED. When it changes the page, the move goes through onPageSelected.
                // After setup, that records an ad trigger and refreshes the leaderboard just as a
                // tap would.
                viewModel.promotionState.collectLatest { page ->
                    page?.let {
                        binding.viewPager.currentItem = it
                        viewModel.promotionState.value = null
                    }
                }
            }
        })


    }


}
