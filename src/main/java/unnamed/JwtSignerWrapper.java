/*
 * Implements JwtPublicKeySign around a Tink PublicKeySign supplied at construction and kept in
 * signer.
 */
package unnamed;

import com.google.crypto.tink.PublicKeySign;
import com.google.crypto.tink.jwt.JwtPublicKeySign;

public final class JwtSignerWrapper implements JwtPublicKeySign {
    public final PublicKeySign signer;

    public JwtSignerWrapper(PublicKeySign publicKeySign) {
        this.signer = publicKeySign;
    }
}
