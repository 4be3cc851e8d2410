/*
 * Creates empty EnumSet or EnumMap instances for Gson, reading the enum class from the first type
 * argument of the stored generic type. The kind fixed at construction picks which collection is
 * built. A type that is not parameterized, or whose first argument is not a plain class, goes to
 * GsonThrowHelper.throwJsonIoException with a message naming the collection.
 */
package unnamed;

import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.EnumSet;

public final class EnumCollectionConstructor implements ObjectConstructor {
    public final int kind;
    public final Type type;

    public EnumCollectionConstructor(int kind, Type type) {
        this.kind = kind;
        this.type = type;
    }

    @Override // com.google.gson.internal.ObjectConstructor
    public final Object construct() {
        Type type = this.type;
        Object result = null;
        // kind 0 builds an EnumSet, any other kind an EnumMap
        switch (this.kind) {
            case 0:
                if (type instanceof ParameterizedType) {
                    // For EnumSet<Color> this yields Color.class and an empty set; a raw
                    // EnumSet.class, or a wildcard argument such as EnumSet<? extends Color>,
                    // takes the error branch instead.
                    Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
                    if (elementType instanceof Class) {
                        result = EnumSet.noneOf((Class) elementType);
                    } else {
                        GsonThrowHelper.throwJsonIoException(type, "Invalid EnumSet type: ");
                    }
                } else {
                    GsonThrowHelper.throwJsonIoException(type, "Invalid EnumSet type: ");
                }
                return result;
            default:
                if (type instanceof ParameterizedType) {
                    // Only the key type matters: for EnumMap<Color, String> the map is keyed by
                    // Color.class and the value type is never read.
                    Type keyType = ((ParameterizedType) type).getActualTypeArguments()[0];
                    if (keyType instanceof Class) {
                        result = new EnumMap((Class) keyType);
                    } else {
                        GsonThrowHelper.throwJsonIoException(type, "Invalid EnumMap type: ");
                    }
                } else {
                    GsonThrowHelper.throwJsonIoException(type, "Invalid EnumMap type: ");
                }
                return result;
        }
    }
}
