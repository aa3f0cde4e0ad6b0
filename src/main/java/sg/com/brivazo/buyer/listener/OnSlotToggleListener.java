package sg.com.brivazo.buyer.listener;

public interface OnSlotToggleListener {

    /**
     * Each call carries index, totalNumber and the selected flag together.
     */
    void onSlotToggled(int index, int totalNumber, boolean selected);
}
