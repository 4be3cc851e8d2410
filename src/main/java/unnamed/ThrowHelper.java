/*
 * Throw helpers in which each static method builds an exception from its arguments and throws it
 * without returning, so callers can end a path in one call. Checked exceptions such as
 * GeneralSecurityException and zzhb go through sneakyThrow, which lets them leave methods that
 * declare no throws clause. The class also implements hz0 and m, and answers a(InputStream) with
 * whatever n.a returns for that stream.
 */
package unnamed;

import ads_mobile_sdk.hz0;

import com.google.android.gms.internal.play_billing.zzhb;
import com.samsung.android.sdk.health.data.error.InvalidRequestException;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.security.GeneralSecurityException;

import kotlin.KotlinNothingValueException;

public final class ThrowHelper implements hz0, com.vungle.ads.internal.util.m {

    public static void throwGeneralSecurity(String message) {
        // Writing throw sneakyThrow(...) makes Java's flow analysis see a throw statement.
        // sneakyThrow throws first, so its return value never exists.
        throw sneakyThrow(new GeneralSecurityException(message));
    }

    public static void throwGeneralSecurityCause(String message, Throwable cause) {
        throw sneakyThrow(new GeneralSecurityException(message, cause));
    }

    public static void throwInvalidRequest(String message) {
        throw new InvalidRequestException(1001, message);
    }

    public static void throwBillingError(String errorMessage) {
        throw sneakyThrow(new zzhb(errorMessage));
    }

    /**
     * Example: subfield 3 with value "x" gives the message Source subfield 3 is present but null:
     * x. A null sourceValue prints as null here.
     */
    public static void throwNullSubfield(int subfield, Object sourceValue) {
        throw new IllegalStateException(
                "Source subfield "
                        + subfield
                        + " is present but null: "
                        + sourceValue
        );
    }

    /**
     * Unlike the method above, this one calls toString() explicitly, so a null sourceValue throws
     * NullPointerException before the IllegalStateException is built.
     */
    public static void throwNullSubfieldValue(int subfield, Object sourceValue) {
        throw new IllegalStateException(
                "Source subfield " + subfield + " is present but null: " + sourceValue.toString());
    }

    @Override
    public ObjectInputStream a(InputStream inputStream) throws IOException {
        return com.vungle.ads.internal.util.n.a(inputStream);
    }

    public static void throwIllegalArgument(Object obj, int first, int second) {
        throw new IllegalArgumentException(
                new StringBuilder(first)
                        .append(obj)
                        .append(second)
                        .toString());
    }

    /**
     * KotlinNothingValueException is the error Kotlin raises when a call typed Nothing returns, so
     * callers use this on paths that must not be reached.
     */
    public static void throwUnreachable() {
        throw new KotlinNothingValueException();
    }

    public static void throwIllegalState(String message, Throwable cause) {
        throw new IllegalStateException(message, cause);
    }

    /**
     * The throwable becomes the cause, and the message of the new exception is the cause's
     * toString().
     */
    public static void throwWrapped(Throwable throwable) {
        throw new IllegalArgumentException(throwable);
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
