/*
 * Runnable that destroys the popup of adWebView and clears the reference, but only while that
 * popup is still the webView captured at construction, so a popup set later is left alone.
 */
package com.daltedex.stepup.activities.ui.chat

import android.webkit.WebView

class WebViewDestroyer(
    private val adWebView: KlipyAdWebView,
    private val webView: WebView?
) : Runnable {
    override fun run() {
        if (adWebView.popupView == webView) {
            val popupView = adWebView.popupView
            popupView?.destroy()
            adWebView.popupView = null
        }
    }
}
