package sg.com.brivazo.buyer.listener;

public interface OnSlotChangeListener {

    /**
     * Each call carries maxSlot alongside the index of the changed slot.
     */
    void onSlotChanged(int index, int maxSlot);
}
