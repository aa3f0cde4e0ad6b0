/*
 * Shows DeliveryDate rows from view_item_package_calendar, and every holder gets the shared
 * OnDeliveryDateListener.
 */
package sg.com.brivazo.buyer.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.listener.OnDeliveryDateListener;
import sg.com.brivazo.buyer.model.DeliveryDate;
import sg.com.brivazo.buyer.views.holders.PackageCalendarViewHolder;

public class PackageCalendarAdapter extends BaseListAdapter<PackageCalendarViewHolder, DeliveryDate> {
    private OnDeliveryDateListener listener;

    public PackageCalendarAdapter(Context context, OnDeliveryDateListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public PackageCalendarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_item_package_calendar, parent, false);
        return new PackageCalendarViewHolder(view, listener);
    }
}
