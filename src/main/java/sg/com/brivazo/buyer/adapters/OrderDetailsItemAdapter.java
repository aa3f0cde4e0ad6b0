/*
 * Shows OrderItemDetail rows from view_item_order_details_item. Each holder receives the shared
 * OnQuantityListener, so quantity changes in any row reach one callback.
 */
package sg.com.brivazo.buyer.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.listener.OnQuantityListener;
import sg.com.brivazo.buyer.model.OrderItemDetail;
import sg.com.brivazo.buyer.views.holders.OrderDetailsItemViewHolder;

public class OrderDetailsItemAdapter extends BaseListAdapter<OrderDetailsItemViewHolder, OrderItemDetail> {

    private OnQuantityListener listener;

    public OrderDetailsItemAdapter(Context context, OnQuantityListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public OrderDetailsItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_item_order_details_item, parent, false);
        return new OrderDetailsItemViewHolder(view, listener);
    }
}
