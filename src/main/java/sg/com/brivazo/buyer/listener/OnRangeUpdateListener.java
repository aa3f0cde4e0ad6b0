package sg.com.brivazo.buyer.listener;

public interface OnRangeUpdateListener {

    /**
     * Argument order is day, month, year, the reverse of OnDateChangeListener.onDateChanged.
     */
    void onDateUpdated(int day, int month, int year);
}
