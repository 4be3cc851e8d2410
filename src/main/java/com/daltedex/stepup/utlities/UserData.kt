/*
 * Reads the signed-in user's details from the app's shared preferences, where "nullOrEmpty" marks
 * a missing or logged-out value. A UserData instance snapshots the values once when built, while
 * the companion getters read the current stored value on every access. userLogout and setUserName
 * write the same keys, so an instance built before a logout keeps its old values.
 */
package com.daltedex.stepup.utlities

import android.content.Context
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.core.joinNonBlankTrimmed

class UserData(context: Context) {

    /**
     * The properties of the class
     */
    val loginType:String
    val isLoggedIn: Boolean
    val userName: String
    val userId: String
    val profilePicUrl: String

    /**
     * Initialize the properties of the class
     */
    init {
        val sharedPreferences = AppModule.stepCounterSharedPreferences
        isLoggedIn = sharedPreferences.getBoolean("userIsLoggedIn", false)
        // Missing keys come back as the "nullOrEmpty" default rather than an empty string, so
        // callers must compare against that marker.
        loginType = "${sharedPreferences.getString("userlogintype", "nullOrEmpty")}"
        userId = "${sharedPreferences.getString("userId", "nullOrEmpty")}"
        userName = "${sharedPreferences.getString("userName", "nullOrEmpty")}"
        profilePicUrl = "${sharedPreferences.getString("userProfilePicUrl", "nullOrEmpty")}"
        val userToken = sharedPreferences.getString("userToken", "nullOrEmpty")
        val userEmail = sharedPreferences.getString("userEmail", "nullOrEmpty")
    }

    /**
     * Forgets the signed-in user on this device: the user keys go back to their logged-out values.
     */
    fun userLogout(context: Context) {
        with(AppModule.stepCounterSharedPreferences.edit()) {
            putBoolean("userIsLoggedIn", false)
            for (key in arrayOf("userlogintype", "userId", "userToken", "userName", "userEmail", "userProfilePicUrl")) {
                putString(key, "nullOrEmpty")
            }
            // apply() writes asynchronously, and the fields of this instance are not changed.
            apply()
        }
    }


    companion object {

        val userEmail: String
            get() {
                // The empty-string fallback applies only when getString returns null; a missing
                // key yields "nullOrEmpty".
                return AppModule.stepCounterSharedPreferences.getString("userEmail", "nullOrEmpty") ?: ""
            }

        val userName: String
            get() {
                return AppModule.stepCounterSharedPreferences.getString("userName", "nullOrEmpty") ?: ""
            }

        val userId: String
            get() {
                return AppModule.stepCounterSharedPreferences.getString("userId", "nullOrEmpty") ?: ""
            }

        val userLoginType: String
            get() {
                return AppModule.stepCounterSharedPreferences.getString("userlogintype", "nullOrEmpty") ?: ""
            }


        fun setUserName(firstname: String?,lastName:String?) {
            val sharedPreferences = AppModule.stepCounterSharedPreferences
            val editor = sharedPreferences.edit()
            editor.putString("userName", joinNonBlankTrimmed(firstname, lastName))
            // commit() writes synchronously on the calling thread, unlike the apply() used in
            // userLogout.
            editor.commit()
        }
    }

}
