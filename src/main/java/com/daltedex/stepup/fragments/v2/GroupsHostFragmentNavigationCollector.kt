/*
 * Suspends while handing each navigation request to a new event emitter, until collection ends.
 */
package com.daltedex.stepup.fragments.v2

class GroupsHostFragmentNavigationCollector(private val fragment: GroupsHostFragment) {
    suspend fun run() {
        fragment.viewModel.navigateRequestsFlow.collect(GroupsHostFragmentEventEmitter(fragment))
    }
}
