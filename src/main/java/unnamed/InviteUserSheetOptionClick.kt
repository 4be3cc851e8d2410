package unnamed

import com.daltedex.stepup.InviteUserBottomSheet
import com.daltedex.stepup.utlities.ShareOptionType

/** A tap on an invite sheet option: hands it to the sheet's listener, then closes the sheet. */
class InviteUserSheetOptionClick(private val bottomSheet: InviteUserBottomSheet) : (ShareOptionType) -> Unit {
    override fun invoke(shareOptionType: ShareOptionType) {
        // The callback is skipped when no listener is set. It always runs before the sheet
        // call below.
        bottomSheet.viewModel?.invoke(shareOptionType)
        bottomSheet.dismiss()
    }
}
