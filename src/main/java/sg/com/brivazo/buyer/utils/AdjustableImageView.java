/*
 * Overrides only measurement. The constructors just pass through to AppCompatImageView, and layout
 * and drawing stay with the parent class.
 */
package sg.com.brivazo.buyer.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that sizes itself to its image's aspect ratio: it takes the offered width and, if
 * the matching height does not fit the offered height, shrinks both.
 */
public class AdjustableImageView extends AppCompatImageView {

    public AdjustableImageView(Context context) {
        super(context);
    }

    public AdjustableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdjustableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        // With no drawable, or one without a positive intrinsic size such as a plain colour, the
        // normal ImageView measurement applies; this also keeps the divisions below from dividing
        // by zero.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: a 400 x 300 image offered 1080 pixels of width gives 1080 * 300 / 400 = 810 for
        // the height; integer division rounds down.
        int height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
        int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
        // With an UNSPECIFIED height the offered size carries no limit, so the height is left
        // uncapped. Example: with a cap of 600, the 810 becomes 600 and the width becomes 600 *
        // 400 / 300 = 800.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED && height > maxHeight) {
            height = maxHeight;
            width = height * drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();
        }
        setMeasuredDimension(width, height);
    }
}
