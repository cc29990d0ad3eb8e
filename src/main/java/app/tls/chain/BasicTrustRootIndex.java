/*
 * Indexes trusted certificates by subject name so that a certificate's trusted issuer can be
 * looked up. The constructor groups certificates into insertion-ordered sets per subject and drops
 * duplicates. findTrustedCert takes the set for the given certificate's issuer name and returns
 * the first member whose public key verifies its signature, or null when none does.
 */
package app.tls.chain;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class BasicTrustRootIndex implements TrustRootIndex {

    private final Map<X500Principal, Set<X509Certificate>> certsBySubject = new LinkedHashMap();

    public BasicTrustRootIndex(X509Certificate... x509CertificateArr) {
        for (X509Certificate x509Certificate : x509CertificateArr) {
            X500Principal subjectX500Principal = x509Certificate.getSubjectX500Principal();
            Set<X509Certificate> set = certsBySubject.get(subjectX500Principal);
            if (set == null) {
                set = new LinkedHashSet<>(1);
                certsBySubject.put(subjectX500Principal, set);
            }
            set.add(x509Certificate);
        }
    }

    @Override
    public X509Certificate findTrustedCert(X509Certificate x509Certificate) {
        Set set = certsBySubject.get(x509Certificate.getIssuerX500Principal());
        if (set == null) {
            return null;
        }
        Iterator it = set.iterator();
        while (it.hasNext()) {
            X509Certificate candidate = (X509Certificate) it.next();
            PublicKey publicKey = candidate.getPublicKey();
            try {
                x509Certificate.verify(publicKey);
                return candidate;
            } catch (Exception unused) {
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        // Two indexes are equal when both map the same subjects to equal certificate sets, and
        // insertion order plays no part in the comparison.
        return obj == this || ((obj instanceof BasicTrustRootIndex) && ((BasicTrustRootIndex) obj).certsBySubject.equals(certsBySubject));
    }

    @Override
    public int hashCode() {
        return certsBySubject.hashCode();
    }
}
