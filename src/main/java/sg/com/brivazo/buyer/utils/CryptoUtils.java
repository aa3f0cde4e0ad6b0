/*
 * Static shortcut to the shared AesCrypto instance's encrypt, with the same null-on-failure
 * result.
 */
package sg.com.brivazo.buyer.utils;

public class CryptoUtils {

    public static String encrypt(String plainText) {
        return AesCrypto.getInstance().encrypt(plainText);
    }
}
