/*
 * Shows one delivery of a package order: the order number, status text, item type name, quantity
 * with the bottles unit, and the delivery date and time. onClick hands the whole bound Order2 to
 * the OnOrderSelectListener, so the listener gets every field rather than only an id.
 */
package sg.com.brivazo.buyer.views.holders;

import android.view.View;
import android.widget.TextView;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.model.Order2;
import sg.com.brivazo.buyer.listener.OnOrderSelectListener;

/**
 * One delivery of a package order. A tap reports the whole row.
 */
public class PackageDetailsItemsViewHolder extends BaseViewHolder<Order2> {

    TextView tvOrderNo;
    TextView tvStatus;
    TextView tvItemName;
    TextView tvQuantity;
    TextView tvDeliveryDateTime;

    private OnOrderSelectListener listener;

    public PackageDetailsItemsViewHolder(View view, OnOrderSelectListener listener) {
        super(view);
        this.listener = listener;
    }

    @Override
    public void bind(Order2 item) {
        this.item = item;
        tvOrderNo.setText(this.item.getOrderNo());
        tvStatus.setText(this.item.getStatusText());
        tvItemName.setText(this.item.getTypeName());
        // The quantity is joined to the unit by one space, so a quantity of 5 shows as 5 followed
        // by the unit text.
        tvQuantity.setText(this.item.getQuantity() + " " + tvQuantity.getContext().getString(R.string.unit_bottles_symbol));
        tvDeliveryDateTime.setText(this.item.getDeliveryDateTime());
    }

    @Override
    public void onClick(View view) {
        listener.onOrderSelected(item);
    }
}
