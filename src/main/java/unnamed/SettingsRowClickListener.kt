package unnamed

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.StepUpActivity
import com.daltedex.stepup.fragments.settings.SettingsFragment
import com.daltedex.stepup.navigation.MainTab
import com.daltedex.stepup.navigation.MainTabNavigator
import com.daltedex.stepup.postEvent
import com.daltedex.stepup.user.UserRepository

/**
 * The settings tab's rows for the tracker (3), recovery e-mail (6), sign in or log out (10),
 * hidden friends (12), blocked people (13), messaging settings (14) and inviting friends (16), by
 * the action codes of SettingsItemClickListener.
 * The when runs with the fragment as receiver, so bare names are fragment members.
 */
class SettingsRowClickListener(
    val fragment: SettingsFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.run {
            when (action) {
                3 -> {
                    // The row highlight is reset only when the tapped row is the highlighted one;
                    // other rows leave the highlight alone.
                    if (highlightLayout === view) {
                        val animator = collapseAnimator
                        collapseAnimator = null
                        if (animator != null) {
                            animator.removeAllListeners()
                            animator.cancel()
                        }
                        highlightLayout?.let { layout ->
                            SettingsFragment.setChildrenAlpha(
                                layout,
                                1.0f
                            )
                        }
                        highlightLayout?.let {
                            it.background = null
                            highlightLayout = null
                        }
                    }
                    // Set before the tracker branch, so every path below, including Health
                    // Connect, sees the flag already true.
                    AppModule.sharedPreferencesWrapper.putBoolean("showSyncWearableFREPopup", true)
                    val syncType =
                        trackerPreference.getSelectedTracker()
                    // Tracker types are grouped by their enum ordinal
                    when (syncType.ordinal) {
                        // Routing depends on enum ordinals, so reordering or inserting tracker
                        // types changes which branch each type reaches.
                        4, 10 -> {
                            showTrackerInformation(syncType)
                        }

                        13, 14 -> {
                            showSyncWearablePopup()
                        }

                        else -> {
                            openHealthConnect(syncType.id)
                        }
                    }
                }

                6 -> {
                    startActivity(
                        StepUpActivity.createIntent(
                            requireContext(),
                            "recovery_email"
                        )
                    )
                }

                10 -> {
                    // Logged-in users confirm before logging out. Everyone else is sent to the
                    // home tab with a flag asking it to show the login dialog.
                    if (UserRepository.isLoggedIn()) {
                        val builder = AlertDialog.Builder(
                            requireContext(),
                            R.style.AppThemeMaterial_AlertDialog_NoCancel
                        )
                        builder.setTitle(R.string.log_out_confirmation)
                        builder.setPositiveButton(
                            "Log Out",
                            SettingsDialogClickListener(fragment, 0)
                        )
                        builder.setNegativeButton(R.string.cancel, null)
                        showAlertDialog(builder.create())
                    } else {
                        // The source is recorded before navigating, so the login flow can
                        // attribute itself to settings.
                        mainViewModel.setLoginSource("settings:login")
                        val bundle = Bundle()
                        bundle.putBoolean("showLoginDialog", true)
                        MainTabNavigator.navigateToTab(requireContext(), MainTab.HOME, bundle)
                    }
                }

                12 -> {
                    startActivity(
                        StepUpActivity.createIntent(
                            requireContext(),
                            "hidden_friends"
                        )
                    )
                }

                13 -> {
                    startActivity(
                        StepUpActivity.createIntent(
                            requireContext(),
                            "blocked_people"
                        )
                    )
                }

                14 -> {
                    startActivity(
                        StepUpActivity.createIntent(
                            requireContext(),
                            "messaging_settings"
                        )
                    )
                }

                // The observer of streakModeLiveData opens the invite dialog; the empty string
                // names no group.
                16 -> settingsViewModel.streakModeLiveData.postEvent("")
            }
        }
    }
}
