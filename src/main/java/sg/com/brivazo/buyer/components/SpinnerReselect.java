/*
 * Lets a spinner report a selection even when the same position is set again, by resetting the
 * old-selected position kept by AdapterView before each setSelection.
 */
package sg.com.brivazo.buyer.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

import java.lang.reflect.Field;

public class SpinnerReselect extends Spinner {
    public SpinnerReselect(Context context) {
        super(context);
    }

    public SpinnerReselect(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpinnerReselect(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void clearOldSelectedPosition() {
        try {
            // Three steps up from this class is AdapterView, where the field is declared; any
            // failure is swallowed, so setSelection then behaves as a plain Spinner.
            final Field field = getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredField("mOldSelectedPosition");
            field.setAccessible(true);
            // -1 matches no valid position, so the next selection counts as a change.
            field.setInt(this, -1);
        } catch (final Exception e) {
            //silently sink
        }
    }

    @Override
    public void setSelection(final int position) {
        clearOldSelectedPosition();
        super.setSelection(position);
    }

    @Override
    public void setSelection(final int position, final boolean animate) {
        clearOldSelectedPosition();
        super.setSelection(position, animate);
    }
}
