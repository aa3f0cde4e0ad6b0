/*
 * Looks up PackageCalendarViewHolder's day, date and marker views in the cell layout and nulls
 * them on unbind. The marker is fetched with findRequiredView, which has no type check, because
 * the field is a plain View.
 */
package sg.com.brivazo.buyer.views.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.com.brivazo.buyer.R;

public class PackageCalendarViewHolder_ViewBinding implements Unbinder {
    private PackageCalendarViewHolder target;

    public PackageCalendarViewHolder_ViewBinding(final PackageCalendarViewHolder holder, View view){
        this.target = holder;
        holder.tvDay = Utils.findRequiredViewAsType(view, R.id.tv_day, "field 'tvDay'", TextView.class);
        holder.tvDate = Utils.findRequiredViewAsType(view, R.id.tv_date, "field 'tvDate'", TextView.class);
        holder.vDelivery = Utils.findRequiredView(view, R.id.v_delivery, "field 'vDelivery'");
    }

    @Override
    public void unbind() {
        PackageCalendarViewHolder target = this.target;
        // Calling unbind a second time throws IllegalStateException, because the first call
        // already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDay = null;
        target.tvDate = null;
        target.vDelivery = null;
    }
}
