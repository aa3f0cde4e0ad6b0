package sg.com.brivazo.buyer.listener;

import android.view.View;

import sg.com.brivazo.buyer.data.model.DeliveryAddress;

public interface OnItemClickListener {

    /**
     * Receives a DeliveryAddress from the data.model package, not from the model package.
     */
    public void onItemClick(View view, DeliveryAddress address);
}
