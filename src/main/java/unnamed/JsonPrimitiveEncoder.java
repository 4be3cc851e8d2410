/*
 * Firebase ValueEncoder that writes a String (kind 0) or a Boolean (any other kind) as a single
 * value into the supplied ValueEncoderContext.
 */
package unnamed;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

import java.io.IOException;

public final class JsonPrimitiveEncoder implements ValueEncoder {
    public final int kind;

    public JsonPrimitiveEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void encode(Object value, Object contextArg) throws IOException {
        switch (this.kind) {
            case 0:
                String text = (String) value;
                ValueEncoderContext stringContext = (ValueEncoderContext) contextArg;
                UnsupportedEncoder unsupportedEncoder = JsonDataEncoderBuilder.e;
                // The cast above throws ClassCastException for a non-String value, so a kind 0
                // instance must only be registered for String.
                stringContext.add(text);
                return;
            default:
                Boolean bool = (Boolean) value;
                ValueEncoderContext booleanContext = (ValueEncoderContext) contextArg;
                UnsupportedEncoder fallbackEncoder = JsonDataEncoderBuilder.e;
                // Unboxing means a null Boolean throws NullPointerException here.
                booleanContext.add(bool.booleanValue());
                return;
        }
    }
}
