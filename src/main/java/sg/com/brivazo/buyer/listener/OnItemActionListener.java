package sg.com.brivazo.buyer.listener;

import android.view.View;

public interface OnItemActionListener {

    /**
     * Reports the tapped view with the schedule's id, its estimate date and its status.
     */
    void onItemAction(View view, int scheduleId, String estimateDate, int status);
}
