/*
 * ObjectEncoder that refuses every value: both kinds throw EncodingException with the value's
 * canonical class name in the message.
 */
package unnamed;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

public final class UnsupportedEncoder implements ObjectEncoder {
    public final int kind;

    public UnsupportedEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        switch (this.kind) {
            case 0:
                UnsupportedEncoder fallbackEncoder = JsonDataEncoderBuilder.e;
                // A null value throws NullPointerException before the EncodingException is built.
                // Anonymous and local classes have no canonical name, so the message then ends in
                // "null".
                throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());

            default:
                throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
        }
    }
}
