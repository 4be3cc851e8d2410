/*
 * WebView download listener whose callback ignores every argument, so a download request starts
 * nothing.
 */
package unnamed;

import ads_mobile_sdk.yy0;

import android.webkit.DownloadListener;

import kotlin.reflect.KProperty;

public final class NoOpDownloadListener implements DownloadListener {
    @Override // android.webkit.DownloadListener
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        KProperty[] properties = yy0.E;
    }
}
