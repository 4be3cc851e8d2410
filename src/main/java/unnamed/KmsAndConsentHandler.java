/*
 * Packs a dozen unrelated callback interfaces into one class whose int kind, fixed at
 * construction, picks the branch in the three methods that switch on it: key serialization,
 * AES-GCM parameter supply and primitive construction. Every other method ignores kind. The Tink
 * parts convert LegacyKmsEnvelopeAeadParameters and LegacyKmsEnvelopeAeadKey objects to and from
 * their proto form under the KmsEnvelopeAeadKey type URL, and build AEAD, streaming PRF or MAC
 * primitives from keys. The rest log a consent update failure, store an email from a Graph
 * response, adjust corner sizes and encode a message event, while the static helpers build a
 * message and throw.
 */
package unnamed;

import android.content.SharedPreferences;

import androidx.activity.result.ActivityResultCallback;
import androidx.compose.runtime.ShouldPauseCallback;

import com.facebook.CallbackManager;
import com.facebook.GraphRequest;
import com.google.android.datatransport.Transformer;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.ClampedCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.KmsClients;
import com.google.crypto.tink.Mac;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.TinkProtoParametersFormat;
import com.google.crypto.tink.aead.AeadParameters;
import com.google.crypto.tink.aead.AesGcmParameters;
import com.google.crypto.tink.aead.KmsEnvelopeAead;
import com.google.crypto.tink.aead.LegacyKmsAeadKey;
import com.google.crypto.tink.aead.LegacyKmsEnvelopeAeadKey;
import com.google.crypto.tink.aead.LegacyKmsEnvelopeAeadParameters;
import com.google.crypto.tink.aead.LegacyKmsEnvelopeAeadProtoSerialization;
import com.google.crypto.tink.aead.internal.LegacyFullAead;
import com.google.crypto.tink.integration.android.AndroidKeystoreAesGcm;
import com.google.crypto.tink.internal.KeyManagerRegistry;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.LegacyProtoKey;
import com.google.crypto.tink.internal.OutputPrefixUtil;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.mac.internal.LegacyFullMac;
import com.google.crypto.tink.prf.HkdfPrfKey;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.KeyTemplate;
import com.google.crypto.tink.proto.KmsEnvelopeAeadKey;
import com.google.crypto.tink.proto.KmsEnvelopeAeadKeyFormat;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.subtle.prf.HkdfStreamingPrf;
import com.google.firebase.encoders.proto.ProtobufEncoder;
import com.google.firebase.messaging.ProtoEncoderDoNotUse;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.daltedex.stepup.AppModule;
import com.daltedex.stepup.activities.logs.LoggingTag;
import com.daltedex.stepup.core.LoggingExtensionsKt;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;

import kotlin.NoWhenBranchMatchedException;
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state other than kind, so the kind value passed in alone decides what i, get and
 * constructPrimitive return.
 */
public final class KmsAndConsentHandler implements PrimitiveConstructor.PrimitiveConstructionFunction, ShouldPauseCallback, ParametersSerializer.ParametersSerializationFunction, ParametersParser.ParametersParsingFunction, KeySerializer.KeySerializationFunction, KeyParser.KeyParsingFunction, ActivityResultCallback, ConsentInformation.OnConsentInfoUpdateFailureListener, GraphRequest.GraphJSONObjectCallback, ShapeAppearanceModel.CornerSizeUnaryOperator, Transformer, TinkBugException.ThrowingSupplier {
    // Selects which of the callbacks this instance stands for.
    public final int kind;

    /**
     * Any int is accepted, and values the switches don't list fall to their default branches. For
     * example, kind 5 makes constructPrimitive build a MAC from a LegacyProtoKey.
     */
    public KmsAndConsentHandler(int kind) {
        this.kind = kind;
    }

    /**
     * Each static helper below always throws, so none of them returns normally despite its void
     * type.
     */
    public static void throwNoWhenBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }

    public static void throwNullSubfield(int index, Object source) {
        throw new IllegalStateException("Source subfield " + index + " is present but null: " + source);
    }

    public static void throwReflectionError(Object value, String prefix) {
        throw new KotlinReflectionInternalError(new StringBuilder(prefix).append(value).toString());
    }

    public static void throwAssertionError(String prefix, Object first, Object second) {
        throw new AssertionError(new StringBuilder(prefix).append(first).append(second).toString());
    }

    public static void throwStateError(String prefix, Object first, Object second, Object third) {
        throw new IllegalStateException(new StringBuilder(prefix).append(first).append(second).append(third).toString());
    }

    /**
     * The int is appended as a char, so passing 46 ends the message with a period.
     */
    public static void throwArgumentErrorWithChar(String prefix, Object first, Object second, Object third, int character) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(first).append(second).append(third).append((char) character).toString());
    }

    public static void throwIllegalState(String prefix, Object first, Object second, Object third, Object fourth) {
        throw new IllegalStateException(new StringBuilder(prefix).append(first).append(second).append(third).append(fourth).toString());
    }

    public static void throwIllegalArgument(String prefix, Object first, Object second, Object third, Object fourth, Object fifth) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(first).append(second).append(third).append(fourth).append(fifth).toString());
    }

    /**
     * Appends value to the caller's own builder before throwing, so that builder is changed even
     * though the method never returns.
     */
    public static void throwRuntimeException(StringBuilder builder, Object value) {
        builder.append(value);
        throw new RuntimeException(builder.toString());
    }

    public static void throwIllegalState(Object value, String prefix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(value).toString());
    }

    public static void throwIllegalState(String prefix, Object first, Object second, Object third) {
        throw new IllegalStateException(new StringBuilder(prefix).append(first).append(second).append(third).toString());
    }

    public static void throwIllegalArgument(Object value, String prefix) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(value).toString());
    }

    public static void throwIllegalArgument(String prefix, Object first, Object second, Object third) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(first).append(second).append(third).toString());
    }

    @Override
    public Object apply(Object obj) {
        // Encodes the extension with the shared ProtobufEncoder into an in-memory stream and
        // returns the stream's bytes. Any other input type fails the cast with ClassCastException.
        MessagingClientEventExtension extension = (MessagingClientEventExtension) obj;
        ProtobufEncoder encoder = ProtoEncoderDoNotUse.a;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            encoder.a(extension, stream);
        } catch (IOException e) {
            // ignored; whatever was written so far is returned
        }
        return stream.toByteArray();
    }

    @Override
    public CornerSize apply(CornerSize size) {
        // Only absolute sizes are replaced, their value a being kept inside a ClampedCornerSize.
        // Any other CornerSize comes back as the same object.
        if (size instanceof AbsoluteCornerSize) {
            return new ClampedCornerSize(((AbsoluteCornerSize) size).a);
        }
        return size;
    }

    @Override
    public Parameters parseParameters(Serialization serialization) {
        ProtoParametersSerialization protoSerialization = (ProtoParametersSerialization) serialization;
        KeyTemplate template = protoSerialization.b;
        // The template's F() value must equal the KmsEnvelopeAeadKey type URL. Anything else goes
        // to ParseErrors.raise with that value appended to the message.
        if (template.F().equals("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey")) {
            KmsEnvelopeAeadKeyFormat format;
            try {
                // Parses the template's G() bytes as a KmsEnvelopeAeadKeyFormat with the default
                // extension registry. A malformed payload is passed together with its cause to
                // SecurityErrors.raiseWithCause.
                format = KmsEnvelopeAeadKeyFormat.H(template.G(), ExtensionRegistryLite.a());
            } catch (InvalidProtocolBufferException e) {
                SecurityErrors.raiseWithCause("Parsing KmsEnvelopeAeadKeyFormat failed: ", e);
                return null;
            }
            // Rebuilds the parameters from the parsed format together with the template's E()
            // value.
            return LegacyKmsEnvelopeAeadProtoSerialization.a(format, template.E());
        }
        ParseErrors.raise(TemplateStrings.appendTypeUrl(template,
                new StringBuilder("Wrong type URL in call to LegacyKmsEnvelopeAeadProtoSerialization.parseParameters: ")));
        return null;
    }

    @Override
    public ProtoParametersSerialization serializeParameters(Parameters parameters) throws GeneralSecurityException {
        LegacyKmsEnvelopeAeadParameters envelopeParameters = (LegacyKmsEnvelopeAeadParameters) parameters;
        // Writes the reverse of parseParameters: the same type URL, format bytes from
        // LegacyKmsEnvelopeAeadProtoSerialization.b, and a prefix type from
        // LegacyKmsEnvelopeAeadProtoSerialization.c applied to field a. A round trip through both
        // methods therefore goes through the same helper class.
        KeyTemplate.Builder builder = KeyTemplate.H();
        builder.p("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey");
        builder.q(LegacyKmsEnvelopeAeadProtoSerialization.b(envelopeParameters).toByteString());
        builder.o(LegacyKmsEnvelopeAeadProtoSerialization.c(envelopeParameters.a));
        return ProtoParametersSerialization.b((KeyTemplate) builder.f());
    }

    @Override
    public Key h(Serialization serialization) throws GeneralSecurityException {
        ProtoKeySerialization protoSerialization = (ProtoKeySerialization) serialization;
        // Keys under any other type URL are rejected. For this URL, the stored bytes c are parsed
        // as a KmsEnvelopeAeadKey.
        if (protoSerialization.a.equals("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey")) {
            try {
                KmsEnvelopeAeadKey protoKey = KmsEnvelopeAeadKey.G(protoSerialization.c, ExtensionRegistryLite.a());
                // Only an E() value of 0 passes. Any other value throws GeneralSecurityException,
                // with the parsed key in its message.
                if (protoKey.E() != 0) {
                    throw new GeneralSecurityException("KmsEnvelopeAeadKeys are only accepted with version 0, got " + protoKey);
                }
                // The parameters come from the key's D() format and the serialization's prefix
                // type e, and the id requirement f is carried over unchanged.
                return LegacyKmsEnvelopeAeadKey.e(LegacyKmsEnvelopeAeadProtoSerialization.a(protoKey.D(), protoSerialization.e),
                        protoSerialization.f);
            } catch (InvalidProtocolBufferException e) {
                SecurityErrors.raiseWithCause("Parsing KmsEnvelopeAeadKey failed: ", e);
                return null;
            }
        }
        ParseErrors.raise("Wrong type URL in call to LegacyKmsEnvelopeAeadProtoSerialization.parseKey");
        return null;
    }

    @Override
    public ProtoKeySerialization i(Key key) throws GeneralSecurityException {
        // Kind 9 serializes a LegacyKmsEnvelopeAeadKey. Every other kind expects a LegacyProtoKey,
        // and a key of a different class fails the cast.
        switch (this.kind) {
            case 9: {
                LegacyKmsEnvelopeAeadKey envelopeKey = (LegacyKmsEnvelopeAeadKey) key;
                GeneratedMessageLite.Builder builder = KmsEnvelopeAeadKey.F();
                KmsEnvelopeAeadKeyFormat format = LegacyKmsEnvelopeAeadProtoSerialization.b(envelopeKey.a);
                // The proto written holds only the format derived from the key's parameters, and
                // it is tagged below with KeyMaterialType.REMOTE.
                builder.j();
                ((KmsEnvelopeAeadKey) builder.b).I(format);
                ByteString value = ((KmsEnvelopeAeadKey) builder.f()).toByteString();
                OutputPrefixType prefixType = LegacyKmsEnvelopeAeadProtoSerialization.c(envelopeKey.a.a);
                // The id requirement c is passed through as is, so a key without one leaves it
                // null in the serialization.
                Integer idRequirement = envelopeKey.c;
                return ProtoKeySerialization.b("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey", value,
                        KeyData.KeyMaterialType.REMOTE, prefixType, idRequirement);
            }
            default: {
                // Returns the serialization object the key already holds, without building a new
                // one.
                ProtoKeySerialization serialization = ((LegacyProtoKey) key).a;
                // fails on a missing key material type
                serialization.d.ordinal();
                return serialization;
            }
        }
    }

    @Override
    public Object get() throws InvalidAlgorithmParameterException {
        // Both branches build the parameters in the same steps with the same variant b. They
        // differ only in the number passed to c: 16 for kind 28 and 32 for every other kind.
        AesGcmParameters.Variant variant = AesGcmParameters.Variant.b;
        switch (this.kind) {
            case 28: {
                AesGcmParameters.Builder builder = AesGcmParameters.b();
                builder.b();
                builder.c(16);
                builder.d();
                builder.d = variant;
                return builder.a();
            }
            default: {
                AesGcmParameters.Builder builder = AesGcmParameters.b();
                builder.b();
                builder.c(32);
                builder.d();
                builder.d = variant;
                return builder.a();
            }
        }
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        // Joins the error's fields a and b into one log line under the ADS tag. For example, a=2
        // and b="timeout" give "Consent:code2:Message:timeout".
        LoggingExtensionsKt.e(LoggingTag.ADS, "Consent:code" + error.a + ":Message:" + error.b);
    }

    @Override
    public void a(JSONObject jSONObject) {
        // A null response writes nothing.
        if (jSONObject != null) {
            try {
                // getString throws JSONException when email is absent. That exception is caught
                // below, so in that case neither preference is written.
                String string = jSONObject.getString("email");
                SharedPreferences.Editor edit = AppModule.stepCounterSharedPreferences.edit();
                edit.putString("userEmail", string);
                // lastLoginEmail gets the placeholder nullOrEmpty when the value is null, while
                // userEmail stores the value as it is.
                edit.putString("lastLoginEmail", string == null ? "nullOrEmpty" : string);
                // apply() updates the in-memory preferences at once and writes them to disk in the
                // background, without reporting failure.
                edit.apply();
            } catch (JSONException | NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        // the result needs no further handling here
        CallbackManager.ActivityResultParameters parameters = (CallbackManager.ActivityResultParameters) obj;
    }

    @Override
    public boolean shouldPause() {
        // Never requests a pause, whatever state the caller is in.
        return false;
    }

    @Override
    public Object constructPrimitive(Key key) throws GeneralSecurityException {
        // Kind 1 builds a streaming HKDF PRF, kinds 2 and 3 build KMS-backed AEADs, and every
        // other kind builds a MAC from a LegacyProtoKey. A key of the wrong class fails the cast.
        switch (this.kind) {
            case 1:
                return HkdfStreamingPrf.b((HkdfPrfKey) key);
            case 2: {
                LegacyKmsAeadKey kmsKey = (LegacyKmsAeadKey) key;
                // The same a.a value both selects the KmsClient and is passed to it to get the
                // AEAD. The result is wrapped in a LegacyFullAead together with the key's b bytes.
                AndroidKeystoreAesGcm aead = KmsClients.a(kmsKey.a.a).b(kmsKey.a.a);
                return new LegacyFullAead(aead, kmsKey.b.toByteArray());
            }
            case 3: {
                LegacyKmsEnvelopeAeadKey envelopeKey = (LegacyKmsEnvelopeAeadKey) key;
                LegacyKmsEnvelopeAeadParameters parameters = envelopeKey.a;
                // The key-encryption AEAD comes from the KmsClient for URI b. The data-key
                // parameters d are turned into a proto KeyTemplate for KmsEnvelopeAead.
                String kekUri = parameters.b;
                AeadParameters dekParameters = parameters.d;
                AndroidKeystoreAesGcm kekAead = KmsClients.a(kekUri).b(kekUri);
                KeyTemplate dekTemplate;
                try {
                    // The parameters are serialized with TinkProtoParametersFormat and parsed back
                    // as a KeyTemplate. A parse failure is rethrown as GeneralSecurityException
                    // with the cause attached.
                    dekTemplate = KeyTemplate.J(TinkProtoParametersFormat.b(dekParameters), ExtensionRegistryLite.a());
                } catch (InvalidProtocolBufferException e) {
                    throw new GeneralSecurityException(e);
                }
                KmsEnvelopeAead envelopeAead = new KmsEnvelopeAead(dekTemplate, kekAead);
                return new LegacyFullAead(envelopeAead, envelopeKey.b.toByteArray());
            }
            default: {
                ProtoKeySerialization serialization = ((LegacyProtoKey) key).a;
                Integer idRequirement = serialization.f;
                // fails on a missing key material type
                serialization.d.ordinal();
                // Gets the Mac from KeyManagerRegistry.d using the Mac class and the type URL a,
                // then passes the serialized bytes c to d.
                Mac mac = (Mac) KeyManagerRegistry.d.a(Mac.class, serialization.a).d(serialization.c);
                OutputPrefixType prefixType = serialization.e;
                // Picks prefix bytes by the prefix type's ordinal. Ordinal 1 uses
                // OutputPrefixUtil.b with the id requirement, 2 and 4 use OutputPrefixUtil.a with
                // it, and 3 uses the constant OutputPrefixUtil.a. Ordinal 0 or anything above 4
                // goes to SecurityErrors.raise.
                int ordinal = prefixType.ordinal();
                // the prefix bytes depend on the key's output prefix type
                byte[] prefix;
                if (ordinal == 1) {
                    prefix = OutputPrefixUtil.b(idRequirement).toByteArray();
                } else if (ordinal == 2) {
                    prefix = OutputPrefixUtil.a(idRequirement).toByteArray();
                } else if (ordinal == 3) {
                    prefix = OutputPrefixUtil.a.toByteArray();
                } else if (ordinal == 4) {
                    prefix = OutputPrefixUtil.a(idRequirement).toByteArray();
                } else {
                    SecurityErrors.raise("unknown output prefix type");
                    return null;
                }
                // Combines the MAC, its prefix type and the chosen prefix bytes in one
                // LegacyFullMac.
                return new LegacyFullMac(mac, prefixType, prefix);
            }
        }
    }
}
