// Stand-in for AHBottomNavigation (com.aurelhubert.ahbottomnavigation) - stand-in: not the library's code.
// A horizontal LinearLayout of equal-width items (icon, title, badge). Tapping an item selects it
// and tells the listener.
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AHBottomNavigation extends LinearLayout {

    /** When the item titles show. */
    public enum TitleState {
        SHOW_WHEN_ACTIVE,
        ALWAYS_SHOW,
        ALWAYS_HIDE
    }

    /** Told when an item is tapped or set; returns whether it was handled. */
    public interface OnTabSelectedListener {
        boolean onTabSelected(int position, boolean wasSelected);
    }

    private static final int INACTIVE_COLOR = 0xFF747474;

    private final List<View> items = new ArrayList<>();
    private final SparseArray<String> badges = new SparseArray<>();
    private TitleState titleState = TitleState.SHOW_WHEN_ACTIVE;
    private int accentColor = 0xFF3F51B5;
    private int currentItem = 0;
    private OnTabSelectedListener listener;

    public AHBottomNavigation(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    public void setTitleState(TitleState titleState) {
        this.titleState = titleState;
        refresh();
    }

    public void setDefaultBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void setAccentColor(int color) {
        accentColor = color;
        refresh();
    }

    /** Selects the item and, when a listener is set, tells it. */
    public void setCurrentItem(int position) {
        select(position);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /** The badge text of the item at position; "" (or null) hides the badge. */
    public void setNotification(String text, int position) {
        if (text == null || text.isEmpty()) {
            badges.remove(position);
        } else {
            badges.put(position, text);
        }
        refresh();
    }

    /** Adds one item; the adapter calls this once per menu item. */
    void addItem(CharSequence title, Drawable icon) {
        Context context = getContext();
        final int position = items.size();

        ImageView iconView = new ImageView(context);
        if (icon != null) {
            iconView.setImageDrawable(icon.mutate());
        }
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        titleView.setGravity(Gravity.CENTER);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(VERTICAL);
        column.setGravity(Gravity.CENTER);
        int iconSize = dp(24);
        column.addView(iconView, new LayoutParams(iconSize, iconSize));
        column.addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TextView badge = new TextView(context);
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badge.setGravity(Gravity.CENTER);
        badge.setMinWidth(dp(16));
        badge.setPadding(dp(4), 0, dp(4), 0);
        GradientDrawable badgeShape = new GradientDrawable();
        badgeShape.setColor(Color.RED);
        badgeShape.setCornerRadius(dp(8));
        badge.setBackground(badgeShape);
        badge.setVisibility(GONE);

        FrameLayout item = new FrameLayout(context);
        item.setClickable(true);
        item.setPadding(0, dp(6), 0, dp(6));
        item.addView(column, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                dp(16), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        badgeParams.leftMargin = dp(20);
        item.addView(badge, badgeParams);
        item.setTag(new View[]{iconView, titleView, badge});
        item.setOnClickListener(v -> select(position));

        items.add(item);
        addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        refresh();
    }

    private void select(int position) {
        // An out-of-range position is dropped silently here, where the library logs a warning.
        if (position < 0 || position >= items.size()) {
            return;
        }
        boolean wasSelected = position == currentItem;
        if (listener != null && !listener.onTabSelected(position, wasSelected)) {
            return;
        }
        currentItem = position;
        refresh();
    }

    /**
     * Colours, title visibility and badges switch at once here, where the library animates these
     * changes.
     */
    private void refresh() {
        for (int i = 0; i < items.size(); i++) {
            View item = items.get(i);
            View[] parts = (View[]) item.getTag();
            ImageView iconView = (ImageView) parts[0];
            TextView titleView = (TextView) parts[1];
            TextView badge = (TextView) parts[2];
            boolean selected = i == currentItem;
            int color = selected ? accentColor : INACTIVE_COLOR;
            item.setSelected(selected);
            iconView.setColorFilter(color);
            titleView.setTextColor(color);
            boolean showTitle = titleState == TitleState.ALWAYS_SHOW
                    || (titleState == TitleState.SHOW_WHEN_ACTIVE && selected);
            titleView.setVisibility(showTitle ? VISIBLE : GONE);
            String text = badges.get(i);
            badge.setText(text != null ? text : "");
            badge.setVisibility(text != null ? VISIBLE : GONE);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
