/*
 * Holds an app's version and install details and formats them into text for logs.
 */
package com.daltedex.stepup.utlities

data class AppPackageInfo(
    val versionCode: Long,
    val versionName: String,
    val firstInstallTime: Long,
    val lastUpdateTime: Long,
    val installingPackageName: String,
    val initiatingPackageName: String,
    val originatingPackageName: String
) {
    /**
     * Joins the name and the code; for example, versionName 2.0 with versionCode 15 gives 2.0(15).
     * toLogString puts this label in its output.
     */
    val versionLabel: String
        get() = "$versionName($versionCode)"

    /** One line for logs: the version, install times and install sources. */
    fun toLogString(): String =
        "version:$versionLabel:firstInstall:$firstInstallTime:lastUpdate:$lastUpdateTime:" +
            "installer:$installingPackageName:initiator:$initiatingPackageName:originator:$originatingPackageName"
}
