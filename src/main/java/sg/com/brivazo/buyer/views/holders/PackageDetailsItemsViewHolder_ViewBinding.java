/*
 * Looks up PackageDetailsItemsViewHolder's five text views in the row layout and writes them into
 * its fields. unbind clears them again and may be called only once.
 */
package sg.com.brivazo.buyer.views.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.com.brivazo.buyer.R;

public class PackageDetailsItemsViewHolder_ViewBinding implements Unbinder {
    private PackageDetailsItemsViewHolder target;

    public PackageDetailsItemsViewHolder_ViewBinding(final PackageDetailsItemsViewHolder holder, View view){
        this.target = holder;
        // A missing id, or a view that is not a TextView, makes the lookup throw and name the
        // field, so a layout mismatch shows up as soon as a row is created.
        holder.tvOrderNo = Utils.findRequiredViewAsType(view, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
        holder.tvStatus = Utils.findRequiredViewAsType(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
        holder.tvItemName = Utils.findRequiredViewAsType(view, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
        holder.tvQuantity = Utils.findRequiredViewAsType(view, R.id.tv_quantity, "field 'tvQuantity'", TextView.class);
        holder.tvDeliveryDateTime = Utils.findRequiredViewAsType(view, R.id.tv_delivery_datetime, "field 'tvDeliveryDateTime'", TextView.class);
    }

    @Override
    public void unbind() {
        PackageDetailsItemsViewHolder target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOrderNo = null;
        target.tvStatus = null;
        target.tvItemName = null;
        target.tvQuantity = null;
        target.tvDeliveryDateTime = null;
    }
}
