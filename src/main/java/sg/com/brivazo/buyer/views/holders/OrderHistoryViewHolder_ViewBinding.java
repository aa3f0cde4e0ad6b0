package sg.com.brivazo.buyer.views.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.com.brivazo.buyer.R;

public class OrderHistoryViewHolder_ViewBinding implements Unbinder {

    public OrderHistoryViewHolder_ViewBinding(final OrderHistoryViewHolder holder, View view){
        holder.tvOrderNo = Utils.findRequiredViewAsType(view, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
        holder.tvTotalPrice = Utils.findRequiredViewAsType(view, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        holder.tvOrderDate = Utils.findRequiredViewAsType(view, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
        holder.tvOrderStatus = Utils.findRequiredViewAsType(view, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        holder.tvRequiredConfirm = Utils.findRequiredViewAsType(view, R.id.tv_required_confirm, "field 'tvRequiredConfirm'", TextView.class);
    }

    @Override
    public void unbind() {

    }
}
