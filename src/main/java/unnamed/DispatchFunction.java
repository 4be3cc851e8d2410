/*
 * Maps one input to a result using one of nine behaviours, chosen by kind and applied to target,
 * which is cast per kind. The behaviours are graph and edge lookups, storing an Integer on a
 * health client, hashing the installed APK, delegating to vv2, checking a response status,
 * returning or storing a qj3, and checking a yn status. The checking branches log an event code
 * through the ts3 logger before they throw. Because target is typed Object, a kind that does not
 * match the constructed target fails with ClassCastException.
 */
package unnamed;

import ads_mobile_sdk.hk;
import ads_mobile_sdk.iv2;
import ads_mobile_sdk.lq0;
import ads_mobile_sdk.nw3;
import ads_mobile_sdk.ow3;
import ads_mobile_sdk.pr0;
import ads_mobile_sdk.pw3;
import ads_mobile_sdk.qj3;
import ads_mobile_sdk.rw3;
import ads_mobile_sdk.st1;
import ads_mobile_sdk.ts3;
import ads_mobile_sdk.uj;
import ads_mobile_sdk.vv2;
import ads_mobile_sdk.wj3;
import ads_mobile_sdk.yn;
import ads_mobile_sdk.yu2;
import ads_mobile_sdk.zn;
import ads_mobile_sdk.zu2;

import androidx.health.platform.client.impl.ServiceBackedHealthDataClient;
import androidx.health.platform.client.impl.ipc.Client;

import com.google.common.base.Function;
import com.google.common.base.Strings;
import com.google.common.graph.EndpointPair;
import com.google.common.graph.Network;
import com.google.common.graph.ValueGraph;
import com.google.common.io.BaseEncoding;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;
import java.util.regex.Pattern;

public final class DispatchFunction implements Function {
    public final int kind;
    public final Object target;

    public DispatchFunction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        String result = "";
        switch (this.kind) {
            case 0:
                return ((Network) this.target).h(obj);
            case 1: {
                ValueGraph graph = (ValueGraph) this.target;
                EndpointPair pair = (EndpointPair) obj;
                Object edgeValue = graph.g(pair.a, pair.b);
                // If the graph holds no value for the pair's two endpoints, this throws
                // NullPointerException instead of returning null.
                Objects.requireNonNull(edgeValue);
                return edgeValue;
            }
            case 2: {
                Client client = (ServiceBackedHealthDataClient) this.target;
                // The Integer input is stored on the client, and the stored field is returned.
                client.e = (Integer) obj;
                return client.e;
            }
            case 3: {
                hk adContext = (hk) this.target;
                String hash = (String) obj;
                // Without a supplied value, the installed APK is hashed instead
                if (Strings.b(hash)) {
                    String packageResourcePath = adContext.a.getPackageResourcePath();
                    File apkFile = new File(packageResourcePath);
                    // A missing or unreadable APK file yields the empty result, not an exception.
                    if (!apkFile.exists() || !apkFile.canRead()) {
                        return result;
                    }
                    try (FileInputStream stream = new FileInputStream(apkFile)) {
                        // The file is read in 16384-byte chunks until read returns -1, and
                        // try-with-resources closes the stream on every path.
                        byte[] buffer = new byte[16384];
                        MessageDigest digest = MessageDigest.getInstance("SHA256");
                        for (int read = stream.read(buffer); read != -1; read = stream.read(buffer)) {
                            digest.update(buffer, 0, read);
                        }
                        BaseEncoding encoding = BaseEncoding.c.e();
                        byte[] digestBytes = digest.digest();
                        // Only the digest bytes are encoded, using the encoding from
                        // BaseEncoding.c.e().
                        hash = encoding.c(digestBytes, digestBytes.length);
                    } catch (UnsupportedOperationException | IOException | NoSuchAlgorithmException e) {
                        return result;
                    }
                }
                result = hash;
                return result;
            }
            case 4:
                return ((vv2) this.target).a((iv2) obj);
            case 5: {
                rw3 validator = (rw3) this.target;
                pr0 response = (pr0) obj;
                ts3 eventLogger = validator.d;
                // Ordinals 1 and 2 pass the response through unchanged. Ordinal 3 logs code 1003
                // and throws pw3. Ordinal 12 logs code 1004 and throws nw3. Ordinals 0 and 4 to 11
                // log code 1004 and throw ow3. Any other ordinal throws
                // IncompatibleClassChangeError.
                switch (response.x().ordinal()) {
                    case 0:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11: {
                        lq0 eventId = lq0.EVENT_ID_UNSPECIFIED;
                        StringBuilder builder = new StringBuilder();
                        // The logged message is the status's a value appended to an empty prefix,
                        // and the thrown message comes from uj.a with an "r: " argument.
                        String message = StringHelper.appendValue(response.x().a, "", builder);
                        ((st1) eventLogger.a).a(1004, -1L, null, message);
                        throw new ow3(uj.a(response.x().a, "r: "));
                    }
                    case 1:
                    case 2:
                        return response;
                    case 3: {
                        lq0 eventId = lq0.EVENT_ID_UNSPECIFIED;
                        StringBuilder builder = new StringBuilder();
                        String message = StringHelper.appendValue(response.x().a, "", builder);
                        ((st1) eventLogger.a).a(1003, -1L, null, message);
                        throw new pw3(uj.a(response.x().a, "r: "));
                    }
                    case 12: {
                        lq0 eventId = lq0.EVENT_ID_UNSPECIFIED;
                        StringBuilder builder = new StringBuilder();
                        String message = StringHelper.appendValue(response.x().a, "", builder);
                        ((st1) eventLogger.a).a(1004, -1L, null, message);
                        throw new nw3(uj.a(response.x().a, "r: "));
                    }
                    default:
                        throw new IncompatibleClassChangeError();
                }
            }
            case 6: {
                qj3 pending = (qj3) this.target;
                // The input is ignored, and the same target is returned on every call.
                return pending;
            }
            case 7: {
                wj3 holder = (wj3) this.target;
                qj3 value = (qj3) obj;
                // The qj3 is stored in holder.f and also returned, so the chain continues with the
                // same value.
                holder.f.set(value);
                return value;
            }
            default: {
                zu2 checker = (zu2) this.target;
                yn status = (yn) obj;
                Pattern pattern = zn.c;
                int ordinal = status.ordinal();
                // Only ordinals 1 to 5 pass, returning 0. For example, ordinal 0 logs code 15203
                // with the status's name and throws yu2.
                if (ordinal != 1 && ordinal != 2 && ordinal != 3 && ordinal != 4 && ordinal != 5) {
                    ts3 eventLogger = checker.d;
                    lq0 eventId = lq0.EVENT_ID_UNSPECIFIED;
                    String name = status.name();
                    ((st1) eventLogger.a).a(15203, -1L, null, name);
                    throw new yu2();
                }
                return 0;
            }
        }
    }
}
