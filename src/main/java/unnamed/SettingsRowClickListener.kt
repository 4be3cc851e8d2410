/*
 * Turns a tap on a settings row into that row's action. The action code is fixed when the listener
 * is built, and each click runs one when over it. Most branches start another screen, build a
 * dialog or post an event. The state they share lives on the fragment: bottomSheetDialog and
 * alertDialog hold the dialogs being shown, and highlightLayout with collapseAnimator hold a row
 * highlight. The tracker and streak rows call resetHighlight before acting, so tapping the
 * highlighted row clears its emphasis. Dialog buttons and sheet rows get small listener objects
 * that hold the fragment and a code of their own, and those objects do the work after the tap.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewModelScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.daltedex.stepup.activities.refreshAdsState
import com.daltedex.stepup.activities.settings.StreakModeDialog
import com.daltedex.stepup.activities.ui.theme.AppTheme
import com.daltedex.stepup.activities.ui.theme.ThemedContent
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelperKotlin
import com.daltedex.stepup.pref.AppPref
import com.daltedex.stepup.recap.RecapEntryManager
import com.daltedex.stepup.repositories.StepUpRepository
import com.daltedex.stepup.utlities.AppUtils
import kotlin.jvm.internal.Ref
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.EditProfileActivity
import com.daltedex.stepup.activities.StepUpActivity
import android.content.Intent
import com.daltedex.stepup.fragments.settings.SettingsFragment
import com.daltedex.stepup.navigation.MainTab
import com.daltedex.stepup.navigation.MainTabNavigator
import com.daltedex.stepup.postEvent
import com.daltedex.stepup.user.UserRepository

/**
 * The settings tab's rows for the recap (1), tracker (3), editing the profile (5), recovery e-mail
 * (6), streak mode (9),
 * sign in or log out (10), daily goal (11), hidden friends (12), blocked people (13), messaging
 * settings (14), the help sheet (15), inviting friends (16) and rating (17), by the action codes of
 * SettingsItemClickListener. An unlisted code falls through to the ads-testing toggle.
 * The when runs with the fragment as receiver, so bare names are fragment members.
 */
class SettingsRowClickListener(
    val fragment: SettingsFragment,
    val action: Int
) : View.OnClickListener {
    /**
     * Every click reads the fragment's fields as they are at that moment. The view is only
     * compared with the highlighted row in resetHighlight.
     */
    override fun onClick(view: View?) {
        fragment.run {
            when (action) {
                // Tracker row: sets the showSyncWearableFREPopup flag, then picks a screen from
                // the selected tracker.
                3 -> {
                    resetHighlight(view)
                    // The flag is written before the branch, so it is set whichever screen
                    // follows.
                    AppModule.sharedPreferencesWrapper.putBoolean("showSyncWearableFREPopup", true)
                    // The tracker the user has currently selected; its ordinal, not its id,
                    // chooses the branch below.
                    val syncType =
                        trackerPreference.getSelectedTracker()
                    // Tracker types are grouped by their enum ordinal
                    when (syncType.ordinal) {
                        // Ordinals 4 and 10 show that tracker's own information screen.
                        4, 10 -> {
                            showTrackerInformation(syncType)
                        }

                        // Ordinals 13 and 14 open the wearables popup instead of a single
                        // tracker's screen.
                        13, 14 -> {
                            showSyncWearablePopup()
                        }

                        else -> {
                            // Every other ordinal opens Health Connect with the tracker's id; for
                            // example, ordinal 0 lands here.
                            openHealthConnect(syncType.id)
                        }
                    }
                }

                // Recovery e-mail row: builds the StepUpActivity intent with the screen key
                // recovery_email.
                6 -> {
                    startActivity(
                        StepUpActivity.createIntent(
                            requireContext(),
                            "recovery_email"
                        )
                    )
                }

                // A logged-in user is asked to confirm logging out; a logged-out user is sent to
                // the home tab to log in.
                10 -> {
                    if (UserRepository.isLoggedIn()) {
                        val builder = AlertDialog.Builder(
                            requireContext(),
                            R.style.AppThemeMaterial_AlertDialog_NoCancel
                        )
                        builder.setTitle(R.string.log_out_confirmation)
                        // The logout itself runs in SettingsDialogClickListener with code 0; this
                        // branch only builds the dialog.
                        builder.setPositiveButton(
                            "Log Out",
                            SettingsDialogClickListener(fragment, 0)
                        )
                        // With a null listener, Cancel just closes the dialog.
                        builder.setNegativeButton(R.string.cancel, null)
                        // Shown through the fragment's showAlertDialog rather than builder.show().
                        showAlertDialog(builder.create())
                    } else {
                        // The login source is set before navigating, so it is already recorded
                        // when the home tab opens.
                        mainViewModel.setLoginSource("settings:login")
                        val bundle = Bundle()
                        // The home tab receives this flag in the bundle passed to navigateToTab.
                        bundle.putBoolean("showLoginDialog", true)
                        MainTabNavigator.navigateToTab(requireContext(), MainTab.HOME, bundle)
                    }
                }

                // Hidden friends, blocked people and messaging settings all follow the recovery
                // e-mail pattern; only the screen key differs.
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

                // Recap row: the work runs in settingsViewModel's viewModelScope, so it is
                // cancelled when that view model is cleared. It reports through infoTextLiveData,
                // and the third argument is passed as true.
                1 -> RecapEntryManager.openRecap(
                    settingsViewModel.viewModelScope,
                    settingsViewModel.infoTextLiveData,
                    true
                )

                // Edit-profile row: a user whose login identifier equals logged_out gets a notice
                // instead of the profile editor.
                5 -> {
                    requireContext()
                    if ("logged_out" == UserRepository.getLoginIdentifier()) {
                        val builder = AlertDialog.Builder(
                            requireContext(),
                            R.style.AppThemeMaterial_AlertDialog_NoCancel
                        )
                        // The dialog cannot be cancelled and has only an OK button, so it closes
                        // only through that button, which DialogClickHandler2 with code 14
                        // handles.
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

                // Streak-mode row: clears the highlight, then shows the streak mode dialog in the
                // fragment's Compose host.
                9 -> {
                    resetHighlight(view)
                    // The Compose host is made visible before content is set so the dialog shows
                    // at once. Its confirm button turns the strict streak on.
                    binding.composeView.also {
                        it.setVisibility(View.VISIBLE)
                        // Closing the dialog runs SettingsFragmentAction code 1 on the fragment.
                        val onDismiss = SettingsFragmentAction(fragment, 1) as () -> Unit
                        val onConfirm = StreakModeAction(SettingsFragmentCallbacks(fragment, 2), 0) as () -> Unit
                        // setContent replaces whatever the host showed before, so each tap builds
                        // the dialog afresh.
                        it.setContent {
                            AppTheme(false) { ThemedContent { StreakModeDialog(onDismiss, onConfirm) } }
                        }
                    }
                }

                // Daily-goal row: any open tab dialog is dismissed first, so only the goal dialog
                // is shown. The goal dialog opens at goalValue and hands its result to
                // SettingsResultListener. The dialog it returns is kept in alertDialog.
                11 -> {
                    val resultListener = SettingsResultListener(fragment)
                    dismissTabDialog()
                    alertDialog = AppUtils.showGoalDialog(
                        requireActivity(),
                        goalValue,
                        resultListener,
                        SettingsDialogDismissListener(fragment, 3)
                    )
                }

                // Help sheet row: a sheet that is still showing is dismissed before a new one
                // replaces it in bottomSheetDialog, so two sheets never stack.
                15 -> {
                    if (bottomSheetDialog != null && bottomSheetDialog!!.isShowing) {
                        bottomSheetDialog?.dismiss()
                    }
                    // A new sheet is built on each tap, and every row listener below receives this
                    // instance.
                    bottomSheetDialog = BottomSheetDialog(requireContext())
                    // Inflated without a parent; setContentView below attaches it to the sheet.
                    val sheetView: View =
                        layoutInflater.inflate(R.layout.layout_videos, null as ViewGroup?)
                    bottomSheetDialog?.setContentView(sheetView)
                    // Each lookup is asserted non-null, so a layout lacking one of these ids
                    // throws here, before the sheet is shown.
                    val largeGainText = sheetView.findViewById<TextView>(R.id.textLargeGain)!!
                    val tabataText = sheetView.findViewById<TextView>(R.id.textTabata)!!
                    val divider = sheetView.findViewById<View>(R.id.divider3)!!
                    val partySnacksText = sheetView.findViewById<TextView>(R.id.txtPartySnacks)!!
                    val nextText = sheetView.findViewById<TextView>(R.id.next)!!
                    val routineStrengthText = sheetView.findViewById<TextView>(R.id.textRoutineStrength)!!
                    val dancingText = sheetView.findViewById<TextView>(R.id.textDancing)!!
                    val exerciseBallText = sheetView.findViewById<TextView>(R.id.textExerciseBall)!!
                    // The large gain, next, routine strength and dancing rows share
                    // SettingsSheetClickListener, told apart by codes 0 to 3. Each is given the
                    // sheet built above.
                    largeGainText.setOnClickListener(
                        SettingsSheetClickListener(
                            fragment,
                            (bottomSheetDialog as BottomSheetDialog?)!!,
                            0
                        )
                    )

                    // The videos row and its divider are filled in by an asynchronous repository
                    // load rather than set here.
                    StepUpRepository.load(SettingsSheetRowLoaded(fragment, tabataText, divider, 18))
                    // The party snacks tap goes through ClickActionHandler with code 5, which
                    // wraps DebouncedClickHandler code 10.
                    val sheetAction = DebouncedClickHandler(
                        fragment,
                        10,
                        bottomSheetDialog as BottomSheetDialog
                    )
                    // A mutable long held by the party snacks handler, so it keeps its value from
                    // one tap to the next. Each new sheet gets a fresh one.
                    val clickTimeRef = Ref.LongRef()
                    partySnacksText.setOnClickListener(
                        ClickActionHandler(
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
                    // The exercise ball row uses OnClickDispatcher with code 6 and only the sheet,
                    // not the fragment.
                    exerciseBallText.setOnClickListener(
                        OnClickDispatcher(
                            bottomSheetDialog as BottomSheetDialog,
                            6
                        )
                    )
                    // Any dismissal, however it happens, runs SettingsDialogDismissListener code 2
                    // on the fragment.
                    bottomSheetDialog?.setOnDismissListener(
                        SettingsDialogDismissListener(
                            fragment,
                            2
                        )
                    )
                    // Shown only after every listener is set. The videos row may still change
                    // later, when the repository load returns.
                    bottomSheetDialog?.show()
                }

                // Rate row: opens the store page, records the tap, then logs Rating_A with usage
                // figures.
                17 -> {
                    // The format %1s only sets a minimum width of one, so the package name goes
                    // into details?id= unchanged.
                    AppUtils.openUrl(
                        requireContext(),
                        String.format("market://details?id=%1s", requireContext().packageName)
                    )
                    // Set to true on every tap, not only the first.
                    prefs.putBoolean("RatingTapped_A", true)
                    analyticsHelper.logEvent("Rating_A", Bundle().also {
                        val appPref = AppPref
                        FirebaseAnalyticsHelperKotlin.addDaysSinceInstall(it)
                        val appActivates = appPref.getAppActivates()
                        val daysSinceInstall = appPref.getDaysSinceInstall()
                        // Stays 0 until at least a day has passed since install, which also keeps
                        // the division from dividing by zero. For example, 45 activations over 10
                        // days gives 4, since the result is truncated.
                        var activatesPerDay = 0
                        if (daysSinceInstall > 0) {
                            activatesPerDay = (appActivates / daysSinceInstall).toInt()
                        }
                        // Every value goes into the bundle as a string, counts included.
                        it.putString("AppActivates", appActivates.toString())
                        it.putString("AppActivatesPerDay", activatesPerDay.toString())
                        it.putString("AppActivatesThisWeek", AppUtils.getAppLaunchesInLast7Days(AppModule.sharedPreferencesWrapper).toString())
                        // NumFriends reads as 0 when it has never been stored.
                        it.putString(
                            "NumFriends",
                            AppModule.sharedPreferencesWrapper.getInt("NumFriends", 0).toString()
                        )
                        it.putString(
                            "PromptNumber",
                            appPref.timesRatingPromptShown.toString()
                        )
                        FirebaseAnalyticsHelperKotlin.addDaysSinceLastPrompt(it)
                        // Marks this rating event as coming from the settings tab.
                        it.putString("Source", "Settings")
                    })
                }

                else -> {
                    // Toggles the ads testing flag
                    AppPref.testingAds = !AppPref.testingAds

                    // Runs after the flip, so the ads state is refreshed from the new value.
                    refreshAdsState(this)
                }
            }
        }
    }

    /**
     * The row highlight is reset only when the tapped row is the highlighted one; other rows leave
     * the highlight alone.
     */
    private fun SettingsFragment.resetHighlight(view: View?) {
        // An identity check, so only the exact highlighted view gets past it. When both the view
        // and highlightLayout are null, it still goes on and cancels any collapse animator.
        if (highlightLayout !== view) return
        val animator = collapseAnimator
        collapseAnimator = null
        if (animator != null) {
            // Listeners are removed before cancel, so the animator's cancel and end callbacks do
            // not run on a highlight that is being cleared here.
            animator.removeAllListeners()
            animator.cancel()
        }
        // Brings the children's alpha back to fully opaque and drops the background. The field is
        // cleared last, after the layout has been restored.
        highlightLayout?.let { layout ->
            SettingsFragment.setChildrenAlpha(layout, 1.0f)
            layout.background = null
            highlightLayout = null
        }
    }
}
