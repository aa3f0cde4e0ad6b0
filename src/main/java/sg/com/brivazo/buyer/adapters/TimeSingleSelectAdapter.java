/*
 * Shows DeliveryTimeSlot rows in the same view_item_time layout as TimeAdapter, but with an
 * OnValueChangeListener. It also keeps the index of one selected slot.
 */
package sg.com.brivazo.buyer.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.listener.OnValueChangeListener;
import sg.com.brivazo.buyer.model.DeliveryTimeSlot;
import sg.com.brivazo.buyer.views.holders.TimeSingleSelectViewHolder;

public class TimeSingleSelectAdapter extends BaseListAdapter<TimeSingleSelectViewHolder, DeliveryTimeSlot> {

    private OnValueChangeListener listener;

    /**
     * -1 means no slot is selected. setSelectedPosition only stores the value; it neither notifies
     * the RecyclerView nor passes the index to holders, so rows show a change only after some
     * other refresh.
     */
    private int selectedPosition = -1;

    public TimeSingleSelectAdapter(Context context, OnValueChangeListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public TimeSingleSelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_item_time, parent, false);
        return new TimeSingleSelectViewHolder(view, listener);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
