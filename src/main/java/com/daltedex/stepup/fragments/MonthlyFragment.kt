package com.daltedex.stepup.fragments

/**
 * The month page of the home tab: the groups of that period with the user's steps
 * against the goal.
 */
class MonthlyFragment : DayTabFragment()
