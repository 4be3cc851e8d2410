/*
 * Shared helpers for the Health Connect step sources. They compare step counts per package, turn
 * package names into display names, give a Gson type for step-count maps, and guard Health Connect
 * reads. The guard, withHealthConnectChecks, checks availability first and permissions second. If
 * either check fails, it returns a failure Result and never runs the read block.
 */
package com.daltedex.stepup.repositories

import com.google.gson.reflect.TypeToken
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.healthConnect.HealthConnectUtils
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.network.beans.ErrorCode
import com.daltedex.stepup.network.beans.Result
import java.lang.reflect.Type

object HealthConnectRepository {
    // Takes the previous steps and current steps and checks if there is an increase in step count
    @JvmStatic
    fun hasIncreasedSteps(previous: Map<String, Int>, current: Map<String, Int>, packages: List<String>): Boolean {
        // True as soon as one listed package has more steps now than before. A package missing
        // from a map counts as 0, so a package with 50 current steps and no previous entry counts
        // as an increase. Packages not in the list are ignored, and an empty list gives false.
        return packages.any { pkg ->
            val currentSteps = current[pkg] ?: 0
            val previousSteps = previous[pkg] ?: 0
            currentSteps > previousSteps
        }
    }

    /**
     * Package names mapped to the names shown to users. Some names are used by two packages, such
     * as Mi Fitness and Peloton.
     */
    @JvmField
    val appNamesByPackage = mapOf(
        "android" to "Android (on-device steps)",

        "com.google.android.apps.fitness" to "Google Fit: Activity Tracking",
        "com.fitbit.FitbitMobile" to "Fitbit/Google Health",
        "com.sec.android.app.shealth" to "Samsung Health",
        "com.garmin.android.apps.connectmobile" to "Garmin Connect",
        "com.ouraring.oura" to "Oura",
        "com.whoop.android" to "Whoop",

        "com.huami.watch.hmwatchmanager" to "Zepp",
        "com.huami.midong" to "Zepp Life",
        "com.mi.health" to "Mi Fitness",
        "com.xiaomi.wearable" to "Mi Fitness",
        "com.huawei.health" to "Huawei",
        "com.huawei.hwid" to "HUAWEI Mobile Services",

        "com.withings.wiscale2" to "Withings",
        "com.polar.polarflow" to "Polar Flow",
        "fi.polar.beat" to "Polar Beat",

        "com.sports.tracker.suunto.app" to "Suunto",
        "com.coros.coros" to "COROS",

        "com.heytap.health" to "OPPO Health",
        "com.oneplus.health" to "OnePlus Health",
        "com.realme.link" to "realme Link",

        "com.strava" to "Strava",
        "com.nike.plusgps" to "Nike Run Club",
        "com.runtastic.android" to "adidas Running",
        "com.fitnesskeeper.runkeeper.pro" to "ASICS Runkeeper",
        "com.mapmyrun.android2" to "MapMyRun",
        "com.underarmour.mapmyfitness" to "MapMyFitness",
        "com.endomondo.android" to "Endomondo",

        "com.myfitnesspal.android" to "MyFitnessPal",
        "com.peloton.callisto" to "Peloton",
        "com.onepeloton.callisto" to "Peloton",
        "com.lemonadeinc.lemonade" to "Lemonade Insurance",

        "nl.appyhapps.healthsync" to "Health Sync",
        "com.yc.gloryfit" to "Glory Fit",
        "com.crrepa.band.dafit" to "Da Fit",
        "com.qcwireless.qcwatch" to "QWatch Pro",
        "com.wakeup.howear" to "Wearfit Pro",
        "com.lefun.health" to "Lefun Health",
        "com.jeetfit.pro" to "JeetFit Pro",
        "com.google.android.apps.healthdata" to "Health Connect"
    )

    /**
     * TypeToken keeps the generic Map<String, Long> type, which a plain class literal would lose
     * through erasure, so Gson can read a JSON object into this map.
     */
    @JvmField
    val stepCountMapType: Type = object : TypeToken<Map<String, Long>>() {}.type

    @JvmStatic
    fun toDisplayName(packageName: String): String {
        // This is a substring match, not an exact one. Any package name that contains this text
        // becomes "Phone" before the map is checked.
        if (packageName.contains("com.android.healthconnect.phone")) {
            return "Phone"
        }
        // Packages not in the map are shown by their raw package name.
        return appNamesByPackage[packageName] ?: packageName
    }

    /**
     * The tag starts each logged error message, for example "sync:HC:checkPermissions failed".
     * Availability failures map to SensorUnavailable and permission failures to PermissionMissing.
     */
    suspend fun <T> withHealthConnectChecks(tag: String, block: suspend () -> Result<T>): Result<T> {
        with(HealthConnectUtils) {
            if (!isHealthConnectAvailable(AppModule.context)) {
                val errorMessage = "$tag:HC:checkAvailabilityStatus failed"
                logInfo(LoggingTag.STEPS_TRACKING, errorMessage)
                return Result.failure(ErrorCode.SensorUnavailable(errorMessage))
            }

            if (!checkPermissions()) {
                val errorMessage = "$tag:HC:checkPermissions failed"
                logInfo(LoggingTag.STEPS_TRACKING, errorMessage)
                return Result.failure(ErrorCode.PermissionMissing(errorMessage))
            }

            return block()
        }
    }
}
