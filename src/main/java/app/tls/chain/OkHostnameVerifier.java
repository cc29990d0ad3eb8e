/*
 * Checks whether a peer certificate's subject alternative names cover the host being connected to.
 * verify reads the first peer certificate from the session and hands it to verifyHost. verifyHost
 * routes hosts that AppConstants.isIpAddress accepts to a case-insensitive exact match on IP
 * entries, and every other host to matchesPattern on DNS entries. Only subject alternative names
 * are consulted; the subject's common name is never read.
 */
package app.tls.chain;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

public final class OkHostnameVerifier implements HostnameVerifier {
    /**
     * Holds no state, so one shared instance serves all callers, and the private constructor means
     * only this field creates one.
     */
    public static final OkHostnameVerifier INSTANCE = new OkHostnameVerifier();

    private OkHostnameVerifier() {
    }

    public static List<String> getAllSubjectAltNames(X509Certificate x509Certificate) {
        // Tags 7 and 2 are the X.509 iPAddress and dNSName name types, and IP entries come first
        // in the result.
        List ipAltNames = getSubjectAltNamesOfType(x509Certificate, 7);
        List dnsAltNames = getSubjectAltNamesOfType(x509Certificate, 2);
        ArrayList arrayList = new ArrayList(ipAltNames.size() + dnsAltNames.size());
        arrayList.addAll(ipAltNames);
        arrayList.addAll(dnsAltNames);
        return arrayList;
    }

    private static List<String> getSubjectAltNamesOfType(X509Certificate x509Certificate, int i) {
        ArrayList arrayList = new ArrayList();
        try {
            // Null means the certificate has no such extension, and each entry is a list of an
            // Integer tag and its value. A parsing failure also yields no names, so nothing will
            // match.
            Collection<List<?>> subjectAlternativeNames = x509Certificate.getSubjectAlternativeNames();
            if (subjectAlternativeNames == null) {
                return Collections.emptyList();
            }
            for (List<?> list : subjectAlternativeNames) {
                if (list != null && list.size() >= 2) {
                    Integer num = (Integer) list.get(0);
                    if (num != null && num.intValue() == i) {
                        String str = (String) list.get(1);
                        if (str != null) {
                            arrayList.add(str);
                        }
                    }
                }
            }
            return arrayList;
        } catch (CertificateParsingException unused) {
            return Collections.emptyList();
        }
    }

    private static boolean matchesPattern(String hostname, String pattern) {
        // A null, empty, dot-led or double-dot-ended name on either side never matches.
        if (hostname != null && hostname.length() != 0 && !hostname.startsWith(".") && !hostname.endsWith("..") && pattern != null && pattern.length() != 0 && !pattern.startsWith(".") && !pattern.endsWith("..")) {
            // Adding a trailing dot makes absolute and relative forms compare equal. The host
            // arrives already lower-cased from verifyDnsName.
            if (!hostname.endsWith(".")) {
                hostname = hostname + '.';
            }
            if (!pattern.endsWith(".")) {
                pattern = pattern + '.';
            }
            String lowerCase = pattern.toLowerCase(Locale.US);
            if (lowerCase.contains("*")) {
                // Only a single leading "*." wildcard covering one label is accepted.
                if (!lowerCase.startsWith("*.") || lowerCase.indexOf(42, 1) != -1 || hostname.length() < lowerCase.length() || "*.".equals(lowerCase)) {
                    return false;
                }
                // For example, pattern *.example.com gives the suffix .example.com., and host
                // a.example.com. leaves the prefix a with no dot, so it matches. Host
                // a.b.example.com. leaves a.b and fails.
                String substring = lowerCase.substring(1);
                if (!hostname.endsWith(substring)) {
                    return false;
                }
                int length = hostname.length() - substring.length();
                return length <= 0 || hostname.lastIndexOf(46, length - 1) == -1;
            }
            return hostname.equals(lowerCase);
        }
        return false;
    }

    public static boolean verifyHost(String host, X509Certificate x509Certificate) {
        return app.tls.AppConstants.isIpAddress(host) ? verifyIpAddress(host, x509Certificate) : verifyDnsName(host, x509Certificate);
    }

    private static boolean verifyIpAddress(String host, X509Certificate x509Certificate) {
        List<String> subjectAltNamesOfType = getSubjectAltNamesOfType(x509Certificate, 7);
        int size = subjectAltNamesOfType.size();
        for (int i = 0; i < size; i++) {
            // Addresses are compared as text, not as parsed addresses.
            if (host.equalsIgnoreCase(subjectAltNamesOfType.get(i))) {
                return true;
            }
        }
        return false;
    }

    private static boolean verifyDnsName(String host, X509Certificate x509Certificate) {
        String lowerCase = host.toLowerCase(Locale.US);
        Iterator<String> it = getSubjectAltNamesOfType(x509Certificate, 2).iterator();
        while (it.hasNext()) {
            if (matchesPattern(lowerCase, it.next())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean verify(String host, SSLSession session) {
        try {
            // Index 0 is the peer's own certificate. An unverified peer makes getPeerCertificates
            // throw SSLPeerUnverifiedException, an SSLException, which yields false.
            return verifyHost(host, (X509Certificate) session.getPeerCertificates()[0]);
        } catch (SSLException unused) {
            return false;
        }
    }
}
