package sg.com.brivazo.buyer.listener;

public interface OnDateChangeListener {

    /**
     * Argument order is year, month, dayOfMonth, the reverse of OnRangeUpdateListener.
     */
    void onDateChanged(int year, int month, int dayOfMonth);
}
