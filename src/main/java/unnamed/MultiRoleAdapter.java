/*
 * Bundles many single-method callbacks into one class so that one instance can serve as a
 * window-insets listener, a text transformation, a work-list mapper, or a Tink parameter and key
 * serializer, parser and primitive constructor. The kind field picks a branch only inside
 * parseParameters, serializeParameters, h and i; each tests one value (13, 12, 15, 14) for XAesGcm
 * and sends every other value to XChaCha20Poly1305. filter, apply, onApplyWindowInsets and
 * constructPrimitive ignore kind. The static methods at the end only build and throw exceptions,
 * several through rethrowUnchecked so checked types escape without a throws clause.
 */
package unnamed;

import android.view.View;

import androidx.arch.core.util.Function;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TransformedText;
import androidx.compose.ui.text.input.VisualTransformation;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.work.impl.model.WorkSpec;

import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.XAesGcmParameters;
import com.google.crypto.tink.aead.XChaCha20Poly1305Key;
import com.google.crypto.tink.aead.XChaCha20Poly1305KeyManager;
import com.google.crypto.tink.aead.XChaCha20Poly1305Parameters;
import com.google.crypto.tink.aead.internal.ChaCha20Poly1305Jce;
import com.google.crypto.tink.aead.internal.XAesGcmProtoSerialization;
import com.google.crypto.tink.aead.internal.XChaCha20Poly1305Jce;
import com.google.crypto.tink.aead.internal.XChaCha20Poly1305ProtoSerialization;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.KeyTemplate;
import com.google.crypto.tink.proto.XAesGcmKey;
import com.google.crypto.tink.proto.XAesGcmKeyFormat;
import com.google.crypto.tink.proto.XAesGcmParams;
import com.google.crypto.tink.proto.XChaCha20Poly1305KeyFormat;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.subtle.XChaCha20Poly1305;
import com.google.crypto.tink.util.SecretBytes;
import com.yalantis.ucrop.UCropActivity;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import javax.crypto.NoSuchPaddingException;

import kotlin.collections.CollectionsKt;

import kotlinx.serialization.UnknownFieldException;

import net.lingala.zip4j.exception.ZipException;

public final class MultiRoleAdapter implements OnApplyWindowInsetsListener, VisualTransformation, Function, ParametersSerializer.ParametersSerializationFunction, ParametersParser.ParametersParsingFunction, KeySerializer.KeySerializationFunction, KeyParser.KeyParsingFunction, PrimitiveConstructor.PrimitiveConstructionFunction, FacebookSdk.GraphRequestCreator {
    // Selects which branch the switch-based methods below take.
    public final int kind;

    public MultiRoleAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public TransformedText filter(final AnnotatedString annotatedstring) {
        // Returns the input text unchanged, paired with OffsetMapping.Companion.a as its mapping.
        return new TransformedText(annotatedstring, OffsetMapping.Companion.a);
    }

    @Override
    public Object apply(Object input) {
        // Expects a List of WorkSpec.WorkInfoPojo; a null input yields null rather than an empty
        // list.
        List inputList = (List) input;
        WorkSpec.Companion companion = WorkSpec.Companion;
        if (inputList == null) {
            return null;
        }

        Iterable<WorkSpec.WorkInfoPojo> pojos = (Iterable<WorkSpec.WorkInfoPojo>) inputList;
        // collectionSizeOrDefault uses the input's size when it is a Collection and 10 otherwise,
        // so a 3-element list allocates room for exactly 3.
        ArrayList arraylist = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pojos, 10));
        Iterator<WorkSpec.WorkInfoPojo> iterator = pojos.iterator();
        while (iterator.hasNext()) {
            WorkSpec.WorkInfoPojo next = iterator.next();
            // Each pojo is converted with toWorkInfo and added in iteration order, so output index
            // i matches input index i.
            arraylist.add(next.toWorkInfo());
        }
        return arraylist;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // The result comes entirely from UCropActivity.i; kind plays no part.
        return UCropActivity.i(view, insets);
    }

    @Override
    public Object constructPrimitive(Key key) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // The cast throws ClassCastException for any key that is not an XChaCha20Poly1305Key.
        XChaCha20Poly1305Key key2 = (XChaCha20Poly1305Key) key;
        PrimitiveConstructor constructor = XChaCha20Poly1305KeyManager.a;
        // When ChaCha20Poly1305Jce.e() is true the primitive comes from XChaCha20Poly1305Jce.c,
        // otherwise from XChaCha20Poly1305.c, both given the same key.
        if (ChaCha20Poly1305Jce.e()) {
            return XChaCha20Poly1305Jce.c(key2);
        }
        return XChaCha20Poly1305.c(key2);
    }

    @Override
    public Parameters parseParameters(Serialization serialization) {
        // Kind 13 parses XAesGcm templates and every other kind parses XChaCha20Poly1305 ones;
        // serializeParameters tests 12 instead, so an instance made with 12 writes XAesGcm but
        // reads XChaCha20Poly1305, and each direction needs its own instance.
        switch (this.kind) {
            case 13:
                ProtoParametersSerialization serialization2 = (ProtoParametersSerialization) serialization;
                ParametersSerializer serializer = XAesGcmProtoSerialization.a;
                KeyTemplate keyTemplate = serialization2.b;
                // The type URL must match exactly; otherwise the helper gets a message built by
                // ComposeUtils.appendKeyTemplateId, and null is returned if the helper returns.
                if (!keyTemplate.F().equals("type.googleapis.com/google.crypto.tink.XAesGcmKey")) {
                    MultiPurposeFunctions.throwIllegalArgument(ComposeUtils.appendKeyTemplateId(keyTemplate, new StringBuilder("Wrong type URL in call to XAesGcmProtoSerialization.parseParameters: ")));
                    return null;
                }
                try {
                    // The template's value bytes are parsed as an XAesGcmKeyFormat; malformed
                    // bytes land in the catch below, which passes the parse error on as the cause.
                    XAesGcmKeyFormat xAesGcmKeyFormat = XAesGcmKeyFormat.G(keyTemplate.G(), ExtensionRegistryLite.a());
                    // Only format version 0 is accepted, so a template with version 1 is rejected
                    // before any parameters are built.
                    if (xAesGcmKeyFormat.E() != 0) {
                        ThrowHelper.throwGeneralSecurity("Only version 0 parameters are accepted");
                    } else {
                        // The parameters combine the prefix read from keyTemplate.E() with the
                        // value nested under the format's D().
                        return XAesGcmParameters.b(XAesGcmProtoSerialization.b(keyTemplate.E()), xAesGcmKeyFormat.D().E());
                    }
                    return null;
                } catch (InvalidProtocolBufferException e) {
                    ThrowHelper.throwGeneralSecurityCause("Parsing XAesGcmParameters failed: ", e);
                    return null;
                }
            default:
                ProtoParametersSerialization serialization3 = (ProtoParametersSerialization) serialization;
                ParametersSerializer serializer2 = XChaCha20Poly1305ProtoSerialization.a;
                KeyTemplate keyTemplate2 = serialization3.b;
                if (!keyTemplate2.F().equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
                    MultiPurposeFunctions.throwIllegalArgument(ComposeUtils.appendKeyTemplateId(keyTemplate2, new StringBuilder("Wrong type URL in call to XChaCha20Poly1305ProtoSerialization.parseParameters: ")));
                    return null;
                }
                try {
                    // Same flow as the XAesGcm branch: type URL check, parse, version must be 0;
                    // the resulting parameters depend only on keyTemplate2.E(), since nothing else
                    // from the format is read here.
                    XChaCha20Poly1305KeyFormat xChaCha20Poly1305KeyFormat = XChaCha20Poly1305KeyFormat.F(keyTemplate2.G(), ExtensionRegistryLite.a());
                    if (xChaCha20Poly1305KeyFormat.E() != 0) {
                        ThrowHelper.throwGeneralSecurity("Only version 0 parameters are accepted");
                        return null;
                    }
                    return new XChaCha20Poly1305Parameters(XChaCha20Poly1305ProtoSerialization.b(keyTemplate2.E()));
                } catch (InvalidProtocolBufferException e2) {
                    ThrowHelper.throwGeneralSecurityCause("Parsing XChaCha20Poly1305Parameters failed: ", e2);
                    return null;
                }
        }
    }

    @Override
    public ProtoParametersSerialization serializeParameters(Parameters parameters) {
        // Kind 12 writes XAesGcm and any other kind XChaCha20Poly1305; see parseParameters for how
        // the kinds pair up.
        switch (this.kind) {
            case 12:
                XAesGcmParameters xAesGcmParameters = (XAesGcmParameters) parameters;
                ParametersSerializer serializer = XAesGcmProtoSerialization.a;
                KeyTemplate.Builder xAesGcmKeyTemplateBuilder = KeyTemplate.H();
                xAesGcmKeyTemplateBuilder.p("type.googleapis.com/google.crypto.tink.XAesGcmKey");
                GeneratedMessageLite.Builder builder = XAesGcmKeyFormat.F();
                GeneratedMessageLite.Builder builder2 = XAesGcmParams.F();
                int i = xAesGcmParameters.b;
                // Each builder gets j() before its message b is written, as done for both builders
                // here; keep that order when adding fields.
                builder2.j();
                ((XAesGcmParams) builder2.b).G(i);
                XAesGcmParams xAesGcmParams = (XAesGcmParams) builder2.f();
                builder.j();
                ((XAesGcmKeyFormat) builder.b).H(xAesGcmParams);
                // The nested params go into the format, the format's bytes become the template
                // value, and the output prefix comes from xAesGcmParameters.a.
                ByteString byteString = ((XAesGcmKeyFormat) builder.f()).toByteString();
                xAesGcmKeyTemplateBuilder.q(byteString);
                xAesGcmKeyTemplateBuilder.o(XAesGcmProtoSerialization.a(xAesGcmParameters.a));
                return ProtoParametersSerialization.b((KeyTemplate) xAesGcmKeyTemplateBuilder.f());
            default:
                XChaCha20Poly1305Parameters param = (XChaCha20Poly1305Parameters) parameters;
                ParametersSerializer ser = XChaCha20Poly1305ProtoSerialization.a;
                KeyTemplate.Builder keyTemplateBuilder = KeyTemplate.H();
                keyTemplateBuilder.p("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key");
                // The format comes straight from XChaCha20Poly1305KeyFormat.D() with nothing set
                // on it, so only param.a changes the template from one call to the next.
                XChaCha20Poly1305KeyFormat format = XChaCha20Poly1305KeyFormat.D();
                ByteString dataStr = format.toByteString();
                keyTemplateBuilder.q(dataStr);
                keyTemplateBuilder.o(XChaCha20Poly1305ProtoSerialization.a(param.a));
                return ProtoParametersSerialization.b((KeyTemplate) keyTemplateBuilder.f());
        }
    }

    @Override
    public Key h(Serialization serialization) throws GeneralSecurityException {
        // Kind 15 parses XAesGcm keys and every other kind XChaCha20Poly1305 keys; i writes
        // XAesGcm only for kind 14.
        switch (this.kind) {
            case 15:
                ProtoKeySerialization serialization2 = (ProtoKeySerialization) serialization;
                ParametersSerializer serializer = XAesGcmProtoSerialization.a;
                if (!serialization2.a.equals("type.googleapis.com/google.crypto.tink.XAesGcmKey")) {
                    MultiPurposeFunctions.throwIllegalArgument("Wrong type URL in call to XAesGcmProtoSerialization.parseKey");
                    return null;
                }
                try {
                    // Checks run in order: version must be 0, then the key bytes must be exactly
                    // 32 long, so a 16-byte key fails with the size message; these
                    // GeneralSecurityExceptions pass through because only
                    // InvalidProtocolBufferException is caught.
                    XAesGcmKey xAesGcmKey = XAesGcmKey.H(serialization2.c, ExtensionRegistryLite.a());
                    if (xAesGcmKey.F() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    } else if (xAesGcmKey.D().size() != 32) {
                        throw new GeneralSecurityException("Only 32 byte key size is accepted");
                    } else {
                        // The rebuilt key takes its prefix from serialization2.e, its parameters
                        // from the stored params, its secret through SecretKeyAccess.a and its id
                        // from serialization2.f.
                        return com.google.crypto.tink.aead.XAesGcmKey.e(XAesGcmParameters.b(XAesGcmProtoSerialization.b(serialization2.e), xAesGcmKey.E().E()), SecretBytes.a(xAesGcmKey.D().H(), SecretKeyAccess.a), serialization2.f);
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Unlike parseParameters, this parse failure drops the original exception and
                    // keeps only the message.
                    ThrowHelper.throwGeneralSecurity("Parsing XAesGcmKey failed");
                    return null;
                }
            default:
                ProtoKeySerialization serialization3 = (ProtoKeySerialization) serialization;
                ParametersSerializer serializer2 = XChaCha20Poly1305ProtoSerialization.a;
                if (!serialization3.a.equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
                    MultiPurposeFunctions.throwIllegalArgument("Wrong type URL in call to XChaCha20Poly1305ProtoSerialization.parseKey");
                    return null;
                }
                try {
                    com.google.crypto.tink.proto.XChaCha20Poly1305Key key = com.google.crypto.tink.proto.XChaCha20Poly1305Key.G(serialization3.c, ExtensionRegistryLite.a());
                    // Only the version is checked on this path, with no key length check; a
                    // nonzero version throws.
                    if (key.E() == 0) {
                        return XChaCha20Poly1305Key.e(XChaCha20Poly1305ProtoSerialization.b(serialization3.e), SecretBytes.a(key.D().H(), SecretKeyAccess.a), serialization3.f);
                    }
                    throw new GeneralSecurityException("Only version 0 keys are accepted");
                } catch (InvalidProtocolBufferException e2) {
                    ThrowHelper.throwGeneralSecurity("Parsing XChaCha20Poly1305Key failed");
                    return null;
                }
        }
    }

    @Override
    public ProtoKeySerialization i(Key param) {
        // Kind 14 serializes XAesGcm keys and any other kind XChaCha20Poly1305 keys, mirroring the
        // kind 15 and default branches of h.
        switch (this.kind) {
            case 14:
                com.google.crypto.tink.aead.XAesGcmKey key2 = (com.google.crypto.tink.aead.XAesGcmKey) param;
                ParametersSerializer ser2 = XAesGcmProtoSerialization.a;
                GeneratedMessageLite.Builder builder2 = XAesGcmKey.G();
                byte[] keyBytes = key2.b.c(SecretKeyAccess.a);
                // The secret is read with SecretKeyAccess.a and copied over its full length, from
                // offset 0 to keyBytes.length.
                ByteString byteStr = ByteString.g(keyBytes, 0, keyBytes.length);
                builder2.j();
                ((XAesGcmKey) builder2.b).I(byteStr);
                GeneratedMessageLite.Builder builder3 = XAesGcmParams.F();
                XAesGcmParameters xAesParams = key2.a;
                int i = xAesParams.b;
                builder3.j();
                ((XAesGcmParams) builder3.b).G(i);
                XAesGcmParams xAesGcmParams = (XAesGcmParams) builder3.f();
                builder2.j();
                ((XAesGcmKey) builder2.b).J(xAesGcmParams);
                // The output is tagged SYMMETRIC, with the prefix from the parameters' a field and
                // the id from key2.d, which are the fields h reads back.
                return ProtoKeySerialization.b("type.googleapis.com/google.crypto.tink.XAesGcmKey", ((XAesGcmKey) builder2.f()).toByteString(), KeyData.KeyMaterialType.SYMMETRIC, XAesGcmProtoSerialization.a(xAesParams.a), key2.d);
            default:
                XChaCha20Poly1305Key key3 = (XChaCha20Poly1305Key) param;
                ParametersSerializer ser3 = XChaCha20Poly1305ProtoSerialization.a;
                GeneratedMessageLite.Builder keyBuilder = com.google.crypto.tink.proto.XChaCha20Poly1305Key.F();
                byte[] secretBytes = key3.b.c(SecretKeyAccess.a);
                ByteString keyData = ByteString.g(secretBytes, 0, secretBytes.length);
                keyBuilder.j();
                ((com.google.crypto.tink.proto.XChaCha20Poly1305Key) keyBuilder.b).I(keyData);
                // Unlike the XAesGcm branch, no params message is set; the prefix comes from
                // key3.a.a.
                return ProtoKeySerialization.b("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key", ((com.google.crypto.tink.proto.XChaCha20Poly1305Key) keyBuilder.f()).toByteString(), KeyData.KeyMaterialType.SYMMETRIC, XChaCha20Poly1305ProtoSerialization.a(key3.a.a), key3.d);
        }
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        // Type erasure makes the cast unchecked, so the original exception is thrown as is. T is
        // inferred as RuntimeException at each call, and the RuntimeException return type only
        // lets callers write throw rethrowUnchecked(...).
        throw (T) th;
    }

    public static void throwUnreachable() {
        throw new AssertionError();
    }

    public static void throwFacebookMessage(String str) {
        throw new FacebookException(str);
    }

    public static void throwUnknownField(int i) {
        // The message text comes from MiscUtils.concatIntAndString, applied to the index and the
        // prefix.
        throw new UnknownFieldException(MiscUtils.concatIntAndString(i, "An unknown field for index "));
    }

    public static void throwWriteOutOfBounds(int n, int i) {
        // The int is narrowed to a char, so throwWriteOutOfBounds(65, 3) reports "Failed writing A
        // at index 3".
        char c = (char) n;
        throw new ArrayIndexOutOfBoundsException("Failed writing " + c + " at index " + i);
    }

    public static void throwWriteOutOfBoundsLong(int i, long j) {
        // Same message as throwWriteOutOfBounds, but the index is a long.
        char c = (char) i;
        throw new ArrayIndexOutOfBoundsException("Failed writing " + c + " at index " + j);
    }

    public static void throwUtf8TooLong(long j) {
        throw new IllegalArgumentException("UTF-8 length does not fit in int: " + j);
    }

    public static void throwIoWithIndex(int n, String str) throws IOException {
        // The number is appended after the text, so (5, "bad index ") gives "bad index 5".
        throw new IOException(str + n);
    }

    public static void throwIoWithValue(Object obj, String str) {
        // IOException is checked, yet this method declares none; rethrowUnchecked lets it escape.
        throw rethrowUnchecked(new IOException(str + obj));
    }

    public static void throwZipMessage(String str) {
        // ZipException escapes undeclared through rethrowUnchecked.
        throw rethrowUnchecked(new ZipException(str));
    }

    public static void throwSecurityWithValues(String str, Object obj, Object obj2) {
        // The two values are appended in order directly after the text, with no separator.
        throw rethrowUnchecked(new GeneralSecurityException(str + obj + obj2));
    }

    public static void throwIllegalArgumentWithValues(String str, Object obj, Object obj2, Object obj3) {
        throw new IllegalArgumentException(str + obj + obj2 + obj3);
    }

    public static void throwIllegalArgumentFromBuilder(StringBuilder sb, Object obj, Object obj2) {
        // The caller's builder is mutated before the throw, so it still holds the appended values
        // afterward.
        sb.append(obj);
        sb.append(obj2);
        throw new IllegalArgumentException(sb.toString());
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    public static void throwWriteOutOfBoundsMessage(int i, int i2) {
        // The code is cast to char before it is concatenated, so 66 at index 0 reads "Failed
        // writing B at index 0".
        throw new ArrayIndexOutOfBoundsException("Failed writing " + ((char) i) + " at index " + i2);
    }

    public static void throwIllegalArgumentMessage(Object obj, String str) {
        // The string comes first in the message even though it is the second argument, so (7,
        // "count ") gives "count 7".
        throw new IllegalArgumentException(str + obj);
    }

    public static void throwIoWithValues(String str, Object obj, Object obj2, Object obj3) {
        // The three values follow the text in order, and the checked IOException escapes through
        // rethrowUnchecked.
        throw rethrowUnchecked(new IOException(str + obj + obj2 + obj3));
    }

    public static void throwOutOfMemory() {
        throw new OutOfMemoryError();
    }
}
