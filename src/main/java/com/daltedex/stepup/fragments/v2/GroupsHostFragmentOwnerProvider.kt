/*
 * Wraps one fragment as a function that returns that same instance on every call.
 */
package com.daltedex.stepup.fragments.v2

class GroupsHostFragmentOwnerProvider(
    private val fragment: GroupsHostFragment
) : () -> GroupsHostFragment {
    override fun invoke(): GroupsHostFragment = fragment
}
