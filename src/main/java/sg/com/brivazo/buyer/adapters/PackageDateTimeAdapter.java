/*
 * Lists DeliveryPreference rows followed by one trailing row of type 1. The adapter's view type is
 * also handed to each holder, so one holder class and one layout serve both kinds of row.
 */
package sg.com.brivazo.buyer.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.listener.OnPreferenceListener;
import sg.com.brivazo.buyer.model.DeliveryPreference;
import sg.com.brivazo.buyer.views.holders.PackageDateTimeViewHolder;

public class PackageDateTimeAdapter extends BaseListAdapter<PackageDateTimeViewHolder, DeliveryPreference> {
    private OnPreferenceListener listener;

    public PackageDateTimeAdapter(Context context, OnPreferenceListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(PackageDateTimeViewHolder holder, int position) {
        // Type 0 rows fetch their item through the base class. Fetching an item for the trailing
        // row would index past the end of the list.
        int type = getItemViewType(position);
        if (type == 0) {
            super.onBindViewHolder(holder, position);
        } else {
            holder.bind(null);
        }
    }

    // One extra row is appended after the items; it is bound without an item
    @Override
    public int getItemCount() {
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 items, getItemCount is 4, so position 3 is type 1 and positions 0..2 are type 0.
        // An empty list gives a single type 1 row.
        return position == getItemCount() - 1 ? 1 : 0;
    }

    @Override
    public PackageDateTimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_item_prefer_datetime, parent, false);
        // Both row kinds inflate the same layout; only viewType tells the holder which kind it is.
        return new PackageDateTimeViewHolder(view, listener, viewType);
    }
}
