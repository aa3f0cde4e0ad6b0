/*
 * Fills PackageBottleViewHolder's checkbox and three text fields from its row layout and clears
 * them on unbind. No click listener is attached here.
 */
package sg.com.brivazo.buyer.views.holders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.com.brivazo.buyer.R;

public class PackageBottleViewHolder_ViewBinding implements Unbinder {
    private PackageBottleViewHolder target;

    public PackageBottleViewHolder_ViewBinding(final PackageBottleViewHolder holder, View view){
        this.target = holder;
        // Each lookup throws if the id is missing from the layout or the view is not of the
        // requested class, and the message names the field.
        holder.cbSelected = Utils.findRequiredViewAsType(view, R.id.cb_selected, "field 'cbSelected'", CheckBox.class);
        holder.tvTypeName = Utils.findRequiredViewAsType(view, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
        holder.tvNoOfBottles = Utils.findRequiredViewAsType(view, R.id.tv_no_of_bottles, "field 'tvNoOfBottles'", TextView.class);
        holder.tvPrice = Utils.findRequiredViewAsType(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
    }

    @Override
    public void unbind() {
        PackageBottleViewHolder target = this.target;
        // unbind works only once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cbSelected = null;
        target.tvTypeName = null;
        target.tvNoOfBottles = null;
        target.tvPrice = null;
    }
}
