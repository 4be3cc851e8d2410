/*
 * Gives the emulated active network the internet capability, so connectivity checks made after
 * this call see a connected phone.
 */
package com.daltedex.stepup

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Robolectric's default network has no internet capability, which the app checks before each call. */
fun online() {
    val context: Context = ApplicationProvider.getApplicationContext()
    val manager = context.getSystemService(ConnectivityManager::class.java)!!
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    // The capabilities are registered for the current active network, which is the network whose
    // capabilities the app looks up.
    shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
}
