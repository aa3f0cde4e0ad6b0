package sg.com.brivazo.buyer.listener;

public interface OnDateChangeListener {

    /**
     * Reports the tapped day's position, its id and the selection it asks for (1 or 0).
     */
    void onDaySelectionChanged(int position, int deliveryDayId, int selected);
}
