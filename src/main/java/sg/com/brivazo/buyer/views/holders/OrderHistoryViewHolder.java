/*
 * Shows one past order as a list row and reports taps to an OnSlotChangeListener. bind stores the
 * order in the inherited item field and fills the five text views, which
 * OrderHistoryViewHolder_ViewBinding must have set beforehand. onClick later reads that stored
 * item, so a tap always reports the order that was bound last.
 */
package sg.com.brivazo.buyer.views.holders;

import android.view.View;
import android.widget.TextView;

import java.text.MessageFormat;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.model.Order;
import sg.com.brivazo.buyer.listener.OnSlotChangeListener;
import sg.com.brivazo.buyer.utils.AppUtils;

/**
 * One order of the history. A tap reports the order id and its package id (0 for a regular
 * order).
 */
public class OrderHistoryViewHolder extends BaseViewHolder<Order> {

    TextView tvOrderNo;
    TextView tvTotalPrice;
    TextView tvOrderDate;
    TextView tvOrderStatus;
    TextView tvRequiredConfirm;

    private OnSlotChangeListener listener;

    public OrderHistoryViewHolder(View view, OnSlotChangeListener listener) {
        super(view);
        this.listener = listener;
    }

    @Override
    public void bind(Order item) {
        this.item = item;
        tvOrderNo.setText(this.item.getOrderNo());
        tvTotalPrice.setText(MessageFormat.format("{0} {1}",
                AppUtils.formatNumber(this.item.getTotalPrice()),
                tvTotalPrice.getContext().getString(R.string.unit_kyat_symbol)));
        tvOrderDate.setText(this.item.getOrderDate());
        tvOrderStatus.setText(this.item.getStatus());
        // The confirm label shows only for a value of exactly 1. A value of 0, 2 or any other
        // number hides it with GONE, so it takes no space in the row.
        tvRequiredConfirm.setVisibility(this.item.getRequiredConfirm() == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        listener.onOrderSelected(item.getOrderId(), item.getPackageId());
    }
}
