/*
 * Shows FavouriteOrder rows from view_item_order_favorite, and every holder reports through the
 * shared OnPackageClickListener.
 */
package sg.com.brivazo.buyer.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.listener.OnPackageClickListener;
import sg.com.brivazo.buyer.model.FavouriteOrder;
import sg.com.brivazo.buyer.views.holders.OrderFavoriteViewHolder;

public class OrderFavoriteAdapter extends BaseListAdapter<OrderFavoriteViewHolder, FavouriteOrder> {
    private OnPackageClickListener listener;

    public OrderFavoriteAdapter(Context context, OnPackageClickListener listener) {
        super(context);
        this.listener = listener;
    }


    @Override
    public OrderFavoriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_item_order_favorite, parent, false);
        return new OrderFavoriteViewHolder(view, listener);
    }
}
