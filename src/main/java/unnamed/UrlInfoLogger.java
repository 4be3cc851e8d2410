/*
 * Calls getUrl on the given UrlResponseInfo; null throws NullPointerException.
 */
package unnamed;

import android.net.http.UrlResponseInfo;

public abstract class UrlInfoLogger {
    public static void logUrl(UrlResponseInfo urlResponseInfo) {
        urlResponseInfo.getUrl();
    }
}
