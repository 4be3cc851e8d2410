/*
 * Gathers unrelated callbacks behind one class: Compose colour transfer functions, Tink
 * ChaCha20Poly1305 primitive construction and serialization, a Firebase registrar processor and
 * Gson collection constructors. The kind field steers only the colour function a and the
 * collection factory g; the Tink and Firebase methods ignore it. The Tink methods work in pairs. f
 * and e turn parameters into a KeyTemplate-based serialization and back, and i and h do the same
 * for keys. Both parsing methods check the ChaCha20Poly1305Key type URL before reading any bytes.
 * The static helpers each throw one exception type with a message built from their arguments, so
 * callers can end a branch in a single call.
 */
package unnamed;

import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.proto.ChaCha20Poly1305KeyFormat;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.KeyTemplate;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

import javax.crypto.NoSuchPaddingException;

public final class MultiPurposeFunctions implements PrimitiveConstructor.PrimitiveConstructionFunction, ParametersSerializer.ParametersSerializationFunction, ParametersParser.ParametersParsingFunction, KeySerializer.KeySerializationFunction, KeyParser.KeyParsingFunction, DoubleFunction, ComponentRegistrarProcessor, ObjectConstructor {
    /**
     * Read by a and g to choose a branch. One instance serves only the branch its kind selects;
     * every other method behaves the same for any kind.
     */
    public final int kind;

    public MultiPurposeFunctions(int i) {
        this.kind = i;
    }

    /**
     * The message places the object, then the returned count, then a note blaming the stream. For
     * example, ("s", -2) reports "s#read(byte[]) returned invalid result: -2".
     */
    public static void throwInvalidRead(int i, Object obj) {
        throw new IllegalStateException(obj + "#read(byte[]) returned invalid result: " + i + "\nThe InputStream implementation is buggy.");
    }

    public static void throwAssertionError(Object obj) {
        throw new AssertionError(obj);
    }

    /**
     * Here i only sets the StringBuilder's initial capacity and does not appear in the text: the
     * message is obj followed directly by i2.
     */
    public static void throwIndexOutOfBounds(Object obj, int i, int i2) {
        throw new IndexOutOfBoundsException(new StringBuilder(i).append(obj).append(i2).toString());
    }

    public static void throwIllegalArgument(String str) {
        throw new IllegalArgumentException(str);
    }

    /**
     * The pieces are joined with no separators, so the caller supplies any spacing: ("a=", 1, "!")
     * gives "a=1!".
     */
    public static void throwIllegalState(String str, Object obj, Object obj2) {
        StringBuilder message = new StringBuilder(str).append(obj);
        message.append(obj2);
        throw new IllegalStateException(message.toString());
    }

    /**
     * Like throwIllegalState but with four appended values, again with no separators, and it
     * raises IllegalArgumentException.
     */
    public static void throwIllegalArgumentDetails(String str, Object obj, Object obj2, Object obj3, Object obj4) {
        StringBuilder message = new StringBuilder(str).append(obj);
        message.append(obj2);
        message.append(obj3);
        message.append(obj4);
        throw new IllegalArgumentException(message.toString());
    }

    /**
     * Calling toString on a null obj raises NullPointerException before the
     * IllegalArgumentException is built.
     */
    public static void throwIllegalArgumentValue(Object obj) {
        throw new IllegalArgumentException(obj.toString());
    }

    public static void throwIllegalStateMessage(String str) {
        throw new IllegalStateException(str);
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public double a(double d) {
        switch (this.kind) {
            case 11: {
                // sRGB encoding (linear to encoded), mirrored for negative values
                float[] colorSpaceTable = ColorSpaces.a;
                // The formula runs on the magnitude and copySign restores the sign. For d = -0.5:
                // 0.5^0.41667 ≈ 0.7492, minus 0.0521 gives 0.6971, divided by 0.9479 gives 0.7354,
                // so the result is -0.7354.
                double abs = d < 0.0d ? -d : d;
                // Below the threshold the linear segment divides instead, so 0 maps to 0 and -0.0
                // keeps its sign through copySign.
                return Math.copySign(abs >= 0.0031308049535603718d ? (Math.pow(abs, 0.4166666666666667d) - 0.05213270142180095d) / 0.9478672985781991d : abs / 0.07739938080495357d, d);
            }
            case 12: {
                // sRGB decoding (encoded to linear), mirrored for negative values
                float[] colorSpaceTable = ColorSpaces.a;
                double abs2 = d < 0.0d ? -d : d;
                // The linear branch multiplies by the same factor case 11 divides by, making the
                // two cases inverses. For example, 0.02 falls below 0.04045 and decodes to about
                // 0.001548.
                return Math.copySign(abs2 >= 0.04045d ? Math.pow(0.9478672985781991d * abs2 + 0.05213270142180095d, 2.4d) : abs2 * 0.07739938080495357d, d);
            }
            case 13: {
                float[] colorSpaceTable = ColorSpaces.a;
                // Cases 13 to 15 and the default pass d with ColorSpaces.c or ColorSpaces.d to a
                // ColorSpaces helper. Any kind outside 11 to 15, including the Gson kinds, lands
                // in the default.
                return ColorSpaces.b(ColorSpaces.c, d);
            }
            case 14: {
                float[] colorSpaceTable = ColorSpaces.a;
                return ColorSpaces.a(ColorSpaces.c, d);
            }
            case 15: {
                float[] colorSpaceTable = ColorSpaces.a;
                return ColorSpaces.d(ColorSpaces.d, d);
            }
            default: {
                float[] colorSpaceTable = ColorSpaces.a;
                return ColorSpaces.c(ColorSpaces.d, d);
            }
        }
    }

    @Override // com.google.crypto.tink.internal.PrimitiveConstructor.PrimitiveConstructionFunction
    public Object d(Key key) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // A key of any other class fails this cast with ClassCastException.
        com.google.crypto.tink.aead.ChaCha20Poly1305Key chaCha20Poly1305Key = (com.google.crypto.tink.aead.ChaCha20Poly1305Key) key;
        PrimitiveConstructor primitiveConstructor = com.google.crypto.tink.aead.ChaCha20Poly1305KeyManager.a;
        // Picks the ChaCha20Poly1305Jce implementation when ChaCha20Poly1305Jce.e() is true, and
        // otherwise falls back to the subtle ChaCha20Poly1305 class.
        return com.google.crypto.tink.aead.internal.ChaCha20Poly1305Jce.e() ? com.google.crypto.tink.aead.internal.ChaCha20Poly1305Jce.c(chaCha20Poly1305Key) : com.google.crypto.tink.subtle.ChaCha20Poly1305.c(chaCha20Poly1305Key);
    }

    @Override // com.google.crypto.tink.internal.ParametersParser.ParametersParsingFunction
    public Parameters e(Serialization serialization) {
        com.google.crypto.tink.internal.ProtoParametersSerialization protoParametersSerialization = (com.google.crypto.tink.internal.ProtoParametersSerialization) serialization;
        ParametersSerializer parametersSerializer = com.google.crypto.tink.aead.internal.ChaCha20Poly1305ProtoSerialization.a;
        KeyTemplate keyTemplate = protoParametersSerialization.b;
        // Only templates carrying the exact ChaCha20Poly1305Key type URL are parsed; anything else
        // goes to the IllegalArgumentException below.
        if (keyTemplate.F().equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
            try {
                // The parsed key format is discarded: the call only checks that the template bytes
                // parse.
                ChaCha20Poly1305KeyFormat.E(keyTemplate.G(), ExtensionRegistryLite.a());
            } catch (InvalidProtocolBufferException e) {
                // On a malformed format, the message and the protobuf exception go to
                // ThrowHelper.throwGeneralSecurityCause.
                ThrowHelper.throwGeneralSecurityCause("Parsing ChaCha20Poly1305Parameters failed: ", e);
                return null;
            }
            // Reverses f: f stores ChaCha20Poly1305ProtoSerialization.a of parameters.a in the
            // template, and this line reads keyTemplate.E() back through
            // ChaCha20Poly1305ProtoSerialization.b.
            return new com.google.crypto.tink.aead.ChaCha20Poly1305Parameters(com.google.crypto.tink.aead.internal.ChaCha20Poly1305ProtoSerialization.b(keyTemplate.E()));
        }
        // The message ends with details of the template, appended by
        // MessageFormatting.appendKeyTemplate, so the wrong URL can be seen. The return after it
        // is never reached because throwIllegalArgument always throws.
        throwIllegalArgument(MessageFormatting.appendKeyTemplate(keyTemplate, new StringBuilder("Wrong type URL in call to ChaCha20Poly1305ProtoSerialization.parseParameters: ")));
        return null;
    }

    @Override // com.google.crypto.tink.internal.ParametersSerializer.ParametersSerializationFunction
    public ProtoParametersSerialization f(Parameters parameters) {
        com.google.crypto.tink.aead.ChaCha20Poly1305Parameters chaCha20Poly1305Parameters = (com.google.crypto.tink.aead.ChaCha20Poly1305Parameters) parameters;
        ParametersSerializer parametersSerializer = com.google.crypto.tink.aead.internal.ChaCha20Poly1305ProtoSerialization.a;
        KeyTemplate.Builder builder = KeyTemplate.H();
        // The type URL written here must match the string that e and h compare against, or round
        // trips fail.
        builder.p("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key");
        builder.q(ChaCha20Poly1305KeyFormat.D().toByteString());
        builder.o(com.google.crypto.tink.aead.internal.ChaCha20Poly1305ProtoSerialization.a(chaCha20Poly1305Parameters.a));
        // The template is finished with builder.f() before it is wrapped, so the serialization
        // holds the built message rather than the builder.
        return ProtoParametersSerialization.b((KeyTemplate) builder.f());
    }

    @Override // com.google.gson.internal.ObjectConstructor
    public Object g() {
        // Each call returns a fresh, empty collection, so deserialized objects never share one.
        switch (this.kind) {
            case 19:
                // Kind 19 is the only one passing an argument, true, to its constructor. Kinds 20
                // to 26 map to the other listed types, and every other kind gets an ArrayDeque.
                return new LinkedTreeMap(true);
            case 20:
                return new LinkedHashMap();
            case 21:
                return new TreeMap();
            case 22:
                return new ConcurrentHashMap();
            case 23:
                return new ConcurrentSkipListMap();
            case 24:
                return new ArrayList();
            case 25:
                return new LinkedHashSet();
            case 26:
                return new TreeSet();
            default:
                return new ArrayDeque();
        }
    }

    @Override // com.google.crypto.tink.internal.KeyParser.KeyParsingFunction
    public Key h(Serialization serialization) throws GeneralSecurityException {
        SecretKeyAccess secretKeyAccess = SecretKeyAccess.a;
        com.google.crypto.tink.internal.ProtoKeySerialization protoKeySerialization = (com.google.crypto.tink.internal.ProtoKeySerialization) serialization;
        ParametersSerializer parametersSerializer = com.google.crypto.tink.aead.internal.ChaCha20Poly1305ProtoSerialization.a;
        // Same type URL gate as e. A mismatch ends in IllegalArgumentException, not
        // GeneralSecurityException.
        if (protoKeySerialization.a.equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
            try {
                com.google.crypto.tink.proto.ChaCha20Poly1305Key protoKey = com.google.crypto.tink.proto.ChaCha20Poly1305Key.G(protoKeySerialization.c, ExtensionRegistryLite.a());
                // Rejects any key whose E() is nonzero. This GeneralSecurityException is not
                // caught by the catch below, which handles only InvalidProtocolBufferException.
                if (protoKey.E() != 0) {
                    throw new GeneralSecurityException("Only version 0 keys are accepted");
                }
                // Rebuilds the key from three parts: the prefix setting converted through
                // ChaCha20ProtoSerialization.b, the secret bytes wrapped with SecretKeyAccess.a,
                // and protoKeySerialization.f.
                return com.google.crypto.tink.aead.ChaCha20Poly1305Key.e(com.google.crypto.tink.aead.internal.ChaCha20Poly1305ProtoSerialization.b(protoKeySerialization.e), com.google.crypto.tink.util.SecretBytes.a(protoKey.D().H(), secretKeyAccess), protoKeySerialization.f);
            } catch (InvalidProtocolBufferException e) {
                // Malformed key bytes are reported without the underlying exception, unlike the
                // parameters parser in e.
                ThrowHelper.throwGeneralSecurity("Parsing ChaCha20Poly1305Key failed");
                return null;
            }
        }
        throwIllegalArgument("Wrong type URL in call to ChaCha20Poly1305ProtoSerialization.parseKey");
        return null;
    }

    @Override // com.google.crypto.tink.internal.KeySerializer.KeySerializationFunction
    public ProtoKeySerialization i(Key key) {
        com.google.crypto.tink.aead.ChaCha20Poly1305Key chaCha20Poly1305Key = (com.google.crypto.tink.aead.ChaCha20Poly1305Key) key;
        ParametersSerializer parametersSerializer = com.google.crypto.tink.aead.internal.ChaCha20Poly1305ProtoSerialization.a;
        GeneratedMessageLite.Builder builder = com.google.crypto.tink.proto.ChaCha20Poly1305Key.F();
        // Raw key bytes can be read only by presenting SecretKeyAccess.a. All of them, from offset
        // 0 to the full length, go into the ByteString.
        byte[] keyBytes = chaCha20Poly1305Key.b.c(SecretKeyAccess.a);
        ByteString byteString = ByteString.g(keyBytes, 0, keyBytes.length);
        builder.j();
        ((com.google.crypto.tink.proto.ChaCha20Poly1305Key) builder.b).I(byteString);
        // The key is tagged SYMMETRIC, and its parameters' setting and key.d are carried along, so
        // that h can rebuild an equal key.
        return ProtoKeySerialization.b("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key", ((com.google.crypto.tink.proto.ChaCha20Poly1305Key) builder.f()).toByteString(), KeyData.KeyMaterialType.SYMMETRIC, com.google.crypto.tink.aead.internal.ChaCha20Poly1305ProtoSerialization.a(chaCha20Poly1305Key.a.a), chaCha20Poly1305Key.d);
    }

    @Override // com.google.firebase.components.ComponentRegistrarProcessor
    public List processRegistrar(ComponentRegistrar componentRegistrar) {
        // Returns the registrar's component list exactly as given, with no filtering.
        return componentRegistrar.getComponents();
    }
}
