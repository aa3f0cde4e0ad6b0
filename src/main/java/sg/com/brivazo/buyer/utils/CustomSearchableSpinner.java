/*
 * Searchable spinner that opens only on a finger lift and ignores lifts that come too close
 * together, so a quick double tap cannot open its dialog twice. Every other touch action is
 * consumed without reaching the base class.
 */
package sg.com.brivazo.buyer.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CustomSearchableSpinner extends com.toptoche.searchablespinnerlibrary.SearchableSpinner {

    private long lastClickTime;

    public CustomSearchableSpinner(Context context) {
        super(context);
    }

    public CustomSearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSearchableSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if(event.getAction() == MotionEvent.ACTION_UP) {
            long currentClickTime = System.currentTimeMillis();
            long previousClickTime = lastClickTime;
            lastClickTime = currentClickTime;
            // The time is stored before this check, so a burst is dropped as a whole: lifts at
            // 1000, 1300 and 1700 ms are each under 500 ms apart and all are dropped. The first
            // lift compares against 0 and passes.
            if (currentClickTime - previousClickTime < 500) {
                return true;
            }
            return super.onTouch(v, event);
        }
        return true;
    }
}
