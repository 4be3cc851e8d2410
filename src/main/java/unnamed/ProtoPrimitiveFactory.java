/*
 * Bundles several Tink callback roles into one object: turning opaque proto keys into legacy PRF,
 * sign and verify primitives, converting RsaSsaPkcs1 parameters and public keys to and from proto
 * serializations, and supplying fixed ECDSA, ML-DSA and streaming AEAD parameter sets. The int
 * passed to the constructor only steers d and get; the parse and serialize methods (e, f, h, i)
 * never read it. The static helpers each build a message from a prefix and values and throw it,
 * and the DoubleFunction method returns its input unchanged.
 */
package unnamed;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.PublicKeySign;
import com.google.crypto.tink.PublicKeyVerify;
import com.google.crypto.tink.internal.BigIntegerEncoding;
import com.google.crypto.tink.internal.KeyManagerRegistry;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.LegacyProtoKey;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.prf.Prf;
import com.google.crypto.tink.prf.internal.LegacyFullPrf;
import com.google.crypto.tink.proto.HashType;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.KeyTemplate;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.proto.RsaSsaPkcs1KeyFormat;
import com.google.crypto.tink.proto.RsaSsaPkcs1Params;
import com.google.crypto.tink.proto.RsaSsaPkcs1PublicKey;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.signature.EcdsaParameters;
import com.google.crypto.tink.signature.MlDsaParameters;
import com.google.crypto.tink.signature.PredefinedSignatureParameters;
import com.google.crypto.tink.signature.RsaSsaPkcs1Parameters;
import com.google.crypto.tink.signature.internal.LegacyFullSign;
import com.google.crypto.tink.signature.internal.LegacyFullVerify;
import com.google.crypto.tink.signature.internal.RsaSsaPkcs1ProtoSerialization;
import com.google.crypto.tink.streamingaead.AesCtrHmacStreamingParameters;
import com.google.crypto.tink.streamingaead.AesGcmHkdfStreamingParameters;
import com.google.crypto.tink.streamingaead.PredefinedStreamingAeadParameters;
import com.google.firebase.components.DependencyException;

import java.math.BigInteger;
import java.security.GeneralSecurityException;

// Shared implementation of several Tink callbacks; the behaviour is chosen by kind.
public final class ProtoPrimitiveFactory implements TinkBugException.ThrowingSupplier, PrimitiveConstructor.PrimitiveConstructionFunction, DoubleFunction, ParametersSerializer.ParametersSerializationFunction, ParametersParser.ParametersParsingFunction, KeySerializer.KeySerializationFunction, KeyParser.KeyParsingFunction {
    /**
     * Branch selector. In d, 13 means PRF, 14 means signer and any other value means verifier. In
     * get, 0 to 11 pick specific parameter sets and any other value, including negatives, falls to
     * the last set.
     */
    public final int kind;

    public ProtoPrimitiveFactory(int i) {
        this.kind = i;
    }

    /**
     * The int is appended as a single character, not as decimal digits, after the prefix and the
     * object's string form.
     */
    public static void throwIllegalArgumentAppendChar(int i, Object obj, String str) {
        StringBuilder builder = new StringBuilder(str).append(obj).append((char) i);
        throw new IllegalArgumentException(builder.toString());
    }

    /**
     * The int is appended as decimal digits after the prefix.
     */
    public static void throwIllegalStateAppendInt(int i, String str) {
        String message = new StringBuilder(str).append(i).toString();
        throw new IllegalStateException(message);
    }

    /**
     * The three values are joined with no separator, and a null value shows as "null". The
     * throwable is kept as the exception's cause.
     */
    public static void throwIllegalStateWithCause(Object arg1, Object arg2, Object arg3, Throwable cause) {
        throw new IllegalStateException("" + arg1 + arg2 + arg3, cause);
    }

    public static void throwIllegalStateAppend(Object obj, String str) {
        String message = new StringBuilder(str).append(obj).toString();
        throw new IllegalStateException(message);
    }

    /**
     * Builds prefix, then the two values, and throws Firebase's DependencyException instead of a
     * JDK exception.
     */
    public static void throwDependencyException(String str, Object obj, Object obj2) {
        StringBuilder builder = new StringBuilder(str).append(obj).append(obj2);
        throw new DependencyException(builder.toString());
    }

    public static void throwIllegalStateConcat(String str, Object obj, Object obj2, Object obj3) {
        String message = new StringBuilder(str).append(obj).append(obj2).append(obj3).toString();
        throw new IllegalStateException(message);
    }

    /**
     * Like the single-character helper, but with three values between the prefix and the trailing
     * character.
     */
    public static void throwIllegalArgumentAppendFour(String str, Object obj, Object obj2, Object obj3, int i) {
        StringBuilder builder = new StringBuilder(str).append(obj).append(obj2).append(obj3).append((char) i);
        throw new IllegalArgumentException(builder.toString());
    }

    public static void throwIllegalArgumentMessage(String str, Object obj, Object obj2) {
        String message = new StringBuilder(str).append(obj).append(obj2).toString();
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalArgumentPair(String str, Object obj, Object obj2) {
        StringBuilder builder = new StringBuilder(str).append(obj).append(obj2);
        throw new IllegalArgumentException(builder.toString());
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public double a(double d) {
        return d;
    }

    @Override // com.google.crypto.tink.internal.PrimitiveConstructor.PrimitiveConstructionFunction
    public Object d(Key key) throws GeneralSecurityException {
        switch (this.kind) {
            case 13:
                ProtoKeySerialization protoKeySerialization = ((LegacyProtoKey) key).a;
                // The ordinal result is discarded. The call still throws NullPointerException if
                // field d is null, so that check happens before any registry lookup.
                protoKeySerialization.d.ordinal();
                return new LegacyFullPrf((Prf) KeyManagerRegistry.d.a(Prf.class, protoKeySerialization.a).d(protoKeySerialization.c));
            case 14:
                ProtoKeySerialization protoKeySerialization2 = ((LegacyProtoKey) key).a;
                protoKeySerialization2.d.ordinal();
                // The signer gets the output prefix computed by LegacyFullVerify.b and an extra
                // byte array. For OutputPrefixType.LEGACY that array is the single byte 0; for
                // every other prefix type it is empty.
                return new LegacyFullSign((PublicKeySign) KeyManagerRegistry.d.a(PublicKeySign.class, protoKeySerialization2.a).d(protoKeySerialization2.c), LegacyFullVerify.b(protoKeySerialization2), protoKeySerialization2.e.equals(OutputPrefixType.LEGACY) ? new byte[]{0} : new byte[0]);
            default:
                ProtoKeySerialization protoKeySerialization3 = ((LegacyProtoKey) key).a;
                protoKeySerialization3.d.ordinal();
                // The verifier uses the same prefix and LEGACY byte rule as the signer branch, so
                // signatures from kind 14 and this branch line up for the same key.
                return new LegacyFullVerify((PublicKeyVerify) KeyManagerRegistry.d.a(PublicKeyVerify.class, protoKeySerialization3.a).d(protoKeySerialization3.c), LegacyFullVerify.b(protoKeySerialization3), protoKeySerialization3.e.equals(OutputPrefixType.LEGACY) ? new byte[]{0} : new byte[0]);
        }
    }

    @Override // com.google.crypto.tink.internal.ParametersParser.ParametersParsingFunction
    public Parameters e(Serialization serialization) {
        ProtoParametersSerialization protoParametersSerialization = (ProtoParametersSerialization) serialization;
        ParametersSerializer parametersSerializer = RsaSsaPkcs1ProtoSerialization.a;
        KeyTemplate keyTemplate = protoParametersSerialization.b;
        if (!keyTemplate.F().equals("type.googleapis.com/google.crypto.tink.RsaSsaPkcs1PrivateKey")) {
            MultiPurposeFunctions.throwIllegalArgument(ComposeUtils.appendKeyTemplateId(keyTemplate, new StringBuilder("Wrong type URL in call to RsaSsaPkcs1ProtoSerialization.parseParameters: ")));
            return null;
        }
        try {
            // The template value is parsed as an RsaSsaPkcs1KeyFormat. The hash comes from the
            // nested params via mapping h, the exponent is decoded from bytes by
            // BigIntegerEncoding.a, the modulus size comes from D(), and the variant is mapped by
            // g from the template's output prefix type. builder.a() then assembles the parameters.
            RsaSsaPkcs1KeyFormat keyFormat = RsaSsaPkcs1KeyFormat.H(keyTemplate.G(), ExtensionRegistryLite.a());
            RsaSsaPkcs1Parameters.Builder builder = RsaSsaPkcs1Parameters.b();
            builder.c = (RsaSsaPkcs1Parameters.HashType) RsaSsaPkcs1ProtoSerialization.h.b(keyFormat.E().E());
            builder.b = BigIntegerEncoding.a(keyFormat.F().H());
            builder.a = keyFormat.D();
            builder.d = (RsaSsaPkcs1Parameters.Variant) RsaSsaPkcs1ProtoSerialization.g.b(keyTemplate.E());
            return builder.a();
        } catch (InvalidProtocolBufferException e) {
            // Only malformed proto bytes are caught here; the exception goes to ThrowHelper as the
            // cause, behind a fixed prefix.
            ThrowHelper.throwGeneralSecurityCause("Parsing RsaSsaPkcs1Parameters failed: ", e);
            return null;
        }
    }

    @Override // com.google.crypto.tink.internal.ParametersSerializer.ParametersSerializationFunction
    public ProtoParametersSerialization f(Parameters parameters) {
        RsaSsaPkcs1Parameters rsaSsaPkcs1Parameters = (RsaSsaPkcs1Parameters) parameters;
        ParametersSerializer parametersSerializer = RsaSsaPkcs1ProtoSerialization.a;
        KeyTemplate.Builder templateBuilder = KeyTemplate.H();
        templateBuilder.p("type.googleapis.com/google.crypto.tink.RsaSsaPkcs1PrivateKey");
        GeneratedMessageLite.Builder formatBuilder = RsaSsaPkcs1KeyFormat.G();
        GeneratedMessageLite.Builder paramsBuilder = RsaSsaPkcs1Params.F();
        HashType hashType = (HashType) RsaSsaPkcs1ProtoSerialization.h.c(rsaSsaPkcs1Parameters.d);
        // Every direct write to a builder's message field b in this method is preceded by j() on
        // that builder; keep that pairing when adding fields.
        paramsBuilder.j();
        ((RsaSsaPkcs1Params) paramsBuilder.b).G(hashType);
        RsaSsaPkcs1Params rsaSsaPkcs1Params = (RsaSsaPkcs1Params) paramsBuilder.f();
        formatBuilder.j();
        ((RsaSsaPkcs1KeyFormat) formatBuilder.b).J(rsaSsaPkcs1Params);
        int modulusSizeBits = rsaSsaPkcs1Parameters.a;
        formatBuilder.j();
        ((RsaSsaPkcs1KeyFormat) formatBuilder.b).I(modulusSizeBits);
        ByteString exponentBytes = RsaSsaPkcs1ProtoSerialization.b(rsaSsaPkcs1Parameters.b);
        formatBuilder.j();
        ((RsaSsaPkcs1KeyFormat) formatBuilder.b).K(exponentBytes);
        // The finished KeyFormat is stored as the template's serialized value, which e later
        // parses back with RsaSsaPkcs1KeyFormat.H.
        templateBuilder.q(((RsaSsaPkcs1KeyFormat) formatBuilder.f()).toByteString());
        templateBuilder.o((OutputPrefixType) RsaSsaPkcs1ProtoSerialization.g.c(rsaSsaPkcs1Parameters.c));
        return ProtoParametersSerialization.b((KeyTemplate) templateBuilder.f());
    }

    @Override // com.google.crypto.tink.internal.TinkBugException.ThrowingSupplier
    public Object get() throws GeneralSecurityException {
        EcdsaParameters.SignatureEncoding signatureEncoding = EcdsaParameters.SignatureEncoding.c;
        EcdsaParameters.SignatureEncoding signatureEncoding2 = EcdsaParameters.SignatureEncoding.b;
        EcdsaParameters.HashType hashType = EcdsaParameters.HashType.d;
        EcdsaParameters.Variant variant = EcdsaParameters.Variant.b;
        AesCtrHmacStreamingParameters.HashType hashType2 = AesCtrHmacStreamingParameters.HashType.c;
        AesGcmHkdfStreamingParameters.HashType hashType3 = AesGcmHkdfStreamingParameters.HashType.c;
        switch (this.kind) {
            case 0:
                EcdsaParameters ecdsaParameters = PredefinedSignatureParameters.a;
                // Kind 0 is the only ML-DSA set: instance a with variant b.
                return new MlDsaParameters(MlDsaParameters.MlDsaInstance.a, MlDsaParameters.Variant.b);
            case 1:
                EcdsaParameters ecdsaParameters2 = PredefinedSignatureParameters.a;
                // Kinds 1 and 2 differ only in curve (d versus e). Both use hash d, signature
                // encoding c and variant b.
                EcdsaParameters.Builder builder = EcdsaParameters.b();
                builder.c = hashType;
                builder.b = EcdsaParameters.CurveType.d;
                builder.a = signatureEncoding;
                builder.d = variant;
                return builder.a();
            case 2:
                EcdsaParameters ecdsaParameters3 = PredefinedSignatureParameters.a;
                EcdsaParameters.Builder builder2 = EcdsaParameters.b();
                builder2.c = hashType;
                builder2.b = EcdsaParameters.CurveType.e;
                builder2.a = signatureEncoding;
                builder2.d = variant;
                return builder2.a();
            case 3:
                EcdsaParameters ecdsaParameters4 = PredefinedSignatureParameters.a;
                EcdsaParameters.Builder builder3 = EcdsaParameters.b();
                // Kind 3 changes three fields at once: encoding b, curve c and hash b. Kind 4
                // keeps encoding b but returns to curve d and hash d.
                builder3.a = signatureEncoding2;
                builder3.b = EcdsaParameters.CurveType.c;
                builder3.c = EcdsaParameters.HashType.b;
                builder3.d = variant;
                return builder3.a();
            case 4:
                EcdsaParameters ecdsaParameters5 = PredefinedSignatureParameters.a;
                EcdsaParameters.Builder builder4 = EcdsaParameters.b();
                builder4.a = signatureEncoding2;
                builder4.b = EcdsaParameters.CurveType.d;
                builder4.c = hashType;
                builder4.d = variant;
                return builder4.a();
            case 5:
                AesCtrHmacStreamingParameters aesCtrHmacStreamingParameters = PredefinedStreamingAeadParameters.a;
                // Kinds 5 to 8 cover the four combinations of 16 or 32 in fields a and b with 4096
                // or 1048576 (1024 × 1024) in field f. All four use the same hash in c and d and
                // 32 in e.
                AesCtrHmacStreamingParameters.Builder builder5 = AesCtrHmacStreamingParameters.b();
                Integer keySize = Integer.valueOf(16);
                builder5.a = keySize;
                builder5.b = keySize;
                builder5.c = hashType2;
                builder5.d = hashType2;
                builder5.e = 32;
                builder5.f = 4096;
                return builder5.a();
            case 6:
                AesCtrHmacStreamingParameters aesCtrHmacStreamingParameters2 = PredefinedStreamingAeadParameters.a;
                AesCtrHmacStreamingParameters.Builder builder6 = AesCtrHmacStreamingParameters.b();
                Integer keySize2 = Integer.valueOf(16);
                builder6.a = keySize2;
                builder6.b = keySize2;
                builder6.c = hashType2;
                builder6.d = hashType2;
                builder6.e = 32;
                builder6.f = 1048576;
                return builder6.a();
            case 7:
                AesCtrHmacStreamingParameters aesCtrHmacStreamingParameters3 = PredefinedStreamingAeadParameters.a;
                AesCtrHmacStreamingParameters.Builder builder7 = AesCtrHmacStreamingParameters.b();
                builder7.a = 32;
                builder7.b = 32;
                builder7.c = hashType2;
                builder7.d = hashType2;
                builder7.e = 32;
                builder7.f = 4096;
                return builder7.a();
            case 8:
                AesCtrHmacStreamingParameters aesCtrHmacStreamingParameters4 = PredefinedStreamingAeadParameters.a;
                AesCtrHmacStreamingParameters.Builder builder8 = AesCtrHmacStreamingParameters.b();
                builder8.a = 32;
                builder8.b = 32;
                builder8.c = hashType2;
                builder8.d = hashType2;
                builder8.e = 32;
                builder8.f = 1048576;
                return builder8.a();
            case 9:
                AesCtrHmacStreamingParameters aesCtrHmacStreamingParameters5 = PredefinedStreamingAeadParameters.a;
                // Kinds 9 to 12 use the GCM-HKDF builder. Fields a and b are both 16 or both 32,
                // and field d is 4096 or 1048576.
                AesGcmHkdfStreamingParameters.Builder builder9 = AesGcmHkdfStreamingParameters.b();
                Integer keySize3 = Integer.valueOf(16);
                builder9.a = keySize3;
                builder9.b = keySize3;
                builder9.c = hashType3;
                builder9.d = 4096;
                return builder9.a();
            case 10:
                AesCtrHmacStreamingParameters aesCtrHmacStreamingParameters6 = PredefinedStreamingAeadParameters.a;
                AesGcmHkdfStreamingParameters.Builder builder10 = AesGcmHkdfStreamingParameters.b();
                builder10.a = Integer.valueOf(16);
                // Assigned as a plain int, so it is autoboxed to the same Integer value that kind
                // 9 sets explicitly.
                builder10.b = 16;
                builder10.c = hashType3;
                builder10.d = 1048576;
                return builder10.a();
            case 11:
                AesCtrHmacStreamingParameters aesCtrHmacStreamingParameters7 = PredefinedStreamingAeadParameters.a;
                AesGcmHkdfStreamingParameters.Builder builder11 = AesGcmHkdfStreamingParameters.b();
                Integer keySize4 = Integer.valueOf(32);
                builder11.a = keySize4;
                builder11.b = keySize4;
                builder11.c = hashType3;
                builder11.d = 4096;
                return builder11.a();
            default:
                // Reached for kind 12 and every value outside 0 to 11.
                AesCtrHmacStreamingParameters aesCtrHmacStreamingParameters8 = PredefinedStreamingAeadParameters.a;
                AesGcmHkdfStreamingParameters.Builder builder12 = AesGcmHkdfStreamingParameters.b();
                Integer keySize5 = Integer.valueOf(32);
                builder12.a = keySize5;
                builder12.b = keySize5;
                builder12.c = hashType3;
                builder12.d = 1048576;
                return builder12.a();
        }
    }

    @Override // com.google.crypto.tink.internal.KeyParser.KeyParsingFunction
    public Key h(Serialization serialization) throws GeneralSecurityException {
        ProtoKeySerialization protoKeySerialization = (ProtoKeySerialization) serialization;
        ParametersSerializer parametersSerializer = RsaSsaPkcs1ProtoSerialization.a;
        if (protoKeySerialization.a.equals("type.googleapis.com/google.crypto.tink.RsaSsaPkcs1PublicKey")) {
            try {
                RsaSsaPkcs1PublicKey protoKey = RsaSsaPkcs1PublicKey.J(protoKeySerialization.c, ExtensionRegistryLite.a());
                if (protoKey.H() != 0) {
                    throw new GeneralSecurityException("Only version 0 keys are accepted");
                }
                // The modulus size is taken from the decoded modulus, not from a stored field. For
                // example, a modulus between 2^2047 and 2^2048 gives bitLength 2048, whatever
                // leading zero bytes its encoding carries.
                BigInteger modulus = BigIntegerEncoding.a(protoKey.F().H());
                int bitLength = modulus.bitLength();
                RsaSsaPkcs1Parameters.Builder builder = RsaSsaPkcs1Parameters.b();
                builder.c = (RsaSsaPkcs1Parameters.HashType) RsaSsaPkcs1ProtoSerialization.h.b(protoKey.G().E());
                builder.b = BigIntegerEncoding.a(protoKey.E().H());
                builder.a = bitLength;
                // The variant is mapped from the serialization's output prefix type, and field f
                // is passed to the key builder unchanged.
                builder.d = (RsaSsaPkcs1Parameters.Variant) RsaSsaPkcs1ProtoSerialization.g.b(protoKeySerialization.e);
                RsaSsaPkcs1Parameters keyParameters = builder.a();
                com.google.crypto.tink.signature.RsaSsaPkcs1PublicKey.Builder keyBuilder = com.google.crypto.tink.signature.RsaSsaPkcs1PublicKey.e();
                keyBuilder.a = keyParameters;
                keyBuilder.b = modulus;
                keyBuilder.c = protoKeySerialization.f;
                return keyBuilder.a();
            } catch (InvalidProtocolBufferException e) {
                ThrowHelper.throwGeneralSecurity("Parsing RsaSsaPkcs1PublicKey failed");
                return null;
            } catch (IllegalArgumentException e) {
                ThrowHelper.throwGeneralSecurity("Parsing RsaSsaPkcs1PublicKey failed");
                return null;
            }
        }
        // Wrong type URLs are reported with the offending URL joined to the prefix.
        MultiRoleHandler.throwWithSuffix(protoKeySerialization.a, "Wrong type URL in call to RsaSsaPkcs1ProtoSerialization.parsePublicKey: ");
        return null;
    }

    @Override // com.google.crypto.tink.internal.KeySerializer.KeySerializationFunction
    public ProtoKeySerialization i(Key key) {
        com.google.crypto.tink.signature.RsaSsaPkcs1PublicKey rsaSsaPkcs1PublicKey = (com.google.crypto.tink.signature.RsaSsaPkcs1PublicKey) key;
        return ProtoKeySerialization.b("type.googleapis.com/google.crypto.tink.RsaSsaPkcs1PublicKey", RsaSsaPkcs1ProtoSerialization.c(rsaSsaPkcs1PublicKey).toByteString(), KeyData.KeyMaterialType.ASYMMETRIC_PUBLIC, (OutputPrefixType) RsaSsaPkcs1ProtoSerialization.g.c(rsaSsaPkcs1PublicKey.a.c), rsaSsaPkcs1PublicKey.d);
    }
}
