/*
 * Hosts a two-page pager for one friend, with chat at position 0 and stats at position 1. The
 * friend's identity arrives as intent extras written by createIntent. onCreate reads them into
 * fields, builds the pager adapter, and starts two collectors on the view model. The state
 * collector toggles the progress bar and refreshes the options menu. The command collector shows
 * popups, dialogs and toasts, or finishes the activity. Menu taps either toggle mute
 * optimistically or build a list of friend options and hand it back to the view model as a
 * command, and dialogDismissAction keeps track of the one hosted dialog so it can be replaced or
 * closed.
 */
package com.daltedex.stepup.activities

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityOptionsCompat
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.unit.IntRect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayoutMediator
import com.daltedex.stepup.ActivityRecycleLifeHandler
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelper
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogDefaults
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo
import com.daltedex.stepup.base.adapters.ui.DialogContentButtonVo
import com.daltedex.stepup.base.adapters.ui.StepUpPopupMenu
import com.daltedex.stepup.base.compose.hostComposeDialog
import com.daltedex.stepup.base.compose.hostInActivity
import com.daltedex.stepup.core.joinNonBlankTrimmed
import com.daltedex.stepup.core.launchIO
import com.daltedex.stepup.core.launchMain
import com.daltedex.stepup.core.logError
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.core.logToCrashlytics
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.databinding.ActivityComparisonAndChatBinding
import com.daltedex.stepup.fragments.v2.ComparisonAndChatPagerAdapter
import com.daltedex.stepup.friends.FriendActionAlerts
import com.daltedex.stepup.image.AvatarGenerator
import com.daltedex.stepup.image.ImageUtils
import com.daltedex.stepup.permissions.AppPermissionManager
import com.daltedex.stepup.stepmodel.FriendInteraction
import com.daltedex.stepup.stepmodel.friends.FriendRef
import com.daltedex.stepup.user.UserRepository
import com.daltedex.stepup.utlities.openFullScreenImage
import com.daltedex.stepup.utlities.setInsetsListener
import kotlinx.coroutines.flow.collectLatest

/**
 * Implements EmoticonInteractionListener so that code inside the pages can ask the activity to
 * jump to the chat page and show a given interaction there.
 */
class ComparisonAndChatActivity : SecondaryActivity(), EmoticonInteractionListener {

    private lateinit var binding: ActivityComparisonAndChatBinding
    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var pagerAdapter: ComparisonAndChatPagerAdapter
    /**
     * Dismiss callback of the currently hosted Compose dialog or popup. It is invoked before a new
     * one is hosted and again in onDestroy, so at most one tracked dialog is open at a time.
     */
    private var dialogDismissAction: (() -> Unit)? = null
    /**
     * Stays null when the intent has no "source" extra or its value matches no
     * ComparisonAndChatSource entry.
     */
    private var source: ComparisonAndChatSource? = null
    /**
     * Created during construction, before onCreate runs, and passed to
     * subscribePrePermissionRequests at the end of onCreate.
     */
    private val notificationLaunchers = with(AppPermissionManager) { registerNotificationLaunchers(null) }

    /**
     * These lateinit strings are assigned in onCreate from intent extras, with "" when an extra is
     * missing. Reading them before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var friendLastName: String
    lateinit var friendName: String
    private lateinit var friendId: String
    private lateinit var friendType: String
    lateinit var profilePicUrl: String

    /**
     * Activity-scoped view model, created lazily on first access.
     */
    val viewModel: ComparisonAndChatActivityViewModel by viewModels()

    /**
     * Switches to the chat page and then hands the interaction to the adapter. The adapter call is
     * posted 500 ms later on the main looper instead of running right after setCurrentItem.
     */
    override fun showInteractionInChat(interaction: FriendInteraction) {
        binding.viewPager.setCurrentItem(0)
        Handler(Looper.getMainLooper()).postDelayed({
            pagerAdapter.showInteractionInFirstScreen(interaction)
        }, 500)
    }

    /**
     * Closes any tracked dialog first, then stores the new dialog's dismiss callback so the next
     * call or onDestroy can close it.
     */
    private fun showAlertDialog(vo: ComposeAlertDialogVo) {
        dialogDismissAction?.invoke()
        dialogDismissAction = hostComposeDialog(this, vo)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        binding = ActivityComparisonAndChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setInsetsListener(binding.root, binding.appBar)
        window.setNavigationBarContrastEnforced(false)

        sharedPreferences = AppModule.stepCounterSharedPreferences

        // The type is read from the "friendLastType" key, the same key createIntent writes it
        // under.
        friendLastName = intent.getStringExtra("friendLastName") ?: ""
        friendName = intent.getStringExtra("friendName") ?: ""
        friendId = intent.getStringExtra("friendId") ?: ""
        friendType = intent.getStringExtra("friendLastType") ?: ""
        profilePicUrl = intent.getStringExtra("friendProfilePicUrl") ?: ""

        val sourceStr = intent.getStringExtra("source")
        // Matches the raw string against each entry's value, so an unknown string gives null
        // instead of an exception.
        source = ComparisonAndChatSource.entries.find { it.value == sourceStr }

        val goToMessageId = intent.getStringExtra("goToMessageId")
        // hasExtra separates an absent position, which becomes null, from a supplied one. Null
        // makes the start page come from shared preferences further down.
        val initialViewPagerPosition = if (intent.hasExtra("initialViewPagerPosition")) {
            intent.getIntExtra("initialViewPagerPosition", 1)
        } else {
            null
        }
        val assumeChatEnabled = intent.getBooleanExtra("assumeChatEnabled", false)

        // A missing goToMessageId is passed to the adapter as "" via orEmpty.
        pagerAdapter = ComparisonAndChatPagerAdapter(
            this,
            friendLastName,
            friendName,
            friendId,
            friendType,
            profilePicUrl,
            goToMessageId.orEmpty(),
            assumeChatEnabled
        )
        binding.viewPager.adapter = pagerAdapter

        // repeatOnLifecycle(STARTED) starts collecting on every start and cancels on stop.
        // collectLatest drops work for a stale state when a newer one arrives.
        // invalidateOptionsMenu makes onPrepareOptionsMenu re-read the mute flag and the settings
        // visibility after each state.
        lifecycleScope.launchMain(
            {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.uiStateFlow.collectLatest { state ->
                        binding.progressBar.visibility = if (state.isUpdating) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                        invalidateOptionsMenu()
                    }
                }
            }
        ) {
            logError(LoggingTag.CHAT, it, "ComparisonAndChatActivity:collectMute")
        }

        // Uses collect rather than collectLatest, so each command is fully handled, in order,
        // before the next one.
        lifecycleScope.launchMain(
            {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.commandFlow.collect { command ->
                        when (command) {
                            is ComparisonAndChatActivityUICommand.ShowFriendOptions -> {
                                // The popup anchors to the settings menu item's view when it is
                                // laid out, otherwise to the toolbar. If both are null,
                                // return@collect skips only this command and collection carries
                                // on.
                                val anchor = findViewById<View?>(R.id.menu_comparison_settings)
                                    ?: toolbar
                                if (anchor == null) return@collect

                                // Closes the previous tracked dialog before hosting the new popup.
                                dialogDismissAction?.invoke()
                                val buttons = command.options.map { option ->
                                    DialogContentButtonVo(
                                        text = getString(option.stringId),
                                        onClick = { viewModel.handleFriendOption(option, command.selectedTab) },
                                        colorRes = if (option.deleteSemantics) {
                                            R.color.red
                                        } else {
                                            ComposeAlertDialogDefaults.defaultButtonColorRes
                                        }
                                    )
                                }
                                // Converts the anchor's window position and size into bounds for
                                // the popup. For example, location (900, 60) with a 120x112 view
                                // gives IntRect(900, 60, 1020, 172).
                                val location = IntArray(2)
                                anchor.getLocationInWindow(location)
                                val anchorBounds = IntRect(
                                    left = location[0],
                                    top = location[1],
                                    right = location[0] + anchor.width,
                                    bottom = location[1] + anchor.height
                                )
                                // Stores the popup's dismiss callback so the next dialog or
                                // onDestroy can close it.
                                dialogDismissAction = hostInActivity(
                                    activity = this@ComparisonAndChatActivity,
                                    content = { dismiss ->
                                        StepUpPopupMenu(
                                            text = "",
                                            items = buttons,
                                            onDismissRequest = dismiss,
                                            anchorBounds = anchorBounds
                                        )
                                    }
                                )
                            }

                            is ComparisonAndChatActivityUICommand.ShowToast -> {
                                Toast.makeText(this@ComparisonAndChatActivity, command.message, Toast.LENGTH_SHORT).show()
                            }

                            is ComparisonAndChatActivityUICommand.ConfirmUnblock -> {
                                // friendRef is rebuilt from the current fields on each access, so
                                // the dialog sees the values read in onCreate.
                                showAlertDialog(
                                    FriendActionAlerts.createConfirmationDialog(
                                        AppModule.getAppContext(),
                                        friendRef,
                                        null,
                                        isCancelableFlag = true,
                                        isOutsideTouchable = true,
                                        onConfirm = { viewModel.unblock(command.selectedTab) }
                                    )
                                )
                            }

                            is ComparisonAndChatActivityUICommand.ConfirmHide -> {
                                showAlertDialog(
                                    FriendActionAlerts.createBlockFriendDialog(AppModule.getAppContext(), friendRef) {
                                        viewModel.hide(command.selectedTab)
                                    }
                                )
                            }

                            is ComparisonAndChatActivityUICommand.ConfirmOldHide -> {
                                // Shows the old-style hide dialog only when the login identifier,
                                // friend id and friend type are all non-empty; otherwise the
                                // command does nothing. This AlertDialog is not stored in
                                // dialogDismissAction, so onDestroy does not close it.
                                if (UserRepository.getLoginIdentifier().isNotEmpty() &&
                                    friendId.isNotEmpty() &&
                                    friendType.isNotEmpty()
                                ) {
                                    val builder =
                                        AlertDialog.Builder(this@ComparisonAndChatActivity, R.style.AlertDialogStyle)
                                    // Both the title and the message insert friendName through the
                                    // string resource's format argument.
                                    val title = String.format(getString(R.string.hide_person_alert_title), friendName)
                                    builder.setTitle(title)
                                    val message = String.format(getString(R.string.hide_person_alert_message), friendName)
                                    builder.setMessage(message)

                                    // HidePersonClickListener receives the activity and the tab
                                    // that was selected when the command was created.
                                    builder.setPositiveButton(
                                        getString(R.string.hide_text),
                                        HidePersonClickListener(
                                            this@ComparisonAndChatActivity,
                                            command.selectedTab
                                        )
                                    )
                                    builder.setNegativeButton(R.string.no_text, null)
                                    builder.setCancelable(true)
                                    val alertDialog = builder.create()
                                    alertDialog.setCanceledOnTouchOutside(true)
                                    alertDialog.show()
                                }
                            }

                            is ComparisonAndChatActivityUICommand.ConfirmUnfriend -> {
                                showAlertDialog(
                                    FriendActionAlerts.createDeleteFriendDialog(AppModule.getAppContext(), friendRef) {
                                        viewModel.unfriend(command.selectedTab)
                                    }
                                )
                            }

                            is ComparisonAndChatActivityUICommand.ConfirmBlock -> {
                                // The boolean argument is true for every tab except "Stats".
                                showAlertDialog(
                                    FriendActionAlerts.createRemoveFriendDialog(
                                        AppModule.getAppContext(),
                                        friendRef,
                                        command.selectedTab != "Stats"
                                    ) {
                                        viewModel.block(command.selectedTab)
                                    }
                                )
                            }

                            is ComparisonAndChatActivityUICommand.ShowAlert -> {
                                showAlertDialog(command.vo)
                            }

                            // Finish carries no data, so it is matched by identity rather than by
                            // type.
                            ComparisonAndChatActivityUICommand.Finish -> finish()
                        }
                    }
                }
            }
        ) {
            // Command failures are sent to recordException with the exception message appended,
            // unlike the state collector, which only logs.
            recordException(
                LoggingTag.CHAT,
                it,
                "ComparisonAndChatActivity:uiCommands ${it.message}",
                true
            )
        }

        // An explicit extra wins. Otherwise a stored value equal to "ChatScreen" in any letter
        // case opens chat (0), and anything else, including a missing value, opens stats (1).
        val initialPosition = initialViewPagerPosition ?: run {
            val lastPosition = sharedPreferences.getString("lastOpenedComparisonAndStatsScreen", null)
            if (lastPosition.equals("ChatScreen", true)) 0 else 1
        }

        // The start page is set before the page-change callback is registered, so this first
        // selection does not reach that callback.
        binding.viewPager.setCurrentItem(initialPosition)
        // When starting on stats, an offscreen limit of 1 keeps the neighbouring chat page created
        // as well.
        if (initialPosition == 1) {
            binding.viewPager.offscreenPageLimit = 1
        }
        // Logs a ChatDetailView event only when opening straight onto chat with a known source; a
        // stats start is counted later by the page callback.
        if (initialPosition == 0 && source != null) {
            val bundle = Bundle().apply {
                putString("Type", "direct")
                putString("Source", source?.value)
            }
            FirebaseAnalyticsHelper.getAppEventsLogger(this).logEvent("ChatDetailView", bundle)
        }

        // Previously selected page, updated on every page change
        var previousPosition = initialPosition
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                logInfo(LoggingTag.GROUPS, "chat:pos:$position")
                // Only a move from stats (1) to chat (0) logs a view, with Source "friendStats".
                // previousPosition is updated on every selection so the next comparison works.
                if (position == 0 && previousPosition == 1) {
                    val bundle = Bundle().apply {
                        putString("Type", "direct")
                        putString("Source", "friendStats")
                    }
                    FirebaseAnalyticsHelper.getAppEventsLogger(this@ComparisonAndChatActivity)
                        .logEvent("ChatDetailView", bundle)
                }
                previousPosition = position
            }
        })

        // Position 0 gets the chat title and every other position gets the stats title. Each tab
        // gets an inflated custom TextView, and attach() links the tabs to the pager.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            if (position == 0) {
                tab.text = getString(R.string.chatTabName)
                val chatTV = LayoutInflater.from(this@ComparisonAndChatActivity)
                    .inflate(R.layout.custom_tab_txt_view, null) as TextView
                chatTV.text = getString(R.string.chatTabName)
                tab.customView = chatTV
            } else {
                tab.text = getString(R.string.statsTabName)
                val statsTV = LayoutInflater.from(this@ComparisonAndChatActivity)
                    .inflate(R.layout.custom_tab_txt_view, null) as TextView
                statsTV.text = getString(R.string.statsTabName)
                tab.customView = statsTV
            }
        }.attach()

        // The review popup and the notification pre-permission subscription run last, after the
        // pager and the collectors are set up.
        AppModule.reviewPlatformContract.launchReviewPopup(this)
        with(AppPermissionManager) { subscribePrePermissionRequests(notificationLaunchers) }
    }

    /**
     * Computed on each read; nothing is cached.
     */
    val friendRef: FriendRef
        get() = FriendRef(
            id = friendId,
            type = friendType,
            firstName = friendName,
            lastName = friendLastName
        )

    /**
     * Always inflates the same menu. Item icons and visibility are adjusted in
     * onPrepareOptionsMenu.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.comparison_and_chat_top_menu, menu)
        return true
    }

    /**
     * Closes the tracked dialog before the window goes away and clears the reference.
     */
    override fun onDestroy() {
        dialogDismissAction?.invoke()
        dialogDismissAction = null
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_mute -> {
                // The mute toggle is optimistic. The flag is flipped before the repository call,
                // and the error handler restores the value captured beforehand. With a blank
                // friend id the tap does nothing but still counts as handled.
                val state = viewModel.inputState.value
                if (state.friendId.isNotBlank()) {
                    // When muted, this takes the unmute path and returns from the inner block. The
                    // inner re-read of inputState checks the same friendId as the outer test.
                    if (viewModel.uiState.value.isMuted) {
                        val inputState = viewModel.inputState.value
                        if (inputState.friendId.isNotBlank()) {
                            // wasMuted is captured before the flag flips. For example, with
                            // isMuted true: setMuted(false) runs, then unmute(true, state), and on
                            // failure unmuteFailed(true, e) gets the original true.
                            val wasMuted = viewModel.uiState.value.isMuted
                            viewModel.setMuted(false)
                            // Launched in viewModelScope, so the repository call is tied to the
                            // view model's lifetime rather than the activity's.
                            viewModel.viewModelScope.launchIO(
                                {
                                    viewModel.unmute(wasMuted, inputState)
                                }
                            ) {
                                logError(LoggingTag.CHAT, it, "mute:onCreate:catch")
                                viewModel.unmuteFailed(wasMuted, it)
                            }
                            return true
                        }
                    } else {
                        val inputState = viewModel.inputState.value
                        if (inputState.friendId.isNotBlank()) {
                            // Mute path, mirroring the unmute branch: flag set to true first, with
                            // the earlier value passed to both mute and muteFailed.
                            val wasMuted = viewModel.uiState.value.isMuted
                            viewModel.setMuted(true)
                            viewModel.viewModelScope.launchIO(
                                {
                                    viewModel.mute(wasMuted, inputState)
                                }
                            ) {
                                logError(LoggingTag.CHAT, it, "mute:onCreate:catch")
                                viewModel.muteFailed(wasMuted, it)
                            }
                        }
                    }
                }
                true
            }

            R.id.menu_comparison_settings -> {
                // The tab label is "Stats" for page 1 and "Chat" for any other page. It travels
                // with each command so later handlers know which page was open.
                val selectedTab = if (binding.viewPager.currentItem == 1) "Stats" else "Chat"
                val uiState = viewModel.uiState.value
                val blockedState = uiState.blockedProfile
                val isFriend = uiState.isFriend
                val isBlocker = uiState.showUnfriendOption
                val actions = mutableListOf<FriendOption>()
                // Branch order matters. Blocked-by-me yields only UNBLOCK. The old hide flow skips
                // the popup and asks for confirmation. Neither a friend nor a blocker goes
                // straight to block confirmation. Otherwise the list is built; for example,
                // isFriend true with showUnfriendOption false gives [HIDE, BLOCK].
                when {
                    blockedState.isBlockedByMe -> {
                        actions += FriendOption.UNBLOCK
                    }

                    !uiState.useNewHideFlow -> {
                        viewModel.confirmHide(selectedTab)
                        return true
                    }

                    !isFriend && !isBlocker -> {
                        viewModel.confirmBlock(selectedTab)
                        return true
                    }

                    else -> {
                        if (isFriend) {
                            actions += FriendOption.HIDE
                        }
                        if (isBlocker) {
                            actions += FriendOption.UNFRIEND
                        }
                        actions += FriendOption.BLOCK
                    }
                }
                // trySend does not suspend, so it can be called from this non-suspending menu
                // handler. The popup itself is drawn by the ShowFriendOptions branch of the
                // command collector.
                viewModel.commands.trySend(
                    ComparisonAndChatActivityUICommand.ShowFriendOptions(actions, selectedTab)
                )
                true
            }

            // The toolbar home arrow goes through the back dispatcher, so any registered back
            // callbacks run as they would for a back press.
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * Runs after each invalidateOptionsMenu from the state collector.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        try {
            val uiState = viewModel.uiStateFlow.value
            val isMuted = uiState.isMuted
            val muteItem = menu?.findItem(R.id.menu_mute)
            val icon = if (isMuted) {
                R.drawable.mute_enable_icon
            } else {
                R.drawable.mute_disable_icon
            }

            // mutate() gives this drawable its own state, so the white tint does not change other
            // users of the same resource.
            val drawableMute = getDrawable(icon)?.mutate()
            drawableMute?.setTint(Color.WHITE)
            muteItem?.icon = drawableMute

            val friendsPositive = menu?.findItem(R.id.menu_comparison_settings)
            if (friendsPositive != null) {
                // The settings item is visible when any of the hide, block or unblock actions
                // applies.
                friendsPositive.isVisible = uiState.showHideOption || uiState.showBlockOption ||
                    uiState.blockedProfile.isBlockedByMe
            }
        } catch (e: Exception) {
            // Any failure while adjusting the menu is recorded instead of thrown, and the super
            // call below still runs.
            recordException(
                LoggingTag.CHAT,
                e,
                "onPrepareOptionsMenu:DM",
                true
            )
        }
        // Returns whatever the superclass decides about showing the menu.
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        logToCrashlytics(LoggingTag.APP, "Screen - Comparison And Chat")

        // Shows the first name plus the last name's initial, so "Ana" and "Lopez" become "Ana L".
        // An empty last name leaves the first name alone.
        var friendFullName = friendName
        if (!TextUtils.isEmpty(friendLastName)) {
            friendFullName = "$friendName ${friendLastName[0]}"
        }
        val textView = findViewById<TextView>(R.id.nameComparisonAndChat)
        textView?.text = friendFullName
        val mimageView = findViewById<ImageView?>(R.id.profileImageViewComparisonAndChat)
        if (mimageView != null) {
            // Bot and device friends get their image from bindProfileImage by id. Other friends
            // get an image only while ActivityRecycleLifeHandler.appVisible is true; otherwise
            // nothing is bound here.
            if (friendType == "bot" || friendType == "device") {
                ImageUtils.bindProfileImage(
                    higherDefault = true,
                    uid = friendId,
                    imageView = mimageView,
                    ctx = this,
                    circular = true
                )
            } else if (ActivityRecycleLifeHandler.appVisible) {

                // The generated avatar serves two roles: Glide's error drawable when a URL is set,
                // and the direct image when there is no URL.
                val placeHolderBitmap = AvatarGenerator.generate(
                    this,
                    joinNonBlankTrimmed(friendName, friendLastName)
                )
                if (profilePicUrl.isNotEmpty()) {

                    // Crops to a circle at 168x168 px and falls back to the avatar if loading
                    // fails.
                    val requestOptions = RequestOptions()
                        .circleCrop()
                        .override(168, 168)
                        .error(BitmapDrawable(resources, placeHolderBitmap))

                    AppModule.requestManager.load(profilePicUrl).apply(requestOptions).into(mimageView)

                    // The full-screen viewer is attached only when a picture URL exists.
                    mimageView.setOnClickListener {
                        openFullScreenImage(profilePicUrl, friendName, ActivityOptionsCompat.makeBasic())
                    }
                } else {
                    mimageView.setImageBitmap(placeHolderBitmap)
                }
            }
        }
    }

    companion object {
        /**
         * Writes the extras that onCreate reads, with the type under "friendLastType". A null
         * picture URL becomes "". Position and source are added only when given, which lets
         * onCreate's hasExtra test tell them apart. A blank goToMessageId is left out and is read
         * back as null, then turned into "".
         */
        fun createIntent(
            context: Context,
            friendLastName: String,
            friendName: String,
            friendId: String,
            friendType: String,
            friendProfilePicUrl: String?,
            initialViewPagerPosition: Int? = null,
            source: ComparisonAndChatSource? = null,
            goToMessageId: String? = null,
            assumeChatEnabled: Boolean = false,
        ): Intent {
            return Intent(context, ComparisonAndChatActivity::class.java).apply {
                putExtra("friendLastName", friendLastName)
                putExtra("friendName", friendName)
                putExtra("friendId", friendId)
                putExtra("friendLastType", friendType)
                putExtra("friendProfilePicUrl", friendProfilePicUrl ?: "")
                initialViewPagerPosition?.let { putExtra("initialViewPagerPosition", it) }
                source?.let { putExtra("source", it.value) }
                if (!goToMessageId.isNullOrBlank()) {
                    putExtra("goToMessageId", goToMessageId)
                }
                putExtra("assumeChatEnabled", assumeChatEnabled)
            }
        }
    }
}
