/*
 * Adapts the generated LeaderboardSeeMoreLayoutBinding.inflate to the same three-argument inflater
 * function type that the list's presenters take.
 */
package com.daltedex.stepup.fragments.v2

import android.view.LayoutInflater
import android.view.ViewGroup
import com.daltedex.stepup.databinding.LeaderboardSeeMoreLayoutBinding

object LeaderboardSeeMoreInflater18 :
    Function3<LayoutInflater, ViewGroup, Boolean, LeaderboardSeeMoreLayoutBinding> {

    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToRoot: Boolean
    ): LeaderboardSeeMoreLayoutBinding {
        // Here attachToRoot is passed straight to the generated inflate.
        return LeaderboardSeeMoreLayoutBinding.inflate(inflater, container, attachToRoot)
    }
}
