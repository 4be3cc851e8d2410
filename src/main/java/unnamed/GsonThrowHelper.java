package unnamed;

import com.google.gson.JsonIOException;

/**
 * Throws Gson's JsonIOException; it never returns normally.
 */
public final class GsonThrowHelper {

    public static void throwJsonIoException(Object obj, String str) {
        // obj.toString() is called directly, so a null obj raises NullPointerException instead of
        // JsonIOException.
        throw new JsonIOException(new StringBuilder(str).append((Object) obj.toString()).toString());
    }
}
