package com.daltedex.stepup.repositories

/**
 * Where the user's steps come from. value is what the app stores (the "selected_tracker"
 * preference) and sends to the server; packageName is the tracker's own app, opened on request;
 * id names the tracker in navigation arguments and extras (Health Connect is the one Fitbit users
 * move to, "fitbit-hc").
 * The settings tab's tracker row routes by ordinal (Garmin and Samsung Health to their own
 * screen, the two unset states to the tracker list), so the entries keep this order.
 */
enum class TrackerType(val value: String, val displayName: String, val packageName: String, val id: String = value) {
    PHONE("phone", "Phone", ""),
    HUAWEI("huawei", "Huawei", "com.huawei.health"),
    HUAWEI_HEALTH_KIT("huawei_health_kit", "Huawei Health", "com.huawei.health"),
    HEALTH_CONNECT("health_connect", "Health Connect", "com.google.android.apps.healthdata", "fitbit-hc"),
    GARMIN("garmin", "Garmin Connect", "com.garmin.android.apps.connectmobile"),
    FITBIT("fitbit", "Fitbit", "com.fitbit.FitbitMobile"),
    HEALTH_CONNECT_DISABLED("health_connect_disabled", "Health Connect", "com.google.android.apps.healthdata"),
    OURA("oura", "Oura", "com.ouraring.oura"),
    XIAOMI("xiaomi", "Mi Fitness", "com.mi.health"),
    AMAZFIT("amazfit", "Zepp", "com.huami.watch.hmwatchmanager"),
    SAMSUNG_HEALTH("samsung", "Samsung Health", "com.sec.android.app.shealth"),
    WHOOP("whoop", "Whoop", "com.whoop.android"),
    OTHERS("others", "Others", ""),
    NOT_SET("not_set", "Not set", ""),
    NEVER_SET("never_set", "Never set", "");

    /** Analytics' name for the tracker. */
    val type: String get() = value

    /** Read by the server-side tracker paths, which switch on the stored value. */
    val key: String get() = value

    val trackerName: String get() = displayName

    /** A wearable or tracker app is chosen; the phone itself and the unset states are none. */
    fun hasTracker(): Boolean = this != NOT_SET && this != NEVER_SET && this != PHONE

    fun isAvailable(): Boolean = hasTracker()

    /** The trackers read through Health Connect refetch a longer history once a week. */
    fun supportsExtendedHistory(): Boolean =
        this in listOf(HUAWEI, HEALTH_CONNECT, OURA, XIAOMI, AMAZFIT, WHOOP, OTHERS)

    /** Fitbit and Garmin are read through tokens the user authorized. */
    fun requiresToken(): Boolean = this == FITBIT || this == GARMIN

    companion object {
        /** An unknown value maps to NOT_SET. */
        @JvmStatic
        fun fromValue(value: String): TrackerType = entries.firstOrNull { it.value == value } ?: NOT_SET

        @JvmStatic
        fun fromId(id: String): TrackerType = entries.firstOrNull { it.id == id } ?: NOT_SET
    }
}
