/*
 * Holds the screen state for one tracker, whose id comes from the "tracker_id" saved-state key. On
 * creation it watches the selected-tracker preference and the "StepsData" shared preference
 * together. It shows the steps text only while this tracker is the selected one, and it raises
 * trackerChanged once the selection moves away from it. loadStepsInfo runs a step sync behind a
 * counted loading flag. removeSelectedTracker and setSelectedTracker write the selection
 * preference.
 */
package com.daltedex.stepup.activities

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.launchMainWithGlobalExceptionHandler
import com.daltedex.stepup.repositories.StepUpRepository
import com.daltedex.stepup.repositories.TrackerType
import com.daltedex.stepup.utlities.SharedPreferencesWrapper
import com.daltedex.stepup.utlities.listenKey
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class TrackerInformationViewModel(
    savedStateHandle: SavedStateHandle
): ViewModel() {

    /**
     * With no "tracker_id" in saved state, the id is "not_set", so infoText shows steps only if
     * the selected tracker's id is that same string.
     */
    private val trackerId = savedStateHandle.get<String>("tracker_id") ?: "not_set"

    private val _infoText = MutableStateFlow("")
    val infoText: StateFlow<String> = _infoText

    /**
     * Eager sharing lets init read .value at once, seeded synchronously from the stored selection.
     */
    private val selectedTracker = AppModule.userSelectedTrackerPreference.listenToSelectedTracker()
        .distinctUntilChanged()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = AppModule.userSelectedTrackerPreference.getSelectedTracker()
        )


    /**
     * Set to true by the observer or by removeSelectedTracker; nothing in this class resets it to
     * false.
     */
    private val _trackerChanged = MutableStateFlow(false)
    val trackerChanged: StateFlow<Boolean> = _trackerChanged

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    // Number of loads in progress; the loading flag stays on until all of them are done.
    private var loadingCount = 0

    init {
        // This placeholder shows until the collector below writes its first value.
        _infoText.value = "Phone : Loading...\n${selectedTracker.value.displayName} : Loading..."
        viewModelScope.launchMainWithGlobalExceptionHandler({
            // Starting from the current selection means the first emission cannot raise
            // trackerChanged, because previous and current are then the same tracker.
            var previousSelected = selectedTracker.value

            // Re-emits the latest pair whenever either the selection or the stored "StepsData"
            // string changes.
            combine(
                selectedTracker,
                SharedPreferencesWrapper.instance.preferences.listenKey(key = "StepsData", defaultValue="")
            ) { selectedTracker, stepsDataPerTracker ->
                Pair(selectedTracker, stepsDataPerTracker)
            }.collectLatest { (currentSelected, trackerStepsDataMap) ->
                // The tracker this screen is about is no longer the selected one.
                if (previousSelected.id == trackerId && trackerId != currentSelected.id) {
                    // For example, with trackerId "A", a change from "A" to "B" sets this flag; a
                    // change from "B" to "A" does not.
                    _trackerChanged.value = true
                }
                // The whole stored "StepsData" string is shown as is; no other tracker's data is
                // filtered out of it.
                _infoText.value = if (trackerId == currentSelected.id) {
                    trackerStepsDataMap
                } else {
                    ""
                }
                // Updated after the check so the next emission compares against this selection,
                // not the initial one.
                previousSelected = currentSelected
            }
        }, LoggingTag.WEARABLE, "observeSelectedTrackerAndStepsData")
    }

    fun loadStepsInfo() {
        viewModelScope.launchMainWithGlobalExceptionHandler({
            // Counted so that overlapping calls share one flag: with two calls running, the first
            // to finish leaves the count at 1, so loading stays true.
            loadingCount++
            _isLoading.value = true
            try {
                StepUpRepository.syncSteps(
                    source = "TIVM",
                    throw3cond = true
                )
            } finally {
                // Runs in finally, so a failing sync still decrements and cannot leave isLoading
                // stuck at true.
                loadingCount--
                _isLoading.value = loadingCount > 0
            }
        }, LoggingTag.WEARABLE, "loadStepsInfo")
    }

    fun removeSelectedTracker() {
        viewModelScope.launch {
            AppModule.userSelectedTrackerPreference.removeSelectedTracker("TIVM")
            // Set directly, without waiting for the observer to see the removal.
            _trackerChanged.value = true
        }
    }

    fun setSelectedTracker() {
        viewModelScope.launch {
            // Always selects Samsung Health, whatever trackerId this screen was opened with.
            AppModule.userSelectedTrackerPreference.setSelectedTracker(
                TrackerType.SAMSUNG_HEALTH
            )
        }
    }
}
