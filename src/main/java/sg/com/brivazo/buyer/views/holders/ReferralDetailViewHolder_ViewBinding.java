/*
 * Finds ReferralDetailViewHolder's name and status views in the row layout and nulls them on
 * unbind, which throws IllegalStateException if the bindings were already cleared. A missing id,
 * or a view that is not a TextView, makes the lookup throw with the field's name.
 */
package sg.com.brivazo.buyer.views.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.com.brivazo.buyer.R;

public class ReferralDetailViewHolder_ViewBinding implements Unbinder {
    private ReferralDetailViewHolder target;

    public ReferralDetailViewHolder_ViewBinding(final ReferralDetailViewHolder holder, View view){
        this.target = holder;
        holder.tvCustomerName = Utils.findRequiredViewAsType(view, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
        holder.tvStatus = Utils.findRequiredViewAsType(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
    }

    @Override
    public void unbind() {
        ReferralDetailViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCustomerName = null;
        target.tvStatus = null;
    }
}
