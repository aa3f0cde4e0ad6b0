package sg.com.brivazo.buyer.listener;

import sg.com.brivazo.buyer.model.DeliveryDay;

public interface OnTimeSelectListener {

    /**
     * Receives a DeliveryDay object rather than a separate time value.
     */
    void onTimeSelected(DeliveryDay deliveryDay);
}
