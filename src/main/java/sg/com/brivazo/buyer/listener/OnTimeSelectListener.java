package sg.com.brivazo.buyer.listener;

import sg.com.brivazo.buyer.model.DeliveryDay;

public interface OnTimeSelectListener {

    /**
     * Receives the tapped DeliveryDay with its new selected state.
     */
    void onDaySelected(DeliveryDay deliveryDay);
}
