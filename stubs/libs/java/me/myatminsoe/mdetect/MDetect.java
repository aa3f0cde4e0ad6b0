// Stand-in for MDetect (Myanmar font detection) - stand-in: not the library's code.
// Decides whether the device renders Myanmar Unicode by measuring text with android.graphics.Paint.
package me.myatminsoe.mdetect;

import android.content.Context;
import android.graphics.Paint;

public final class MDetect {

    /** The single instance the callers use: MDetect.INSTANCE.init(context), MDetect.INSTANCE.isUnicode(). */
    public static final MDetect INSTANCE = new MDetect();

    private Boolean unicode;

    private MDetect() {
    }

    /** Measures once and keeps the answer. */
    public void init(Context context) {
        // The context goes unused here; the library measures with a TextView made from it.
        unicode = measure();
    }

    /** True when the device renders Myanmar Unicode (false means Zawgyi or no Myanmar font). */
    public boolean isUnicode() {
        if (unicode == null) {
            unicode = measure();
        }
        return unicode;
    }

    /*
     * A Unicode font stacks KA + VIRAMA + KA into one cluster about as wide as one KA. A Zawgyi
     * font draws U+1039 as a zero-width mark and the second KA beside the first, and a device with
     * no Myanmar font draws three separate boxes: both come out about as wide as two KAs or more.
     */
    private static boolean measure() {
        Paint paint = new Paint();
        paint.setTextSize(48f);
        float one = paint.measureText("\u1000");
        float two = paint.measureText("\u1000\u1000");
        float stacked = paint.measureText("\u1000\u1039\u1000");
        if (one <= 0f || two <= one) {
            return false;
        }
        return stacked < (one + two) / 2f;
    }
}
