/*
 * Bundles many unrelated callbacks in one class. These are static helpers that build a message and
 * throw, Tink parsers, serializers and primitive constructors for HKDF-PRF, Ed25519 and HMAC keys,
 * Firebase platform-info extractors, Remote Config task continuations and a Compose focus lookup.
 * The int variant given at construction selects which branch each multi-role method takes, and
 * values without a case run the default branch. The serializer pairs are inverses: f writes the
 * HkdfPrfKey template that e parses, and i writes the proto key values that h reads back under the
 * same type URLs.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.view.View;

import androidx.compose.ui.platform.FocusFinderCompat;
import androidx.compose.ui.platform.FocusFinderCompat_androidKt;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.config.internal.TinkFipsUtil;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.mac.HmacKey;
import com.google.crypto.tink.mac.internal.ChunkedHmacImpl;
import com.google.crypto.tink.prf.HkdfPrfKey;
import com.google.crypto.tink.prf.HkdfPrfKeyManager;
import com.google.crypto.tink.prf.HkdfPrfParameters;
import com.google.crypto.tink.prf.internal.HkdfPrfProtoSerialization;
import com.google.crypto.tink.proto.Ed25519PrivateKey;
import com.google.crypto.tink.proto.Ed25519PublicKey;
import com.google.crypto.tink.proto.HkdfPrfKeyFormat;
import com.google.crypto.tink.proto.HkdfPrfParams;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.KeyTemplate;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.signature.Ed25519Parameters;
import com.google.crypto.tink.signature.internal.Ed25519ProtoSerialization;
import com.google.crypto.tink.subtle.prf.HkdfStreamingPrf;
import com.google.crypto.tink.subtle.prf.PrfImpl;
import com.google.crypto.tink.util.Bytes;
import com.google.crypto.tink.util.SecretBytes;
import com.google.firebase.FirebaseAppLifecycleListener;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * Implements several library callbacks at once; {@link #variant} selects which behaviour an instance has.
 */
public final class MultiRoleHandler implements KeyParser.KeyParsingFunction, KeySerializer.KeySerializationFunction, Continuation,
        LibraryVersionComponent.VersionExtractor, SuccessContinuation, FirebaseAppLifecycleListener,
        FocusFinderCompat.UserSpecifiedFocusComparator.NextFocusGetter,
        PrimitiveConstructor.PrimitiveConstructionFunction, ParametersSerializer.ParametersSerializationFunction,
        ParametersParser.ParametersParsingFunction {
    /**
     * Selects the behaviour. Each callback method with several roles switches on it, and any value
     * without its own case runs that method's default branch, so a mismatched variant still runs
     * code rather than failing.
     */
    public final int variant;

    /**
     * Any int is accepted; the switches test 0, 1, 2, 4, 8, 9, 10, 12, 23 and 24, and 15 is set by
     * the other constructor.
     */
    public MultiRoleHandler(int variant) {
        this.variant = variant;
    }

    /**
     * Fixes variant at 15, the focus-getter role described on get; the argument itself is not
     * kept.
     */
    public MultiRoleHandler(FocusFinderCompat compat) {
        variant = 15;
    }

    /**
     * Each helper from here to illegalArgumentWithTwo throws on every call, so callers can treat a
     * call as never returning. Here number is appended to message, so (3, "bad size ") gives "bad
     * size 3".
     */
    public static void illegalArgumentWithNumber(int number, String message) {
        String text = new StringBuilder(message).append(number).toString();
        throw new IllegalArgumentException(text);
    }

    /**
     * String concatenation renders null as "null", so (null, 5) gives "null5".
     */
    public static void illegalArgumentConcat(Object first, Object second) {
        String text = "" + first + second;
        throw new IllegalArgumentException(text.toString());
    }

    /**
     * FileNotFoundException is checked; passing it through sneakyThrow lets this method throw it
     * without a throws clause, and the catch only ever sees the exception just built.
     */
    public static void fileNotFound(Object value, String message) {
        try {
            throw new FileNotFoundException(new StringBuilder(message).append(value).toString());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same pattern as fileNotFound, for an IOException whose message is used as given.
     */
    public static void ioFailure(String message) {
        try {
            throw new IOException(message);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The message is message, then first, then second, with no separators.
     */
    public static void illegalState(String message, Object first, Object second) {
        throw new IllegalStateException(new StringBuilder(message).append(first).append(second).toString());
    }

    /**
     * Four values are appended in order after message, again with no separators.
     */
    public static void illegalArgumentWithFour(String message, Object first, Object second, Object third, Object fourth) {
        throw new IllegalArgumentException(new StringBuilder(message).append(first).append(second).append(third).append(fourth).toString());
    }

    /**
     * Keeps cause attached to the SecurityException so its stack trace is preserved.
     */
    public static void securityFailure(String message, Object value, Throwable cause) {
        String text = new StringBuilder(message).append(value).toString();
        throw new SecurityException(text, cause);
    }

    /**
     * String.format uses the default locale; a format that doesn't match args throws an
     * IllegalFormatException before any IllegalArgumentException is built.
     */
    public static void illegalArgumentFormatted(String format, Object[] args) {
        String text = String.format(format, args);
        throw new IllegalArgumentException(text);
    }

    /**
     * value comes first among the parameters but last in the message.
     */
    public static void illegalArgument(Object value, String message) {
        throw new IllegalArgumentException(new StringBuilder(message).append(value).toString());
    }

    public static void illegalArgumentWithTwo(String message, Object first, Object second) {
        String text = new StringBuilder(message).append(first).append(second).toString();
        throw new IllegalArgumentException(text);
    }

    /**
     * Version extractor: variant 8 gives targetSdkVersion, 9 gives minSdkVersion, 10 gives a
     * device form factor, and every other variant gives the installer package. Each result is a
     * string that is empty when the value is unavailable.
     */
    @Override
    public String a(Context context) {
        String result = "";
        switch (this.variant) {
            case 8:
                {
                    ApplicationInfo applicationInfo = context.getApplicationInfo();
                    // A null ApplicationInfo yields "" rather than a number.
                    return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : result;
                }
            case 9:
                {
                    ApplicationInfo applicationInfo = context.getApplicationInfo();
                    return applicationInfo != null ? String.valueOf(applicationInfo.minSdkVersion) : result;
                }
            // Features are checked in this order and the first match wins, so a device reporting
            // both television and watch gives "tv"; a device with none of the four gives "".
            case 10:
                if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                    result = "tv";
                } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                    result = "watch";
                } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                    result = "auto";
                } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                    result = "embedded";
                }
                return result;
            default:
                {
                    // A null installer name gives ""; otherwise the name goes through
                    // FirebaseCommonRegistrar.a.
                    String installerPackageName = context.getPackageManager()
                            .getInstallerPackageName(context.getPackageName());
                    return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : result;
                }
        }
    }

    /**
     * Primitive constructor: variants 23 and 24 take an HkdfPrfKey, with 24 wrapping the
     * HkdfStreamingPrf.b result in a PrfImpl, and every other variant takes an HmacKey. The cast
     * throws ClassCastException if the key type doesn't match the variant.
     */
    @Override
    public Object d(Key key) {
        switch (this.variant) {
            case 23:
                {
                    HkdfPrfKey prfKey = (HkdfPrfKey) key;
                    PrimitiveConstructor constructor = HkdfPrfKeyManager.a;
                    // Runs on the key's a field before any primitive is built; anything it throws
                    // propagates and nothing is returned.
                    HkdfPrfKeyManager.a(prfKey.a);
                    return HkdfStreamingPrf.b(prfKey);
                }
            case 24:
                {
                    HkdfPrfKey prfKey = (HkdfPrfKey) key;
                    PrimitiveConstructor constructor = HkdfPrfKeyManager.a;
                    HkdfPrfKeyManager.a(prfKey.a);
                    HkdfStreamingPrf prf = HkdfStreamingPrf.b(prfKey);
                    return new PrfImpl(prf);
                }
            default:
                {
                    HmacKey hmacKey = (HmacKey) key;
                    ChunkedHmacImpl impl = new ChunkedHmacImpl(hmacKey);
                    // The impl is created first, then the check runs; when a() returns false,
                    // SecurityErrorHelper.fail is called with the message shown instead of
                    // returning the impl.
                    if (!TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_REQUIRES_BORINGCRYPTO.a()) {
                        SecurityErrorHelper.fail("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.");
                        throw null;
                    }
                    return impl;
                }
        }
    }

    /**
     * Parses HkdfPrfKey parameters from a key template. The type URL must match, the format
     * version must be 0 and the output prefix must be RAW, and each other case goes to an error
     * helper. Checked exceptions leave unchanged through sneakyThrow, since this method declares
     * none.
     */
    @Override
    public Parameters e(Serialization serialization) {
        try {
            ProtoParametersSerialization protoSerialization = (ProtoParametersSerialization) serialization;
            ParametersSerializer serializer = HkdfPrfProtoSerialization.a;
            KeyTemplate template = protoSerialization.b;
            if (template.F().equals("type.googleapis.com/google.crypto.tink.HkdfPrfKey")) {
                HkdfPrfKeyFormat format;
                try {
                    // A malformed value is passed to failWithCause with the protobuf exception,
                    // under the same message prefix as the version check.
                    format = HkdfPrfKeyFormat.H(template.G(), ExtensionRegistryLite.a());
                } catch (InvalidProtocolBufferException e) {
                    SecurityErrorHelper.failWithCause("Parsing HkdfPrfParameters failed: ", e);
                    return null;
                }
                // Only version 0 is accepted; a version of 1 throws with a message ending "unknown
                // Version 1".
                if (format.F() != 0) {
                    throw new GeneralSecurityException("Parsing HkdfPrfParameters failed: unknown Version " + format.F());
                }
                if (template.E() == OutputPrefixType.RAW) {
                    HkdfPrfParameters.Builder builder = new HkdfPrfParameters.Builder();
                    builder.a = null;
                    builder.b = null;
                    builder.c = null;
                    builder.b(format.D());
                    builder.b = HkdfPrfProtoSerialization.b(format.E().E());
                    Bytes bytes = Bytes.a(format.E().F().H());
                    // An empty salt is stored as no salt.
                    if (bytes.a.length == 0) {
                        builder.c = null;
                    } else {
                        builder.c = bytes;
                    }
                    return builder.a();
                }
                // Any other prefix, TINK for instance, is rejected here.
                SecurityErrorHelper.fail("Parsing HkdfPrfParameters failed: only RAW output prefix type is accepted");
                return null;
            }
            // Reached when the type URL differs; MessageHelper.appendTemplate adds the template to
            // the message.
            ErrorHelper.fail(MessageHelper.appendTemplate(template, new StringBuilder("Wrong type URL in call to HkdfPrfProtoSerialization.parseParameters: ")));
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Inverse of e: builds an HkdfPrfKey template whose value is the serialized HkdfPrfKeyFormat,
     * holding the converted params and the size from prfParameters.a. The prefix is always RAW,
     * the only one e accepts.
     */
    @Override
    public ProtoParametersSerialization f(Parameters parameters) {
        HkdfPrfParameters prfParameters = (HkdfPrfParameters) parameters;
        ParametersSerializer serializer = HkdfPrfProtoSerialization.a;
        KeyTemplate.Builder builder = KeyTemplate.H();
        builder.p("type.googleapis.com/google.crypto.tink.HkdfPrfKey");
        GeneratedMessageLite.Builder formatBuilder = HkdfPrfKeyFormat.G();
        HkdfPrfParams params = HkdfPrfProtoSerialization.a(prfParameters);
        // Each write through formatBuilder.b is preceded by j(), the pattern that every proto edit
        // in this class follows.
        formatBuilder.j();
        ((HkdfPrfKeyFormat) formatBuilder.b).J(params);
        int size = prfParameters.a;
        formatBuilder.j();
        ((HkdfPrfKeyFormat) formatBuilder.b).I(size);
        builder.q(((HkdfPrfKeyFormat) formatBuilder.f()).toByteString());
        builder.o(OutputPrefixType.RAW);
        return ProtoParametersSerialization.b((KeyTemplate) builder.f());
    }

    /**
     * Variant 15: the view that view names as its next forward focus, searched from view outward up
     * to root, or null when it names none or none is found.
     */
    @Override
    public View get(View root, View view) {
        int id = view.getNextFocusForwardId();
        // access$findUserSetNextFocus is asked for FOCUS_FORWARD, the same direction whose id was
        // read above.
        return id != 0 && id != View.NO_ID ? FocusFinderCompat_androidKt.access$findUserSetNextFocus(view, root, View.FOCUS_FORWARD) : null;
    }

    /**
     * Key parser: variant 0 reads an Ed25519 public key, 2 an Ed25519 private key together with
     * its public half, and every other variant an HkdfPrfKey. Each branch checks the type URL,
     * parses the proto value, requires version 0 and builds the Tink key. key starts null and is
     * assigned only on success.
     */
    @Override
    public Key h(Serialization serialization) throws GeneralSecurityException {
        int variant = this.variant;
        SecretKeyAccess access = SecretKeyAccess.a;
        Key key = null;
        ProtoKeySerialization protoSerialization = (ProtoKeySerialization) serialization;
        switch (variant) {
            case 0:
                {
                    ParametersSerializer serializer = Ed25519ProtoSerialization.a;
                    String typeUrl = protoSerialization.a;
                    if (typeUrl.equals("type.googleapis.com/google.crypto.tink.Ed25519PublicKey")) {
                        try {
                            Ed25519PublicKey protoKey = Ed25519PublicKey.H(protoSerialization.c, ExtensionRegistryLite.a());
                            if (protoKey.F() != 0) {
                                // The catch below handles only protobuf errors, so this
                                // GeneralSecurityException reaches the caller as declared.
                                throw new GeneralSecurityException("Only version 0 keys are accepted");
                            }
                            // The variant comes from mapping the prefix type through
                            // Ed25519ProtoSerialization.g, and protoSerialization.f supplies the
                            // ID requirement.
                            key = com.google.crypto.tink.signature.Ed25519PublicKey.e((Ed25519Parameters.Variant) Ed25519ProtoSerialization.g.b(protoSerialization.e),
                                    Bytes.a(protoKey.E().H()), protoSerialization.f);
                        } catch (InvalidProtocolBufferException e) {
                            SecurityErrorHelper.fail("Parsing Ed25519PublicKey failed");
                        }
                    } else {
                        // illegalArgument throws on every call, so a wrong URL never reaches
                        // return key.
                        illegalArgument(typeUrl, "Wrong type URL in call to Ed25519ProtoSerialization.parsePublicKey: ");
                    }
                    return key;
                }
            case 2:
                {
                    ParametersSerializer serializer = Ed25519ProtoSerialization.a;
                    String typeUrl = protoSerialization.a;
                    if (typeUrl.equals("type.googleapis.com/google.crypto.tink.Ed25519PrivateKey")) {
                        try {
                            Ed25519PrivateKey protoPrivateKey = Ed25519PrivateKey.H(protoSerialization.c, ExtensionRegistryLite.a());
                            if (protoPrivateKey.F() != 0) {
                                throw new GeneralSecurityException("Only version 0 keys are accepted");
                            }
                            Ed25519PublicKey protoPublicKey = protoPrivateKey.E();
                            // The embedded public key has its own version field, which is checked
                            // separately.
                            if (protoPublicKey.F() != 0) {
                                throw new GeneralSecurityException("Only version 0 keys are accepted");
                            }
                            // The public key is rebuilt as in case 0; the private bytes are
                            // wrapped as SecretBytes under SecretKeyAccess.
                            key = com.google.crypto.tink.signature.Ed25519PrivateKey.f(com.google.crypto.tink.signature.Ed25519PublicKey.e((Ed25519Parameters.Variant) Ed25519ProtoSerialization.g.b(protoSerialization.e),
                                    Bytes.a(protoPublicKey.E().H()), protoSerialization.f), SecretBytes.a(protoPrivateKey.D().H(), access));
                        } catch (InvalidProtocolBufferException e) {
                            SecurityErrorHelper.fail("Parsing Ed25519PrivateKey failed");
                        }
                    } else {
                        illegalArgument(typeUrl, "Wrong type URL in call to Ed25519ProtoSerialization.parsePrivateKey: ");
                    }
                    return key;
                }
            default:
                {
                    ParametersSerializer serializer = HkdfPrfProtoSerialization.a;
                    if (protoSerialization.a.equals("type.googleapis.com/google.crypto.tink.HkdfPrfKey")) {
                        try {
                            com.google.crypto.tink.proto.HkdfPrfKey protoKey = com.google.crypto.tink.proto.HkdfPrfKey.H(protoSerialization.c,
                                    ExtensionRegistryLite.a());
                            if (protoKey.F() != 0) {
                                throw new GeneralSecurityException("Only version 0 keys are accepted");
                            }
                            // HKDF keys carry no ID requirement, which matches i, where this key
                            // type is written with null.
                            if (protoSerialization.f != null) {
                                throw new GeneralSecurityException("ID requirement must be null.");
                            }
                            HkdfPrfParameters.Builder builder = new HkdfPrfParameters.Builder();
                            builder.a = null;
                            builder.b = null;
                            builder.c = null;
                            // The size is the length of D(), the same ByteString whose bytes
                            // become the secret below; a 32-byte value gives size 32.
                            builder.b(protoKey.D().size());
                            builder.b = HkdfPrfProtoSerialization.b(protoKey.E().E());
                            Bytes bytes = Bytes.a(protoKey.E().F().H());
                            // An empty salt is stored as no salt.
                            if (bytes.a.length == 0) {
                                builder.c = null;
                            } else {
                                builder.c = bytes;
                            }
                            HkdfPrfParameters parameters = builder.a();
                            HkdfPrfKey.Builder keyBuilder = new HkdfPrfKey.Builder();
                            keyBuilder.b = null;
                            keyBuilder.a = parameters;
                            keyBuilder.b = SecretBytes.a(protoKey.D().H(), access);
                            key = keyBuilder.a();
                        } catch (InvalidProtocolBufferException | IllegalArgumentException e) {
                            SecurityErrorHelper.fail("Parsing HkdfPrfKey failed");
                        }
                    } else {
                        // Unlike the Ed25519 branches, this message leaves out the offending URL.
                        ErrorHelper.fail("Wrong type URL in call to HkdfPrfProtoSerialization.parseKey");
                    }
                    return key;
                }
        }
    }

    /**
     * Key serializer, the inverse of h: variant 1 writes an Ed25519 private key with its public
     * key embedded, and every other variant writes an HkdfPrfKey. Secret bytes are read through
     * SecretKeyAccess and turned into a ByteString with ByteString.g.
     */
    @Override
    public ProtoKeySerialization i(Key key) {
        int variant = this.variant;
        SecretKeyAccess access = SecretKeyAccess.a;
        switch (variant) {
            case 1:
                {
                    com.google.crypto.tink.signature.Ed25519PrivateKey privateKey = (com.google.crypto.tink.signature.Ed25519PrivateKey) key;
                    ParametersSerializer serializer = Ed25519ProtoSerialization.a;
                    GeneratedMessageLite.Builder builder = Ed25519PrivateKey.G();
                    Ed25519PublicKey publicKey = Ed25519ProtoSerialization.a(privateKey.a);
                    builder.j();
                    ((Ed25519PrivateKey) builder.b).K(publicKey);
                    byte[] keyBytes = privateKey.b.c(access);
                    ByteString keyValue = ByteString.g(keyBytes, 0, keyBytes.length);
                    builder.j();
                    ((Ed25519PrivateKey) builder.b).J(keyValue);
                    ByteString serialized = ((Ed25519PrivateKey) builder.f()).toByteString();
                    // The prefix type and ID requirement are taken from the key, so h can map them
                    // back to the same variant.
                    OutputPrefixType type = (OutputPrefixType) Ed25519ProtoSerialization.g.c(privateKey.a.a.a);
                    Integer idRequirement = privateKey.a();
                    return ProtoKeySerialization.b("type.googleapis.com/google.crypto.tink.Ed25519PrivateKey", serialized,
                            KeyData.KeyMaterialType.ASYMMETRIC_PRIVATE, type, idRequirement);
                }
            default:
                {
                    HkdfPrfKey prfKey = (HkdfPrfKey) key;
                    ParametersSerializer serializer = HkdfPrfProtoSerialization.a;
                    GeneratedMessageLite.Builder builder = com.google.crypto.tink.proto.HkdfPrfKey.G();
                    HkdfPrfParams params = HkdfPrfProtoSerialization.a(prfKey.a);
                    builder.j();
                    ((com.google.crypto.tink.proto.HkdfPrfKey) builder.b).K(params);
                    byte[] keyBytes = prfKey.b.c(access);
                    ByteString keyValue = ByteString.g(keyBytes, 0, keyBytes.length);
                    builder.j();
                    ((com.google.crypto.tink.proto.HkdfPrfKey) builder.b).J(keyValue);
                    ByteString serialized = ((com.google.crypto.tink.proto.HkdfPrfKey) builder.f()).toByteString();
                    // HKDF keys are always written as RAW with a null ID requirement, the form
                    // that h requires.
                    OutputPrefixType type = OutputPrefixType.RAW;
                    return ProtoKeySerialization.b("type.googleapis.com/google.crypto.tink.HkdfPrfKey", serialized,
                            KeyData.KeyMaterialType.SYMMETRIC, type, null);
                }
        }
    }

    /**
     * Does nothing when the app is deleted.
     */
    @Override
    public void onDeleted(String name, FirebaseOptions options) {
    }

    /**
     * Both branches return Tasks.e(null) and differ only in the cast, which throws
     * ClassCastException if the input has the other type.
     */
    @Override
    public Task then(Object o) {
        switch (variant) {
            case 12:
                {
                    ConfigContainer container = (ConfigContainer) o;
                    return Tasks.e(null);
                }
            default:
                {
                    ConfigFetchHandler.FetchResponse response = (ConfigFetchHandler.FetchResponse) o;
                    return Tasks.e(null);
                }
        }
    }

    /**
     * Ignores the task and yields a boxed Integer: 403 for variant 4, -1 for every other variant.
     */
    @Override
    public Object then(Task task) {
        int result;
        switch (variant) {
            case 4:
                result = 403;
                break;
            default:
                result = -1;
                break;
        }
        return result;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so any Throwable leaves unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...) to end
        // control flow.
        throw (T) thrown;
    }
}
