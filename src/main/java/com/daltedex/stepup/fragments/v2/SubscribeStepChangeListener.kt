/*
 * Sends the fragment a combined step-change value built from three parts: the user's own steps for
 * the selected group, the streak for today or yesterday, and the goal. flatMapLatest drops the
 * previous step query whenever the selected group id changes. collectLatest cancels an unfinished
 * onStepChange when a newer value arrives.
 */
package com.daltedex.stepup.fragments.v2

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.database.DBModule
import com.daltedex.stepup.stepmodel.DayType
import com.daltedex.stepup.stepmodel.StreakInfo
import com.daltedex.stepup.stepmodel.toStreakInfoType
import com.daltedex.stepup.user.UserRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

@OptIn(ExperimentalCoroutinesApi::class)
internal suspend fun subscribeStepChangeListener(fragment: GroupsHostFragment) {
    val viewModel = fragment.viewModel
    // The day type is read once, so the streak source stays fixed for this subscription. The step
    // query rereads it on each group change.
    val dayType = viewModel.inputState.value.dayType
    // combine emits only after both sources have emitted once, then re-emits on either. For
    // example, switching groups re-queries steps and pairs them with the latest streak.
    combine(
        stepChangeSource(GroupsState.selectedGroupFlow).flatMapLatest { stepChangeTransform(viewModel, it) },
        when (dayType) {
            // Only these two days have a stored streak; any other day gets a single null, so the
            // streak is always null.
            DayType.yesterday, DayType.today -> {
                val streakInfoType = dayType.toStreakInfoType()
                stepInfoSource(DBModule.keyValueDao.observeValue(streakInfoType.key))
            }

            else -> flowOf(null)
        },
        stepChangeCombiner()
    ).collectLatest { stepChange ->
        fragment.onStepChange(stepChange)
    }
}

/** The id of the selected group; null for the friends page or no selection. */
internal fun stepChangeSource(selectedGroup: Flow<SelectedGroupVo?>) = selectedGroup.map { it?.groupVo?.userGroup?.groupId }

/** The user's own steps on that group's board for this page's day. */
internal fun stepChangeTransform(viewModel: GroupsHostFragmentViewModel, groupId: String?) =
    AppModule.suLocalDataSource.getMyStepCount(groupId ?: "friends", viewModel.inputState.value.dayType, UserRepository.getLoginToken())

/**
 * Maps each stored streak value, null included, through StreakInfo.from.
 */
internal fun stepInfoSource(streakInfoJson: Flow<String?>) = streakInfoJson.map { StreakInfo.from(it) }

/** Joins steps and streak with the goal read from preferences at each emission. */
internal fun stepChangeCombiner(): suspend (Double?, StreakInfo?) -> StepChangeVo =
    { step, streakInfo -> StepChangeVo(step, AppModule.sharedPreferencesWrapper.getInt("goalValue"), streakInfo) }
