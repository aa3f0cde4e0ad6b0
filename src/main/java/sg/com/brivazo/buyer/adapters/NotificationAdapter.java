/*
 * Shows Notification rows, passes an OnRangeUpdateListener to each holder, and tracks a paging
 * offset that steps by 20.
 */
package sg.com.brivazo.buyer.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.listener.OnRangeUpdateListener;
import sg.com.brivazo.buyer.model.Notification;
import sg.com.brivazo.buyer.views.holders.NotificationViewHolder;

public class NotificationAdapter extends BaseListAdapter<NotificationViewHolder, Notification> {
    /**
     * Starts at 0 and goes back to 0 whenever setItems replaces the list. addItems leaves it
     * unchanged.
     */
    private int offset;
    private OnRangeUpdateListener listener;

    public NotificationAdapter(Context context, OnRangeUpdateListener onRangeUpdateListener) {
        super(context);
        this.listener = onRangeUpdateListener;
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_item_notification, parent, false);
        return new NotificationViewHolder(view, listener);
    }

    @Override
    public void setItems(List<Notification> items) {
        super.setItems(items);
        offset = 0;
    }

    /**
     * Adds 20 and returns the new value, so after setItems the calls return 20, 40, 60; the first
     * call never returns 0.
     */
    public int nextOffset() {
        offset += 20;
        return offset;
    }
}
