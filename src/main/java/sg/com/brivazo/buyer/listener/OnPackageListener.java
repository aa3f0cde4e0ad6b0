package sg.com.brivazo.buyer.listener;

import android.view.View;

import sg.com.brivazo.buyer.model.BottleType;

public interface OnPackageListener {

    public void onAddToCart(int bottleTypeId);

    /**
     * onAddToCart passes only an id; onBottleTypeSelected passes a BottleType object.
     */
    public void onBottleTypeSelected(BottleType bottleType);

    public void onTapPackageAvailableSign(View view);

}
