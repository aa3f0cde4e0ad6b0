/*
 * Static checks for the password and e-mail fields; each returns false for null instead of
 * throwing.
 */
package sg.com.brivazo.buyer.utils;

import android.text.TextUtils;
import android.util.Patterns;

/**
 * Input rules of the password and e-mail fields: a password has 6 to 16 characters
 * (lbl_invalid_password_length / lbl_max_length).
 */
public class PasswordValidator {

    private static final int MIN_LENGTH = 6;
    private static final int MAX_LENGTH = 16;

    public static boolean isValidPassword(String password) {
        // Both bounds are inclusive: 5 characters fail, 6 and 16 pass, and 17 fail. The length
        // counts UTF-16 chars.
        return password != null && password.length() >= MIN_LENGTH && password.length() <= MAX_LENGTH;
    }

    public static boolean isValid(String password) {
        return isValidPassword(password);
    }

    public static boolean isValidEmail(String email) {
        // Null or empty input fails before the pattern runs.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
