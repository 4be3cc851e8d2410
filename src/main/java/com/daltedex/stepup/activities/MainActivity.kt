package com.daltedex.stepup.activities

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.ComposeView
import androidx.core.app.ActivityCompat
import androidx.core.content.edit
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.daltedex.stepup.ActivityRecycleLifeHandler
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.activities.ui.theme.ThemedContent
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelper
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.databinding.ActivityMainBinding
import com.daltedex.stepup.activities.chat.group.GroupChatActivity
import com.daltedex.stepup.broadcastReceivers.OneSignalNotificationOpenedHandler
import com.daltedex.stepup.fragments.FacebookDialogFragment
import com.daltedex.stepup.fragments.alerts.AlertsFragment
import com.daltedex.stepup.fragments.history.HistoryFragment
import com.daltedex.stepup.fragments.inbox.InboxFragment
import com.daltedex.stepup.fragments.leaderboard.LeaderboardFragment
import com.daltedex.stepup.fragments.settings.SettingsFragment
import com.daltedex.stepup.navigation.BottomTabsBar
import com.daltedex.stepup.navigation.MainTab
import com.daltedex.stepup.permissions.AppPermissionManager
import com.daltedex.stepup.observeEvent
import com.daltedex.stepup.permissions.NotificationLaunchers
import com.daltedex.stepup.repositories.EmailLoginRepository
import com.daltedex.stepup.repositories.FitbitRepository
import com.daltedex.stepup.repositories.StepUpRepository
import com.daltedex.stepup.stepeventmanager.EventManager
import com.daltedex.stepup.stepeventmanager.IEventHandler
import com.daltedex.stepup.user.UserRepository
import com.daltedex.stepup.userregistration.UserRegistration
import com.daltedex.stepup.utlities.AdsManager
import com.daltedex.stepup.utlities.BottomBarAdManager
import com.daltedex.stepup.utlities.Constants
import com.daltedex.stepup.utlities.UserData
import com.daltedex.stepup.utlities.listenKey
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.ActivityResultHandler2
import unnamed.HandleDynamicLinkRunnable
import unnamed.MainActivityCommandHandler
import unnamed.MainActivityObserver
import unnamed.NotificationPreReqCompletedHandler
import unnamed.SelectedMainTabTask

/**
 * The main screen: the selected tab's fragment above the bottom tab bar. The tab comes from
 * [TAB_EXTRA]; a link stored by the splash screen is handled once the screen has started.
 */
class MainActivity : AppCompatActivity(), FacebookDialogFragment.LoginCallback, IEventHandler {

    val viewModel: MainActivityViewModel by viewModels()

    var currentTab: MainTab? = null

    /** Enabled away from HOME; back then returns to HOME. */
    val bottomTabsBackCallback: OnBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() = showTab(MainTab.HOME)
    }

    @JvmField
    var interstitialAd: InterstitialAd? = null

    @JvmField
    val isLoginFlowActive = AtomicBoolean(false)

    @JvmField
    val analyticsHelper: FirebaseAnalyticsHelper = AppModule.firebaseAnalyticsHelper

    val startupTracker = StartupTracker()

    @JvmField
    var userRegistration: UserRegistration? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        userRegistration = UserRegistration(this)
        onBackPressedDispatcher.addCallback(this, bottomTabsBackCallback)
        ActivityCompat.requireViewById<ComposeView>(this, R.id.bottom_tabs).setContent {
            val selectedTab by viewModel.selectedTab.collectAsState()
            val messageCount by viewModel.messageCount.collectAsState()
            val recapDot by viewModel.recapMonthlyStatsState.collectAsState()
            BottomTabsBar(
                selectedTab = selectedTab,
                dmBadgeCount = messageCount.inboxCount,
                groupBadgeCount = messageCount.alertCount,
                showProfileDot = recapDot,
                onTabClick = { tab -> showTab(tab) },
            )
        }
        showTab(MainTab.fromKey(intent.getStringExtra(TAB_EXTRA)) ?: MainTab.HOME)
        // The stored link is handled once the first frame is laid out.
        window.decorView.post(HandleDynamicLinkRunnable(this))
        val commandHandler = MainActivityCommandHandler(this, 0)
        lifecycleScope.launch { observeMainActivityUICommands(viewModel) { commandHandler.invoke(it) } }
        window.decorView.post(MainActivityInitRunnable(this, 0))
        AppModule.stepCounterSharedPreferences.listenKey("userlogintype", "nullOrEmpty").asLiveData().observe(this, LoginStateObserver(this))
        if (UserRepository.isLoggedIn()) lifecycleScope.launch { showNotificationPreReqOnFirstLogin() }.invokeOnCompletion(NotificationPreReqCompletedHandler())
        viewModel.events.observeEvent(this, MainActivityObserver(this, 0))
        viewModel.readyState.observe(this, MainActivityObserver(this, 2))
        viewModel.syncErrorMessage.observe(this, MainActivityObserver(this, 3))
        viewModel.loggedOutEvent.observe(this, MainActivityObserver(this, 4))
        EventManager.getInstance().subscribe(this, "sync_steps")
        lifecycleScope.launch { RefreshTokenIfRequiredBlock(UserData.userLoginType, viewModel).run() }
        StepUpRepository.initFitnessRecordingApiAndMigrationDataOnStartup(applicationContext)
        lifecycleScope.launch { ScheduleOrUpdateWorkerBlock(this@MainActivity).run() }
        openNotification(intent)
        with(FitbitRepository) { observeFitbitConnected() }
        addSpotlightOverlay()
    }

    override fun onResume() {
        super.onResume()
        ActivityResumeTask(this, 1).invoke()
        bottomBarAdManager.setupAds("onResume")
    }

    override fun onStop() {
        super.onStop()
        if (!ActivityRecycleLifeHandler.appVisible) viewModel.cameFromBackground = true
    }

    override fun onDestroy() {
        EventManager.getInstance().unsubscribe(this, "sync_steps")
        super.onDestroy()
    }

    /** A step sync was asked for ("sync_steps", from any thread): today's steps are read and sent again on the main thread. */
    override fun handleEvent(event: String, data: Any?) = runOnUiThread { viewModel.readStepsAndUpdateServer(data as Boolean) }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        MainTab.fromKey(intent.getStringExtra(TAB_EXTRA))?.let { tab ->
            showTab(tab, intent.extras)
        }
        if (intent.getBooleanExtra("showLoginDialog", false)) showLoginOverlay("settings:login", null, "onNewIntent")
        openNotification(intent)
    }

    /**
     * A tapped push notification: a direct message opens the chat with its sender, a group message
     * that group's chat, any other push the alerts tab.
     */
    private fun openNotification(intent: Intent) {
        if (!intent.getBooleanExtra(EXTRA_NOTIFICATION_CLICK, false)) return
        if (intent.getStringExtra(EXTRA_NOTIFICATION_CATEGORY) != OneSignalNotificationOpenedHandler.NOTIFICATION_CATEGORY) return
        val data = intent.getStringExtra(NOTIFICATION_DATA_EXTRA)?.let { runCatching { JSONObject(it) }.getOrNull() }
        val sender = data?.optJSONObject("sender")
        val groupId = data?.optString("groupId").orEmpty()
        when {
            data?.optString("type") == "dm" && sender != null -> startActivity(
                ComparisonAndChatActivity.createIntent(
                    this, sender.optString("lastName"), sender.optString("firstName"), sender.optString("id"),
                    sender.optString("type"), sender.optString("profilePictureUrl"), initialViewPagerPosition = 0,
                    goToMessageId = data.optString("messageId"),
                )
            )
            groupId.isNotEmpty() -> startActivity(GroupChatActivity.newIntent(this, groupId, "", goToMessageId = data?.optString("messageId")))
            else -> showTab(MainTab.ALERTS)
        }
    }

    /** Shows [tab]'s fragment above the bar, reusing the one kept under its tag and detaching the others. */
    fun showTab(tab: MainTab, args: Bundle? = null) {
        val manager = supportFragmentManager
        val existing = manager.findFragmentByTag(tab.fragmentTag)
        val fragment = existing ?: when (tab) {
            MainTab.HOME -> LeaderboardFragment()
            MainTab.STATS -> HistoryFragment()
            MainTab.GROUPS -> InboxFragment()
            MainTab.CLUBS -> AlertsFragment()
            MainTab.PROFILE -> SettingsFragment()
        }.apply { if (args != null && !args.isEmpty) arguments = Bundle(args) }
        val transaction = manager.beginTransaction()
        MainTab.entries.filter { it != tab }.forEach { other ->
            manager.findFragmentByTag(other.fragmentTag)?.let { transaction.detach(it) }
        }
        if (existing != null) transaction.attach(fragment) else transaction.add(R.id.container, fragment, tab.fragmentTag)
        transaction.commitNow()
        currentTab = tab
        viewModel.selectedTab.value = tab
        bottomTabsBackCallback.isEnabled = tab != MainTab.HOME
    }

    /** The leaderboard toolbar's info button leads to the stats tab, its settings button to the settings. */
    fun openStatsInfo() = showTab(MainTab.STATS)

    fun openStatsPage() = showTab(MainTab.SETTINGS)

    /** Reads today's steps again and sends them, so the open tab shows fresh numbers. */
    fun updateData() = viewModel.readStepsAndUpdateServer(false)

    /** Marks the startup steps that have run, and the results that screens started from here returned, for the log. */
    class StartupTracker {
        fun complete(step: String) {
            logInfo(LoggingTag.APP, "Main:startup step complete: $step")
        }

        fun onResult(result: String) = logInfo(LoggingTag.APP, "Main:result: $result")
    }

    /** The same tracker, under the name the StepUpActivity results (ActivityResultHandler2) read. */
    val resultTracker get() = startupTracker

    /** A screen started from here returns the tab to show (getResultIntentWithFocusFragment); Facebook's log-in screen returns its login (prepareFacebookLogin). */
    @Deprecated("Deprecated in ComponentActivity")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        callbackManager.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) MainTab.fromKey(data?.getStringExtra(TAB_EXTRA))?.let { showTab(it) }
    }

    /** The bottom banner, set up on each resume. */
    val bottomBarAdManager: BottomBarAdManager by lazy {
        BottomBarAdManager(this, requireViewById(R.id.bottom_bar_ad), requireViewById(R.id.ad_container), requireViewById(R.id.ad_arc), SelectedMainTabTask(this))
    }

    // The views MainActivity_ViewBinding binds.
    @JvmField var viewPager: androidx.viewpager.widget.ViewPager? = null
    @JvmField var progressBar: android.widget.ProgressBar? = null
    @JvmField var slidingTabLayout: com.daltedex.stepup.SlidingTabLayout? = null
    @JvmField var toolbar: androidx.appcompat.widget.Toolbar? = null
    @JvmField var toolbarTitle: android.widget.TextView? = null
    @JvmField var footerButton: android.view.View? = null

    lateinit var binding: ActivityMainBinding

    val notificationLaunchers: NotificationLaunchers = with(AppPermissionManager) { registerNotificationLaunchers(null) }

    /** The login state changed: a login prompt still open closes once signed in, and the open tab's numbers are read again for the account now in use. */
    fun updateLoginState() {
        handleLoginSuccess()
        updateData()
    }

    /** The monthly recap prompt last built, so a second one is not shown over it. */
    @JvmField var recapDialog: Dialog? = null

    /** The centre of the home toolbar's logo, which opens the sharing screen, in window coordinates; the tap-to-share tip points at it. */
    @JvmField val latestShare = MutableStateFlow<Offset?>(null)

    /**
     * The sharing spotlight over the home tab, around latestShare; a tap on it clears it and, for
     * the tap-to-share tip, opens the sharing screen.
     */
    private fun addSpotlightOverlay() = addContentView(ComposeView(this).apply {
        val onTap = MainActivityCommandHandler(this@MainActivity, 4)
        setContent {
            ThemedContent {
                val type by viewModel.spotlightType.collectAsState()
                val tab by viewModel.selectedTab.collectAsState()
                val target by latestShare.collectAsState()
                SpotlightOverlay(type, tab == MainTab.HOME, target) { onTap.invoke(true) }
            }
        }
    }, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

    /** Opens the hidden friends migration, whose outcome ActivityResultHandler2 shows. */
    @JvmField val stepUpLauncher: ActivityResultLauncher<Intent>? = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler2(this, 0))

    /** Opens the e-mail sign-in (the login prompt's e-mail choice), whose login ActivityResultHandler2 carries on. */
    @JvmField val stepUpActivityLauncher: ActivityResultLauncher<Intent>? = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler2(this, 1))

    /** The login prompt's Google choice: the sign-in screen runs its Google sign-in at once. */
    fun signInWithGoogle() = startActivity(SignInActivity.getIntent(this).putExtra(SignInActivity.GOOGLE_SIGN_IN_EXTRA, true))

    /** A login prompt still open closes once someone is signed in (the e-mail sign-in's login goes on to continueLogin). */
    fun handleLoginSuccess() {
        if (UserRepository.isLoggedIn()) (supportFragmentManager.findFragmentByTag(LOGIN_OVERLAY_TAG) as? FacebookDialogFragment)?.dismissAllowingStateLoss()
    }

    /** An e-mail account was picked among the matching accounts: the e-mail sign-in opens again. */
    fun continueEmailLogin() = stepUpActivityLauncher?.launch(StepUpActivity.newIntent(this, "email_login"))

    /** Signed in (by e-mail), the open tab is read again; not (a Google account picked among the matching ones), the Google sign-in runs. */
    fun continueLogin() = if (UserRepository.isLoggedIn()) updateData() else signInWithGoogle()

    /** Receives the results of Facebook's log-in screen (onActivityResult). */
    val callbackManager: CallbackManager = CallbackManager.Factory.create()

    /**
     * Before a Facebook log-in (the login prompt's Facebook button, or a Facebook account picked in the
     * e-mail sign-in): the token that it gives is stored as the sign-in screen stores one, and the
     * server signs the user in.
     */
    fun prepareFacebookLogin() = LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
        override fun onSuccess(result: LoginResult) {
            val token = result.accessToken
            AppModule.stepCounterSharedPreferences.edit(commit = true) {
                putString(Constants.USER_LOGIN_TYPE, Constants.FACEBOOK)
                putString(Constants.USER_ID, token.userId)
                putString(Constants.USER_TOKEN, token.token)
                putBoolean(Constants.USER_IS_LOGGED_IN, true)
            }
            lifecycleScope.launch { EmailLoginRepository.postSignIn() }
        }

        override fun onCancel() = logInfo(LoggingTag.LOGIN, "Main:Facebook login cancelled")

        override fun onError(error: FacebookException) = logInfo(LoggingTag.LOGIN, "Main:Facebook login failed: ${error.message}")
    })

    /** The login prompt was skipped; it ends that start-up step. */
    override fun onDeeplinkHandled(deeplinkLoginRequest: Boolean) = startupTracker.complete("Main:loginOverlay skipped deeplinkLoginRequest:$deeplinkLoginRequest")

    /**
     * The login prompt: the overlay source is stored for the sign-in screen, and the prompt opens; once
     * seen, the prompts shown on coming back to the home tab no longer open it.
     */
    fun showLoginOverlay(source: String, fromInvite: Boolean?, caller: String) {
        logInfo(LoggingTag.APP, "Main:showLoginOverlay source:$source fromInvite:$fromInvite caller:$caller")
        AppModule.sharedPreferencesWrapper.putString(FacebookDialogFragment.OVERLAY_SOURCE, source)
        AppModule.sharedPreferencesWrapper.putInt("SeenLoginOverlay", 1)
        FacebookDialogFragment().show(supportFragmentManager, LOGIN_OVERLAY_TAG)
    }

    /** Ads were enabled: the banner is set up once the ads SDK is ready. */
    fun enableAds(source: String) = AdsManager.ensureInitialized { bottomBarAdManager.setupAds(source) }

    companion object {
        const val TAB_EXTRA = "tab"
        const val LOGIN_OVERLAY_TAG = "loginOverlay"
        const val FACEBOOK_LOGIN_KEY = "FacebookLogin"
        const val FACEBOOK_GOOGLE_LOGIN = "FacebookGoogleLogin"
        const val NOTIFICATION_CLICK_EXTRA = "notificationClick"
        const val NOTIFICATION_CATEGORY_EXTRA = "notificationCategory"
        const val NOTIFICATION_DATA_EXTRA = "notificationData"
        const val EXTRA_NOTIFICATION_CLICK = NOTIFICATION_CLICK_EXTRA
        const val EXTRA_NOTIFICATION_CATEGORY = NOTIFICATION_CATEGORY_EXTRA

        @JvmField
        var seenAlertsCount = false

        @JvmStatic
        fun getIntent(context: Context): Intent = Intent(context, MainActivity::class.java)

        @JvmStatic
        fun getResultIntentWithFocusFragment(tab: MainTab): Intent = Intent().putExtra(TAB_EXTRA, tab.key)
    }
}
