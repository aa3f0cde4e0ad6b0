/*
 * Encrypts text with AES in CBC mode with PKCS5 padding and returns it as a single-line Base64
 * string. The one shared instance takes the key and iv from AppConfig when it is first created and
 * turns them into cipher specs once. Each call then builds a fresh Cipher from those specs, and
 * any failure comes back to the caller as null rather than as an exception.
 */
package sg.com.brivazo.buyer.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {

    private static AesCrypto instance;

    private String key = AppConfig.aesKey;
    private String iv = AppConfig.aesIv;

    /**
     * Field initialisers run in the order written, so key and iv already hold AppConfig's values
     * when this line uses them; changing AppConfig after the first getInstance has no effect on
     * this instance.
     */
    private AesEncryptor encryptor = new AesEncryptor(key, iv);

    private AesCrypto() {
    }

    public static AesCrypto getInstance() {

        if(instance == null) {
            instance = new AesCrypto();
        }
        return instance;
    }

    /**
     * Returns null on any failure, including a null text or a key that is not 16, 24 or 32 bytes,
     * because init then throws InvalidKeyException and it is caught here.
     */
    public String encrypt(String text) {
        try {
            return encryptor.encrypt(text);
        } catch (Exception e) {
        }
        return null;
    }

    private class AesEncryptor {

        private byte[] ivBytes, keyBytes;
        private AlgorithmParameterSpec ivSpec;
        private SecretKeySpec keySpec;

        public AesEncryptor(String aesKey, String ivKey) {

            try {
                ivBytes = ivKey.getBytes("UTF-8");
                keyBytes = aesKey.getBytes("UTF-8");
                ivSpec = new IvParameterSpec(ivBytes);
                keySpec = new SecretKeySpec(keyBytes, "AES");
            } catch (UnsupportedEncodingException e) {
            }
        }

        /**
         * The key and iv strings' UTF-8 bytes are used directly, so a 16-character ASCII key gives
         * AES-128, and the iv must be exactly 16 bytes for CBC.
         */
        public String encrypt(String text) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
            byte[] dataInBytes = text.getBytes("UTF-8");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            // Padding rounds up to whole 16-byte blocks: 5 bytes of text become 16 bytes, which is
            // 24 Base64 characters, and 16 bytes become 32, which is 44. NO_WRAP keeps the result
            // free of line breaks.
            return Base64.encodeToString(cipher.doFinal(dataInBytes), Base64.NO_WRAP);
        }
    }
}
