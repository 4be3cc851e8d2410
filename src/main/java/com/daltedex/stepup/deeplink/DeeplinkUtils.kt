/*
 * Turns invite links into in-app actions. resolveDeeplink normalizes the raw text into an
 * invite-host Uri, and it may ask SUDeeplinkRepository to expand a short link first.
 * handleDeeplink then picks a flow from the "function" query parameter: adding a friend or joining
 * a group. Each flow checks local data, shows a non-cancelable dialog and calls navigateToGroup,
 * which writes the shared GroupsState and AppPref selection and switches MainActivity to the home
 * tab. The caller's completion callback is passed down through every dialog, so the flow's last
 * button or network reply runs it.
 */
package com.daltedex.stepup.deeplink

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.net.Uri
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.net.toUri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.MainActivity
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.launchWithDispatcher
import com.daltedex.stepup.core.logError
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.fragments.v2.GroupsState
import com.daltedex.stepup.navigation.MainTab
import com.daltedex.stepup.navigation.MainTabNavigator
import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.pref.AppPref
import com.daltedex.stepup.stepmodel.DayType
import com.daltedex.stepup.stepmodel.JoinGroupInfo
import com.daltedex.stepup.user.UserRepository
import com.daltedex.stepup.utlities.AppUtils
import com.daltedex.stepup.utlities.Constants
import com.daltedex.stepup.utlities.UserData
import com.daltedex.stepup.utlities.addFriend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object DeeplinkUtils {

  var isHandling = false

  /**
   * Shows the "join this group?" prompt for a link whose group the user has not joined yet. The
   * onConfirm callback is passed to joinGroup unchanged, so it runs after the join finishes, not
   * when the button is tapped.
   */
  fun showJoinGroupConfirm(activity: Activity, groupId: String, groupName: String, inviteCode: String, onConfirm: (() -> Unit)?) {
    val joinGroupAction = { joinGroup(activity, groupId, inviteCode, onConfirm) }
    AlertDialog.Builder(activity, R.style.LoginScreenStyle).apply {
      setMessage(activity.getString(R.string.str_confirm_join_group_deeplink, groupName))
      // Not cancelable, so one of the two buttons always runs. Cancel invokes onConfirm directly,
      // and Confirm joins through joinGroup.
      setCancelable(false)
      setPositiveButton(R.string.confirm) { _, _ -> joinGroupAction.invoke() }
      setNegativeButton(R.string.cancel) { _, _ -> onConfirm?.invoke() }
    }.show()
  }

  /**
   * Joins the group of an invite link. A signed-out user is asked to sign in first; once the server
   * accepts, the joined group opens. Every outcome ends with onConfirm.
   */
  private fun joinGroup(activity: Activity, groupId: String, inviteCode: String, onConfirm: (() -> Unit)?) {
    // A signed-out user gets no join request at all. The only button runs onConfirm, and the link
    // is dropped.
    if (!UserRepository.isLoggedIn()) {
      AlertDialog.Builder(activity, R.style.AppAlertDialogTheme).apply {
        setCancelable(false)
        setTitle(R.string.join_group_sign_in_title)
        setMessage(R.string.join_group_sign_in_message)
        setPositiveButton(R.string.join_group_sign_in_button) { _, _ -> onConfirm?.invoke() }
      }.show()
      return
    }
    // The current login identifier is read again at join time, after the user has confirmed.
    val info = JoinGroupInfo(UserRepository.getLoginIdentifier(), inviteCode, false)
    // Retrofit delivers these callbacks on the main thread on Android by default, which the Toast
    // and navigation calls here depend on.
    NetworkModule.stepUpEndPoints.joinGroup(groupId, info).enqueue(object : Callback<Void> {
      override fun onResponse(call: Call<Void>, response: Response<Void>) {
        if (response.isSuccessful) {
          // waitForGroups is passed as true even though a group code is given, because the new
          // membership is not yet in the local group list.
          navigateToGroup(activity, groupId, true, "DL:joinGroupSuccess")
        } else {
          Toast.makeText(activity, activity.getString(R.string.str_oops), Toast.LENGTH_SHORT).show()
        }
        onConfirm?.invoke()
      }

      override fun onFailure(call: Call<Void>, t: Throwable) {
        Toast.makeText(activity, activity.getString(R.string.str_oops), Toast.LENGTH_SHORT).show()
        onConfirm?.invoke()
      }
    })
  }

  /**
   * Selects which group the home screen shows. The default for waitForGroups follows groupCode.
   * For example, navigateToGroup(activity, source = "x") selects friends and waits, while passing
   * "friends" explicitly selects friends without waiting.
   */
  fun navigateToGroup(
    activity: Activity,
    groupCode: String? = null, // null or "friends" -> friends group, anything else -> that group
    waitForGroups: Boolean = groupCode == null,
    source: String
  ) {
    // Only the friends selection clears AppPref.lastOpenedGroupId. Any other code leaves it as it
    // was.
    if (groupCode == null || groupCode == "friends") {
      AppPref.lastOpenedGroupId = null
      GroupsState.groupCode = "friends"
      GroupsState.navigateToGroup(source, "friends")
    } else {
      GroupsState.groupCode = groupCode
      GroupsState.navigateToGroup(source, groupCode)
    }

    // The GroupsState update above always happens. The tab switch and loaded flag apply only when
    // the caller is MainActivity.
    if (activity is MainActivity) {
      MainTabNavigator.navigateToTab(activity, MainTab.HOME, null)
      if (waitForGroups) activity.viewModel.setGroupsLoaded(false)
    }
  }

  /**
   * Dispatches on the link's "function" parameter, matched without regard to case, so "addfriend"
   * and "AddFriend" both work. A missing or unknown function falls to the last branch.
   */
  fun handleDeeplink(activity: Activity, deeplinkUri: Uri, onFinished: (() -> Unit)?) {
    val function = deeplinkUri.getQueryParameter("function")
    when {
      "AddFriend".equals(function, ignoreCase = true) -> {
        // This try covers only the synchronous checks. Anything thrown inside the launched
        // coroutine goes to its onError lambda, not to this catch.
        try {
          val name = deeplinkUri.getQueryParameter("name")
          val id = deeplinkUri.getQueryParameter("id")
          val type = deeplinkUri.getQueryParameter("type")
          // All three parameters must be present and non-empty. For example,
          // "?function=AddFriend&name=Ann&id=42" has no type, so it ends with a toast and
          // onFinished.
          if (name.isNullOrEmpty() || id.isNullOrEmpty() || type.isNullOrEmpty()) {
            Toast.makeText(activity, activity.getString(R.string.str_oops), Toast.LENGTH_SHORT).show()
            onFinished?.invoke()
            return
          }
          // A link to the user's own id opens the friends group without waiting and explains that
          // nobody can add themselves.
          if (id == UserRepository.loginIdentifier) {
            navigateToGroup(activity, waitForGroups = false, source = "DL:inviteSelf")
            AlertDialog.Builder(activity, R.style.LoginScreenStyle).apply {
              setTitle(activity.getString(R.string.str_confirm_add_friend_deeplink, name))
              setMessage(R.string.str_you_cannot_add_yourself)
              setCancelable(false)
              setPositiveButton(R.string.btn_ok) { _, _ -> onFinished?.invoke() }
            }.show()
            return
          }
          // Check if already friends before showing confirm dialog
          if (activity is LifecycleOwner) {
            // The friend lookup runs on Dispatchers.IO. The dialogs and navigation after it run on
            // Main through the dispatcher argument. An existing friend opens the group without
            // waiting. A new friend marks the groups as not loaded before the confirm dialog
            // appears.
            activity.lifecycleScope.launchWithDispatcher(
              block = {
                val isFriend = withContext(Dispatchers.IO) {
                  // Membership is read from the local friends group for today's day type, not from
                  // the server.
                  AppModule.suLocalDataSource.isUserInGroup(
                    "friends", id, DayType.today,
                  )
                }
                navigateToGroup(activity, waitForGroups = !isFriend, source = "DL:addFriend")
                if (isFriend) {
                  if (AppModule.isFeatureEnabled) logInfo(LoggingTag.APP, "D:DL:handleAddFriendFromLink:isAlreadyFriend")
                  AlertDialog.Builder(activity, R.style.LoginScreenStyle).apply {
                    setMessage(
                      activity.getString(R.string.str_already_friends, name) +
                        "\n" + activity.getString(R.string.str_no_ghostbusters)
                    )
                    setCancelable(false)
                    setPositiveButton(R.string.btn_ok) { _, _ -> onFinished?.invoke() }
                  }.show()
                } else {
                  // onFinished is invoked only from inside addFriend's callback. When that
                  // callback runs is up to addFriend.
                  val onConfirmListener = DialogInterface.OnClickListener { _, _ ->
                    activity.addFriend(id, type, name) {
                      // The group code is omitted, so this selects friends with waitForGroups
                      // true, letting the list reload with the new friend.
                      navigateToGroup(activity, source = "DL:addFriendSuccess")
                      onFinished?.invoke()
                    }
                  }
                  AlertDialog.Builder(activity, R.style.LoginScreenStyle).apply {
                    setTitle(activity.getString(R.string.str_confirm_add_friend_deeplink, name))
                    setMessage(R.string.str_add_friend)
                    setCancelable(false)
                    setPositiveButton(R.string.str_send_request, onConfirmListener)
                    setNegativeButton(R.string.cancel) { _, _ -> onFinished?.invoke() }
                  }.show()
                }
              },
              onError = { error ->
                Toast.makeText(activity, activity.getString(R.string.str_oops), Toast.LENGTH_SHORT).show()
                onFinished?.invoke()
                logError(LoggingTag.APP, error, "Error checking friend status")
              },
              dispatcher = Dispatchers.Main
            )
          }
        } catch (e: Exception) {
          Toast.makeText(activity, activity.getString(R.string.str_oops), Toast.LENGTH_SHORT).show()
          onFinished?.invoke()
          recordException(LoggingTag.APP, e, "handleAddFriendFromLink", true, null)
        }
      }
      "JoinGroup".equals(function, ignoreCase = true) -> {
        try {
          val name = deeplinkUri.getQueryParameter("name")
          val id = deeplinkUri.getQueryParameter("id")
          if (name.isNullOrEmpty() || id.isNullOrEmpty()) {
            Toast.makeText(activity, activity.getString(R.string.str_oops), Toast.LENGTH_SHORT).show()
            onFinished?.invoke()
            return
          }
          // The login type is read once here, before the coroutine starts. Both the success path
          // and the error path reuse it.
          val userLoginType = UserData(activity).loginType
          // Check if user is already a member of this group
          if (activity is LifecycleOwner) {
            // A group id is counted as joined when any locally stored group has the same groupId.
            // A null result from the data source becomes an empty list, so the user is treated as
            // not a member and sees the join prompt.
            activity.lifecycleScope.launchWithDispatcher(
              block = {
                val userGroups = withContext(Dispatchers.IO) {
                  // The user's groups as stored locally, whatever their role.
                  AppModule.suLocalDataSource.getGroupsWithUserCount(null)
                }.orEmpty()
                val isAlreadyMember = userGroups.any { it.userGroup.groupId == id }
                if (isAlreadyMember) {
                  if (AppModule.isFeatureEnabled) logInfo(LoggingTag.APP, "D:DL:handleJoinGroupFromLink:isAlreadyGroupMember")
                  // A known member jumps straight to that group. There is no wait, because the
                  // group is already stored locally.
                  navigateToGroup(activity, groupCode = id, waitForGroups = false, source = "DL:alreadyGroupMember")
                  AlertDialog.Builder(activity, R.style.LoginScreenStyle).apply {
                    setMessage(
                      activity.getString(R.string.str_already_in_group, name) +
                        "\n" + activity.getString(R.string.str_already_in_group_detail)
                    )
                    setCancelable(false)
                    setPositiveButton(R.string.btn_ok) { _, _ -> onFinished?.invoke() }
                  }.show()
                } else {
                  showJoinGroupConfirm(activity, id, name, userLoginType, onFinished)
                }
              },
              onError = { error ->
                // On error, fall through to showing the join confirmation
                showJoinGroupConfirm(activity, id, name, userLoginType, onFinished)
                logError(LoggingTag.APP, error, "Error checking group membership")
              },
              dispatcher = Dispatchers.Main
            )
          }
        } catch (e: Exception) {
          Toast.makeText(activity, activity.getString(R.string.str_oops), Toast.LENGTH_SHORT).show()
          onFinished?.invoke()
          recordException(LoggingTag.APP, e, "handleJoinGroupFromLink", true, null)
        }
      }

      else -> { // Invalid Function
        // The user sees a toast and onFinished still runs, so the caller is never left waiting on
        // an unrecognized link.
        Toast.makeText(activity, activity.getString(R.string.str_oops), Toast.LENGTH_SHORT).show()
        onFinished?.invoke()
      }
    }
  }

  /**
   * Accepts either a full https link on the invite host or a bare path that is prefixed with that
   * host. Links resolved here pass a null callback to handleDeeplink, so nothing is told when the
   * flow ends.
   */
  fun resolveDeeplink(activity: Activity, deeplinkUrl: String) {
    if (deeplinkUrl.isBlank()) {
      Toast.makeText(activity, activity.getString(R.string.str_oops), Toast.LENGTH_SHORT).show()
      return
    }
    val deeplinkUri = if (deeplinkUrl.startsWith("https")) {
      Uri.parse(deeplinkUrl).takeIf { it.getHost().equals("invite.example", ignoreCase = true) }
    } else if (deeplinkUrl.contains("http")) {
      null
    } else {
      "https://invite.example/$deeplinkUrl".toUri()
    }
    // A rejected or malformed link ends with a toast and no navigation.
    if (deeplinkUri == null) {
      Toast.makeText(AppModule.applicationContext, activity.getString(R.string.str_oops), Toast.LENGTH_SHORT).show()
      return
    }

    // Links on the invite hosts without a function parameter are resolved first
    val host = deeplinkUri.getHost()
    // The host comparisons ignore case, matching the check used when the link was parsed.
    val isShortLink = host != null && (
      host.equals("invite.example", ignoreCase = true) ||
      host.equals("share.example", ignoreCase = true) ||
      host.equals("shortlink.example", ignoreCase = true)
    )
    // Links that already carry a function parameter skip the server round trip and go straight to
    // handleDeeplink below.
    if (isShortLink && deeplinkUri.getQueryParameter("function").isNullOrEmpty()) {
      // Show loading dialog while resolving the short link
      val loadingDialog = Dialog(activity).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Cancelling the dialog only hides it. The coroutine keeps running and still acts on the
        // resolved link.
        setCancelable(true)
        setContentView(LinearLayout(activity).apply {
          layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
          )
          gravity = Gravity.CENTER
          addView(ProgressBar(context).apply { isIndeterminate = true })
        })
      }
      loadingDialog.show()

      if (activity is LifecycleOwner) {
        // The dialog is dismissed before any branch runs, so it closes on success, on an update
        // prompt and on an empty reply. The onError path dismisses it as well.
        activity.lifecycleScope.launchWithDispatcher(
          block = {
            val response = withContext(Dispatchers.IO) {
              SUDeeplinkRepository.resolveDeeplink(deeplinkUri)
            }
            loadingDialog.dismiss()
            val minVersion = response?.androidMinVersion
            // The link needs a newer app version than this build (1000063)
            if (minVersion != null && 1000063 < minVersion) {
              // Example: a minVersion of 1000070 exceeds 1000063, so the update prompt appears and
              // the link is not handled. A null minVersion skips this check. "Update now" opens
              // the store page built from this app's package name, and "No" only closes the
              // dialog.
              AlertDialog.Builder(activity, R.style.LoginScreenStyle).apply {
                setTitle(R.string.str_update_required)
                setMessage(activity.getString(R.string.str_update_required_message))
                setPositiveButton(activity.getString(R.string.str_update_now)) {
                  _, _ -> AppUtils.openWebBrowser(activity, String.format(Constants.playStoreLink, activity.packageName)) }
                setNegativeButton(activity.getString(R.string.confirmDialog_btn_no)) {
                  _, _ -> }
              }.show()
              return@launchWithDispatcher
            }
            val resolvedUri = response?.link?.toUri()
            if (resolvedUri != null) {
              // The expanded link goes through the same function dispatch as a direct link. A
              // reply with no link, or no reply at all, shows a toast instead.
              handleDeeplink(activity, resolvedUri, null)
            } else {
              Toast.makeText(activity, activity.getString(R.string.str_oops), Toast.LENGTH_SHORT).show()
            }
          },
          onError = { error ->
            loadingDialog.dismiss()
            Toast.makeText(activity, activity.getString(R.string.str_oops), Toast.LENGTH_SHORT).show()
            logError(LoggingTag.APP, error, "Error resolving short link")
          },
          dispatcher = Dispatchers.Main
        )
      }
      // Returning here keeps a short link from also being treated as a direct link by the call
      // below.
      return
    }

    // Process the deeplink directly
    handleDeeplink(activity, deeplinkUri, null)
  }

}
