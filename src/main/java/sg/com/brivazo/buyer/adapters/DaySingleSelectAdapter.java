/*
 * Shows DeliveryDay items in view_item_date rows with an OnDateChangeListener, and also keeps the
 * index of one selected day.
 */
package sg.com.brivazo.buyer.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.listener.OnDateChangeListener;
import sg.com.brivazo.buyer.model.DeliveryDay;
import sg.com.brivazo.buyer.views.holders.DaySingleSelectViewHolder;

public class DaySingleSelectAdapter extends BaseListAdapter<DaySingleSelectViewHolder, DeliveryDay> {

    private OnDateChangeListener listener;
    /**
     * -1 means no day is selected. The value is only stored: setSelectedPosition does not notify
     * the RecyclerView or pass the index to holders, so any redraw has to come from elsewhere.
     */
    private int selectedPosition = -1;

    public DaySingleSelectAdapter(Context context, OnDateChangeListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public DaySingleSelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_item_date, parent, false);
        return new DaySingleSelectViewHolder(view, listener);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
