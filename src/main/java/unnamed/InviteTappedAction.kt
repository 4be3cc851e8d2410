package unnamed

import com.daltedex.stepup.fragments.leaderboard.LeaderboardFragment
import com.daltedex.stepup.postEvent

/** The leaderboard's invite button: asks the main screen for its invite sheet. */
class InviteTappedAction(private val fragment: LeaderboardFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.events.postEvent("GroupsHeader")
    }
}
