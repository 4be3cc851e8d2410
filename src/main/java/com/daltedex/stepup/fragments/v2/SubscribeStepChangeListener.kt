package com.daltedex.stepup.fragments.v2

import com.daltedex.stepup.database.DBModule
import com.daltedex.stepup.stepmodel.DayType
import com.daltedex.stepup.stepmodel.toStreakInfoType
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

@OptIn(ExperimentalCoroutinesApi::class)
internal suspend fun subscribeStepChangeListener(fragment: GroupsHostFragment) {
    val viewModel = fragment.viewModel
    // dayType is read once when subscribing, so later input changes don't switch sources.
    val dayType = viewModel.inputState.value.dayType
    combine(
        stepChangeSource(GroupsState.selectedGroupFlow).flatMapLatest { stepChangeTransform(viewModel, it) },
        when (dayType) {
            DayType.yesterday, DayType.today -> {
                val streakInfoType = dayType.toStreakInfoType()
                stepInfoSource(DBModule.keyValueDao.observeByKey(streakInfoType.key))
            }

            else -> flowOf(null)
        },
        stepChangeCombiner()
    ).collectLatest { stepChange ->
        fragment.handleStepChange(stepChange)
    }
}
