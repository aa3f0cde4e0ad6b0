package sg.com.brivazo.buyer.listener;

public interface OnValueChangeListener {

    /**
     * numberPicker is an int here, not a view, and is passed between index and value.
     */
    public void onValueChanged(int index, int numberPicker, int value);
}
