/*
 * Callback that receives the DeliveryTimeSlot the user tapped.
 */
package sg.com.brivazo.buyer.listener;

import sg.com.brivazo.buyer.model.DeliveryTimeSlot;

public interface OnTimeSlotListener {

    public void onTimeSlotSelected(DeliveryTimeSlot deliveryTimeSlot);
}
