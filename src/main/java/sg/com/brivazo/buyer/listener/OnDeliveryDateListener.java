/*
 * Callback that receives the DeliveryDate the user picked.
 */
package sg.com.brivazo.buyer.listener;

import sg.com.brivazo.buyer.model.DeliveryDate;

public interface OnDeliveryDateListener {

    void onDeliveryDateSelected(DeliveryDate deliveryDate);
}
