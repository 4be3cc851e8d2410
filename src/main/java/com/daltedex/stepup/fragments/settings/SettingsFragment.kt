package com.daltedex.stepup.fragments.settings

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.FollowUsRowSpec
import com.daltedex.stepup.activities.FollowUsSection
import com.daltedex.stepup.activities.HealthConnectActivity
import com.daltedex.stepup.activities.MainActivityViewModel
import com.daltedex.stepup.activities.ProfileInformationActivity
import com.daltedex.stepup.activities.SettingsActivityViewModel
import com.daltedex.stepup.activities.TrackerInformationFragment
import com.daltedex.stepup.activities.notificationsettings.NotificationSettingsActivity
import com.daltedex.stepup.activities.settings.DeleteAccountFeedbackDialogFragment
import com.daltedex.stepup.activities.ui.theme.AppTheme
import com.daltedex.stepup.activities.ui.theme.ThemedContent
import com.daltedex.stepup.bottomsheet.OptionVo
import com.daltedex.stepup.bottomsheet.OptionsBottomSheet
import com.daltedex.stepup.database.entity.GroupWithUserCount
import com.daltedex.stepup.observeEvent
import com.daltedex.stepup.fragments.subscription.PaywallDialogFragment
import com.daltedex.stepup.navigation.TabDialogDismisser
import com.daltedex.stepup.repositories.TrackerType
import com.daltedex.stepup.repositories.UserSelectedTrackerPreference
import com.daltedex.stepup.stepmodel.DistanceUnit
import com.daltedex.stepup.user.UserRepository
import com.daltedex.stepup.utlities.SharedPreferencesWrapper
import com.daltedex.stepup.activities.refreshAdsState
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelper
import com.daltedex.stepup.databinding.FragmentSettingsBinding
import com.daltedex.stepup.pref.AppPref
import com.daltedex.stepup.stepmodel.StreakMode
import com.daltedex.stepup.utlities.AppUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import unnamed.SettingsFragmentCallbacks
import unnamed.SettingsResultListener
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import unnamed.SettingsRecapCommandHandler
import unnamed.FollowUsClickCallback
import unnamed.GroupOptionsSheetAction
import unnamed.SettingsDialogClickListener
import unnamed.SettingsEventObserver
import unnamed.SettingsRowClickListener
import unnamed.SyncWearablesSheetRunnable

/**
 * The profile tab: distance unit, app theme, the tracker, daily goal, streak mode, recap, editing
 * the profile, profile information, notifications, recovery e-mail, hidden friends, blocked people, messaging, inviting friends, group
 * options, help (whose sheet leads to step history), rating, remove ads, the ads testing toggle,
 * sign in or log out, delete account and the follow-us links. The dialog it shows is kept so the tab can dismiss it.
 */
class SettingsFragment : Fragment(), TabDialogDismisser {

    @JvmField
    val prefs: SharedPreferencesWrapper = AppModule.sharedPreferencesWrapper

    private val viewModelDelegate by viewModels<SettingsActivityViewModel>()

    val mainViewModel: MainActivityViewModel by activityViewModels()

    val trackerPreference: UserSelectedTrackerPreference = AppModule.userSelectedTrackerPreference

    /** The group the group options act on; none is picked on this tab, so each asks for one. */
    @JvmField
    var selectedGroup: GroupWithUserCount? = null

    lateinit var settingsViewModel: SettingsActivityViewModel

    @JvmField
    var accountText: TextView? = null

    @JvmField
    var highlightLayout: LinearLayout? = null

    @JvmField
    var collapseAnimator: ValueAnimator? = null

    @JvmField
    var alertDialog: AlertDialog? = null

    @JvmField
    var optionsBottomSheet: OptionsBottomSheet? = null

    /** The help sheet while it shows. */
    @JvmField
    var bottomSheetDialog: BottomSheetDialog? = null

    /** The dialog of the older rows, kept apart from alertDialog. */
    @JvmField
    var dismissableDialog: AlertDialog? = null

    /** The daily step goal the goal row shows. */
    @JvmField
    var goalValue: Int = 0

    lateinit var binding: FragmentSettingsBinding

    /** Health Connect's screen, whose result can ask for the tracker list. */
    private val healthConnectLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        SettingsResultListener(this) as ActivityResultCallback<ActivityResult>
    )

    val analyticsHelper: FirebaseAnalyticsHelper
        get() = AppModule.firebaseAnalyticsHelper

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        settingsViewModel = viewModelDelegate
        binding = FragmentSettingsBinding.inflate(inflater, container, false)
        val root = binding.root
        root.findViewById<View>(R.id.distance_layout)?.setOnClickListener(DistanceUnitClickListener(this))
        root.findViewById<View>(R.id.theme_layout)?.setOnClickListener { showThemeDialog() }
        root.findViewById<View>(R.id.profile_info)?.setOnClickListener { startActivity(Intent(requireContext(), ProfileInformationActivity::class.java)) }
        root.findViewById<View>(R.id.notification_layout)?.setOnClickListener { startActivity(Intent(requireContext(), NotificationSettingsActivity::class.java)) }
        root.findViewById<View>(R.id.remove_ads)?.setOnClickListener {
            PaywallDialogFragment.showPaywall(requireActivity(), true, "Settings", false, 0, "settings_remove_ads")
        }
        // The feedback dialog comes first; its continue button asks for the delete confirmation.
        root.findViewById<View>(R.id.delete_account)?.setOnClickListener {
            DeleteAccountFeedbackDialogFragment().show(requireActivity().supportFragmentManager, "DeleteAccountFeedbackDialogFragment")
        }
        root.findViewById<View>(R.id.sync_wearable)?.setOnClickListener(SettingsRowClickListener(this, 3))
        root.findViewById<View>(R.id.recovery_email)?.setOnClickListener(SettingsRowClickListener(this, 6))
        root.findViewById<View>(R.id.hidden_friends)?.setOnClickListener(SettingsRowClickListener(this, 12))
        root.findViewById<View>(R.id.blocked_people)?.setOnClickListener(SettingsRowClickListener(this, 13))
        root.findViewById<View>(R.id.messaging_settings)?.setOnClickListener(SettingsRowClickListener(this, 14))
        root.findViewById<View>(R.id.invite_friends)?.setOnClickListener(SettingsRowClickListener(this, 16))
        root.findViewById<View>(R.id.group_options)?.setOnClickListener { showGroupOptions() }
        root.findViewById<View>(R.id.recap)?.setOnClickListener(SettingsRowClickListener(this, 1))
        root.findViewById<View>(R.id.edit_profile)?.setOnClickListener(SettingsRowClickListener(this, 5))
        root.findViewById<View>(R.id.streak_layout)?.setOnClickListener(SettingsRowClickListener(this, 9))
        root.findViewById<View>(R.id.goal_layout)?.setOnClickListener(SettingsRowClickListener(this, 11))
        root.findViewById<View>(R.id.help_layout)?.setOnClickListener(SettingsRowClickListener(this, 15))
        root.findViewById<View>(R.id.rate_app)?.setOnClickListener(SettingsRowClickListener(this, 17))
        // The ads testing toggle is for debug builds only.
        root.findViewById<TextView>(R.id.testing_ads)?.apply {
            visibility = if (AppModule.isDebugBuild()) View.VISIBLE else View.GONE
            setOnClickListener(SettingsRowClickListener(this@SettingsFragment, 18))
        }
        val onFollowUsClick = FollowUsClickCallback(this) as (FollowUsRowSpec) -> Unit
        root.findViewById<ComposeView>(R.id.follow_us)?.setContent {
            AppTheme(false) { ThemedContent { FollowUsSection(onFollowUsClick) } }
        }
        // Signed in: confirm and log out. Signed out: the home tab asks to sign in.
        accountText = root.findViewById<TextView>(R.id.account_text)?.apply { setOnClickListener(SettingsRowClickListener(this@SettingsFragment, 10)) }
        // A group picked for an invitation comes back here and opens the invite dialog.
        settingsViewModel.streakModeLiveData.observeEvent(viewLifecycleOwner, SettingsEventObserver(this, 0))
        // A tracker's screen asks for the tracker list through this result.
        requireActivity().supportFragmentManager.setFragmentResultListener("open_wearables", viewLifecycleOwner, SettingsResultListener(this))
        // The recap row's commands: a spinner over the tab while it loads, then the picker or the recap.
        val onRecapCommand = SettingsRecapCommandHandler(requireActivity(), this, this, 11)
        settingsViewModel.infoTextLiveData.observeEvent(viewLifecycleOwner) { onRecapCommand(it) }
        settingsViewModel.updateInfoText(SettingsFragmentCallbacks(this, 3) as (String) -> Any?)
        return root
    }

    override fun onResume() {
        super.onResume()
        accountText?.setText(if (UserRepository.isLoggedIn()) R.string.title_log_out else R.string.sign_in_label)
        setTextById(R.id.distance_unit_text, DistanceUnit.getDistanceUnit(prefs.getString("distanceUnit")).toString())
        updateThemeLabel(prefs.getIntOrDefault("selected_theme", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM))
        updateTrackerLabel()
        goalValue = AppPref.stepGoal ?: 0
        binding.goalValueText.text = AppUtils.formatIntString(goalValue)
        updateStreakLabel(null)
        refreshAdsState(this)
        // Sent here to connect a wearable: the tracker row blinks, once.
        if (arguments?.getBoolean("Blink_SyncWearables") == true) {
            arguments?.remove("Blink_SyncWearables")
            view?.findViewById<LinearLayout>(R.id.sync_wearable)?.let { it.post(HighlightRunnable(this, it)) }
        }
    }

    /** Shows the given streak mode, or the stored one when none is given. */
    fun updateStreakLabel(mode: StreakMode?) {
        if (mode != null) {
            setTextById(R.id.streakValueTextView, mode.getDisplayName(requireContext()))
        } else {
            settingsViewModel.getStreakMode(SettingsFragmentCallbacks(this, 0) as (StreakMode) -> Any?)
        }
    }

    /** Hides the dialog drawn over the tab. */
    fun hideComposeOverlay() {
        binding.composeView.disposeComposition()
        binding.composeView.visibility = View.GONE
    }

    fun updateTrackerLabel() {
        val tracker = trackerPreference.getSelectedTracker()
        view?.findViewById<TextView>(R.id.tracker_text)?.text = if (tracker.hasTracker()) tracker.displayName else ""
    }

    /** The trackers to pick from, in a sheet over this tab. */
    fun showSyncWearablePopup() {
        val activity = requireActivity()
        SyncWearablesSheetRunnable(this, activity).run()
    }

    /** The information screen of a tracker that isn't read through Health Connect. */
    fun showTrackerInformation(trackerType: TrackerType) {
        TrackerInformationFragment().apply { arguments = bundleOf("tracker_id" to trackerType.id) }
            .show(requireActivity().supportFragmentManager, "TrackerInformationFragment")
    }

    /** The Health Connect screen, for a tracker read through it. */
    fun openHealthConnect(trackerId: String) {
        healthConnectLauncher.launch(Intent(requireContext(), HealthConnectActivity::class.java).putExtra("hc_tracker_type_id", trackerId))
    }

    private fun showGroupOptions() {
        optionsBottomSheet?.dialog?.dismiss()
        optionsBottomSheet = OptionsBottomSheet(
            getString(R.string.group_options_title),
            null,
            listOf(
                OptionVo(1, getString(R.string.group_option_rename)),
                OptionVo(2, getString(R.string.settings_group_invite)),
                OptionVo(3, getString(R.string.settings_group_manage)),
                OptionVo(4, getString(R.string.group_option_export_data)),
                OptionVo(5, getString(R.string.group_option_leave)),
            ),
            GroupOptionsSheetAction(this) as (Int, OptionVo, com.google.android.material.bottomsheet.BottomSheetDialog) -> Unit
        ).also { it.show(requireContext()) }
    }

    private fun showThemeDialog() {
        // Positions: 0 system default, 1 dark, 2 light, as SettingsDialogClickListener reads them.
        val items = arrayOf(getString(R.string.theme_system_default), getString(R.string.theme_dark), getString(R.string.theme_light))
        val checked = when (prefs.getIntOrDefault("selected_theme", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)) {
            AppCompatDelegate.MODE_NIGHT_YES -> 1
            AppCompatDelegate.MODE_NIGHT_NO -> 2
            else -> 0
        }
        showAlertDialog(
            AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
                .setTitle(R.string.app_theme)
                .setSingleChoiceItems(items, checked, null)
                .setPositiveButton(R.string.dialog_done, SettingsDialogClickListener(this, 1))
                .create()
        )
    }

    /**
     * Shows the dialog after dismissing the one shown before.
     */
    fun showAlertDialog(dialog: AlertDialog) {
        dismissTabDialog()
        alertDialog = dialog
        dialog.show()
    }

    override fun dismissTabDialog() {
        alertDialog?.dismiss()
        alertDialog = null
    }

    fun setTextById(id: Int, text: String) {
        view?.findViewById<TextView>(id)?.text = text
    }

    fun updateThemeLabel(mode: Int) {
        val label = when (mode) {
            AppCompatDelegate.MODE_NIGHT_YES -> R.string.theme_dark
            AppCompatDelegate.MODE_NIGHT_NO -> R.string.theme_light
            else -> R.string.theme_system_default
        }
        view?.findViewById<TextView>(R.id.theme_text)?.setText(label)
    }

    companion object {
        @JvmStatic
        fun setChildrenAlpha(layout: LinearLayout, alpha: Float) {
            for (i in 0 until layout.childCount) {
                layout.getChildAt(i).alpha = alpha
            }
        }
    }
}
