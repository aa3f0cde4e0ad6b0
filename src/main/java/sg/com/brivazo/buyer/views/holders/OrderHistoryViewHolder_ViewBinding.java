/*
 * Connects OrderHistoryViewHolder's text fields to the views of its row layout and releases them
 * later. The constructor looks up each id under the given view and writes the result straight into
 * the holder's package-private fields. unbind sets those fields back to null and may run only
 * once.
 */
package sg.com.brivazo.buyer.views.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.com.brivazo.buyer.R;

public class OrderHistoryViewHolder_ViewBinding implements Unbinder {
    private OrderHistoryViewHolder target;

    public OrderHistoryViewHolder_ViewBinding(final OrderHistoryViewHolder holder, View view){
        this.target = holder;
        // findRequiredViewAsType throws if the id is absent or the view is of another type, and
        // names the field in the message.
        holder.tvOrderNo = Utils.findRequiredViewAsType(view, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
        holder.tvTotalPrice = Utils.findRequiredViewAsType(view, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        holder.tvOrderDate = Utils.findRequiredViewAsType(view, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
        holder.tvOrderStatus = Utils.findRequiredViewAsType(view, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        holder.tvRequiredConfirm = Utils.findRequiredViewAsType(view, R.id.tv_required_confirm, "field 'tvRequiredConfirm'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderHistoryViewHolder target = this.target;
        // A second unbind finds target already null and throws IllegalStateException instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOrderNo = null;
        target.tvTotalPrice = null;
        target.tvOrderDate = null;
        target.tvOrderStatus = null;
        target.tvRequiredConfirm = null;
    }
}
