/*
 * Invoked with no arguments, it dismisses the InviteDialogFragment it was built with.
 */
package unnamed

/** Closes the invite dialog. */
class InviteDismissAction(
    @JvmField val fragment: com.daltedex.stepup.activities.invitation.InviteDialogFragment,
    kind: Int,
) : () -> Unit {
    override fun invoke() {
        fragment.dismiss()
    }
}
