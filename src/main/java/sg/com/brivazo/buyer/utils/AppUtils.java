/*
 * Static helpers used across the app: a device identifier, US-style number formatting, text
 * conversion switched by AppConfig.encodingMode, changing the resource locale, clipboard copy with
 * a toast, brief disabling of a view, and a fingerprint hardware check. encode and decode are
 * mirror images, and both return an empty string for null input.
 */
package sg.com.brivazo.buyer.utils;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.text.NumberFormat;
import java.util.Locale;

import sg.com.brivazo.buyer.R;

public class AppUtils {

    /**
     * Prefers the IMEI, prefixed "KEY_IMEI", when phone-state permission is granted and one is
     * returned. Otherwise it uses ANDROID_ID prefixed "KEY_SECURE_ID", so the prefix shows which
     * source produced the value.
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        String result = "";
        if (ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonymanager = (TelephonyManager) context.getSystemService("phone");
            if (telephonymanager.getDeviceId() != null) {
                result = "KEY_IMEI" + telephonymanager.getDeviceId();
            }
        }
        if (TextUtils.isEmpty(result)) {
            result = "KEY_SECURE_ID" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return result;
    }

    public static void sendAnalytics(String message) {
    }

    /**
     * Fixed to US grouping whatever the device locale is: 1234567 becomes "1,234,567".
     */
    public static String formatNumber(int number) {

        NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
        return nf.format(number);
    }

    /**
     * Uses Rabbit.zg2uni only in mode 0; encode below applies the reverse converter, so the pair
     * round-trips text in that mode.
     */
    public static String decode(String str) {

        String decodedStr = "";
        if (str == null) {
            return decodedStr;
        }

        switch (AppConfig.encodingMode) {
            case 0:
                decodedStr = me.myatminsoe.mdetect.Rabbit.zg2uni(str);
                break;

            default:
                decodedStr = str;
        }
        return decodedStr;
    }

    /**
     * The code is lowercased first: "EN" becomes locale "en". Only this context's Resources are
     * updated.
     */
    public static void setLocale(Context context, String locale) {

        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(new Locale(locale.toLowerCase()));
        resources.updateConfiguration(configuration, displayMetrics);
    }

    public static void copyToClipboard(Context context, String label, String text) {

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(label, text);

        if (clipboard != null) {

            clipboard.setPrimaryClip(clip);
            // A null ClipboardManager takes the else branch, so the user sees an error instead of
            // a crash.
            Toast.makeText(context, context.getResources().getString(R.string.lbl_copied_to_clipboard), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.msg_something_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    public static String encode(String str) {
        String encodedStr = "";
        if (str == null) {
            return encodedStr;
        }

        switch (AppConfig.encodingMode) {
            case 0:
                encodedStr = me.myatminsoe.mdetect.Rabbit.uni2zg(str);
                break;

            default:
                encodedStr = str;
        }
        return encodedStr;
    }

    public static void disableTemporarily(final View view) {
        view.setEnabled(false);
        // Re-enabled after 1000 ms. new Handler() binds to the calling thread's Looper, so this
        // must be called from a thread that has one, such as the main thread.
        new Handler().postDelayed(() -> view.setEnabled(true), 1000);
    }

    /**
     * Checks if the device has a fingerprint sensor.
     *
     * @param context the Context
     * @return if the device has fingerprint sensor
     */
    public static boolean hasFingerprintSensor(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // FEATURE_FINGERPRINT exists from API 23, so older devices report false without asking the
        // package manager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT);
        } else {
            return false;
        }
    }
}
