/*
 * Represents an error the user may fix outside the calling app. resolve first checks the activity,
 * then, by error code, opens a store page, the health app's settings screen or its launcher entry.
 * The store link is chosen by getSamsungHealthDeepLink. This exception never carries a cause.
 */
package com.samsung.android.sdk.health.data.error

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.annotation.Keep
import com.samsung.android.sdk.health.data.ActivityChecker

@Keep
class ResolvablePlatformException(
    errorCode: Int?,
    errorMessage: String,
    val hasResolution: Boolean
): HealthDataException(errorCode, errorMessage) {

    companion object

    /**
     * The activity goes through both ActivityChecker checks before any intent is started, and
     * every branch starts its screen from it.
     */
    fun resolve(activity: Activity) {
        ActivityChecker.validateReference(activity)
        ActivityChecker.validateActivity(activity)
        when(errorCode) {
            3000, 3001 -> {
                // Only these two codes consult hasResolution; when it is false they start nothing.
                if(hasResolution) {
                    activity.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(getSamsungHealthDeepLink(activity.baseContext)))
                    )
                }
            }
            // Opens the system app-details screen, which expects the target as a "package:" URI.
            3002 -> {
                activity.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:com.sec.android.app.shealth"))
                )
            }
            // setPackage limits the launcher intent to that one package, so no other app's entry
            // can match.
            3003 -> {
                activity.startActivity(
                    Intent(Intent.ACTION_MAIN).apply {
                        setPackage("com.sec.android.app.shealth")
                        addCategory(Intent.CATEGORY_LAUNCHER)
                    }
                )
            }
            else -> return
        }
    }

    private fun getSamsungHealthDeepLink(context: Context): String {
        val SAMSUNG_HEALTH_PACKAGE = "com.sec.android.app.shealth"
        val SAMSUNG_APPSTORE_PACKAGE = "com.sec.android.app.samsungapps"
        return try {
            if (context.packageManager.getPackageInfo(SAMSUNG_APPSTORE_PACKAGE, 0).applicationInfo?.enabled == true) {
                "samsungapps://ProductDetail/$SAMSUNG_HEALTH_PACKAGE"
            } else {
                "market://details?id=$SAMSUNG_HEALTH_PACKAGE"
            }
        } catch (e: PackageManager.NameNotFoundException) {
            "market://details?id=$SAMSUNG_HEALTH_PACKAGE"
        }
    }
}
