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
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.ProfileInformationActivity
import com.daltedex.stepup.activities.SettingsActivityViewModel
import com.daltedex.stepup.activities.notificationsettings.NotificationSettingsActivity
import com.daltedex.stepup.activities.settings.DeleteAccountFeedbackDialogFragment
import com.daltedex.stepup.bottomsheet.OptionsBottomSheet
import com.daltedex.stepup.fragments.subscription.PaywallDialogFragment
import com.daltedex.stepup.navigation.TabDialogDismisser
import com.daltedex.stepup.stepmodel.DistanceUnit
import com.daltedex.stepup.user.UserRepository
import com.daltedex.stepup.utlities.SharedPreferencesWrapper
import unnamed.SettingsDialogClickListener

/**
 * The profile tab: distance unit, app theme, remove ads, log out and delete account. The dialog
 * it shows is kept so the tab can dismiss it.
 */
class SettingsFragment : Fragment(), TabDialogDismisser {

    @JvmField
    val prefs: SharedPreferencesWrapper = AppModule.sharedPreferencesWrapper

    private val viewModelDelegate by viewModels<SettingsActivityViewModel>()

    @JvmField
    var settingsViewModel: SettingsActivityViewModel? = null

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

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        settingsViewModel = viewModelDelegate
        val root = inflater.inflate(R.layout.fragment_settings, container, false)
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
        accountText = root.findViewById<TextView>(R.id.account_text)?.apply {
            setOnClickListener {
                // Signed in: confirm and log out. Signed out: the row only reads "Sign in".
                if (UserRepository.isLoggedIn()) {
                    showAlertDialog(
                        AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
                            .setMessage(R.string.log_out_confirmation)
                            .setPositiveButton(R.string.title_log_out, SettingsDialogClickListener(this@SettingsFragment, 0))
                            .setNegativeButton(R.string.cancel, null)
                            .create()
                    )
                }
            }
        }
        return root
    }

    override fun onResume() {
        super.onResume()
        accountText?.setText(if (UserRepository.isLoggedIn()) R.string.title_log_out else R.string.sign_in_label)
        setTextById(R.id.distance_unit_text, DistanceUnit.getDistanceUnit(prefs.getString("distanceUnit")).toString())
        updateThemeLabel(prefs.getIntOrDefault("selected_theme", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM))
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
