/*
 * Keeps two first-run flags in their own preferences file, separate from the session data in
 * AppPreferences, through one shared instance. The first-open flag reads true until it is set, and
 * the intro flag reads false until markIntroSeen is called.
 */
package sg.com.brivazo.buyer.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class FirstOpenPreferences {

    private SharedPreferences preferences;
    /**
     * One editor is made at construction and reused; apply writes in the background, and reads
     * from this instance see the new value at once.
     */
    private SharedPreferences.Editor editor;
    private static FirstOpenPreferences instance;

    private FirstOpenPreferences(Context context) {
        preferences = context.getSharedPreferences("SharedPerences", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public static FirstOpenPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new FirstOpenPreferences(context);
        }
        return instance;
    }

    public void setFirstOpen(boolean isFirstOpen) {
        editor.putBoolean("PREF_KEY_FIRST_OPEN", isFirstOpen).apply();
    }

    /**
     * Uses its own key, "first", so marking the intro seen leaves isFirstOpen unchanged.
     */
    public boolean isIntroSeen() {
        return preferences.getBoolean("first", false);
    }

    public boolean isFirstOpen() {
        return preferences.getBoolean("PREF_KEY_FIRST_OPEN", true);
    }

    public void markIntroSeen() {
        editor.putBoolean("first", true).apply();
    }
}
