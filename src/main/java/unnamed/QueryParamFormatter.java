/*
 * Turns a query parameter name into a name=value string using the stored Uri; both modes take the
 * same path.
 */
package unnamed;

import android.net.Uri;

import kotlin.jvm.functions.Function1;

public final class QueryParamFormatter implements Function1 {
    public final int mode;
    public final Uri uri;

    public QueryParamFormatter(Uri uri, int mode) {
        this.mode = mode;
        this.uri = uri;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        Uri uri = this.uri;
        String queryParameter;
        switch (this.mode) {
            case 0:
                queryParameter = uri.getQueryParameter(str);
                break;
            default:
                queryParameter = uri.getQueryParameter(str);
                break;
        }
        // A missing parameter yields the text null, so key page on a Uri without it gives
        // page=null; the value stays as getQueryParameter decoded it.
        return str + "=" + queryParameter;
    }
}
