/*
 * Holds the picked step goal and whether it was seeded, across configuration changes.
 */
package com.daltedex.stepup.activities

import androidx.lifecycle.ViewModel

class FirstRunGoalActivityViewModel : ViewModel() {
    var stepGoal = 5000
    var goalInitialized = false

    companion object
}
