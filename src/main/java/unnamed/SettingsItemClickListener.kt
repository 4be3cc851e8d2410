/*
 * Routes a tap on a settings row to its action, chosen by the integer code fixed at construction.
 * Code 0 opens the paywall tagged settings_remove_ads, 2 and 7 first reset the row highlight when
 * the tapped view is the highlighted one, 4 shows the theme picker, and 8 opens notification
 * settings. All branches run with the fragment as receiver, so they read and write its prefs,
 * dialog, highlight and animator fields directly. Handling of the OK button in the theme dialog is
 * left to SettingsDialogClickListener with code 1.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.viewModelScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.EditProfileActivity
import com.daltedex.stepup.activities.ProfileInformationActivity
import com.daltedex.stepup.activities.StepUpActivity
import com.daltedex.stepup.activities.notificationsettings.NotificationSettingsActivity
import com.daltedex.stepup.activities.refreshAdsState
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelperKotlin
import com.daltedex.stepup.fragments.settings.SettingsFragment
import com.daltedex.stepup.fragments.subscription.PaywallDialogFragment
import com.daltedex.stepup.navigation.MainTab
import com.daltedex.stepup.navigation.MainTabNavigator
import com.daltedex.stepup.postEvent
import com.daltedex.stepup.pref.AppPref
import com.daltedex.stepup.recap.RecapEntryManager
import com.daltedex.stepup.user.UserRepository
import com.daltedex.stepup.utlities.AppUtils
import kotlin.jvm.internal.Ref

/**
 * One listener per settings row, created with a fixed action code. The when below runs with the
 * fragment as receiver, so bare names such as prefs, highlightLayout and binding are fragment
 * members.
 */
class SettingsItemClickListener(
    val fragment: SettingsFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.run {
            // Codes without a branch, such as 1, 3, 5 or 6, match nothing, so the click does
            // nothing.
            when (action) {
                0 -> PaywallDialogFragment.showPaywall(
                    requireActivity(),
                    true,
                    "Settings",
                    false,
                    0,
                    "settings_remove_ads"
                )

                2 -> {
                    // The DispatchRunnable2 built from the fragment and 25 is the receiver of this
                    // block; the highlight reset happens first and its run() is called only after
                    // it.
                    DispatchRunnable2(fragment, 25).run {
                        if (highlightLayout == view) {
                            val animator = collapseAnimator
                            collapseAnimator = null
                            // Listeners are removed before cancel because Animator.cancel still
                            // delivers onAnimationCancel and onAnimationEnd to attached listeners,
                            // which would otherwise act on the row being reset.
                            if (animator != null) {
                                animator.removeAllListeners()
                                animator.cancel()
                            }
                            // Restores full opacity to the row's children, undoing any partial
                            // fade the cancelled animator left behind.
                            highlightLayout?.let {
                                SettingsFragment.setChildrenAlpha(
                                    it,
                                    1.0f
                                )
                            }
                            // Nulling highlightLayout means a later tap on the same row no longer
                            // matches and skips this reset.
                            highlightLayout?.let {
                                it.background = null
                                highlightLayout = null
                            }
                        }
                        run()
                    }
                }

                4 -> {
                    val displayedChoices = arrayOf(
                        getString(R.string.theme_system_default),
                        getString(R.string.theme_dark),
                        getString(R.string.theme_light)
                    )
                    // Maps the stored night mode to a list index: MODE_NIGHT_YES (2) selects index
                    // 1 (dark), MODE_NIGHT_NO (1) selects index 2 (light), and the -1 default or
                    // any other value selects 0 (system default).
                    val checkedItem = when (prefs.getInt("selected_theme", -1)) {
                        AppCompatDelegate.MODE_NIGHT_YES -> 1
                        AppCompatDelegate.MODE_NIGHT_NO -> 2
                        else -> 0
                    }
                    val alertDialogBuilder = AlertDialog.Builder(
                        requireContext(),
                        R.style.AppThemeMaterial_AlertDialog
                    )
                    alertDialogBuilder.setTitle(R.string.app_theme)
                    // No item listener is passed, so a tapped choice only moves the radio check
                    // until OK is pressed.
                    alertDialogBuilder.setSingleChoiceItems(displayedChoices, checkedItem, null)
                    alertDialogBuilder.setPositiveButton(
                        R.string.ok,
                        SettingsDialogClickListener(fragment, 1)
                    )
                    alertDialogBuilder.setNegativeButton(R.string.cancel, null)
                    // An already open dialog is dismissed before the field is overwritten, so no
                    // earlier dialog stays on screen without a reference.
                    if (dismissableDialog != null && dismissableDialog!!.isShowing) {
                        dismissableDialog!!.dismiss()
                    }
                    dismissableDialog = alertDialogBuilder.create()
                    // The dismiss listener is attached before show, so every way of closing the
                    // dialog reaches it.
                    dismissableDialog?.setOnDismissListener(SettingsDialogDismissListener(fragment, 1))
                    dismissableDialog?.show()
                }

                7 -> {
                    // Same reset as code 2, here comparing by identity, done before leaving for
                    // the profile screen.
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
                    startActivity(
                        Intent(
                            requireContext(),
                            ProfileInformationActivity::class.java
                        )
                    )
                }

                // No highlight reset happens on this branch.
                8 -> startActivity(
                    Intent(
                        requireContext(),
                        NotificationSettingsActivity::class.java
                    )
                )
            }
        }
    }
}

