package com.daltedex.stepup.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.splash.LinkResultVo
import com.daltedex.stepup.activities.splash.SplashActivityViewModel
import com.daltedex.stepup.navigation.MainTab
import com.daltedex.stepup.repositories.FitbitRepository
import com.daltedex.stepup.repositories.TrackerType
import com.daltedex.stepup.utlities.AppUtils
import com.daltedex.stepup.utlities.SharedPreferencesWrapper
import kotlinx.coroutines.launch
import unnamed.SplashDialogClickListener

/**
 * The launcher screen: resolves the link the app was opened with (or installed from), then opens
 * MainActivity, which handles a stored link once it has started. A tracker's sign-in page returns
 * to it as well. Each launch is counted (AppActivates and the last seven days' launches), which the
 * rating prompt's rules read.
 */
class SplashActivity : AppCompatActivity() {

    private val viewModel: SplashActivityViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val preferences = SharedPreferencesWrapper.instance
            preferences.putInt("AppActivates", preferences.getInt("AppActivates", 0) + 1)
            AppUtils.addAppLaunchForToday(preferences)
            handleTrackerReturn()
        }
        lifecycleScope.launch {
            val linkResult = viewModel.resolveShortLinkIfPresent(this@SplashActivity)
            if (linkResult == LinkResultVo.RedirectToPlaystore) {
                AlertDialog.Builder(this@SplashActivity)
                    .setTitle(R.string.str_update_required)
                    .setMessage(R.string.str_update_required_message)
                    .setPositiveButton(R.string.str_update_now, SplashDialogClickListener(this@SplashActivity, 0))
                    .setNegativeButton(R.string.later, SplashDialogClickListener(this@SplashActivity, 1))
                    .setCancelable(false)
                    .show()
            } else {
                continueStartup(linkResult)
            }
        }
    }

    /**
     * A tracker's sign-in page returns here: Fitbit with the code that is exchanged for its tokens
     * (in the app's scope, so MainActivity, started meanwhile, hears of the connection), Garmin's
     * page to the challenge link once it has registered the connection.
     */
    private fun handleTrackerReturn() {
        val link = intent?.data?.takeIf { "stepup".equals(it.scheme, ignoreCase = true) } ?: return
        when (link.host) {
            "fitbit" -> link.getQueryParameter("code")?.let { code ->
                AppModule.coroutineScope.launch { FitbitRepository.exchangeAuthCodeAndNotify(code) }
            }
            "challenge" -> AppModule.userSelectedTrackerPreference.setSelectedTracker(TrackerType.GARMIN)
        }
    }

    fun continueStartup(linkResult: LinkResultVo?) {
        if (linkResult is LinkResultVo.RedirectToUrl) {
            SharedPreferencesWrapper.instance.putString("DEEPLINK_URI", linkResult.uri.toString())
        }
        if (!isFinishing) launchMain(MainTab.HOME.key)
    }

    fun launchMain(tab: String) {
        startActivity(Intent(this, MainActivity::class.java).putExtra(MainActivity.TAB_EXTRA, tab))
        finish()
    }

    companion object {
        const val REQUEST_CODE = 1001
    }
}
