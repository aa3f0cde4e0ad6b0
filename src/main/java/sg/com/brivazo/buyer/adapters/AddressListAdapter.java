/*
 * Binds Address items from BaseListAdapter into view_item_address rows, and hands every holder the
 * same click listener.
 */
package sg.com.brivazo.buyer.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.listener.OnItemClickListener;
import sg.com.brivazo.buyer.model.Address;
import sg.com.brivazo.buyer.views.holders.AddressListViewHolder;

public class AddressListAdapter extends BaseListAdapter<AddressListViewHolder, Address> {
    private OnItemClickListener listener;

    public AddressListAdapter(Context context, OnItemClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public AddressListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with parent and attachToRoot false, so the layout params come from parent while
        // the RecyclerView itself adds the row.
        View view = inflater.inflate(R.layout.view_item_address, parent, false);
        return new AddressListViewHolder(view, listener);
    }
}
