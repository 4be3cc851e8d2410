/*
 * Shows a side-by-side stats comparison between the signed-in user and one friend, inside a host
 * activity that must implement EmoticonInteractionListener. onCreateView builds the binding by
 * hand, and onViewCreated reads the friend from the arguments, loads both avatars, wires the
 * competition list, renders any cached comparison, sets up the cheer/taunt bar and the blocked
 * cover, and then requests fresh data. getFriendHistory fetches the comparison, passes it to
 * processResponse, which fills the child ComparisonFragment rows and the competition adapter, and
 * caches it as JSON under a per-friend key that onViewCreated reads on the next visit. friendId,
 * friendType and friendName are lateinit and set in onViewCreated, so onResume, processResponse
 * and the fetch depend on it having run. Blocked state and unblock events come from a view model
 * shared with the host activity.
 */
package com.daltedex.stepup.fragments

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.HorizontalListView
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.ComparisonAndChatActivityViewModel
import com.daltedex.stepup.activities.EmoticonInteractionListener
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.adapters.CompetitionListAdapter
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelper
import com.daltedex.stepup.core.shouldReport
import com.daltedex.stepup.core.joinNonBlankTrimmed
import com.daltedex.stepup.core.launchMain
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.databinding.FragmentComparison1Binding
import com.daltedex.stepup.friends.ui.BlockedStatsCompose
import com.daltedex.stepup.image.AvatarGenerator
import com.daltedex.stepup.image.ImageUtils
import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.stepmodel.comparison.ComparisonModel
import com.daltedex.stepup.user.UserRepository
import com.daltedex.stepup.utlities.AppUtils
import com.daltedex.stepup.utlities.GroupUtils
import com.daltedex.stepup.utlities.SharedPreferencesWrapper
import com.daltedex.stepup.utlities.StorageUtils
import com.daltedex.stepup.utlities.UserData
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import unnamed.StatsProfilePictureClickListener
import unnamed.BotCounterTask
import unnamed.CompetitionListTouchListener
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

class StatsFragment : Fragment() {
    /**
     * Created in onViewCreated; until then it is null and processResponse skips the list update
     * through its safe call.
     */
    var competitionAdapter: CompetitionListAdapter? = null
    /**
     * Set in onAttach and cleared in onDetach; the cheer/taunt bar calls it with a safe call, so
     * taps after detach are dropped.
     */
    var listener: EmoticonInteractionListener? = null
    /**
     * Assigned at the end of onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentComparison1Binding

    /**
     * Read from the arguments in onViewCreated, which throws if the ID, TYPE or FIRST_NAME entry
     * is missing.
     */
    lateinit var friendId: String
    lateinit var friendType: String
    lateinit var friendName: String

    /**
     * activityViewModels scopes this to the host activity, so the activity and this fragment see
     * the same uiStateFlow and unblockEventFlow.
     */
    private val viewModel: ComparisonAndChatActivityViewModel by activityViewModels()

    /** Loads today's comparison with the friend, shows and caches it; shows a Snackbar on failure. */
    fun getFriendHistory(friendId: String, friendType: String) {
        // The date is taken once, when the call is made, so the request asks for the day on which
        // getFriendHistory ran.
        val date = StorageUtils.getTimeString(Date(), StorageUtils.dateFormat1)
        // Runs in the fragment's lifecycleScope rather than the view's, which is why the error
        // path checks isAdded and view before touching the UI.
        lifecycleScope.launch {
            try {
                // Inside also, the steps run in order: hide the progress bar, render, then cache;
                // if processResponse throws, nothing is cached and the catch shows the error
                // Snackbar.
                NetworkModule.stepUpEndPoints.getFriendComparison(AppUtils.getUserId(), friendId, friendType, date)
                    .also {
                        binding.progressBar.visibility = View.GONE
                        processResponse(it)
                        // The cache key matches the one onViewCreated reads; for friendId "42" it
                        // is "Comparison_Data_42", since the width of 1 in %1s never pads a
                        // non-empty ID.
                        val json = Gson().toJson(it)
                        SharedPreferencesWrapper.instance
                            .putString(String.format("Comparison_Data_%1s", friendId), json)
                    }
            } catch (e: Exception) {
                if (isAdded && view != null) {
                    val message = getString(R.string.errorMessage)
                    if (isAdded && binding.root != null) {
                        val currentView = view
                        // Uses the fragment's own view while it is attached to a window, otherwise
                        // the activity's content root, so the Snackbar has a parent on screen.
                        val targetView =
                            if (currentView != null && currentView.isAttachedToWindow) view
                            else activity?.findViewById(android.R.id.content)
                        targetView?.let {
                            Snackbar.make(it, message, Snackbar.LENGTH_LONG).show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Called from getFriendHistory with fresh data and from onViewCreated with cached data, both
     * on the main thread, because it writes to views. Each row bolds the strictly greater side:
     * with userWins 12 and friendWins 9 the user is bold, while at 5000 versus 5000 the friend is
     * bold.
     */
    suspend fun processResponse(comparisonModel: ComparisonModel) {
        // For friends in the mystery mode group, only today's friend steps are hidden behind the
        // mask emoji; the bold choice still uses the real step counts.
        val isBotUnavailable = GroupUtils.isUserInMysteryModeGroup(friendId)
        setComparisonRow(
            AppUtils.formatNumber(comparisonModel.userTodaySteps),
            R.string.today,

            if (isBotUnavailable) "🎭"
            else AppUtils.formatNumber(comparisonModel.friendTodaySteps),

            R.id.fragment1,

            comparisonModel.userTodaySteps > comparisonModel.friendTodaySteps
        )
        // The remaining rows follow the same pattern, each targeting its own child fragment
        // container.
        setComparisonRow(
            AppUtils.formatNumber(comparisonModel.userYesterdaySteps),
            R.string.yesterday,
            AppUtils.formatNumber(comparisonModel.friendYesterdaySteps),
            R.id.fragment2,
            comparisonModel.userYesterdaySteps > comparisonModel.friendYesterdaySteps
        )
        setComparisonRow(
            AppUtils.formatNumber(comparisonModel.userWins),
            R.string.wins,
            AppUtils.formatNumber(comparisonModel.friendWins),
            R.id.fragment8,
            comparisonModel.userWins > comparisonModel.friendWins
        )
        setComparisonRow(
            AppUtils.formatNumber(comparisonModel.userLongestStreak),
            R.string.longest_streak,
            AppUtils.formatNumber(comparisonModel.friendLongestStreak),
            R.id.fragment7,
            comparisonModel.userLongestStreak > comparisonModel.friendLongestStreak
        )
        // The moving averages go through formatDoubleString rather than formatNumber, so they keep
        // a decimal form.
        setComparisonRow(
            AppUtils.formatDoubleString(comparisonModel.userMovingAverage.toDouble()),
            R.string.moving_average,
            AppUtils.formatDoubleString(comparisonModel.friendMovingAverage),
            R.id.fragment6,
            comparisonModel.userMovingAverage > comparisonModel.friendMovingAverage
        )
        setComparisonRow(
            AppUtils.formatNumber(comparisonModel.userBestDaySteps),
            R.string.best_day_steps,
            AppUtils.formatNumber(comparisonModel.friendBestDaySteps),
            R.id.fragment3,
            comparisonModel.userBestDaySteps > comparisonModel.friendBestDaySteps
        )
        setComparisonRow(
            AppUtils.formatNumber(comparisonModel.userBestWeek),
            R.string.best_week_steps,
            AppUtils.formatNumber(comparisonModel.friendBestWeek),
            R.id.fragment4,
            comparisonModel.userBestWeek > comparisonModel.friendBestWeek
        )
        // The whole record list is replaced and the adapter is told to redraw everything.
        competitionAdapter?.let { adapter ->
            adapter.records = comparisonModel.competitionRecord
            adapter.notifyDataSetChanged()
        }
    }


    /**
     * Looks up the child fragment hosted in the container fragmentId; if it is missing or is not a
     * ComparisonFragment, the row is left unchanged. label is a string resource id, passed to
     * setText(Int).
     */
    fun setComparisonRow(
        value1: String,
        label: Int,
        value2: String,
        fragmentId: Int,
        isValue1Greater: Boolean
    ) {
        val fragment =
            childFragmentManager.findFragmentById(fragmentId) as? ComparisonFragment?
        fragment?.let {
            fragment.userInformation.text = value1
            fragment.comparisonMode.setText(label)
            fragment.friendInformation.text = value2

            // Exactly one side is bold: the user's value when isValue1Greater is true, otherwise
            // the friend's.
            fragment.userInformation.setTypeface(null, if (isValue1Greater) Typeface.BOLD else Typeface.NORMAL)
            fragment.friendInformation.setTypeface(null, if (isValue1Greater) Typeface.NORMAL else Typeface.BOLD)
        }
    }

    /**
     * Fails fast at attach time if the host cannot receive cheer/taunt interactions, so later code
     * can rely on listener only being absent after detach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is EmoticonInteractionListener) {
            listener = context
        } else {
            throw IllegalStateException(
                "Host activity must implement EmoticonInteractionListener"
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with attachToRoot false, as the fragment manager attaches it; the root must be
        // a RelativeLayout or the cast throws ClassCastException.
        val root = inflater.inflate(R.layout.fragment_comparison_1, container, false) as RelativeLayout
        // i holds the id being checked, so each NullPointerException names the missing view
        // through getResourceName.
        var i = 0
        val view: View = root

        // Some lookups only check that the view exists and drop the result; only the views passed
        // to the binding are kept.
        i = 2131296561

        ViewBindings.findChildViewById<LinearLayout>(view, i) ?: throw NullPointerException("Missing required view with ID: ".plus(
            view.resources.getResourceName(
                i
            )
        )
        )

        i = 2131296562

        ViewBindings.findChildViewById<LinearLayout>(view, i) ?: throw NullPointerException("Missing required view with ID: ".plus(
            view.resources.getResourceName(
                i
            )
        )
        )

        i = 2131296564

        // The competition list, both profile pictures, the compose view and the progress bar are
        // kept for the binding.
        val competitionList: HorizontalListView = ViewBindings.findChildViewById<HorizontalListView>(view, i) ?: throw NullPointerException("Missing required view with ID: ".plus(
            view.resources.getResourceName(
                i
            )
        )
        )
        i = R.id.profile_pic_friend_comparison

        val friendProfilePic: ImageView = ViewBindings.findChildViewById<ImageView>(view, i) ?: throw NullPointerException("Missing required view with ID: ".plus(
            view.resources.getResourceName(
                i
            )
        )
        )
        i = R.id.blocked_cover_container

        val statsComposeView: ComposeView = ViewBindings.findChildViewById<ComposeView>(view, i) ?: throw NullPointerException("Missing required view with ID: ".plus(
            view.resources.getResourceName(
                i
            )
        )
        )
        i = R.id.progress_bar

        val progressBar: ProgressBar = ViewBindings.findChildViewById<ProgressBar>(view, i) ?: throw NullPointerException("Missing required view with ID: ".plus(
            view.resources.getResourceName(
                i
            )
        )
        )

        i = R.id.nested_scroll_view

        // Checked only for presence, like the lookups below that are not assigned.
        ViewBindings.findChildViewById<NestedScrollView>(view, i) ?: throw NullPointerException("Missing required view with ID: ".plus(
            view.resources.getResourceName(
                i
            )
        )
        )
        i = R.id.profile_pic_you_comparison

        val userProfilePic: ImageView = ViewBindings.findChildViewById<ImageView>(view, i) ?: throw NullPointerException("Missing required view with ID: ".plus(
            view.resources.getResourceName(
                i
            )
        )
        )

        i = R.id.wRowsContainer

        ViewBindings.findChildViewById<TextView>(view, i) ?: throw NullPointerException("Missing required view with ID: ".plus(
            view.resources.getResourceName(
                i
            )
        )
        )

        i = R.id.user_1_name

        ViewBindings.findChildViewById<LinearLayout>(view, i) ?: throw NullPointerException("Missing required view with ID: ".plus(
            view.resources.getResourceName(
                i
            )
        )
        )

        i = R.id.user_2_name

        ViewBindings.findChildViewById<TextView>(view, i) ?: throw NullPointerException("Missing required view with ID: ".plus(
            view.resources.getResourceName(
                i
            )
        )
        )


        // root is passed twice, so two of the binding's properties refer to the same
        // RelativeLayout.
        binding = FragmentComparison1Binding(root, root, competitionList, friendProfilePic, statsComposeView, progressBar, userProfilePic)
        return binding.root
    }


    override fun onDetach() {
        super.onDetach()
        // Clears the reference to the host so nothing calls into it after detach.
        listener = null
    }

    override fun onPause() {
        super.onPause()

        // Records this screen as the last one opened; if edit() returns null, nothing is written.
        AppModule.stepCounterSharedPreferences.edit()?.let {
            it.putString(
                "lastOpenedComparisonAndStatsScreen",
                "StatsScreen"
            )
            it.apply()
        }
    }

    override fun onResume() {
        super.onResume()

        // This block runs only for the two fixed friend IDs compared here.
        if (friendId == "100010476789700" || friendId == "100010403146400") {

            val prefs = SharedPreferencesWrapper.instance
            val isGlados = "100010476789700" == friendId

            // A stored value of -9999 is treated as unset and counts as 0. For example, a stored 1
            // gives count 1, which is below 3, so the task is posted with 2; a stored -9999 gives
            // 0 and the task gets 1.
            var count = if (isGlados)
                if (prefs.getInt("active_bot_counter").toDouble() != -9999.0)
                    prefs.getInt("active_bot_counter")
                else 0
            else
                if (prefs.getInt("lazy_bot_counter").toDouble() != -9999.0)
                    prefs.getInt("lazy_bot_counter")
                else 0

            // Once the stored count reaches 3, no further task is posted for that friend.
            if (count < 3) {
                val insultID =
                    if (isGlados) getString(R.string.activity_count_message_glados) else getString(
                        R.string.activity_count_message_wheatley
                    )
                count++
                val handler = Handler()
                // The task runs 500 ms later and gets count in an IntRef, a mutable box it can
                // update, along with the handler and preferences.
                handler.postDelayed(
                    BotCounterTask(
                        this,
                        insultID,
                        isGlados,
                        prefs,
                        Ref.IntRef().apply { element = count },
                        handler
                    ), 500
                )

            }
        }

        // An analytics event is logged on every resume, not only the first.
        val bundle = Bundle()
        // Install age in whole days; the toInt conversion drops any fraction.
        val daysSinceInstall =
            AppUtils.getTimeSince(AppUtils.getInstallTime(requireContext()), TimeUnit.DAYS)
                .toInt()
        bundle.putInt("DaysSinceInstall", daysSinceInstall)
        bundle.putString("Type", AppUtils.getAnalyticsFriendString(friendId))
        FirebaseAnalyticsHelper.getAppEventsLogger(requireContext())
            .logEvent("FriendDetailsView_A", bundle)


    }

    /**
     * The arguments must be set before the view is created; this is where the lateinit friend
     * fields get their values.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?, ) {
        super.onViewCreated(view, savedInstanceState)

        val intent = arguments
        // The last name is optional; a missing first name, ID or type throws
        // IllegalArgumentException.
        val friendLastName = intent?.getString("LAST_NAME")
        friendName = intent?.getString("FIRST_NAME")
            ?: throw IllegalArgumentException("friendName cannot be null")
        friendId = intent.getString("ID", null)
            ?: throw IllegalArgumentException("friendId cannot be null")
        friendType = intent.getString("TYPE", null)
            ?: throw IllegalArgumentException("friendType cannot be null")
        val profilePicUrl = intent.getString("PROFILE_PIC_URL")


        val ownUserData = UserData(requireContext())
        val userProvider = ownUserData.loginType
        // The literal "nullOrEmpty" login type gets the generic profile drawable and no click
        // listener.
        if (userProvider == "nullOrEmpty")
            Glide
                .with(this)
                .load(R.drawable.ic_profile)
                .apply(RequestOptions().circleCrop())
                .override(168)
                .into(binding.userProfilePic)
        else {
            // The generated avatar is both the Glide error drawable and the picture used when
            // there is no URL.
            val ownBitmap = AvatarGenerator.createAvatar(requireContext(), ownUserData.userName)
            val ownPicUrl = ownUserData.profilePicUrl
            if (ownPicUrl.isNotEmpty()) {
                val options = RequestOptions()
                    .circleCrop()
                    .override(168)
                    .error(BitmapDrawable(resources, ownBitmap))

                // A CustomTarget sets the bitmap by hand; onLoadCleared restores whatever
                // placeholder Glide passes when the request is cleared.
                Glide.with(this)
                    .asBitmap()
                    .load(ownPicUrl)
                    .apply(options)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onLoadCleared(placeholder: Drawable?) {
                            binding.userProfilePic.setImageDrawable(placeholder)
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            binding.userProfilePic.setImageBitmap(resource)
                        }
                    })


                // The click listener is attached only when a picture URL exists.
                binding.userProfilePic.setOnClickListener(
                    StatsProfilePictureClickListener(this, ownPicUrl, ownUserData, 3)
                )
            }
            else
                binding.userProfilePic.setImageBitmap(ownBitmap)
        }

        // Bot and device friends get their image from ImageUtils.bindProfileImage instead of a URL
        // or a generated avatar.
        if (friendType == "bot" || friendType == "device") {
            ImageUtils.bindProfileImage(true,  friendId, binding.friendProfilePic, requireContext(), true)
        } else {

            val friendFullName =
                joinNonBlankTrimmed(friendName, friendLastName)

            val bitmap = AvatarGenerator.createAvatar(requireContext(), friendFullName)
            val picUrl = profilePicUrl.orEmpty()

            if (picUrl.isNotEmpty()) {
                val requestOptions = RequestOptions()
                    .circleCrop()
                    .override(168)
                    .error(BitmapDrawable(resources, bitmap))

                Glide.with(this)
                    .asBitmap()
                    .load(picUrl)
                    .apply(requestOptions)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onLoadCleared(placeholder: Drawable?) {
                            binding.friendProfilePic.setImageDrawable(placeholder)
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            binding.friendProfilePic.setImageBitmap(resource)
                        }
                    })

                binding.friendProfilePic.setOnClickListener(
                    StatsProfilePictureClickListener(this, picUrl, friendFullName, 4)
                )
            }
            else
                binding.friendProfilePic.setImageBitmap(bitmap)
        }

        // Recomputed here because the earlier value exists only inside the else branch, and the
        // adapter needs it for every friend type.
        val friendFullName =
            joinNonBlankTrimmed(friendName, friendLastName)

        // profilePicUrl may be null here, since it comes straight from the arguments.
        competitionAdapter =
            CompetitionListAdapter(
                friendId,
                profilePicUrl,
                friendType,
                friendFullName,
                UserRepository.getUserId(),
                userProvider
            )

        binding.competitionList.adapter = competitionAdapter
        binding.competitionList.setOnTouchListener(
            CompetitionListTouchListener(this, 0)
        )
        // Reads the same per-friend key that getFriendHistory writes, so a previous visit's data
        // shows at once and the fetch at the end replaces it.
        val preferencesWrapper = SharedPreferencesWrapper.instance
        val cachedJson =
            preferencesWrapper.getString(
                String.format(
                    "Comparison_Data_%1s",
                    friendId
                )
            )

        // With no cache, the progress bar stays visible until getFriendHistory hides it after a
        // successful response.
        if (!cachedJson.isNullOrEmpty()) {
            val comparisonModel = Gson().fromJson(cachedJson, ComparisonModel::class.java)
            // Errors thrown while rendering the cached model are recorded instead of reaching the
            // caller.
            lifecycleScope.launchMain(
                block = { processResponse(comparisonModel) },
                onError = { e ->
                    recordException(
                        tag = LoggingTag.APP,
                        throwable = e,
                        message = "onViewCreated:processResponse: ${e.message}",
                        setCrashlyticsUserId = true
                    )
                }
            )
        } else binding.progressBar.visibility =
            View.VISIBLE

        // The composition is disposed when the view tree's lifecycle is destroyed; cheer/taunt
        // taps are forwarded to the host through listener.
        binding.statsComposeView.apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )

            setContent {
                StatsCheerTauntBar { listener?.showInteractionInChat(it) }
            }
        }

        // Cover shown over the stats while the friend is blocked
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            // The starting visibility comes from the current state value, so the cover is right
            // before the collector below first runs.
            visibility = if (viewModel.uiStateFlow.value.blockedProfile.isBlockedByMe) View.VISIBLE else View.GONE
            elevation = resources.getDimension(R.dimen.stepup_elevation_medium)
            setContent {
                val state by viewModel.uiStateFlow.collectAsState()
                // Confirming unblock passes "Stats" to the view model as the source.
                BlockedStatsCompose(state.blockedProfile) { viewModel.confirmUnblock("Stats") }
            }
            // Added last, with MATCH_PARENT, and raised by elevation, so it covers the other
            // children of comparisonLayout.
            binding.comparisonLayout.addView(
                this,
                RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
                )
            )
            // repeatOnLifecycle starts both collectors each time the view reaches STARTED and
            // cancels them when it drops below.
            viewLifecycleOwner.lifecycleScope.launchMain(
                block = {
                    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        // Runs in a child coroutine so the visibility collector works alongside
                        // the unblock collector below, which suspends indefinitely.
                        launch {
                            // distinctUntilChanged means visibility changes only when the blocked
                            // flag flips, not on every state emission.
                            viewModel.uiStateFlow.map { it.blockedProfile.isBlockedByMe }
                                .distinctUntilChanged()
                                .collect {
                                    visibility =
                                        if (it) View.VISIBLE
                                        else View.GONE
                                }
                        }
                        // Each unblock event reloads the comparison, as the cover's data may now
                        // be stale.
                        viewModel.unblockEventFlow.collect { getFriendHistory(friendId, friendType) }
                    }
                },
                onError = { e ->
                    if (e.shouldReport()) {
                        recordException(
                            tag = LoggingTag.APP,
                            throwable = e,
                            message = "StatsFragment:blockedCover ${e.message}",
                            setCrashlyticsUserId = true
                        )
                    }
                }
            )
        }

        // The fetch always runs, even when cached data was already shown.
        getFriendHistory(friendId, friendType)
    }

    companion object {

    }
}
