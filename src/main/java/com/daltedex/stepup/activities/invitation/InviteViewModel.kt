package com.daltedex.stepup.activities.invitation

import android.net.Uri
import android.text.TextUtils

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.beans.deeplink.SUCreateLinkRequest
import com.daltedex.stepup.beans.deeplink.SUCreateLinkResponse
import com.daltedex.stepup.beans.deeplink.SUGooglePlayAnalytics
import com.daltedex.stepup.beans.deeplink.SUItunesConnectAnalytics
import com.daltedex.stepup.beans.deeplink.SUSocialMetaTagInfo
import com.daltedex.stepup.core.launchIO
import com.daltedex.stepup.core.logError
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.fragments.v2.GroupsState
import com.daltedex.stepup.link.ShortLinkHelper
import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.user.UserRepository
import com.daltedex.stepup.utlities.AppUtils
import com.daltedex.stepup.utlities.UserData
import unnamed.getStringRes

import java.util.concurrent.CancellationException

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class InviteViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    /**
     * linkToShare stays empty until a cached or newly created link is passed to updateShareLink,
     * and shareLink treats empty as "no link yet".
     */
    private val mutableUiState = MutableStateFlow(InviteUiState("", "", "", ""))
    val uiState = mutableUiState.asStateFlow()

    /**
     * replay = 0 means an event reaches only collectors subscribed at emit time, and one with no
     * collector is discarded. With one buffered slot and DROP_OLDEST, tryEmit never fails: a slow
     * collector sees only the newest pending event.
     */
    private val linkEvents = MutableSharedFlow<InviteEvent>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val linkEventsFlow = linkEvents.asSharedFlow()

    /**
     * save invite screen's source from where this screen is launched
     */
    val source: String = savedStateHandle["source"] ?: ""

    /**
     * group id from which this screen is launched
     *
     * param is filled in only in case when this screen is opened from groups
     */
    private val selectedGroupId: String? = savedStateHandle["selected_group_id"]

    /**
     * flag denoting if this screen is for inviting friend
     */
    val isFriendInvite: Boolean = selectedGroupId.isNullOrEmpty()

    /**
     * user type to be used in generating link
     */
    private val userType = UserData.userLoginType

    /* configuring ui strings based on if invite is for friends or groups */
    private val shareTitle: String
    private val shareDescription: String

    /**
     * shareTitle and shareDescription are vals, so both branches must assign them, and they must
     * be set before launchIO starts because generateMyInviteLinkUsingSU reads the fields.
     */
    init {
        // A missing or empty selected_group_id selects friend mode, so in the group branch
        // selectedGroupId is always non-empty.
        if (isFriendInvite) {
            shareTitle = AppModule.getApplicationContext()
                .getString(R.string.invite_share_title_friend, UserData.userName)
            shareDescription = getStringRes(R.string.invite_share_description)
            val title = getStringRes(R.string.invite_screen_friend_title)
            val subtitle = getStringRes(R.string.invite_screen_friend_subtitle)
            val buttonText = getStringRes(R.string.invite_screen_friend_btn_text)
            mutableUiState.update {
                mutableUiState.value.copy(
                    title = title,
                    subtitle = subtitle,
                    buttonText = buttonText
                )
            }
        } else {
            // A group id absent from GroupsState.groupNames yields an empty name. Titles are still
            // built with that empty name after the error event, but no link is created.
            val groupName = GroupsState.groupNames[selectedGroupId] ?: ""
            // notify error when group name is missing
            if (groupName.isEmpty()) {
                // This runs during construction, so with replay = 0 the error reaches the UI only
                // if it is already collecting linkEventsFlow.
                sendLinkErrorEvent()
                // todo add retry mechanism here
            }
            shareTitle = AppModule.getApplicationContext()
                .getString(R.string.invite_share_title_group, groupName)
            shareDescription = getStringRes(R.string.invite_share_description)

            val title = AppModule.getApplicationContext()
                .getString(R.string.invite_screen_group_title, groupName)
            val subtitle = AppModule.getApplicationContext()
                .getString(R.string.invite_screen_group_subtitle)
            val buttonText = getStringRes(R.string.invite_screen_group_btn_text)
            mutableUiState.update {
                mutableUiState.value.copy(
                    title = title,
                    subtitle = subtitle,
                    buttonText = buttonText
                )
            }
        }

        // Any exception thrown here, other than one already handled inside the link builders, is
        // logged and turned into a single CreateLinkError event.
        viewModelScope.launchIO({
            val groupId = selectedGroupId
            // resolve name used in the invite link
            val groupName = if (isFriendInvite) {
                UserData.userName
            } else {
                GroupsState.groupNames[groupId] ?: ""
            }
            // without a group name no group link is created, so shareLink reports the error
            if (!isFriendInvite && groupName.isEmpty()) {
                return@launchIO
            }
            /*** fetch previously generated link for either group or friend ***/
            val cachedShortLink = if (isFriendInvite) {
                val userName = UserData.userName
                val cachedUserName = AppModule.sharedPreferencesWrapper
                    .getString("InviteShortLinkUserName")
                // fetch cached Invite Link created using SU from shared preference,
                // but only if cached userName entry matches current login user
                val cachedShortLink = AppModule.sharedPreferencesWrapper
                    .getString("InviteShortLink")
                    ?.takeIf {
                        // The cached friend link is reused only when it is non-blank and was
                        // stored for the current user name. For example, after a rename the stored
                        // name no longer matches, so "" is returned and a new link is requested.
                        it.isNotBlank() && cachedUserName != null && cachedUserName == userName
                    } ?: ""
                cachedShortLink
            } else {
                // The "" fallback is not reached, because group mode implies a non-empty
                // selectedGroupId.
                ShortLinkHelper.getCachedShortLink(groupId ?: "", groupName)
            }

            if (!TextUtils.isEmpty(cachedShortLink)) {
                /*** early return if cached link exists ***/
                updateShareLink(cachedShortLink)
                // A cached link skips the network call entirely.
                return@launchIO
            }
            /*** create Invite Link if no cached link exists ***/
            if (isFriendInvite) {
                /*** if creating friend/my invite link, pass user name here ***/
                generateMyInviteLinkUsingSU(UserData.userName, userType)
            } else {
                /*** if creating group invite link, pass groupName and groupId here ***/
                createGroupInviteLink(
                    groupName = groupName,
                    groupId = groupId ?: "",
                    shareTitle,
                    shareDescription
                )
            }
        }, {
            logError(LoggingTag.INVITE, it, "Exception in generating link")
            sendLinkErrorEvent()
            // todo add retry mechanism here
        })
    }

    private suspend fun createGroupInviteLink(
        groupName: String,
        groupId: String,
        shareTitle: String,
        shareDescription: String
    ) {
        // appendQueryParameter percent-encodes its values, so a group name "Morning Walkers"
        // becomes name=Morning%20Walkers in the long link.
        val longLinkUri = Uri.Builder()
            .scheme("https")
            .authority("www.stride.example")
            .path("/")
            .appendQueryParameter(
                "function",
                "JoinGroup"
            )
            .appendQueryParameter(
                "name",
                groupName
            )
            .appendQueryParameter(
                "id",
                groupId
            )
            .build()
        val longLink = longLinkUri.toString()
        // CancellationException is caught and rethrown ahead of the generic Exception catch, so
        // cancelling viewModelScope stops this call instead of being reported as a link error.
        try {
            logInfo(
                LoggingTag.DEEPLINK,
                "(SU)Trying to create group invite link : " + longLink
            )
            val endPoints = NetworkModule.getStepUpEndPoints()
            val deepLinkRequest = SUCreateLinkRequest(
                link = longLink,
                androidMinVersion = "148",
                iosMinVersion = "2.2.4",
                SUGooglePlayAnalytics(
                    "GroupInvite",
                    "GroupInvite",
                    "GroupInvite"
                ),
                SUItunesConnectAnalytics("GroupInvite"),
                SUSocialMetaTagInfo(
                    shareTitle,
                    shareDescription
                )
            )
            val deepLinkResponse = endPoints.createDeepLink(deepLinkRequest)
            val deepLinkInfo: SUCreateLinkResponse? = deepLinkResponse.body()

            // get raw response to check error message in case of failure
            val rawResponse: okhttp3.Response = deepLinkResponse.raw()
            // Success requires all three: a 2xx status, a parsed body, and a non-null url. Any
            // other outcome sends the error event and caches nothing.
            if (rawResponse.isSuccessful && deepLinkInfo != null && deepLinkInfo.url != null) {
                val shortLink = deepLinkInfo.url
                logInfo(
                    LoggingTag.DEEPLINK,
                    "SU : Generated group invite link : " + shortLink
                )
                // if shortLink is null then send link error event and return from here
                if (shortLink == null) {
                    // todo add retry mechanism here
                    sendLinkErrorEvent()
                    return
                }
                // cache group id with its short link
                ShortLinkHelper.cacheShortLink(groupId, shortLink, groupName)
                updateShareLink(shortLink)
            } else {
                // todo add retry mechanism here
                sendLinkErrorEvent()
                // Debug builds report the failed response through recordException with the HTTP
                // message and the long link attached.
                if (AppUtils.isDebugBuild(AppModule.getApplicationContext())) {
                    recordException(
                        LoggingTag.DEEPLINK,
                        IllegalStateException(
                            "Failed to create my group invite link (" + rawResponse.message + ") : " + longLink
                        ),
                        "",
                        true,
                        null
                    )
                }
            }
        } catch (ex: CancellationException) {
            // rethrow coroutine's cancellation exception
            throw ex
        } catch (ex: Exception) {
            // todo add retry mechanism here
            sendLinkErrorEvent()

            if (AppUtils.isDebugBuild(AppModule.getApplicationContext())) {
                recordException(
                    LoggingTag.DEEPLINK, ex,
                    "Failed to create my group invite link : $longLink", true, null
                )
            }

            // Exactly one of the two reports runs: the recordException helper in debug builds,
            // Crashlytics directly in release builds.
            if (!AppUtils.isDebugBuild(AppModule.getApplicationContext())) {
                // record exception in crashlytics in release build
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
        }
    }

    /**
     * function to create my invite deeplink using SU API and cache it.
     *
     * @param title:       user name added to the link
     * @param accountType: user type added to the link
     */
    private suspend fun generateMyInviteLinkUsingSU(title: String, accountType: String) {
        // The login identifier becomes the id parameter, and accountType becomes the type
        // parameter of the friend link.
        val loginIdentifier = UserRepository.getLoginIdentifier()

        val longLinkUri = Uri.Builder()
            .scheme("https")
            .authority("www.stride.example")
            .path("/")
            .appendQueryParameter("function", "AddFriend")
            .appendQueryParameter("name", title)
            .appendQueryParameter("id", loginIdentifier)
            .appendQueryParameter("type", accountType)
            .build()
        // create short link & cache it
        val longLink = longLinkUri.toString()
        // Same flow as the group link: a cancellation is rethrown, and every other failure sends
        // one error event.
        try {
            logInfo(LoggingTag.DEEPLINK, "(SU)Trying to create my invite link : $longLink")
            val endPoints = NetworkModule.getStepUpEndPoints()
            val deepLinkRequest = SUCreateLinkRequest(
                link = longLink,
                androidMinVersion = "127",
                iosMinVersion = "2.0.0",
                SUGooglePlayAnalytics(
                    "Invite",
                    "Invite",
                    "Invite"
                ),
                SUItunesConnectAnalytics("Invite"),
                SUSocialMetaTagInfo(shareTitle, shareDescription)
            )
            val deepLinkResponse = endPoints.createDeepLink(deepLinkRequest)
            val deepLinkInfo: SUCreateLinkResponse? = deepLinkResponse.body()

            // get raw response to check error message in case of failure
            val rawResponse = deepLinkResponse.raw()
            if (rawResponse.isSuccessful && deepLinkInfo != null && deepLinkInfo.url != null) {
                val shortLink = deepLinkInfo.url
                logInfo(LoggingTag.DEEPLINK, "SU : Generated my invite link : $shortLink")
                // if shortLink is null then send link error event and return from here
                if (shortLink == null) {
                    // todo add retry mechanism here
                    sendLinkErrorEvent()
                    return
                }
                // pass username to save user's name for which invite-short-link
                // is generated
                ShortLinkHelper.saveInviteShortLink(shortLink, title)
                updateShareLink(shortLink)

            } else {
                // todo add retry mechanism here
                sendLinkErrorEvent()
                if (AppUtils.isDebugBuild(AppModule.getApplicationContext())) {
                    recordException(
                        LoggingTag.DEEPLINK,
                        IllegalStateException(
                            "Failed to create my invite link (" + rawResponse.message + ") : " + longLink
                        ),
                        "", true, null
                    )
                }
            }
        } catch (ex: CancellationException) {
            // rethrow coroutine's cancellation exception
            throw ex
        } catch (ex: Exception) {
            // todo add retry mechanism here
            sendLinkErrorEvent()
            if (AppUtils.isDebugBuild(AppModule.getApplicationContext())) {
                recordException(
                    LoggingTag.DEEPLINK, ex,
                    "Failed to create my invite link : $longLink", true, null
                )
            }
            if (!AppUtils.isDebugBuild(AppModule.getApplicationContext())) {
                // record exception in crashlytics in release build
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
        }
    }

    /**
     * emits share link event when a link is available, else link error event
     */
    fun shareLink() {
        viewModelScope.launchIO({
            // Tapping share before a link is available emits CreateLinkError instead of an empty
            // ShareLink.
            if (uiState.value.linkToShare.isNotEmpty()) {
                linkEvents.tryEmit(InviteEvent.ShareLink(uiState.value.linkToShare))
                // Analytics are logged only when a link was actually offered for sharing, tagged
                // with the launch source and the invite kind.
                AppModule.firebaseAnalyticsHelper.logEvent(
                    "ShareInviteLinkTapped_A",
                    androidx.core.os.bundleOf("Source" to source, "Type" to if (isFriendInvite) "Friend" else "Group")
                )
            } else {
                sendLinkErrorEvent()
            }
        }, {
            logError(LoggingTag.INVITE, it, "Exception in sharing link")
        })
    }

    /**
     * Public so the UI can raise the same error event. Emission goes through the shared flow, so
     * only active collectors receive it.
     */
    fun sendLinkErrorEvent() {
        viewModelScope.launchIO({
            linkEvents.tryEmit(InviteEvent.CreateLinkError)
            // todo add retry mechanism here
        }, {
            logError(
                LoggingTag.INVITE,
                it,
                "exception in sending link error event"
            )
        })
    }

    /**
     * update retries its compare-and-set until it succeeds, and copy keeps the title, subtitle and
     * button text unchanged.
     */
    fun updateShareLink(link: String) = mutableUiState.update {
        it.copy(linkToShare = link)
    }
}
