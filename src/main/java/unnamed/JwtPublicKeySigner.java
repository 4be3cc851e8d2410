/*
 * Declares a final class implementing Tink's JwtPublicKeySign interface.
 */
package unnamed;

import com.google.crypto.tink.jwt.JwtPublicKeySign;

public final class JwtPublicKeySigner implements JwtPublicKeySign {}
