/*
 * Shows a paged set of group tabs under a step counter, and keeps the selected group in step with
 * each new groups list. onCreateView wires the click listeners and the page callback.
 * onViewCreated builds the adapter and tab mediator, then starts collectors for the selected
 * group, for uiState (rendered by setUIData), for step changes, and for reloading groups whenever
 * groupsLoaded turns false. setUIData fills the adapter and, only for the host whose day type is
 * current, resolves the selection through resetPositionIfNewGroupIsAdded and two fallback checks.
 * Those steps read and write the shared GroupsState fields, and results go out through
 * GroupsState.selectedGroupFlow.
 */
package com.daltedex.stepup.fragments.v2

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.ui.theme.ThemedContent
import com.daltedex.stepup.activities.MainActivityViewModel
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.base.adapters.RefreshableTabLayoutMediator
import com.daltedex.stepup.beans.group.GroupType
import com.daltedex.stepup.bottomsheet.OptionVo
import com.daltedex.stepup.bottomsheet.OptionsBottomSheet
import com.daltedex.stepup.core.launchWithRepeatOnLifecycle
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.databinding.FragmentGroupsHostBinding
import com.daltedex.stepup.fragments.AdditionalInfoRow
import com.daltedex.stepup.navigation.TabDialogDismisser
import com.daltedex.stepup.pref.AppPref
import com.daltedex.stepup.user.UserRepository
import com.daltedex.stepup.utlities.AppUtils
import com.daltedex.stepup.utlities.getAppLocale
import java.text.NumberFormat
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import unnamed.GroupTabTextBinder
import unnamed.OpenHistoryClickListener
import unnamed.TabActionCallback
import unnamed.ValueMapper
import unnamed.logWithTag

open class GroupsHostFragment : Fragment(), TabDialogDismisser {

    companion object {
        /**
         * Counter texts in this set are not parsed; animateStepsCount counts from 0 when it finds
         * one.
         */
        private val placeholderTexts = setOf("...", "0.0")
    }

    /**
     * Assigned in onCreateView, so it must not be touched before the view exists.
     */
    lateinit var binding: FragmentGroupsHostBinding
    val viewModel: GroupsHostFragmentViewModel by viewModels()
    val activityViewModel: MainActivityViewModel by activityViewModels()
    lateinit var adapter: GroupFragmentStateAdapter
    /**
     * True only between onCreateView returning a view and the view being destroyed.
     */
    val isViewReady: Boolean get() = view != null
    protected val onClickDispatcher: OpenHistoryClickListener = OpenHistoryClickListener(this, 2)
    /**
     * Created in onViewCreated, and its inner mediator is detached again in onDestroyView.
     */
    protected var tabLayoutMediator: RefreshableTabLayoutMediator<GroupVo>? = null

    /**
     * Holds the one options sheet last shown, so a new sheet can replace it and dismissTabDialog
     * can close it.
     */
    private var optionsBottomSheet: OptionsBottomSheet? = null

    /**
     * Does nothing when no sheet is held, and clears the reference either way.
     */
    override fun dismissTabDialog() {
        optionsBottomSheet?.dialog?.dismiss()
        optionsBottomSheet = null
    }

    /**
     * Reads the number already on screen back out of the text view and animates upward from it.
     * For example, a counter showing "1,200" with steps 1500 animates 1200 to 1500 over 900 ms,
     * while steps 1000 is written at once with no animation.
     */
    protected fun animateStepsCount(steps: Int) {
        // -9999 resets the counter
        if (steps == -9999) {
            binding.stepsCountText.text = "0"
            return
        }

        val current = try {
            val currentText = binding.stepsCountText.text.toString()
            if (currentText.isNotEmpty() && currentText !in placeholderTexts) {
                // Parses with the same app locale used by the animation's formatter, so grouping
                // separators written there read back correctly; any fraction is dropped by toInt.
                NumberFormat.getInstance(getAppLocale()).parse(currentText)?.toInt() ?: 0
            } else 0
        } catch (e: Exception) {
            // Unparseable text is recorded and treated as 0, so the animation then runs up from
            // zero.
            recordException(LoggingTag.APP, e, "animateStepsCount", true, null)
            0
        }

        val diff = steps - current
        if (diff <= 0) {
            // A count that falls or stays the same is set directly.
            binding.stepsCountText.text = AppUtils.formatNumber(steps)
        } else {
            val highlightTextView = binding.stepsCountText

            val locale = getAppLocale()
            val numberFormatter = NumberFormat.getInstance(locale)

            // Each frame writes the formatted animated value, so the text ends on exactly steps
            // when the animator finishes.
            ValueAnimator.ofInt(current, steps).apply {
                duration = 900L
                addUpdateListener { valueAnimator ->
                    val animatedValue = valueAnimator.animatedValue as Int
                    highlightTextView.text = numberFormatter.format(animatedValue)
                }
                start()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.setupFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached to the container here; the fragment framework adds the returned root.
        binding = FragmentGroupsHostBinding.inflate(inflater, container, false)
        binding.completionButton.setOnClickListener(FragmentClickListener(this, 1))
        // The counter text, its icon and the additional info row built in setAdditionalInfo all
        // share this one listener.
        binding.stepsCountText.setOnClickListener(onClickDispatcher)
        binding.stepsIcon.setOnClickListener(onClickDispatcher)
        binding.viewPager.registerOnPageChangeCallback(GroupsHostFragmentPageChangeListener(this))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Before the view goes away, removes the long-click listener from every tab view and
        // detaches the inner mediator from the tab layout and pager.
        tabLayoutMediator?.let { mediator ->
            val tabLayout = mediator.tabLayout
            for (i in 0 until tabLayout.tabCount) {
                tabLayout.getTabAt(i)?.view?.setOnLongClickListener(null)
            }
            mediator.mediator?.detach()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fresh, empty adapter is made for each new view; setUIData fills it once a loaded list
        // arrives.
        adapter = GroupFragmentStateAdapter(this).apply { items = ArrayList() }
        binding.viewPager.adapter = adapter
        // Keeps one page on each side of the current one created.
        binding.viewPager.offscreenPageLimit = 1
        // rebuildMediator runs immediately, while the adapter still holds no items.
        tabLayoutMediator = RefreshableTabLayoutMediator<GroupVo>(
            binding.tabLayout,
            binding.viewPager,
            adapter,
            GroupTabTextBinder(this, 6),
            TabActionCallback(this, 20)
        ).also { it.rebuildMediator() }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            // Tapping the tab that is already selected opens its options; a first tap only selects
            // it.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                tab?.let { showGroupOptions(it.position) }
            }
        })

        // follow the selected group
        launchWithRepeatOnLifecycle(Lifecycle.State.STARTED, { subscribeChangeSelectedPosition(this@GroupsHostFragment) }, { ValueMapper(4)(it) })
        // render UI state
        launchWithRepeatOnLifecycle(Lifecycle.State.STARTED, {
            // setUIData suspends, so each state waits for the previous one to finish, including
            // the 800 ms delay inside resetPositionIfNewGroupIsAdded.
            viewModel.uiState.collect { setUIData(it) }
        }, { ValueMapper(6)(it) })
        // forward step changes
        launchWithRepeatOnLifecycle(Lifecycle.State.RESUMED, { subscribeStepChangeListener(this@GroupsHostFragment) }, { ValueMapper(5)(it) })
        // Groups load with the view while they are not loaded, and again each time they are marked
        // not loaded (a deep link's friend or group to show), not on every lifecycle restart.
        viewLifecycleOwner.lifecycleScope.launch {
            // Only false values get through. setUIData sets the flag to true once a list shows
            // without error, which stops reloads until something sets it false again.
            activityViewModel.groupsLoaded.filter { !it }.collectLatest { viewModel.loadGroups() }
        }
    }

    fun selectTab(position: Int) {
        // The page callback registered in onCreateView sees this change like any swipe.
        binding.viewPager.currentItem = position
    }

    /**
     * True only for the host whose own dayType equals the shared GroupsState.currentDayType.
     */
    protected fun isCurrentDayType() = GroupsState.currentDayType == viewModel.inputState.value.dayType

    /** Only the page of the current day type reads steps and updates the server. */
    fun shouldSyncSteps() = isCurrentDayType()

    /**
     * Works only for USER_GROUP items with a name; any other position or type does nothing. A role
     * of exactly "admin" gets options 1 to 4 plus a notice message. Any other or null role gets
     * only 1 and 4. Any open sheet is dismissed before the new one replaces it.
     */
    protected open fun showGroupOptions(pos: Int) {
        val groupVo = adapter.items.getOrNull(pos) ?: return

        when (groupVo.groupType) {
            GroupType.USER_GROUP -> {
                val userGroup = groupVo.userGroup ?: return
                val groupName = userGroup.name ?: return
                val isAdmin = userGroup.role?.let { it == "admin" } ?: false

                val options = ArrayList<OptionVo>().apply {
                    add(OptionVo(1, getString(R.string.view_group)))
                    if (isAdmin) {
                        add(OptionVo(2, getString(R.string.edit_group)))
                        add(OptionVo(3, getString(R.string.invite)))
                    }
                    add(OptionVo(4, getString(R.string.exit_group)))
                }

                optionsBottomSheet?.dialog?.dismiss()
                optionsBottomSheet = OptionsBottomSheet(
                    title = getString(R.string.choose_an_option_for, groupName),
                    message = if (isAdmin) getString(R.string.notice_admin_role_transfer) else null,
                    options = options,
                    onOptionSelected = GroupOptionSelectedListener(
                        this@GroupsHostFragment,
                        groupVo,
                        userGroup,
                        groupName
                    )
                )
                // requireContext throws if the fragment is not attached when a tab is reselected.
                optionsBottomSheet?.show(requireContext())
            }

            else -> {}
        }

    }

    // Step change hook, empty by default
    internal open suspend fun onStepChange(stepChangeVo: StepChangeVo) {
    }

    /**
     * Picks a target id in order: inviteCode, then groupName, then groupCode. With none set, it
     * falls back to the last opened group. It waits 800 ms, finds the target's position and emits
     * it. On a match, the three pending fields are cleared and true is returned. On no match, they
     * stay set, so a later list can still find the group.
     */
    protected suspend fun resetPositionIfNewGroupIsAdded(groupsList: List<GroupVo>): Boolean {
        val newCreatedGroupId = GroupsState.inviteCode.also {
            if (it != null && AppModule.isFeatureEnabled) logWithTag("D:", "resetPositionIfNewGroupIsAdded:Found newCreatedGroupId : $it", LoggingTag.GROUPS)
        }
        val newJoinedGroupId = newCreatedGroupId ?: GroupsState.groupName.also {
            if (it != null && AppModule.isFeatureEnabled) logWithTag("D:", "resetPositionIfNewGroupIsAdded:Found newJoinedGroupId : $it", LoggingTag.GROUPS)
        }
        val navigateToGroupId = newJoinedGroupId ?: GroupsState.groupCode.also {
            if (it != null && AppModule.isFeatureEnabled) logWithTag("D:", "resetPositionIfNewGroupIsAdded:Found navigateToGroupId : $it", LoggingTag.GROUPS)
        }

        // The restore runs at most once: isNavigationPending is set by also even when the saved id
        // is missing from the list and null is returned.
        val groupIdToFind = navigateToGroupId ?: run {
            // Skip the restore once it has run or when a group is already selected
            if (GroupsState.isNavigationPending || GroupsState.selectedGroupFlow.value != null) {
                return false
            }

            // Restore last opened group only for initial navigation
            AppPref.lastOpenedGroupId?.takeIf { id ->
                groupsList.any { it.userGroup?.groupId == id }
            }.also {
                if (AppModule.isFeatureEnabled) {
                    logWithTag("D:", "resetPositionIfNewGroupIsAdded:restore:lastOpenedGroupId -> $it", LoggingTag.GROUPS)
                }
                GroupsState.isNavigationPending = true
            } ?: return false
        }

        delay(800)

        // The id "friends" matches the FRIENDS item by type, not by groupId.
        val newPosition = if (groupIdToFind == "friends") {
            groupsList.indexOfFirst { it.groupType == GroupType.FRIENDS }
        } else {
            groupsList.indexOfFirst { it.userGroup?.groupId == groupIdToFind }
        }

        logInfo(LoggingTag.GROUPS, "resetPositionIfNewGroupIsAdded position : $newPosition")
        return if (newPosition != -1) {
            val groupVo = groupsList[newPosition]
            GroupsState.currentGroup = groupVo
            if (AppModule.isFeatureEnabled) logWithTag("D:", "resetPositionIfNewGroupIsAdded pos : $newPosition id: ${groupVo.userGroup?.name}", LoggingTag.GROUPS)
            // currentGroup is set before the emit, so collectors that read it see the new group.
            GroupsState.selectedGroupFlow.emit(SelectedGroupVo(groupVo, newPosition))
            GroupsState.inviteCode = null
            GroupsState.groupName = null
            GroupsState.groupCode = null
            // A step read is requested only after the new selection is published.
            activityViewModel.readStepsAndUpdateServer(false)
            return true
        } else {
            false
        }
    }


    /**
     * Replaces the whole Compose content on every call; a null steps value is formatted as a
     * distance of 0.
     */
    protected fun setAdditionalInfo(steps: Int?, stepsThreshold: Int, streakCount: Int) {
        binding.additionalInfoComposeView.setContent {
            ThemedContent {
                // The distance walked is the title; a blank one leaves it out. Integer.MIN_VALUE
                // stands for no streak and shows no count, while 0 is shown.
                val distance = UserRepository.formatDistance(steps ?: 0)
                AdditionalInfoRow(
                    iconRes = null,
                    title = distance.ifBlank { null },
                    count = streakCount.takeIf { it != Int.MIN_VALUE },
                    onClick = { onClickDispatcher.onClick(binding.additionalInfoComposeView) },
                )
            }
        }
    }

    /**
     * Compares a percentage with an integer threshold, and equality shows the button. For example,
     * 99.5 against 100 hides it, while 100.0 shows it.
     */
    fun updateButtonVisibility(currentStepsPercentage: Double, completionThreshold: Int) {
        if (currentStepsPercentage >= completionThreshold) {
            binding.completionButton.visibility = View.VISIBLE
        } else {
            binding.completionButton.visibility = View.GONE
        }
    }

    /**
     * Loading or error states change nothing on screen, and the adapter keeps its last list. For a
     * loaded list, the tabs are refilled. Then up to three selection steps run, each only when the
     * one before did not handle it.
     */
    internal open suspend fun setUIData(it: GroupsHostUIState) {
        if (AppModule.isFeatureEnabled) logWithTag("D:", "GH:${viewModel.inputState.value.dayType}:setUIData:${it.groupsList.size} ", LoggingTag.GROUPS)
        val notError = !it.isError
        val notLoading = !it.isLoading
        val groupsList = it.groupsList
        if (notError && notLoading) {
            // This is what stops the reload collector started in onViewCreated.
            activityViewModel.setGroupsLoaded(true)
            // Three groups fit as fixed tabs, while four or more switch to MODE_AUTO.
            if (groupsList.size <= 3) binding.tabLayout.tabMode = TabLayout.MODE_FIXED
            else binding.tabLayout.tabMode = TabLayout.MODE_AUTO

            if (AppModule.isFeatureEnabled) logWithTag("D:", "GH:${viewModel.inputState.value.dayType}:submitListWithoutDiff:${groupsList.size} ", LoggingTag.GROUPS)
            // Copies the list and rebinds every page rather than diffing.
            adapter.items = ArrayList(groupsList)
            adapter.notifyDataSetChanged()
            // Hosts for other day types show the list but leave the shared selection alone.
            if (isCurrentDayType().not()) return
            var newPositionHandled = resetPositionIfNewGroupIsAdded(groupsList)

            // Covers a stored selection at position 1 while the current group is NO_GROUP. If
            // index 1 of the new list is another type, or missing (null differs from "NO_GROUP"),
            // it counts as handled and steps are read, but no new selection is emitted.
            if (!newPositionHandled) {
                val groupVoList = it.groupsList
                val selectedUserGroupVo = GroupsState.selectedGroupFlow.value
                if (selectedUserGroupVo != null) {
                    val selectedUserPosition = selectedUserGroupVo.position
                    if (selectedUserPosition == 1) { // current group is NO_GROUP while a real group now sits at position 1
                        val firstGroup = GroupsState.currentGroup.run { this?.groupType?.name }
                        if (firstGroup == GroupType.NO_GROUP.name) {
                            val secondGroup = groupVoList.getOrNull(1)?.groupType?.name
                            if (secondGroup != GroupType.NO_GROUP.name) {
                                newPositionHandled = true
                                activityViewModel.readStepsAndUpdateServer(false)
                            }
                        }
                    }
                }
            }

            // Compares the current group with whatever item now sits at the stored position. On a
            // role or type mismatch, the group is found again by groupId and re-emitted with its
            // position in the refreshed list.
            if (!newPositionHandled) { // reselect the current group when its role or type changed
                val groupVoList = it.groupsList
                val selectedUserGroupVo = GroupsState.selectedGroupFlow.value
                if (selectedUserGroupVo != null) {
                    val selectedUserPosition = selectedUserGroupVo.position
                    val currentUserGroup = GroupsState.currentGroup

                    if (AppModule.isFeatureEnabled) logWithTag("D:", "handleUserRoleChangedCase:${viewModel.inputState.value.dayType}:${currentUserGroup?.userGroup?.groupId}", LoggingTag.GROUPS)

                    val isSameRole =
                        currentUserGroup?.userGroup?.role == groupVoList.getOrNull(selectedUserPosition)?.userGroup?.role
                    val isSameType =
                        currentUserGroup?.groupType == groupVoList.getOrNull(selectedUserPosition)?.groupType

                    // For example, with the stored position 2 and a current role of "member", a
                    // refreshed item at index 2 with role "admin" triggers the search. If the
                    // groupId is found, it is emitted at its new index; if not, nothing changes.
                    if (isSameRole.not() || isSameType.not()) {
                        val newSelectedUserGroup =
                            groupVoList.find { group -> group.userGroup?.groupId == currentUserGroup?.userGroup?.groupId }
                        newSelectedUserGroup?.let { groupVo ->
                            GroupsState.currentGroup = groupVo

                            if (AppModule.isFeatureEnabled) logWithTag("D:", "handleUserRoleChangedCase:${viewModel.inputState.value.dayType}:${groupVoList.size}:pos:$selectedUserPosition:id:${currentUserGroup?.userGroup?.groupId}", LoggingTag.GROUPS)
                            // Uses non-suspending tryEmit, unlike the suspending emit in
                            // resetPositionIfNewGroupIsAdded.
                            GroupsState.selectedGroupFlow.tryEmit(
                                SelectedGroupVo(
                                    groupVo,
                                    groupVoList.indexOf(groupVo)
                                )
                            )
                        }
                    }
                }
            }

        }
    }

}
