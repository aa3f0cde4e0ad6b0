/*
 * Shows Order2 rows from view_item_package_detatils_item, and every holder reports through the
 * shared OnOrderSelectListener.
 */
package sg.com.brivazo.buyer.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.listener.OnOrderSelectListener;
import sg.com.brivazo.buyer.model.Order2;
import sg.com.brivazo.buyer.views.holders.PackageDetailsItemsViewHolder;

public class PackageDetailsItemsAdapter extends BaseListAdapter<PackageDetailsItemsViewHolder, Order2> {

    private OnOrderSelectListener listener;

    public PackageDetailsItemsAdapter(Context context, OnOrderSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public PackageDetailsItemsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_item_package_detatils_item, parent, false);
        return new PackageDetailsItemsViewHolder(view, listener);
    }
}
