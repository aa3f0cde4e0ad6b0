/*
 * Shows CartItem rows from view_item_cart_bottle and passes one OnActionListener to every holder,
 * so row actions reach whoever created the adapter.
 */
package sg.com.brivazo.buyer.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.listener.OnActionListener;
import sg.com.brivazo.buyer.model.CartItem;
import sg.com.brivazo.buyer.views.holders.CartBottleViewHolder;

public class CartBottleAdapter extends BaseListAdapter<CartBottleViewHolder, CartItem> {

    /**
     * The same instance is shared by every holder this adapter creates.
     */
    private OnActionListener listener;

    public CartBottleAdapter(Context context, OnActionListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public CartBottleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_item_cart_bottle, parent, false);
        return new CartBottleViewHolder(view, listener);
    }
}
