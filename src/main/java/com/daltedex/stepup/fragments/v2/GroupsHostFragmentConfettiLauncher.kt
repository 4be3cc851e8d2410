package com.daltedex.stepup.fragments.v2

import com.daltedex.stepup.activities.MainActivity
import com.daltedex.stepup.utlities.ConfettiHelper

/**
 * Plays confetti in the confetti layout of the fragment's current binding, then has the main
 * screen show its tap-to-share tip.
 */
class GroupsHostFragmentConfettiLauncher(private val fragment: GroupsHostFragment) {
    fun run() {
        ConfettiHelper.launchConfetti(fragment.binding.confettiLayout)
        // The goal is met: the tap-to-share tip follows.
        (fragment.activity as? MainActivity)?.viewModel?.showTipUntilTappedSpotlightAfterGoal()
    }
}
