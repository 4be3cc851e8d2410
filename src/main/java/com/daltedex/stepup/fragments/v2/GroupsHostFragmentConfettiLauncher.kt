package com.daltedex.stepup.fragments.v2

import com.daltedex.stepup.utlities.ConfettiHelper

/**
 * Plays confetti in the confetti layout of the fragment's current binding.
 */
class GroupsHostFragmentConfettiLauncher(private val fragment: GroupsHostFragment) {
    fun run() {
        ConfettiHelper.launchConfetti(fragment.binding.confettiLayout)
    }
}
