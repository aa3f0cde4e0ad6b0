package sg.com.brivazo.buyer.listener;

public interface OnSlotChangeListener {

    /**
     * Reports the tapped order's id and its package id (0 for a regular order).
     */
    void onOrderSelected(int orderId, int packageId);
}
