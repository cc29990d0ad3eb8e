/*
 * Tests that BasicChainCleaner, given a BasicTrustRootIndex of chosen certificates, returns the
 * path from the leaf up to a trusted certificate. It reorders the sent certificates and adds a
 * trusted root the server left out. A chain that no trusted certificate vouches for, including one
 * ending at a same-named root with another key, must end in SSLPeerUnverifiedException.
 */
package app.tls.chain;

import static org.junit.Assert.assertEquals;

import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.junit.Test;

public class BasicChainCleanerTest {

    /**
     * chain.pem holds leaf (www.example.com), intermediate, self-signed root, and a self-signed
     * impostor with the root's name but another key, in that order.
     */
    static List<Certificate> loadChain() throws Exception {
        try (InputStream in = BasicChainCleanerTest.class.getResourceAsStream("chain.pem")) {
            return new ArrayList<>(CertificateFactory.getInstance("X.509").generateCertificates(in));
        }
    }

    private final List<Certificate> chain;
    private final Certificate leaf;
    private final Certificate inter;
    private final Certificate root;
    private final Certificate impostor;

    public BasicChainCleanerTest() throws Exception {
        List<Certificate> all = loadChain();
        impostor = all.get(3);
        // subList keeps leaf, intermediate and root in order and leaves out the impostor, so chain
        // is exactly the expected cleaned result.
        chain = all.subList(0, 3);
        leaf = chain.get(0);
        inter = chain.get(1);
        root = chain.get(2);
    }

    private static CertificateChainCleaner trusting(Certificate... roots) {
        // Arrays.copyOf with a target class turns the Certificate varargs into the
        // X509Certificate[] the index takes; the X.509 factory yields X509Certificate objects, so
        // each element fits.
        return new BasicChainCleaner(new BasicTrustRootIndex(Arrays.copyOf(roots, roots.length, X509Certificate[].class)));
    }

    @Test
    public void cleansChainUpToTrustedRoot() throws Exception {
        assertEquals(chain, trusting(root).clean(chain, "www.example.com"));
    }

    @Test
    public void ordersChainAndAddsTrustedRootNotSent() throws Exception {
        assertEquals(chain, trusting(root).clean(Arrays.asList(leaf, root, inter), "www.example.com"));
        assertEquals(chain, trusting(root).clean(Arrays.asList(leaf, inter), "www.example.com"));
    }

    @Test
    public void trustedIntermediateOrTrustedLeafEndsChain() throws Exception {
        // Trusting the intermediate ends the chain there, so the root is not added.
        assertEquals(Arrays.asList(leaf, inter), trusting(inter).clean(Arrays.asList(leaf), "www.example.com"));
        assertEquals(Arrays.asList(root), trusting(root).clean(Arrays.asList(root), "www.example.com"));
    }

    @Test(expected = SSLPeerUnverifiedException.class)
    public void untrustedChainThrows() throws Exception {
        // Trusting only the leaf vouches for nothing above it, so the full chain still fails.
        trusting(leaf).clean(chain, "www.example.com");
    }

    @Test(expected = SSLPeerUnverifiedException.class)
    public void rootWithSameNameButOtherKeyIsNotTrusted() throws Exception {
        trusting(impostor).clean(Arrays.asList(leaf, inter), "www.example.com");
    }
}
