package com.daltedex.stepup.fragments

/**
 * The last 7 days page of the home tab: the groups of that period with the user's steps
 * against the goal.
 */
class WeeklyFragment : DayTabFragment()
