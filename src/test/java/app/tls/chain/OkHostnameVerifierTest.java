/*
 * Checks OkHostnameVerifier against the leaf of chain.pem, both through verify with a fake
 * SSLSession and directly through verifyHost. Covers letter case and a single trailing dot in DNS
 * names, wildcards that cover one label, IP entries, and the order of getAllSubjectAltNames.
 */
package app.tls.chain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

import org.junit.Test;

public class OkHostnameVerifierTest {

    /** Alt names: DNS www.example.com, DNS *.api.example.com, IP 10.0.0.1. */
    private final X509Certificate leaf = (X509Certificate) BasicChainCleanerTest.loadChain().get(0);

    /**
     * Declares Exception because the field initializer calls loadChain, which throws a checked
     * exception, and Java then requires each constructor to declare it.
     */
    public OkHostnameVerifierTest() throws Exception {
    }

    private static SSLSession session(Certificate... peers) {
        // A dynamic proxy answers every SSLSession method with the peer array, so
        // getPeerCertificates returns the given certificates; with none, each call throws
        // SSLPeerUnverifiedException.
        return (SSLSession) Proxy.newProxyInstance(SSLSession.class.getClassLoader(), new Class<?>[] {SSLSession.class}, (proxy, method, args) -> {
            if (peers.length == 0) {
                throw new SSLPeerUnverifiedException("no peer");
            }
            return peers;
        });
    }

    @Test
    public void verifiesHostAgainstLeafOfSession() {
        assertTrue(OkHostnameVerifier.INSTANCE.verify("www.example.com", session(leaf)));
        assertTrue(OkHostnameVerifier.INSTANCE.verify("a.api.example.com", session(leaf)));
        assertTrue(OkHostnameVerifier.INSTANCE.verify("10.0.0.1", session(leaf)));
        assertFalse(OkHostnameVerifier.INSTANCE.verify("mail.example.com", session(leaf)));
        // With no peer certificates, verify answers false rather than letting the exception
        // escape.
        assertFalse(OkHostnameVerifier.INSTANCE.verify("www.example.com", session()));
    }

    @Test
    public void dnsNamesIgnoreCaseAndTrailingDot() {
        assertTrue(OkHostnameVerifier.verifyHost("WWW.Example.COM.", leaf));
        // Only one trailing dot is dropped; a leading dot or a second trailing dot makes the name
        // fail.
        assertFalse(OkHostnameVerifier.verifyHost(".www.example.com", leaf));
        assertFalse(OkHostnameVerifier.verifyHost("www.example.com..", leaf));
    }

    @Test
    public void wildcardCoversExactlyOneLabel() {
        // *.api.example.com matches neither the bare api.example.com, nor two extra labels, nor a
        // label that merely ends in "api".
        assertFalse(OkHostnameVerifier.verifyHost("api.example.com", leaf));
        assertFalse(OkHostnameVerifier.verifyHost("a.b.api.example.com", leaf));
        assertFalse(OkHostnameVerifier.verifyHost("a.xapi.example.com", leaf));
    }

    @Test
    public void ipAddressesMatchOnlyIpEntries() {
        assertFalse(OkHostnameVerifier.verifyHost("10.0.0.2", leaf));
        assertFalse(OkHostnameVerifier.verifyHost("10.0.0.1.", leaf));
        // IP entries are listed before DNS entries, although the certificate holds its IP entry
        // last.
        assertEquals(Arrays.asList("10.0.0.1", "www.example.com", "*.api.example.com"), OkHostnameVerifier.getAllSubjectAltNames(leaf));
    }
}
