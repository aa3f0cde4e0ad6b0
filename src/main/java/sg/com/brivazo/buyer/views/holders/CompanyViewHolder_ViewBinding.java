/*
 * Looks up the logo, name, category, distance and rating views by id and assigns them to a
 * CompanyViewHolder's fields. unbind nulls those five fields and throws if called again. No click
 * listeners are set here.
 */
package sg.com.brivazo.buyer.views.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.com.brivazo.buyer.R;

public class CompanyViewHolder_ViewBinding implements Unbinder {
    private CompanyViewHolder target;

    public CompanyViewHolder_ViewBinding(final CompanyViewHolder holder, View view){
        this.target = holder;
        holder.ivCompanyLogo = Utils.findRequiredViewAsType(view, R.id.iv_company_logo, "field 'ivCompanyLogo'", ImageView.class);
        holder.tvCompanyName = Utils.findRequiredViewAsType(view, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
        holder.tvCategory = Utils.findRequiredViewAsType(view, R.id.tv_category, "field 'tvCategory'", TextView.class);
        holder.tvDistance = Utils.findRequiredViewAsType(view, R.id.tv_distance, "field 'tvDistance'", TextView.class);
        // The ratingBar field is bound to id rb_company. A layout without that id, or with a
        // non-RatingBar there, fails at this lookup with an exception.
        holder.ratingBar = Utils.findRequiredViewAsType(view, R.id.rb_company, "field 'ratingBar'", RatingBar.class);
    }

    @Override
    public void unbind() {
        // target is cleared before the fields are nulled, so a second unbind call becomes an
        // IllegalStateException.
        CompanyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCompanyLogo = null;
        target.tvCompanyName = null;
        target.tvCategory = null;
        target.tvDistance = null;
        target.ratingBar = null;
    }
}
