/*
 * Contract for turning a peer's presented certificates for a hostname into a cleaned list, failing
 * with SSLPeerUnverifiedException.
 */
package app.tls.chain;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public abstract class CertificateChainCleaner {
    public abstract List<Certificate> clean(List<Certificate> list, String hostname) throws SSLPeerUnverifiedException;
}
