/*
 * Lazy value source for SharingUpdatesViewModel, chosen by mode. Mode 0 reads "groupId" from
 * savedState and falls back to "friends". Mode 1 turns the stored "dayType" name into a DayType.
 * Any other mode posts a Share(INSTAGRAM) command through uiCommands.y and returns Unit.
 */
package unnamed

import com.daltedex.stepup.recap.sharing.ShareDestination
import com.daltedex.stepup.recap.sharing.SharingUpdatesUiCommand
import com.daltedex.stepup.recap.sharing.SharingUpdatesViewModel
import com.daltedex.stepup.stepmodel.DayType

class SharingUpdatesLambda(
    val sharingUpdatesViewModel: SharingUpdatesViewModel,
    val mode: Int
) : Function0<Any> {

    override fun invoke(): Any {
        val mode = this.mode
        val sharingUpdatesViewModel = this.sharingUpdatesViewModel
        when (mode) {
            0 -> {
                val groupId = sharingUpdatesViewModel.savedState.a("groupId") as String?
                return groupId ?: "friends"
            }
            1 -> {
                val dayTypeName = sharingUpdatesViewModel.savedState.a("dayType") as String?
                val today = DayType.today
                var dayType: DayType? = null
                if (dayTypeName != null) {
                    // The match is exact and case-sensitive; a missing name or one matching no
                    // constant gives DayType.today.
                    for (candidate in DayType.values()) {
                        if (candidate.name == dayTypeName) {
                            dayType = candidate
                            break
                        }
                    }
                }
                return dayType ?: today
            }
            else -> {
                val destination = ShareDestination.INSTAGRAM
                sharingUpdatesViewModel.uiCommands.y(SharingUpdatesUiCommand.Share(destination))
                return Unit
            }
        }
    }
}
