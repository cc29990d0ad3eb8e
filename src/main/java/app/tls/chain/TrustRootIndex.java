package app.tls.chain;

import java.security.cert.X509Certificate;

/**
 * Finds the trusted certificate that issued and signed a given certificate.
 */
public interface TrustRootIndex {
    /**
     * Returns the trusted certificate that signed the given one, or null if none did.
     */
    X509Certificate findTrustedCert(X509Certificate x509Certificate);
}
