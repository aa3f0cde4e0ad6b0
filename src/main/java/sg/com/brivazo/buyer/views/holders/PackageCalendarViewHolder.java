/*
 * Shows one day of the delivery calendar: the weekday text, the date number and a marker for days
 * that have deliveries. onClick forwards the bound DeliveryDate only when it is selectable; taps
 * on other days do nothing.
 */
package sg.com.brivazo.buyer.views.holders;

import android.view.View;
import android.widget.TextView;

import sg.com.brivazo.buyer.model.DeliveryDate;
import sg.com.brivazo.buyer.listener.OnDeliveryDateListener;

/**
 * One day of the calendar grid. Only a selectable day (one with deliveries) is marked and reports
 * taps.
 */
public class PackageCalendarViewHolder extends BaseViewHolder<DeliveryDate> {

    TextView tvDay;
    TextView tvDate;
    View vDelivery;

    private OnDeliveryDateListener listener;

    public PackageCalendarViewHolder(View view, OnDeliveryDateListener listener) {
        super(view);
        this.listener = listener;
    }

    @Override
    public void bind(DeliveryDate item) {
        this.item = item;
        tvDay.setText(this.item.getDisplayDay());
        tvDate.setText(String.valueOf(this.item.getDisplayDate()));
        // INVISIBLE rather than GONE keeps the marker's space, so every day cell keeps the same
        // layout.
        vDelivery.setVisibility(this.item.isSelectable() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onClick(View view) {
        if (item.isSelectable()) {
            listener.onDeliveryDateSelected(item);
        }
    }
}
