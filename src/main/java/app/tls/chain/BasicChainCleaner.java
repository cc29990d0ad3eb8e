/*
 * Rebuilds a peer's presented certificates into a chain that runs from the leaf toward a trusted
 * root. Each step of clean takes the newest chain member and asks the TrustRootIndex for a trusted
 * issuer. Only if the index has none does it take the first unused presented certificate that
 * isSignedBy accepts. The walk ends at a self-signed trusted certificate, or at a dead end once
 * trust was seen; otherwise it throws SSLPeerUnverifiedException.
 */
package app.tls.chain;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class BasicChainCleaner extends CertificateChainCleaner {

    private final TrustRootIndex trustRootIndex;

    public BasicChainCleaner(TrustRootIndex trustRootIndex) {
        this.trustRootIndex = trustRootIndex;
    }

    /**
     * Compares issuer and subject names before verifying the signature with the second
     * certificate's key, and any GeneralSecurityException counts as not signed. isSignedBy(c, c)
     * tests for self-signing.
     */
    private static boolean isSignedBy(X509Certificate certificate, X509Certificate x509Certificate) {
        if (!certificate.getIssuerDN().equals(x509Certificate.getSubjectDN())) {
            return false;
        }
        try {
            certificate.verify(x509Certificate.getPublicKey());
            return true;
        } catch (GeneralSecurityException unused) {
            return false;
        }
    }

    @Override
    public List<Certificate> clean(List<Certificate> list, String hostname) throws SSLPeerUnverifiedException {
        // Working on a copy leaves the caller's list untouched, and used certificates are removed
        // from it so none is added twice. removeFirst below throws NoSuchElementException on an
        // empty list.
        Deque arrayDeque = new ArrayDeque(list);
        ArrayList arrayList = new ArrayList();
        arrayList.add(arrayDeque.removeFirst());
        boolean foundTrustedCertificate = false;
        for (int i = 0; i < 9; i++) {
            X509Certificate x509Certificate = (X509Certificate) arrayList.get(arrayList.size() - 1);
            X509Certificate findTrustedCert = trustRootIndex.findTrustedCert(x509Certificate);
            if (findTrustedCert != null) {
                // When the leaf itself is the trusted certificate, it is not added a second time.
                if (arrayList.size() > 1 || !x509Certificate.equals(findTrustedCert)) {
                    arrayList.add(findTrustedCert);
                }
                // A trusted certificate that signs itself ends the chain.
                if (isSignedBy(findTrustedCert, findTrustedCert)) {
                    return arrayList;
                }
                foundTrustedCertificate = true;
            } else {
                // For example, with presented [leaf, intermediate] and an indexed root that signed
                // the intermediate, step one adds the intermediate here. Step two then adds the
                // root from the index and returns.
                Iterator it = arrayDeque.iterator();
                while (true) {
                    if (it.hasNext()) {
                        X509Certificate signingCert = (X509Certificate) it.next();
                        if (isSignedBy(x509Certificate, signingCert)) {
                            it.remove();
                            arrayList.add(signingCert);
                            break;
                        }
                    } else if (!foundTrustedCertificate) {
                        throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + x509Certificate);
                    } else {
                        return arrayList;
                    }
                }
            }
        }
        throw new SSLPeerUnverifiedException("Certificate chain too long: ".concat(String.valueOf(arrayList)));
    }

    @Override
    public boolean equals(Object obj) {
        return obj == this || ((obj instanceof BasicChainCleaner) && ((BasicChainCleaner) obj).trustRootIndex.equals(trustRootIndex));
    }

    @Override
    public int hashCode() {
        return trustRootIndex.hashCode();
    }
}
