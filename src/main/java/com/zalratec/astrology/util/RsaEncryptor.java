package com.zalratec.astrology.util;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public final class RsaEncryptor {


    /**
     * Key to sent over network is encrypted with RSA public key.
     * and then encoded with Base64 to prevent issues
     * with special characters in string getting misplaced during
     * network transfer
     *
     *
     * @param textToBeEncoded is any key in plain text format.
     * @param sendPublicKey   is the Base64-encoded RSA public key in String format sent
     *                        from server side.
     * @return the encrypted and encoded text, or null on failure
     */
    public static String encrypt(String textToBeEncoded, String sendPublicKey) {

        try {
            // sendPublicKey must be Base64 of an X.509 SubjectPublicKeyInfo encoding.
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(sendPublicKey, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // PKCS#1 v1.5 padding caps the input at the key size in bytes minus 11: 245 UTF-8
            // bytes for a 2048-bit key. Longer text fails and the method returns null.
            byte[] encoded = cipher.doFinal(textToBeEncoded.getBytes("UTF-8"));
            // Base64.DEFAULT wraps lines, so the result contains line breaks.
            String encodedText = Base64.encodeToString(encoded, Base64.DEFAULT);

            return encodedText;

        } catch (Exception e) {
            e.printStackTrace();

        }

        return null;
    }

}
