package sg.com.brivazo.buyer.listener;

public interface OnRangeUpdateListener {

    /**
     * Reports the tapped notification's order id, package id and notification type.
     */
    void onNotificationSelected(int orderId, int packageId, int notificationType);
}
