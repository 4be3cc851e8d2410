/*
 * Hosts an ad page in a WebView and sends link taps out to external apps instead of navigating
 * inside it. The client classes are inner, so they share the host's lastTouchTime and popupView;
 * they take effect only once assigned as this view's clients. The chrome client answers new-window
 * requests with a single popup WebView that uses PopupClient. Both clients' intercepted links end
 * in openExternalUri, which launches only within three seconds of a recorded touch.
 */
package com.daltedex.stepup.activities.ui.chat

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.os.SystemClock
import android.view.MotionEvent
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class KlipyAdWebView(context: Context) : WebView(context) {
    /**
     * Holds the one popup made by onCreateWindow, or null. Replacing, closing or redirecting the
     * popup destroys the old instance.
     */
    internal var popupView: WebView? = null
    private var lastTouchTime = 0L
    var adUrl: String? = null

    override fun destroy() {
        popupView?.destroy()
        popupView = null
        super.destroy()
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN || event.actionMasked == MotionEvent.ACTION_UP) {
            lastTouchTime = SystemClock.uptimeMillis()
        }
        return super.dispatchTouchEvent(event)
    }

    inner class AdClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            val isWebScheme = request.url.scheme?.lowercase() in WebSchemes
            // Navigations without a gesture load inside the WebView unless they are main-frame
            // http or https loads. Everything else returns true after openExternalUri, so it is
            // dropped here even when the touch window has passed.
            if (!request.hasGesture() && !(request.isForMainFrame && isWebScheme)) {
                return false
            }

            openExternalUri(request.url)
            return true
        }
    }

    inner class PopupClient : WebViewClient() {
        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            val uri = url?.let { Uri.parse(it) } ?: return
            val isWebScheme = uri.scheme?.lowercase() in WebSchemes
            if (!isWebScheme) return

            // Any http or https page the popup starts is stopped and handed out. The destroy is
            // posted so it runs after this callback, and the identity check skips a popup that was
            // already replaced or closed.
            view.stopLoading()
            openExternalUri(uri)
            post {
                if (popupView == view) {
                    view.destroy()
                    popupView = null
                }
            }
        }

        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            openExternalUri(request.url)
            post {
                if (popupView == view) {
                    view.destroy()
                    popupView = null
                }
            }

            return true
        }
    }

    inner class AdChromeClient : WebChromeClient() {
        override fun onCloseWindow(window: WebView) {
            if (window !== popupView) return

            popupView?.destroy()
            popupView = null
        }

        override fun onCreateWindow(
            view: WebView,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message
        ): Boolean {
            val transport = resultMsg.obj as? WebView.WebViewTransport ?: return false
            popupView?.destroy()
            popupView = null

            val popup = WebView(view.context)
            popup.webViewClient = PopupClient()
            popupView = popup
            transport.webView = popup
            resultMsg.sendToTarget()
            return true
        }
    }

    // Only opens links shortly after a real touch on the ad.
    private fun openExternalUri(uri: Uri) {
        // With a touch at uptime 10_000 ms, a call at 12_500 ms passes because 2_500 is under
        // 3_000, but a call at 13_000 ms returns. After a launch lastTouchTime is reset to 0, so
        // one touch opens at most one link.
        if (SystemClock.uptimeMillis() - lastTouchTime >= TOUCH_OPEN_WINDOW_MS) return

        val scheme = uri.scheme?.lowercase()
        if (scheme !in ExternalSchemes) return

        val intent = Intent(Intent.ACTION_VIEW, uri)
            .addCategory(Intent.CATEGORY_BROWSABLE)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        try {
            context.startActivity(intent)
            lastTouchTime = 0L
        } catch (e: ActivityNotFoundException) {
            // No app can handle the link.
        }
    }

    companion object {
        private const val TOUCH_OPEN_WINDOW_MS = 3_000L
        private val WebSchemes = setOf("http", "https")
        private val ExternalSchemes = buildSet {
            addAll(WebSchemes)
            add("market")
        }
    }
}
