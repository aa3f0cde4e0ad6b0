/*
 * Runs once when the process starts. It marks the app as freshly opened and initializes MDetect so
 * it can tell whether the device renders Unicode. It stores that result in AppConfig and in
 * preferences, then applies the locale matching the saved language.
 */
package sg.com.brivazo.buyer;

import android.app.Application;

import me.myatminsoe.mdetect.MDetect;

import sg.com.brivazo.buyer.utils.AppConfig;
import sg.com.brivazo.buyer.utils.AppPreferences;
import sg.com.brivazo.buyer.utils.AppUtils;
import sg.com.brivazo.buyer.utils.FirstOpenPreferences;

public class EzyBuyerApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Set to true on each process start, before the encoding and locale steps below.
        FirstOpenPreferences.getInstance(getApplicationContext()).setFirstOpen(true);
        MDetect.INSTANCE.init(this);

        // encodingMode is 1 when isUnicode() returns true and 0 otherwise. It is read only after
        // init(this), then saved to preferences.
        if (MDetect.INSTANCE.isUnicode()) {
            AppConfig.encodingMode = 1;
        } else {
            AppConfig.encodingMode = 0;
        }

        // Writes the value just chosen, so the stored mode always matches this start's detection.
        AppPreferences.getInstance(this).saveEncodingMode(AppConfig.encodingMode);

        // Any other value, including null, falls through to the "en" locale.
        AppPreferences.Language language = AppPreferences.getInstance(this).getLanguage();
        if (language == AppPreferences.Language.ZG) {
            AppUtils.setLocale(getApplicationContext(), "zg");
        } else if (language == AppPreferences.Language.MM) {
            AppUtils.setLocale(getApplicationContext(), "mm");
        } else {
            AppUtils.setLocale(getApplicationContext(), "en");
        }
    }
}
