/*
 * Static, changeable settings read across the app: the text-encoding mode used by AppUtils.encode
 * and decode, the two API base URLs, and the AES key and iv that AesCrypto reads once when it is
 * created.
 */
package sg.com.brivazo.buyer.utils;

public class AppConfig {

    /**
     * Read on every AppUtils.encode and decode call: 0 sends text through the Rabbit converters,
     * and any other value, such as this 1, passes text through unchanged.
     */
    public static int encodingMode = 1;

    // Where the app's requests go: the main API and the postal partner API.
    public static String apiBaseUrl = "https://api.shop.example/mobile/buyer/v1/";
    public static String postalBaseUrl = "http://api.partner.example/api/v1/";

    // AES-128 key and iv (16 bytes each) that passwords are encrypted with; the server shares them.
    public static String aesKey = "0123456789abcdef";
    public static String aesIv = "fedcba9876543210";
}
