/*
 * Answers device questions from android.os.Build fields: one check tests many hardware, board,
 * fingerprint, manufacturer, model, product and host markers, and the others look for Huawei or
 * Honor in the manufacturer or brand.
 */
package com.daltedex.stepup.utlities

import android.os.Build
import java.util.Locale

object DeviceUtils {
    /**
     * Computed once on first access through lazy and then cached; the result is true when any
     * single marker matches, for example any manufacturer containing "Google".
     */
    private val deviceCheck = lazy {
        (Build.HARDWARE == "goldfish" ||
                Build.HARDWARE.contains("ranchu") ||
                Build.HARDWARE.contains("cuttlefish") ||
                Build.HARDWARE.contains("vsoc_x86") ||
                Build.BOARD == "unknown" ||
                Build.DEVICE == "generic" ||
                Build.FINGERPRINT.startsWith("google/sdk_gphone_") ||
                Build.FINGERPRINT.startsWith("generic") ||
                Build.FINGERPRINT.startsWith("unknown") ||
                Build.FINGERPRINT.contains("test-keys") ||
                Build.MANUFACTURER.contains("Google") ||
                Build.MANUFACTURER.contains("Genymotion") ||
                Build.MODEL.contains("google_sdk") ||
                Build.MODEL.contains("Emulator") ||
                Build.MODEL.contains("Android SDK built for ") ||
                Build.MODEL.contains("Android Emulator") ||
                Build.PRODUCT.contains("sdk") ||
                Build.PRODUCT.contains("emulator") ||
                Build.PRODUCT.contains("simulator") ||
                Build.HOST.contains("Build20"))
    }

    fun isDevice() = deviceCheck.value

    /** Huawei and Honor phones ship without Google Play services. */
    fun isHuaweiOrHonorDevice(): Boolean {
        // Lowercasing with Locale.ROOT makes the match ignore case and the device locale, so
        // "HUAWEI" and "Honor" both match.
        val manufacturer = Build.MANUFACTURER.lowercase(Locale.ROOT)
        val brand = Build.BRAND.lowercase(Locale.ROOT)
        return listOf("huawei", "honor").any { manufacturer.contains(it) || brand.contains(it) }
    }

    fun isGmsDevice() = !isHuaweiOrHonorDevice()
}
