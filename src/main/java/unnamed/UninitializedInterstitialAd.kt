/*
 * An np3 whose showAd always throws, just as an unset lateinit interstitialAd would.
 */
package unnamed

import ads_mobile_sdk.np3

import android.content.Context

class UninitializedInterstitialAd : np3 {
    override fun  showAd(context: Context) {
        throw UninitializedPropertyAccessException("lateinit property interstitialAd has not been initialized")
    }
}
