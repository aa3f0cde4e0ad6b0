/*
 * Shows DeliveryDay items in view_item_date rows, and each holder gets the shared
 * OnTimeSelectListener.
 */
package sg.com.brivazo.buyer.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.listener.OnTimeSelectListener;
import sg.com.brivazo.buyer.model.DeliveryDay;
import sg.com.brivazo.buyer.views.holders.DayViewHolder;

public class DayAdapter extends BaseListAdapter<DayViewHolder, DeliveryDay> {

    private OnTimeSelectListener listener;

    public DayAdapter(Context context, OnTimeSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_item_date, parent, false);
        return new DayViewHolder(view, listener);
    }
}
