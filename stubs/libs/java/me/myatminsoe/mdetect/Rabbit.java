// Stand-in for Rabbit (Zawgyi <-> Unicode converter) - stand-in: not the library's code.
// Both directions hand on to the framework's ICU transliterators "Zawgyi-my" and "my-Zawgyi"
// (android.icu, API 24+). Below API 24 there is no served converter and the text passes through.
package me.myatminsoe.mdetect;

import android.icu.text.Transliterator;
import android.os.Build;

public final class Rabbit {

    private static Transliterator zawgyiToUnicode;
    private static Transliterator unicodeToZawgyi;

    private Rabbit() {
    }

    /** Zawgyi to Unicode. */
    public static synchronized String zg2uni(String zawgyi) {
        if (zawgyi == null || Build.VERSION.SDK_INT < 24) {
            // The library converts with its own rules on every API level, not only 24 and up.
            return zawgyi;
        }
        if (zawgyiToUnicode == null) {
            zawgyiToUnicode = Transliterator.getInstance("Zawgyi-my");
        }
        return zawgyiToUnicode.transliterate(zawgyi);
    }

    /** Unicode to Zawgyi. */
    public static synchronized String uni2zg(String unicode) {
        if (unicode == null || Build.VERSION.SDK_INT < 24) {
            return unicode;
        }
        if (unicodeToZawgyi == null) {
            unicodeToZawgyi = Transliterator.getInstance("my-Zawgyi");
        }
        return unicodeToZawgyi.transliterate(unicode);
    }
}
