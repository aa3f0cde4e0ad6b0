package sg.com.brivazo.buyer.listener;

import android.view.View;

import sg.com.brivazo.buyer.model.FavouriteOrder;

public interface OnPackageClickListener {

    void onPackageClick(FavouriteOrder favouriteOrder, View shipView);

    /**
     * Reports both positions; for example, a move from 2 to 0 arrives as (2, 0).
     */
    void onPositionChanged(int oldPosition, int newPosition);
}
