package sg.com.brivazo.buyer.views.holders;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.com.brivazo.buyer.R;

public class NearByCompanyViewHolder_ViewBinding implements Unbinder {

    /**
     * Only views are assigned here. No click listener is set, so onClick is not wired by this
     * class.
     */
    public NearByCompanyViewHolder_ViewBinding(final NearByCompanyViewHolder holder, View view){
        holder.tvCompanyName = Utils.findRequiredViewAsType(view, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
        holder.tvCategory = Utils.findRequiredViewAsType(view, R.id.tv_category, "field 'tvCategory'", TextView.class);
        holder.tvDistance = Utils.findRequiredViewAsType(view, R.id.tv_distance, "field 'tvDistance'", TextView.class);
        holder.ratingBar = Utils.findRequiredViewAsType(view, R.id.rb_company, "field 'ratingBar'", RatingBar.class);
    }

    @Override
    public void unbind() {

    }
}
