/*
 * Gson serializer that writes a LoadAdError.ErrorCode as one JSON string: the constant's name, a
 * space, and its a value in parentheses, so a constant X whose a is 3 becomes "X (3)". Any other
 * object type fails the cast with ClassCastException.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public final class ErrorCodeSerializer implements JsonSerializer {
    @Override
    public final JsonElement serialize(Object obj, Type type, JsonSerializationContext jsonSerializationContext) {
        LoadAdError.ErrorCode errorCode = (LoadAdError.ErrorCode) obj;
        return new JsonPrimitive(errorCode.name() + " (" + errorCode.a + ')');
    }
}
