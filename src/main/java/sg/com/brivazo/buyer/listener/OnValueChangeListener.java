package sg.com.brivazo.buyer.listener;

public interface OnValueChangeListener {

    /**
     * Reports the tapped time slot's position, its id and the selection it asks for (1 or 0).
     */
    public void onTimeSelectionChanged(int position, int deliveryTimeId, int selected);
}
