/*
 * Shows DeliveryTimeSlot rows from view_item_time, and every holder gets the shared
 * OnTimeSlotListener.
 */
package sg.com.brivazo.buyer.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.listener.OnTimeSlotListener;
import sg.com.brivazo.buyer.model.DeliveryTimeSlot;
import sg.com.brivazo.buyer.views.holders.TimeViewHolder;

public class TimeAdapter extends BaseListAdapter<TimeViewHolder, DeliveryTimeSlot> {

    private OnTimeSlotListener listener;

    public TimeAdapter(Context context, OnTimeSlotListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public TimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_item_time, parent, false);
        return new TimeViewHolder(view, listener);
    }
}
