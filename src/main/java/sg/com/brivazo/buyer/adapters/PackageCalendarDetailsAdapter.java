/*
 * Shows PackageSchedule rows from view_item_package_calendar_details. Every holder gets the shared
 * OnItemActionListener, so item actions from any row reach one callback.
 */
package sg.com.brivazo.buyer.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.listener.OnItemActionListener;
import sg.com.brivazo.buyer.model.PackageSchedule;
import sg.com.brivazo.buyer.views.holders.PackageCalendarDetailsViewHolder;

public class PackageCalendarDetailsAdapter extends BaseListAdapter<PackageCalendarDetailsViewHolder, PackageSchedule> {
    private OnItemActionListener listener;

    public PackageCalendarDetailsAdapter(Context context, OnItemActionListener onItemActionListener) {
        super(context);
        this.listener = onItemActionListener;
    }

    @Override
    public PackageCalendarDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_item_package_calendar_details, parent, false);
        return new PackageCalendarDetailsViewHolder(view, listener);
    }
}
