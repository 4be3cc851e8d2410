/*
 * Holds a Tink PublicKeyVerify as the underlying verifier for a JwtPublicKeyVerify implementation.
 */
package unnamed;

import com.google.crypto.tink.PublicKeyVerify;
import com.google.crypto.tink.jwt.JwtPublicKeyVerify;

public final class JwtVerifierWrapper implements JwtPublicKeyVerify {

    public final PublicKeyVerify verifier;

    public JwtVerifierWrapper(PublicKeyVerify verifier) {
        this.verifier = verifier;
    }
}
