/*
 * Exposes LeaderboardSeeMoreLayoutBinding.inflate as a named Function3 object by delegating every
 * invoke call to it.
 */
package com.daltedex.stepup.fragments.v2

import android.view.LayoutInflater
import android.view.ViewGroup
import com.daltedex.stepup.databinding.LeaderboardSeeMoreLayoutBinding

internal object GroupDetailFragmentLeaderboardSeeMoreInflater : Function3<LayoutInflater, ViewGroup?, Boolean, LeaderboardSeeMoreLayoutBinding> by LeaderboardSeeMoreLayoutBinding::inflate
