/*
 * Fixed version code and name, exposed to Java callers as static getters.
 */
package com.samsung.android.sdk.health.data.helper

object SdkVersion {
    @JvmStatic val versionCode get() = 1010004
    @JvmStatic val versionName get() = "1.1.0"
}
