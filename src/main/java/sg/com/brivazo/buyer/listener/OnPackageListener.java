package sg.com.brivazo.buyer.listener;

import android.view.View;

import sg.com.brivazo.buyer.model.BottleType;

public interface OnPackageListener {

    public void onPackageSelected(int packageId);

    /**
     * onPackageSelected passes only an id; onAddressSelected passes a BottleType object.
     */
    public void onAddressSelected(BottleType bottleType);

    public void onTapPackageAvailableSign(View view);

}
