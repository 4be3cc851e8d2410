/*
 * Reports this installation's device, app and settings to the server and remembers whether the
 * report was accepted. register builds a UserInformation from preferences and device fields, turns
 * it into a JSON body with AppModule's Gson, and enqueues reportAppLaunch for the current user id.
 * Only a 2xx reply sets the "UserRegistered" preference that isUserRegistered reads. A non-2xx
 * reply and a transport error both reach the callback's onFailure and leave the preference
 * unchanged.
 */
package com.daltedex.stepup.userregistration

import android.content.Context
import android.os.Build
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.foregroundService.NotificationsHelper
import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.pref.AppPref
import com.daltedex.stepup.stepmodel.CalorieInformationType
import com.daltedex.stepup.stepmodel.UserInformation
import com.daltedex.stepup.user.UserRepository
import com.daltedex.stepup.utlities.AppUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Told whether the server took this installation's information.
 */
interface IUserRegisteredCallback {
    fun onSuccess()
    fun onFailure()
}

/**
 * Registers this installation with the server: the device, the app and its settings, push token
 * included (UserInformation reads the stored "pushToken"), go out as the app launch report.
 */
class UserRegistration(private val context: Context) {

    /** True once the server has accepted this install's registration. */
    val isUserRegistered: Boolean
        get() = AppModule.sharedPreferencesWrapper.getBoolean("UserRegistered")

    fun register(callback: IUserRegisteredCallback) {
        val preferences = AppModule.sharedPreferencesWrapper
        val daysSinceInstall = AppPref.getDaysSinceInstall()
        val appActivates = preferences.getInt("AppActivates")
        // The arguments are positional. The sixth is the average number of activations per day
        // since install: 12 activations over 4 days gives 3.0. It is 0.0 while daysSinceInstall is
        // 0, which avoids dividing by zero. An unset step goal is sent as 0.
        val information = UserInformation(
            AppUtils.getAppVersion(context),
            Build.MODEL,
            Build.VERSION.RELEASE,
            false,
            CalorieInformationType.getInformationType(preferences.getString("calorieType")),
            if (daysSinceInstall > 0) appActivates / daysSinceInstall.toDouble() else 0.0,
            0,
            AppPref.stepGoal ?: 0,
            NotificationsHelper.areNotificationsAllowed(context),
            null,
            "",
            UserRepository.getNotificationStatus().name
        )
        val body = AppModule.gson.toJson(information).toRequestBody("application/json".toMediaType())
        NetworkModule.stepUpEndPoints.reportAppLaunch(AppUtils.getUserId(context), body).enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (response.isSuccessful) {
                    // The flag is written before onSuccess runs, so the callback already sees
                    // isUserRegistered as true.
                    AppModule.sharedPreferencesWrapper.putBoolean("UserRegistered", true)
                    callback.onSuccess()
                } else callback.onFailure()
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                callback.onFailure()
            }
        })
    }
}
