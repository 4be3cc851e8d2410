/*
 * Declares a final class implementing Tink's JwtPublicKeyVerify interface, with an empty body.
 */
package unnamed;

import com.google.crypto.tink.jwt.JwtPublicKeyVerify;

public final class JwtVerifierStub implements JwtPublicKeyVerify {
}
