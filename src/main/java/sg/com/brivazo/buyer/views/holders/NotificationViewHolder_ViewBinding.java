/*
 * Fills the four view fields of a NotificationViewHolder from its row view, and unbind sets them
 * back to null. No click listeners are attached here; the row tap comes from BaseViewHolder
 * instead.
 */
package sg.com.brivazo.buyer.views.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.com.brivazo.buyer.R;

public class NotificationViewHolder_ViewBinding implements Unbinder {
    private NotificationViewHolder target;

    public NotificationViewHolder_ViewBinding(final NotificationViewHolder holder, View view){
        this.target = holder;
        // Each id must exist in the row and have the given type, or binding throws with the quoted
        // field name.
        holder.ivCompanyLogo = Utils.findRequiredViewAsType(view, R.id.iv_company_logo, "field 'ivCompanyLogo'", ImageView.class);
        holder.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        holder.tvDescription = Utils.findRequiredViewAsType(view, R.id.tv_description, "field 'tvDescription'", TextView.class);
        holder.tvDatetime = Utils.findRequiredViewAsType(view, R.id.tv_datetime, "field 'tvDatetime'", TextView.class);
    }

    @Override
    public void unbind() {
        NotificationViewHolder target = this.target;
        // The target is cleared first, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCompanyLogo = null;
        target.tvTitle = null;
        target.tvDescription = null;
        target.tvDatetime = null;
    }
}
