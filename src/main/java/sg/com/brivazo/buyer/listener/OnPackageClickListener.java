package sg.com.brivazo.buyer.listener;

import android.view.View;

import sg.com.brivazo.buyer.model.FavouriteOrder;

public interface OnPackageClickListener {

    void onPackageClick(FavouriteOrder favouriteOrder, View anchorView);

    /**
     * Reports the favourite's order id and its package id, to order it again.
     */
    void onOrderAgain(int orderId, int packageId);
}
