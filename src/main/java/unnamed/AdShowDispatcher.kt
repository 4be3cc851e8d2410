/*
 * Sends a show request to one ad object inside the holder, chosen by adFormat, after working out
 * which context to show it in. Formats 0 to 2 cast the holder to u83 and call showAd while holding
 * the holder's lock. Formats 3, 4 and any other value cast it to qv1 and call without a lock. A
 * holder or source of the wrong type makes the cast throw ClassCastException.
 */
package unnamed

import ads_mobile_sdk.e83
import ads_mobile_sdk.jp1
import ads_mobile_sdk.np3
import ads_mobile_sdk.pl
import ads_mobile_sdk.po1
import ads_mobile_sdk.qv1
import ads_mobile_sdk.rf
import ads_mobile_sdk.tc1
import ads_mobile_sdk.u83
import ads_mobile_sdk.x63
import ads_mobile_sdk.xk

import android.app.Activity
import android.content.Context

// Shows a mediated ad (rewarded, interstitial or app open) chosen by adFormat.
class AdShowDispatcher(
    val adHolder: tc1,
    val adSource: rf,
    val adFormat: Int
) : np3 {

    override fun showAd(context: Context) {
        // Prefer the given Activity, else the source's current Activity, else the plain context.
        var activity: Context = context
        when (adFormat) {
            0 -> {
                val holder = adHolder as u83
                val ad = adSource as e83
                // If context is not an Activity and g() returns null, activity keeps the original
                // context, so showAd can receive a non-Activity context.
                if (context is Activity) activity = context
                else ad.e.g()?.let { activity = it }
                // Locking on the holder serialises this call with any other code that synchronizes
                // on the same u83 instance.
                synchronized(holder) { holder.f.showAd(activity) }
            }
            1 -> {
                val holder = adHolder as u83
                val ad = adSource as jp1
                if (context is Activity) activity = context
                else ad.d.g()?.let { activity = it }
                synchronized(holder) { holder.e.showAd(activity) }
            }
            2 -> {
                val holder = adHolder as u83
                val ad = adSource as pl
                if (context is Activity) activity = context
                else ad.d.g()?.let { activity = it }
                synchronized(holder) { holder.g.showAd(activity) }
            }
            3 -> {
                val holder = adHolder as qv1
                val ad = adSource as po1
                if (context is Activity) activity = context
                else ad.d.g()?.let { activity = it }
                holder.d.showAd(activity)
            }
            4 -> {
                val holder = adHolder as qv1
                val ad = adSource as x63
                if (context is Activity) activity = context
                else ad.e.g()?.let { activity = it }
                holder.e.showAd(activity)
            }
            else -> {
                // This branch handles adFormat 5 and also any unlisted value, such as 9 or -1.
                val holder = adHolder as qv1
                val ad = adSource as xk
                if (context is Activity) activity = context
                else ad.d.g()?.let { activity = it }
                holder.f.showAd(activity)
            }
        }
    }
}
