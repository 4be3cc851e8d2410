/*
 * Declares the Retrofit service interface for sign-in and email recovery, activity sync and
 * history, friends, blocking and hiding, groups, messaging and inbox, alerts, settings, deep links
 * and Fitbit's web API. NetworkModule builds several instances of it, so which host a call reaches
 * depends on the instance used. Methods come in three shapes. Call methods must be executed or
 * enqueued by the caller. Suspend methods returning Response report HTTP errors through
 * isSuccessful. Suspend methods returning the body type directly throw on a non-2xx status.
 */
package com.daltedex.stepup.network

import com.google.gson.JsonElement
import com.daltedex.stepup.beans.deeplink.SUCreateLinkRequest
import com.daltedex.stepup.beans.deeplink.SUCreateLinkResponse
import com.daltedex.stepup.beans.deeplink.SULinkResponse
import com.daltedex.stepup.fitbit.FitbitStepsTimeSeriesResponse
import com.daltedex.stepup.garmin.GarminActivityResponse
import com.daltedex.stepup.network.beans.GroupLeaderboardResponse
import com.daltedex.stepup.network.beans.RecapMonthlyStatsData
import com.daltedex.stepup.network.beans.StepSyncResponse
import com.daltedex.stepup.network.beans.UploadUrlRequestBody
import com.daltedex.stepup.network.beans.UploadUrlResponse
import com.daltedex.stepup.stepmodel.AddFriendInfo
import com.daltedex.stepup.stepmodel.BlockInformation
import com.daltedex.stepup.stepmodel.ChatMessageRequestBody
import com.daltedex.stepup.stepmodel.DeleteAccountFeedbackRequest
import com.daltedex.stepup.stepmodel.EditMessageRequestBody
import com.daltedex.stepup.stepmodel.EditProfileDetailsInfo
import com.daltedex.stepup.stepmodel.EditProfileNameInfo
import com.daltedex.stepup.stepmodel.FitbitTokenResponse
import com.daltedex.stepup.stepmodel.FriendInformation
import com.daltedex.stepup.stepmodel.GroupCreatedInformation
import com.daltedex.stepup.stepmodel.GroupDetails
import com.daltedex.stepup.stepmodel.GroupNameInformation
import com.daltedex.stepup.stepmodel.GroupSettingsUpdate
import com.daltedex.stepup.stepmodel.JoinGroupInfo
import com.daltedex.stepup.stepmodel.NotificationSettings
import com.daltedex.stepup.stepmodel.SubscriptionRequestBody
import com.daltedex.stepup.stepmodel.UpdateInformation
import com.daltedex.stepup.stepmodel.alerts.Alerts
import com.daltedex.stepup.stepmodel.comparison.ComparisonModel
import com.daltedex.stepup.stepmodel.email.CompleteEmailSignInRequest
import com.daltedex.stepup.stepmodel.email.CompleteEmailSignInResponse
import com.daltedex.stepup.stepmodel.email.CompleteRecoverySetupRequest
import com.daltedex.stepup.stepmodel.email.GenericEmailAuthResponse
import com.daltedex.stepup.stepmodel.email.InitiateEmailSignInRequest
import com.daltedex.stepup.stepmodel.email.InitiateEmailSignInResponse
import com.daltedex.stepup.stepmodel.email.RecoveryEmailRequest
import com.daltedex.stepup.stepmodel.email.RecoveryEmailResponse
import com.daltedex.stepup.stepmodel.friends.HiddenUserInfo
import com.daltedex.stepup.stepmodel.friends.HideFriendMigrateUserToTargetStates
import com.daltedex.stepup.stepmodel.friends.HideMigrationResponse
import com.daltedex.stepup.stepmodel.inbox.GroupChatResponse
import com.daltedex.stepup.stepmodel.inbox.InboxMessage
import com.daltedex.stepup.stepmodel.message.MuteDirectMessageRequestBody
import com.daltedex.stepup.stepmodel.message.dm.ChatHistoryItem
import com.daltedex.stepup.stepmodel.message.dm.DirectMessageResponse
import com.daltedex.stepup.stepmodel.message.dm.RespondDmRequestBody
import com.daltedex.stepup.stepmodel.message.dm.SendDmRequestBody

import java.util.ArrayList

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Paths that start with a slash resolve from the host root of the instance's base URL and drop any
 * path the base URL has. The few paths without one, the Garmin and Fitbit calls, are appended to
 * the base URL's path.
 */
interface StepUpEndPoints {
    /**
     * Call form of the sign-in request. The body is a raw RequestBody, so the caller chooses its
     * content type and bytes.
     */
    @POST("/login/signin/{installation_id}")
    fun signIn(
        @Path("installation_id") installationId: String,
        @Body requestBody: RequestBody
    ): retrofit2.Call<JsonElement>

    /**
     * Posts to the same path as signIn, but as a suspend call. The JSON stays untyped for the
     * caller to inspect once the status has been checked.
     */
    @POST("/login/signin/{installation_id}")
    suspend fun signInWithPayload(
        @Path("installation_id") installationId: String,
        @Body requestBody: RequestBody
    ): Response<JsonElement>

    /**
     * Pairs with completeEmailSignIn, and only this step carries the installation id in the path.
     * Request and response objects go through the instance's Retrofit converter.
     */
    @POST("/login/signin/email/initiate/{installation_id}/v1")
    suspend fun initiateEmailSignIn(
        @Path("installation_id") installationId: String,
        @Body request: InitiateEmailSignInRequest
    ): Response<InitiateEmailSignInResponse>

    /**
     * The Boolean is written into the query string as true or false.
     */
    @POST("/login/signin/email/complete/v1")
    suspend fun completeEmailSignIn(
        @Query("checkNetworkAccounts") checkNetworkAccounts: Boolean,
        @Body request: CompleteEmailSignInRequest
    ): Response<CompleteEmailSignInResponse>

    /**
     * Pairs with completeRecoverySetup. Both are PUTs with no installation id in the path or
     * query.
     */
    @PUT("/settings/recovery/initiate/v1")
    suspend fun initiateRecoverySetup(
        @Body request: RecoveryEmailRequest
    ): Response<GenericEmailAuthResponse>

    @PUT("/settings/recovery/complete/v1")
    suspend fun completeRecoverySetup(
        @Body request: CompleteRecoverySetupRequest
    ): Response<GenericEmailAuthResponse>

    /**
     * GET and DELETE share one path and differ only by HTTP method.
     */
    @GET("/settings/recovery/v1")
    suspend fun getRecoveryEmail(): Response<RecoveryEmailResponse>

    @DELETE("/settings/recovery/v1")
    suspend fun deleteRecoveryEmail(): Response<GenericEmailAuthResponse>

    /**
     * Both ids are path segments, which Retrofit percent-encodes, and type goes in the query
     * string. Response<Unit> discards any body, so success is read from the status alone.
     */
    @DELETE("/friends/{installation_id}/{friend_id}")
    suspend fun removeFriends(
        @Path("installation_id") installationId: String,
        @Path("friend_id") friendId: String,
        @Query("type")
        type: String
    ): Response<Unit>

    @POST("/invite/confirm-friend/{installation_id}")
    suspend fun sendAddFriendInfo(
        @Path("installation_id") installationId: String,
        @Body addfriendInfo: AddFriendInfo
    ): Response<Unit>

    @POST("/login/signout/{installation_id}")
    suspend fun signOut(
        @Path("installation_id") installationId: String
    ): Response<Void>

    /**
     * Returns the raw ResponseBody, so the caller parses it and must close it to release the
     * connection.
     */
    @GET("/history/{installation_id}")
    suspend fun getHistory(
        @Path("installation_id") installationId: String,
        @Query("dateTime") currentDate: String
    ): Response<ResponseBody>

    /**
     * Returns the body directly, so a non-2xx status surfaces as a thrown HttpException rather
     * than a value to inspect.
     */
    @GET("/settings/profile")
    suspend fun getProfileDetails(): EditProfileDetailsInfo


    @GET("/groups/{groupId}")
    suspend fun getGroupDetails(
        @Path("groupId") groupId: String
    ): Response<GroupDetails>

    @POST("/links")
    suspend fun createDeepLink(
        @Body request: SUCreateLinkRequest
    ): Response<SUCreateLinkResponse>

    /**
     * The url value is percent-encoded into the query string, so a full link can be passed as is.
     * A non-2xx status throws.
     */
    @GET("/links")
    suspend fun resolveLink(
        @Query("url") urlParam: String
    ): SULinkResponse

    /**
     * The path carries the caller's own installation id and the friend goes in the id query
     * parameter. Errors throw because the model is returned directly.
     */
    @GET("/history/{installation_id}/friend")
    suspend fun getFriendComparison(
        @Path("installation_id") installationId: String,
        @Query("id") friendInstallationId: String,
        @Query("type") type: String,
        @Query("dateTime") currentDate: String
    ): ComparisonModel

    /**
     * The Int is converted with toString into the path, so monthId 3 requests
     * /history/{id}/stats/month/3.
     */
    @GET("/history/{installation_id}/stats/month/{monthId}")
    suspend fun getMonthlyStats(
        @Path("installation_id") installationId: String,
        @Path("monthId") monthId: Int
    ): Response<RecapMonthlyStatsData>


    @POST("/build")
    fun postBuildUpdate(
        @Body requestBody: RequestBody
    ): Call<UpdateInformation>

    /**
     * Exports across all groups come back as untyped JSON. exportGroupData, for one group, returns
     * no body.
     */
    @GET("/groups/export")
    fun exportAllGroupData(
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
        @Query("email") email: String
    ): Call<JsonElement>

    @GET("/groups/export/{groupId}")
    fun exportGroupData(
        @Path("groupId") groupId: String,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
        @Query("email") email: String
    ): Call<Void>


    @POST("/app/launch/{installation_id}")
    fun reportAppLaunch(
        @Path("installation_id") installationId: String,
        @Body requestBody: RequestBody
    ): Call<Void>

    /**
     * Null calories, distance or historyReadError are left out of the query string. For example,
     * steps 1200 with null calories sends steps=1200 plus dateTime and bg, and no calories key.
     */
    @POST("/activity/v8/{installation_id}")
    suspend fun syncActivity(
        @Path("installation_id") installationId: String,
        @Query("steps") steps: Int,
        @Query("calories") calories: String?,
        @Query("distance") distance: String?,
        @Query("dateTime") dateTime: String,
        @Query("bg") backgroundSync: String,
        @Query("historyReadError") historyReadError: Boolean?,
        @Body requestBody: RequestBody
    ): Response<StepSyncResponse>

    /**
     * Same path as syncActivity. Only the extra groupId and blockSize query parameters distinguish
     * a group sync.
     */
    @POST("/activity/v8/{installation_id}")
    suspend fun syncGroupActivity(
        @Path("installation_id") installationId: String,
        @Query("steps") steps: Int,
        @Query("calories") calories: String?,
        @Query("distance") distance: String?,
        @Query("dateTime") dateTime: String,
        @Query("bg") backgroundSync: String,
        @Query("groupId") groupId: String,
        @Query("blockSize") blockSize: Int,
        @Query("historyReadError") historyReadError: Boolean?,
        @Body requestBody: RequestBody
    ): Response<StepSyncResponse>

    /**
     * A PUT carrying a raw body, with dateTime and mode in the query.
     */
    @PUT("/activity/history/{installation_id}/v1")
    suspend fun updateActivityHistory(
        @Path("installation_id") installationId: String,
        @Query("dateTime") dateTime: String,
        @Query("mode") mode: String,
        @Body requestBody: RequestBody
    ): Response<JsonElement>

    /**
     * The path has no leading slash, so it is appended to the base URL's own path.
     * retrofit2.Response is the same type as the imported Response.
     */
    @GET("garmin/activity/{installation_id}")
    suspend fun getGarminActivity(
        @Path("installation_id") installationId: String
    ): retrofit2.Response<GarminActivityResponse>

    @PUT("/subscription/{installation_id}")
    suspend fun updateSubscription(
        @Path("installation_id") installationId: String,
        @Body subscriptionRequestBody: SubscriptionRequestBody
    ): Response<Unit>


    @POST("/feedback/{installation_id}")
    suspend fun submitDeleteAccountFeedback(
        @Path("installation_id") installationId: String,
        @Body request: DeleteAccountFeedbackRequest
    ): Response<Unit>

    /**
     * Call form, so the caller chooses between a blocking execute and an asynchronous enqueue.
     */
    @POST("/groups")
    fun createGroup(
        @Body groupNameInformation: GroupNameInformation
    ): retrofit2.Call<GroupCreatedInformation>

    /**
     * Unversioned block call, returning Response<Void>. blockUserV1 posts the same
     * BlockInformation to the /v1 path and returns Response<Unit>.
     */
    @POST("/settings/block/{installation_id}")
    suspend fun blockUser(
        @Path("installation_id") installationId: String,
        @Body blockInformation: BlockInformation
    ): Response<Void>

    /**
     * Sends the caller's choice for each hidden user and gets a typed HideMigrationResponse back.
     */
    @POST("/settings/hide/migrate/v1/{installation_id}")
    suspend fun migrateHiddenUsers(
        @Path("installation_id") installationId: String,
        @Body choices: HideFriendMigrateUserToTargetStates
    ): Response<HideMigrationResponse>

    @POST("/settings/block/v1/{installation_id}")
    suspend fun blockUserV1(
        @Path("installation_id") installationId: String,
        @Body blockInformation: BlockInformation
    ): Response<Unit>

    @POST("/settings/unblock/{installation_id}")
    suspend fun unblockUser(
        @Path("installation_id") installationId: String,
        @Body blockInformation: BlockInformation
    ): Response<Unit>

    @POST("/settings/unblock/v1/{installation_id}")
    suspend fun unblockUserV1(
        @Path("installation_id") installationId: String,
        @Body blockInformation: BlockInformation
    ): Response<Unit>

    /**
     * The unversioned and /v1 lists, and getHiddenUsers, all decode into the same HiddenUserInfo
     * list.
     */
    @GET("/settings/block/{installation_id}")
    suspend fun getBlockedUsers(
        @Path("installation_id") installationId: String
    ): Response<List<HiddenUserInfo>>

    @GET("/settings/block/v1/{installation_id}")
    suspend fun getBlockedUsersV1(
        @Path("installation_id") installationId: String
    ): Response<List<HiddenUserInfo>>

    @GET("/settings/hide/v1/{installation_id}")
    suspend fun getHiddenUsers(
        @Path("installation_id") installationId: String
    ): Response<List<HiddenUserInfo>>

    /**
     * Hide and unhide reuse the BlockInformation body type used by the block calls.
     */
    @POST("/settings/hide/v1/{installation_id}")
    suspend fun hideUserV1(
        @Path("installation_id") installationId: String,
        @Body blockInformation: BlockInformation
    ): Response<Unit>

    @POST("/settings/unhide/v1/{installation_id}")
    suspend fun unhideUser(
        @Path("installation_id") installationId: String,
        @Body blockInformation: BlockInformation
    ): Response<Unit>

    @HTTP(method = "DELETE", path = "/groups/members/blocked/{groupId}", hasBody = true)
    suspend fun unblockGroupMember(
        @Path("groupId") groupId: String,
        @Body blockInformation: BlockInformation
    ): Response<Void>

    /**
     * Decodes into java.util.ArrayList rather than the Kotlin List used elsewhere.
     */
    @GET("/groups/members/blocked/{groupId}")
    suspend fun getBlockedGroupMembers(
        @Path("groupId") groupId: String
    ): Response<ArrayList<FriendInformation>>

    @DELETE("/groups/{groupId}")
    suspend fun deleteGroup(
        @Path("groupId") groupId: String
    ): Response<Void>

    /**
     * before and after are Strings sent exactly as given, not Booleans. Errors throw because the
     * response object is returned directly.
     */
    @GET("/messaging/v1/{installation_id}")
    suspend fun getDirectMessages(
        @Path("installation_id") installationId: String,
        @Query("id") friendId: String,
        @Query("dateTime") timestamp: String,
        @Query("before") mayFetchBefore: String,
        @Query("after") mayFetchAfter: String
    ): DirectMessageResponse

    @POST("/messaging/v1/dm-requests/{installation_id}")
    suspend fun sendDmRequest(
        @Path("installation_id") installationId: String,
        @Body body: SendDmRequestBody
    ): Response<Unit>

    /**
     * fromUserId names the sender of the request being answered. markDmRequestRead posts to the
     * same path with /read and no body.
     */
    @POST("/messaging/v1/dm-requests/{installation_id}/{fromUserId}")
    suspend fun respondToDmRequest(
        @Path("installation_id") installationId: String,
        @Path("fromUserId") fromUserId: String,
        @Body body: RespondDmRequestBody
    ): Response<Unit>

    @POST("/messaging/v1/dm-requests/{installation_id}/{fromUserId}/read")
    suspend fun markDmRequestRead(
        @Path("installation_id") installationId: String,
        @Path("fromUserId") fromUserId: String
    ): Response<Unit>

    /**
     * Uses the unversioned /messaging path, unlike the /v1 direct-message calls.
     */
    @POST("/messaging/{installation_id}")
    suspend fun sendChatMessage(
        @Path("installation_id") installationId: String,
        @Body message: ChatMessageRequestBody
    ): Response<Unit>

    /**
     * User and group deletions differ only in the user or group path segment. The /reaction
     * variants below target the reaction under the same message.
     */
    @DELETE("/messaging/{installation_id}/user/{contactId}/{messageId}")
    suspend fun deleteUserMessage(
        @Path("installation_id") installationId: String,
        @Path("contactId") contactId: String,
        @Path("messageId") messageId: String
    ): Response<Void>


    @DELETE("/messaging/{installation_id}/group/{groupId}/{messageId}")
    suspend fun deleteGroupMessage(
        @Path("installation_id") installationId: String,
        @Path("groupId") groupId: String,
        @Path("messageId") messageId: String
    ): Response<Void>


    @DELETE("/messaging/{installation_id}/user/{contactId}/{messageId}/reaction")
    suspend fun deleteUserMessageReaction(
        @Path("installation_id") installationId: String,
        @Path("contactId") contactId: String,
        @Path("messageId") messageId: String
    ): Response<Void>


    @DELETE("/messaging/{installation_id}/group/{groupId}/{messageId}/reaction")
    suspend fun deleteGroupMessageReaction(
        @Path("installation_id") installationId: String,
        @Path("groupId") groupId: String,
        @Path("messageId") messageId: String
    ): Response<Void>


    /**
     * PATCH with an EditMessageRequestBody. The group form follows with the group path segment.
     */
    @PATCH("/messaging/{installation_id}/user/{contactId}/{messageId}")
    suspend fun editUserMessage(
        @Path("installation_id") installationId: String,
        @Path("contactId") contactId: String,
        @Path("messageId") messageId: String,
        @Body requestBody: EditMessageRequestBody
    ): Response<Void>


    @PATCH("/messaging/{installation_id}/group/{groupId}/{messageId}")
    suspend fun editGroupMessage(
        @Path("installation_id") installationId: String,
        @Path("groupId") groupId: String,
        @Path("messageId") messageId: String,
        @Body requestBody: EditMessageRequestBody
    ): Response<Void>

    @GET
    suspend fun fetchChatHistoryFromUrl(
        @Url url: String
    ): List<ChatHistoryItem>?

    @GET("/messaging/inbox/v2/{installation_id}")
    suspend fun getInbox(
        @Path("installation_id") installationId: String
    ): Response<List<InboxMessage>>

    /**
     * Per-group form of getInbox on the same v2 path, with the groupId segment added.
     */
    @GET("/messaging/inbox/v2/{installation_id}/{groupId}")
    suspend fun getGroupInboxMessages(
        @Path("installation_id") installationId: String,
        @Path("groupId") groupId: String
    ): Response<List<InboxMessage>>


    /**
     * The cursor is sent as the before query parameter.
     */
    @GET("/alerts/v3/{installation_id}")
    fun getAlerts(
        @Path("installation_id") installationId: String,
        @Query("before") dateTime: String
    ): retrofit2.Call<Alerts>

    @PUT("/alerts/{installation_id}/seen")
    fun markAlertsSeen(
        @Path("installation_id") installationId: String
    ): retrofit2.Call<Void>


    /**
     * Either nullable parameter is left out of the URL when null, so both can be omitted together.
     */
    @GET("/messaging/{installation_id}/group/{groupId}")
    suspend fun getGroupChat(
        @Path("installation_id") installationId: String,
        @Path("groupId") groupId: String,
        @Query("dateTime") timestamp: String?,
        @Query("continuationToken") continuationToken: String?
    ): Response<GroupChatResponse>

    @PUT("/groups/{groupId}")
    suspend fun updateGroupSettings(
        @Path("groupId") groupId: String,
        @Body requestBody: GroupSettingsUpdate
    ): Response<Void>

    @HTTP(method = "DELETE", path = "/groups/members/{groupId}", hasBody = true)
    fun removeGroupMember(
        @Path("groupId") groupId: String,
        @Query("block") block: Boolean,
        @Body blockInformation: BlockInformation
    ): retrofit2.Call<Void>

    @PUT("/groups/members/{groupId}")
    fun joinGroup(
        @Path("groupId") groupId: String,
        @Body updateInformation: JoinGroupInfo
    ): retrofit2.Call<Void>

    /**
     * setting is passed through as a free-form string.
     */
    @PUT("/groups/{groupId}/mute")
    suspend fun setGroupMute(
        @Path("groupId") groupId: String,
        @Query("setting") setting: String
    ): Response<Void>

    /**
     * Shares the /settings/profile path with getProfileDetails and differs by HTTP method.
     */
    @PUT("/settings/profile")
    suspend fun updateProfileName(
        @Body requestDetails: EditProfileNameInfo
    ): Response<Void>

    /**
     * The only path here under the /api prefix.
     */
    @DELETE("/api/profile")
    suspend fun deleteProfile(): Response<Void>


    /**
     * Relative path, so it is appended to the base URL's path; fitbitEndPoints in NetworkModule
     * supplies the Fitbit web API base URL. The caller passes the complete Authorization header
     * value for each call.
     */
    @GET("1/user/-/activities/tracker/steps/date/{start-date}/{end-date}.json")
    suspend fun getFitbitSteps(
        @Header("Authorization") token: String,
        @Path("start-date") startDate: String,
        @Path("end-date") endDate: String
    ): Response<FitbitStepsTimeSeriesResponse>

    @FormUrlEncoded
    @POST("oauth2/token")
    suspend fun refreshFitbitToken(
        @Field("grant_type") grantType: String,
        @Field("refresh_token") refreshToken: String,
        @Field("client_id") clientId: String
    ): FitbitTokenResponse

    /**
     * Authorization-code exchange. code_verifier is the PKCE secret matching the challenge sent
     * when authorization began.
     */
    @FormUrlEncoded
    @POST("oauth2/token")
    suspend fun exchangeFitbitToken(
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String,
        @Field("code") code: String,
        @Field("redirect_uri") redirectUri: String,
        @Field("code_verifier") codeVerifier: String
    ): FitbitTokenResponse

    /**
     * The caller builds the full Authorization header, and the token to revoke goes as a form
     * field.
     */
    @FormUrlEncoded
    @POST("oauth2/revoke")
    suspend fun revokeFitbitToken(
        @Header("Authorization") basicAuth: String,
        @Field("token") accessToken: String
    ): Response<Unit>

    /**
     * Only asks the server for an upload URL. The returned URL is for uploads through
     * NetworkModule's plain okHttpClient.
     */
    @POST("/messaging/v1/attachments/{installation_id}/upload-url")
    suspend fun requestAttachmentUploadUrl(
        @Path("installation_id") installationId: String,
        @Body body: UploadUrlRequestBody
    ): Response<UploadUrlResponse>

    /**
     * Null timestamp or leaderboardId are left out of the query string. The three Int values are
     * always sent.
     */
    @GET("/groupleaderboard/{groupId}")
    suspend fun getGroupLeaderboard(
        @Path("groupId") groupId: String,
        @Query("dateTime") timestamp: String?,
        @Query("leaderboard") leaderboardId: String?,
        @Query("middleSeeMorePages") middleSeeMorePages: Int,
        @Query("bottomSeeMorePages") bottomSeeMorePages: Int,
        @Query("blockSize") blockSize: Int
    ): Response<GroupLeaderboardResponse>

    /**
     * PUT and GET share one path and exchange the same NotificationSettings object.
     */
    @PUT("/settings/v1/{installation_id}")
    suspend fun updateNotificationSettings(
        @Path("installation_id") installationId: String,
        @Body settings: NotificationSettings
    ): Response<Void>

    @GET("/settings/v1/{installation_id}")
    suspend fun getNotificationSettings(
        @Path("installation_id") installationId: String
    ): Response<NotificationSettings>

    /**
     * Mute and unmute send the same body type to sibling paths.
     */
    @POST("/settings/mute/v1/{installation_id}")
    suspend fun muteDirectMessages(
        @Path("installation_id") installationId: String,
        @Body requestBody: MuteDirectMessageRequestBody
    ): Response<Void>

    @POST("/settings/unmute/v1/{installation_id}")
    suspend fun unmuteDirectMessages(
        @Path("installation_id") installationId: String,
        @Body requestBody: MuteDirectMessageRequestBody
    ): Response<Void>
}
