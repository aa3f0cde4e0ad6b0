/*
 * Wires OrderDetailsActivity to activity_order_details. The constructor writes every view field of
 * the activity and sends debounced taps on tv_invoice to tvInvoiceClicked; unbind clears the same
 * fields and that listener. Every lookup is required, so a layout that lacks any of these ids, or
 * has one of the wrong type, fails while the activity is being bound rather than later in
 * bindOrderDetails. Only the invoice view is kept in a field, since it is the one view whose
 * listener unbind must remove.
 */
package sg.com.brivazo.buyer.activities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sg.com.brivazo.buyer.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
    private OrderDetailsActivity target;

    private View viewTvInvoice;

    public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is absent or the view is not of the given
        // class; the quoted text names the field in that message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        target.tvOrderDateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_datetime, "field 'tvOrderDateTime'", TextView.class);
        target.rvOrderDetailsItem = Utils.findRequiredViewAsType(source, R.id.rv_order_details_item, "field 'rvOrderDetailsItem'", RecyclerView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvEpcCode = Utils.findRequiredViewAsType(source, R.id.tv_epc_code, "field 'tvEpcCode'", TextView.class);
        target.tvPreferDate = Utils.findRequiredViewAsType(source, R.id.tv_prefer_date, "field 'tvPreferDate'", TextView.class);
        target.tvOrderRemarkTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_remark_title, "field 'tvOrderRemarkTitle'", TextView.class);
        target.tvOrderRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_remark, "field 'tvOrderRemark'", TextView.class);
        target.tvUsedPointTitle = Utils.findRequiredViewAsType(source, R.id.tv_used_point_title, "field 'tvUsedPointTitle'", TextView.class);
        target.tvUsedPoint = Utils.findRequiredViewAsType(source, R.id.tv_used_point, "field 'tvUsedPoint'", TextView.class);
        target.tvDeliveryFee = Utils.findRequiredViewAsType(source, R.id.tv_delivery_fee, "field 'tvDeliveryFee'", TextView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_invoice, "method 'tvInvoiceClicked'");
        viewTvInvoice = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // debounced, so a quick double tap sends the invoice request once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvInvoiceClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        OrderDetailsActivity target = this.target;
        // The target is copied into a local and the field is cleared first, so a second unbind
        // fails with this exception instead of touching null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvOrderId = null;
        target.tvOrderStatus = null;
        target.tvOrderDateTime = null;
        target.rvOrderDetailsItem = null;
        target.tvAddress = null;
        target.tvEpcCode = null;
        target.tvPreferDate = null;
        target.tvOrderRemarkTitle = null;
        target.tvOrderRemark = null;
        target.tvUsedPointTitle = null;
        target.tvUsedPoint = null;
        target.tvDeliveryFee = null;
        target.tvTotalPrice = null;

        // Removing the listener means the view no longer holds the anonymous class, which refers
        // to the activity.
        viewTvInvoice.setOnClickListener(null);
        viewTvInvoice = null;
    }
}
