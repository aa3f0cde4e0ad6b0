/*
 * Shows BottleTrip rows from view_item_package_items with an OnSlotToggleListener, and also stores
 * one selected index.
 */
package sg.com.brivazo.buyer.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.listener.OnSlotToggleListener;
import sg.com.brivazo.buyer.model.BottleTrip;
import sg.com.brivazo.buyer.views.holders.PackageBottleViewHolder;

public class PackageBottleAdapter extends BaseListAdapter<PackageBottleViewHolder, BottleTrip> {

    private OnSlotToggleListener listener;
    /**
     * -1 means nothing is selected. setSelectedPosition only stores the value; it neither notifies
     * the RecyclerView nor passes the index to holders.
     */
    private int selectedPosition = -1;

    public PackageBottleAdapter(Context context, OnSlotToggleListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public PackageBottleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_item_package_items, parent, false);
        return new PackageBottleViewHolder(view, listener);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
