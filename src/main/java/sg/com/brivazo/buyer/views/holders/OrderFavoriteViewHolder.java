/*
 * Shows a favourite order's name and item lines and forwards its two buttons to the
 * OnPackageClickListener. tvOrderClicked passes the order and package ids, and ivMoreClicked
 * passes the whole item and the tapped view. OrderFavoriteViewHolder_ViewBinding attaches both
 * handlers, which read the item from the last bind. A tap elsewhere on the row falls to
 * BaseViewHolder's empty onClick.
 */
package sg.com.brivazo.buyer.views.holders;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import sg.com.brivazo.buyer.model.FavouriteOrder;
import sg.com.brivazo.buyer.model.OrderLine;
import sg.com.brivazo.buyer.listener.OnPackageClickListener;
import sg.com.brivazo.buyer.utils.AppUtils;

/**
 * One favourite order with its items. "Order" reorders it (order id and package id go to
 * onOrderAgain); the more icon anchors the rename/remove menu.
 */
public class OrderFavoriteViewHolder extends BaseViewHolder<FavouriteOrder> {

    TextView tvName;
    TextView tvItems;
    TextView tvOrder;
    ImageView ivMore;

    private OnPackageClickListener listener;

    public OrderFavoriteViewHolder(View view, OnPackageClickListener listener) {
        super(view);
        this.listener = listener;
    }

    @Override
    public void bind(FavouriteOrder item) {
        this.item = item;
        tvName.setText(this.item.getName());
        // one "name x quantity" line per item
        List<String> lines = new ArrayList<>();
        // A null item list gives an empty string, which clears text left by the row's previous
        // item. Example: the lines Rice x 2 and Oil x 1 are joined with a newline between them.
        if (this.item.getItems() != null) {
            for (OrderLine line : this.item.getItems()) {
                lines.add(line.getTypeName() + " x " + line.getQuantity());
            }
        }
        tvItems.setText(TextUtils.join("\n", lines));
    }

    void tvOrderClicked(View view) {
        AppUtils.disableTemporarily(view);
        listener.onOrderAgain(item.getOrderId(), item.getPackageId());
    }

    void ivMoreClicked(View view) {
        AppUtils.disableTemporarily(view);
        listener.onPackageClick(item, view);
    }
}
