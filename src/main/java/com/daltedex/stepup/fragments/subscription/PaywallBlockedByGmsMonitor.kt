/*
 * Collects app, user, device and billing state into an ordered map of analytics parameters for a
 * paywall event. The single function reads preferences, user status, network and billing readiness
 * when it is called, so each map is a snapshot of that moment. The device vendor is classified by
 * substring matching on manufacturer and brand. The raw build fields are kept next to that result.
 */
package com.daltedex.stepup.fragments.subscription

import android.os.Build
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.pref.AppPref
import com.daltedex.stepup.rating.TierType
import com.daltedex.stepup.user.UserRepository
import com.daltedex.stepup.utlities.AdHelper
import com.daltedex.stepup.utlities.device.DeviceManufacturer
import java.util.Locale

object PaywallBlockedByGmsMonitor {

    /**
     * callerForLogging, analyticsSource, removeAds and isReprompt are copied into the map
     * unchanged. Only tier is converted before use.
     */
    fun buildAnalyticsParams(
        removeAds: Boolean,
        analyticsSource: String?,
        isReprompt: Boolean,
        tier: Int,
        callerForLogging: String
    ): LinkedHashMap<String, Any?> {
        // Tier numbers outside 1 to 3 map to null, so tierName becomes "UNKNOWN". For example,
        // tier 0 or 4 gives "UNKNOWN".
        val tierType: TierType? = when (tier) {
            1 -> TierType.TIER1
            2 -> TierType.TIER2
            3 -> TierType.TIER3
            else -> null
        }
        // A null legacy date is written to the map as -1.
        val timeShownLegacy2 = AppPref.ratingPromptShownDate2
        val tierName = tierType?.displayName ?: "UNKNOWN"

        // These raw Build values go into the map unchanged, next to the derived vendor enum.
        val manu = Build.MANUFACTURER
        val brand = Build.BRAND
        val model = Build.MODEL
        val deviceName = Build.DEVICE

        // Match the combined manufacturer and brand against known vendor names
        val deviceString = "$manu $brand".lowercase(Locale.ROOT)
        // The first matching branch wins, so the order of the branches matters. For example, the
        // string "xiaomi redmi" resolves to XIAOMI, not REDMI, because the xiaomi check comes
        // first. Matching uses substrings of the lowercased "manufacturer brand" string.
        val mfgEnum = when {
            deviceString.contains("samsung") -> DeviceManufacturer.SAMSUNG
            deviceString.contains("xiaomi") -> DeviceManufacturer.XIAOMI
            deviceString.contains("redmi") -> DeviceManufacturer.REDMI
            deviceString.contains("poco") -> DeviceManufacturer.POCO
            deviceString.contains("blackshark") -> DeviceManufacturer.BLACKSHARK
            deviceString.contains("oppo") -> DeviceManufacturer.OPPO
            deviceString.contains("realme") -> DeviceManufacturer.REALME
            deviceString.contains("vivo") -> DeviceManufacturer.VIVO
            deviceString.contains("oneplus") -> DeviceManufacturer.ONEPLUS
            deviceString.contains("motorola") -> DeviceManufacturer.MOTOROLA
            deviceString.contains("lenovo") -> DeviceManufacturer.LENOVO
            deviceString.contains("huawei") -> DeviceManufacturer.HUAWEI
            deviceString.contains("honor") -> DeviceManufacturer.HONOR
            deviceString.contains("google") -> DeviceManufacturer.GOOGLE
            deviceString.contains("sony") -> DeviceManufacturer.SONY
            deviceString.contains("lg") -> DeviceManufacturer.LG
            deviceString.contains("asus") -> DeviceManufacturer.ASUS
            deviceString.contains("nokia") -> DeviceManufacturer.NOKIA
            deviceString.contains("meizu") -> DeviceManufacturer.MEIZU
            deviceString.contains("zte") -> DeviceManufacturer.ZTE
            deviceString.contains("tecno") -> DeviceManufacturer.TECNO
            deviceString.contains("infinix") -> DeviceManufacturer.INFINIX
            // A string that contains none of the listed names falls back to UNKNOWN. .name turns
            // the chosen enum into its constant name as a string.
            deviceString.contains("itel") -> DeviceManufacturer.ITEL
            else -> DeviceManufacturer.UNKNOWN
        }.name

        // linkedMapOf keeps insertion order, so parameters appear in the order listed here. The
        // nullable prompt date, the days since the last prompt and the legacy date are replaced
        // with -1, which separates a missing value from zero. analyticsSource may still be null in
        // the map.
        return linkedMapOf(
            "callerForLogging" to callerForLogging,
            "analyticsSource" to analyticsSource,
            "removeAds" to removeAds,
            "isReprompt" to isReprompt,
            "tierName" to tierName,
            "deviceManufacturer" to manu,
            "deviceBrand" to brand,
            "deviceModel" to model,
            "deviceName" to deviceName,
            "deviceManufacturerEnum" to mfgEnum,
            "isUserPremium" to UserRepository.isUserPremium(),
            "isLoggedIn" to UserRepository.isLoggedIn(),
            "isSupportUsPromptPendingToShow" to AppPref.isSupportUsPromptPendingToShow,
            "adsEnabled" to AdHelper.areAdsEnabled(AppModule.getApplicationContext()),
            "daysSinceInstall" to AppPref.getDaysSinceInstall(),
            "appActivates" to AppPref.getAppActivates(),
            "appActivatesThisWeek" to AppPref.getWeekUsages(),
            "numSupportUsPromptsShown" to AppPref.numSupportUsPromptsShown2,
            "lastSupportUsPromptDateMs" to (AppPref.lastSupportUsPromptDate2 ?: -1L),
            "daysSinceLastSupportUsPrompt" to (AppPref.getLastSupportUsPromptDays() ?: -1L),
            "eligibleTier1Paywall" to PromptManager.isPaywallEligible(TierType.TIER1),
            "eligibleTier2Paywall" to PromptManager.isPaywallEligible(TierType.TIER2),
            "networkAvailable" to NetworkModule.isNetworkAvailable(),
            "payWallReadyToShow" to AppModule.iapPlatformContract.isPayWallReadyToShow(),
            "billingClientReady" to AppModule.iapPlatformContract.isBillingClientReady(),
            "appLaunchesSinceInterstitialAd" to AppPref.getAppLaunchesSinceAds(),
            "initialInstallVersionCode" to AppPref.initialInstallBuild,
            "updateFromVersionCode" to AppPref.updateFromVersionCode,
            "legacyRatingPromptShownDate" to (timeShownLegacy2 ?: -1L)
        )
    }
}
