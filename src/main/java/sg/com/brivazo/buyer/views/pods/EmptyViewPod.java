/*
 * Frame layout that shows a picture and a message for an empty list. Its image and text children
 * are found in onFinishInflate, which runs after the pod is inflated from XML. showEmptyState and
 * setEmptyData therefore need that inflation to have happened, with children iv_empty and tv_empty
 * present.
 */
package sg.com.brivazo.buyer.views.pods;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import sg.com.brivazo.buyer.R;

/**
 * Empty state shown by a SmartRecyclerView when its list has no items (layout view_pod_empty).
 */
public class EmptyViewPod extends FrameLayout {

    private ImageView ivEmpty;
    private TextView tvEmpty;

    public EmptyViewPod(Context context) {
        super(context);
    }

    public EmptyViewPod(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyViewPod(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ivEmpty = findViewById(R.id.iv_empty);
        tvEmpty = findViewById(R.id.tv_empty);
    }

    public void showEmptyState(@DrawableRes int imageRes, String text) {
        ivEmpty.setImageResource(imageRes);
        tvEmpty.setText(text);
    }

    /**
     * Changes only the message; the image set earlier stays as it was.
     */
    public void setEmptyData(String text) {
        tvEmpty.setText(text);
    }
}
