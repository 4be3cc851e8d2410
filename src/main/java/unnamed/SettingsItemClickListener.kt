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
 * members. An unlisted code falls through to the ads-testing toggle.
 */
class SettingsItemClickListener(
    val fragment: SettingsFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.run {
            when (action) {
                0 -> PaywallDialogFragment.showPaywall(
                    requireActivity(),
                    true,
                    "Settings",
                    false,
                    0,
                    "settings_remove_ads"
                )

                1 -> RecapEntryManager.openRecap(
                    settingsViewModel.viewModelScope,
                    settingsViewModel.infoTextLiveData,
                    true
                )

                2 -> {
                    // The highlight is cleared first, then the runnable itself is run by the inner
                    // run().
                    DispatchRunnable2(fragment, 25).run {
                        if (highlightLayout == view) {
                            // The field is cleared before cancelling, and listeners are removed
                            // first, so cancel's end callbacks cannot act on a highlight that is
                            // being reset here.
                            val animator = collapseAnimator
                            collapseAnimator = null
                            if (animator != null) {
                                animator.removeAllListeners()
                                animator.cancel()
                            }
                            // Restores full alpha in case the row was left mid-fade by the
                            // cancelled animation.
                            highlightLayout?.let {
                                SettingsFragment.setChildrenAlpha(
                                    it,
                                    1.0f
                                )
                            }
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
                        getString(R.string.theme_light),
                        getString(R.string.theme_dark)
                    )
                    // An unset preference (-1) or any unmatched mode preselects the first choice.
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
                    // No item listener is passed, so picking a choice does not close the dialog;
                    // only OK acts on it.
                    alertDialogBuilder.setSingleChoiceItems(displayedChoices, checkedItem, null)
                    alertDialogBuilder.setPositiveButton(
                        R.string.ok,
                        SettingsDialogClickListener(fragment, 1)
                    )
                    alertDialogBuilder.setNegativeButton(R.string.cancel, null)
                    // Any dialog still showing is dismissed before the field is overwritten, so
                    // only one is on screen and none is orphaned.
                    if (dismissableDialog != null && dismissableDialog!!.isShowing) {
                        dismissableDialog!!.dismiss()
                    }
                    dismissableDialog = alertDialogBuilder.create()
                    dismissableDialog?.setOnDismissListener(SettingsDialogDismissListener(fragment, 1))
                    dismissableDialog?.show()
                }

                5 -> {
                    requireContext()
                    // A logged-out user gets a non-cancelable notice instead of the profile
                    // editor, so it can only be closed through OK.
                    if ("logged_out" == UserRepository.loginIdentifier) {
                        val builder = AlertDialog.Builder(
                            requireContext(),
                            R.style.AppThemeMaterial_AlertDialog_NoCancel
                        )
                        builder.setCancelable(false)
                        builder.setMessage(R.string.login_required_message)
                        builder.setPositiveButton(R.string.ok, DialogClickHandler2(14))
                        builder.show()
                    } else {
                        startActivity(
                            Intent(
                                requireContext(),
                                EditProfileActivity::class.java
                            )
                        )
                    }
                }

                7 -> {
                    // Same highlight reset as above.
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

                8 -> startActivity(
                    Intent(
                        requireContext(),
                        NotificationSettingsActivity::class.java
                    )
                )

                9 -> {
                    // Same highlight reset as above.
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
                    // The Compose host is made visible before content is set so the dialog shows
                    // at once.
                    binding.composeView.also {
                        it.setVisibility(View.VISIBLE)
                        it.setContent(
                            composableLambdaInstance(
                                -581846633,
                                true,
                                StreakModeDialogContent(
                                    SettingsFragmentAction(fragment, 1),
                                    SettingsFragmentCallbacks(fragment, 2),
                                    0,
                                    0.toByte()
                                )
                            ) as @Composable () -> Unit
                        )
                    }
                }

                11 -> {
                    val resultListener = SettingsResultListener(fragment)
                    // Any current alert dialog is dismissed before alertDialog is reassigned.
                    dismissAlertDialog()
                    alertDialog = AppUtils.showGoalDialog(
                        requireActivity(),
                        goalValue,
                        resultListener,
                        SettingsDialogDismissListener(fragment, 3)
                    )
                }

                15 -> {
                    // A sheet still showing is dismissed before it is replaced, so repeated taps
                    // never stack sheets.
                    if (bottomSheetDialog != null && bottomSheetDialog!!.isShowing) {
                        bottomSheetDialog?.dismiss()
                    }
                    bottomSheetDialog = BottomSheetDialog(requireContext())
                    val sheetView: View =
                        layoutInflater.inflate(R.layout.layout_videos, null as ViewGroup?)
                    bottomSheetDialog?.setContentView(sheetView)
                    val largeGainText = sheetView.findViewById<TextView>(R.id.textLargeGain)
                    val tabataText = sheetView.findViewById<TextView>(R.id.textTabata)
                    val divider = sheetView.findViewById<View>(R.id.divider3)
                    val partySnacksText = sheetView.findViewById<TextView>(R.id.txtPartySnacks)
                    val nextText = sheetView.findViewById<TextView>(R.id.next)
                    val routineStrengthText = sheetView.findViewById<TextView>(R.id.textRoutineStrength)
                    val dancingText = sheetView.findViewById<TextView>(R.id.textDancing)
                    val exerciseBallText = sheetView.findViewById<TextView>(R.id.textExerciseBall)
                    // Each listener captures the sheet instance created above. The cast and !! are
                    // needed because bottomSheetDialog is a mutable nullable property.
                    largeGainText.setOnClickListener(
                        SettingsSheetClickListener(
                            fragment,
                            (bottomSheetDialog as BottomSheetDialog?)!!,
                            0
                        )
                    )

                    // The tabata row and its divider are filled in by an asynchronous repository
                    // load rather than set here.
                    AppModule.provideRepository().load(ScreenContentLambda(fragment, tabataText, divider, 18))
                    val sheetAction = DebouncedClickHandler(
                        fragment,
                        10,
                        bottomSheetDialog as BottomSheetDialog
                    )
                    // The ref is shared only with this one listener and holds its last-click
                    // state, throttling repeated taps on that row.
                    val clickTimeRef = Ref.LongRef()
                    partySnacksText.setOnClickListener(
                        ClickThrottleListener(
                            clickTimeRef,
                            5,
                            sheetAction
                        )
                    )
                    nextText.setOnClickListener(
                        SettingsSheetClickListener(
                            fragment,
                            (bottomSheetDialog as BottomSheetDialog?)!!,
                            1
                        )
                    )
                    routineStrengthText.setOnClickListener(
                        SettingsSheetClickListener(
                            fragment,
                            (bottomSheetDialog as BottomSheetDialog?)!!,
                            2
                        )
                    )
                    dancingText.setOnClickListener(
                        SettingsSheetClickListener(
                            fragment,
                            (bottomSheetDialog as BottomSheetDialog?)!!,
                            3
                        )
                    )
                    exerciseBallText.setOnClickListener(
                        OnClickDispatcher(
                            bottomSheetDialog as BottomSheetDialog,
                            6
                        )
                    )
                    bottomSheetDialog?.setOnDismissListener(
                        SettingsDialogDismissListener(
                            fragment,
                            2
                        )
                    )
                    bottomSheetDialog?.show()
                }

                17 -> {
                    // %1s is a plain string argument of minimum width 1, so the full package name
                    // is inserted.
                    AppUtils.openUri(
                        requireContext(),
                        String.format("market://details?id=%1s", requireContext().packageName)
                    )
                    // The flag is saved before the analytics bundle is built, so a failure while
                    // logging does not lose it.
                    prefs.putBoolean("RatingTapped_A", true)
                    analyticsHelper.logEvent("Rating_A", Bundle().also {
                        val appPref = AppPref
                        FirebaseAnalyticsHelperKotlin.addDaysSinceInstall(it)
                        val appActivates = appPref.getAppActivates()
                        val daysSinceInstall = appPref.getDaysSinceInstall()
                        var activatesPerDay = 0
                        if (daysSinceInstall > 0) {
                            // Integer division with a zero guard. A fresh install with zero days
                            // keeps the value at 0 instead of dividing by zero; 45 activates over
                            // 10 days is logged as 4.
                            activatesPerDay = (appActivates / daysSinceInstall).toInt()
                        }
                        // Counts are logged as strings, not numbers.
                        it.putString("AppActivates", appActivates.toString())
                        it.putString("AppActivatesPerDay", activatesPerDay.toString())
                        it.putString("AppActivatesThisWeek", AppPref.appActivatesThisWeek.toString())
                        it.putString(
                            "NumFriends",
                            AppModule.sharedPreferencesWrapper.getInt("NumFriends", 0).toString()
                        )
                        it.putString(
                            "PromptNumber",
                            appPref.timesRatingPromptShown.toString()
                        )
                        FirebaseAnalyticsHelperKotlin.addDaysSinceLastPrompt(it)
                        it.putString("Source", "Settings")
                    })
                }

                else -> {
                    // Toggles the ads testing flag
                    AppPref.isTestingAds = !AppPref.isTestingAds

                    // The flag is flipped first, then the ads state is refreshed so the new value
                    // takes effect immediately.
                    refreshAdsState(this)
                }
            }
        }
    }
}
