package com.daltedex.stepup.fragments

/**
 * The yesterday page of the home tab: the groups of that period with the user's steps
 * against the goal.
 */
class YesterdayFragment : DayTabFragment()
