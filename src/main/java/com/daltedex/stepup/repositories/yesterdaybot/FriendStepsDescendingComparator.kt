/*
 * Sorts friend rows by step count, largest first, by comparing the second argument's steps against
 * the first's.
 */
package com.daltedex.stepup.repositories.yesterdaybot

import com.daltedex.stepup.stepmodel.FriendInformation

/**
 * Orders friends by steps, highest first.
 */
class FriendStepsDescendingComparator : Comparator<FriendInformation> {
    override fun compare(a: FriendInformation, b: FriendInformation): Int {
        return b.steps.compareTo(a.steps)
    }
}
