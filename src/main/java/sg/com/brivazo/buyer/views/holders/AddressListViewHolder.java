/*
 * Shows one saved address in a list row and reports taps on its edit icon to the listener given at
 * construction. bind stores the address in item and fills three text views. ivEditClicked later
 * reads that same item, so bind must have run before any tap.
 */
package sg.com.brivazo.buyer.views.holders;

import android.view.View;
import android.widget.TextView;

import sg.com.brivazo.buyer.model.Address;
import sg.com.brivazo.buyer.listener.OnItemClickListener;
import sg.com.brivazo.buyer.utils.AppUtils;

public class AddressListViewHolder extends BaseViewHolder<Address>{

    TextView tvAddressName;
    TextView tvTownship;
    TextView tvAddressDetails;
    private OnItemClickListener listener;

    public AddressListViewHolder(View view, OnItemClickListener listener) {
        super(view);
        this.listener = listener;
    }

    @Override
    public void bind(Address item) {
        this.item = item;
        tvAddressName.setText(this.item.getName());
        tvTownship.setText(this.item.getTownshipName());
        tvAddressDetails.setText(this.item.getAddress());
    }

    void ivEditClicked(View view){
        AppUtils.disableTemporarily(view);
        listener.onItemClick(view, item);
    }
}
