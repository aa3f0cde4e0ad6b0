/*
 * Looks up the name, category, distance and rating views by id into a NearByCompanyViewHolder's
 * fields, and clears them again in unbind. No click listeners are attached, so unbind only nulls
 * fields. It throws if the binding was already cleared.
 */
package sg.com.brivazo.buyer.views.holders;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.com.brivazo.buyer.R;

public class NearByCompanyViewHolder_ViewBinding implements Unbinder {
    private NearByCompanyViewHolder target;

    public NearByCompanyViewHolder_ViewBinding(final NearByCompanyViewHolder holder, View view){
        this.target = holder;
        holder.tvCompanyName = Utils.findRequiredViewAsType(view, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
        holder.tvCategory = Utils.findRequiredViewAsType(view, R.id.tv_category, "field 'tvCategory'", TextView.class);
        holder.tvDistance = Utils.findRequiredViewAsType(view, R.id.tv_distance, "field 'tvDistance'", TextView.class);
        // This uses the same rb_company id as the logo-showing company row, so both layouts must
        // define it.
        holder.ratingBar = Utils.findRequiredViewAsType(view, R.id.rb_company, "field 'ratingBar'", RatingBar.class);
    }

    @Override
    public void unbind() {
        NearByCompanyViewHolder target = this.target;
        // Throwing on a second call keeps a double unbind from passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCompanyName = null;
        target.tvCategory = null;
        target.tvDistance = null;
        target.ratingBar = null;
    }
}
