/*
 * Shows Order rows from view_item_order_history, and every holder gets the shared
 * OnSlotChangeListener.
 */
package sg.com.brivazo.buyer.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.listener.OnSlotChangeListener;
import sg.com.brivazo.buyer.model.Order;
import sg.com.brivazo.buyer.views.holders.OrderHistoryViewHolder;

public class OrderHistoryAdapter extends BaseListAdapter<OrderHistoryViewHolder, Order> {
    private OnSlotChangeListener listener;

    public OrderHistoryAdapter(Context context, OnSlotChangeListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public OrderHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_item_order_history, parent, false);
        return new OrderHistoryViewHolder(view, listener);
    }
}
