/*
 * Connects PointsHistoryViewHolder's four text views to the row layout and clears them on unbind.
 * Every lookup throws and names the field when its id is missing or the view is not a TextView.
 * unbind throws if it is called after the bindings are already cleared.
 */
package sg.com.brivazo.buyer.views.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.com.brivazo.buyer.R;

public class PointsHistoryViewHolder_ViewBinding implements Unbinder {
    private PointsHistoryViewHolder target;

    public PointsHistoryViewHolder_ViewBinding(final PointsHistoryViewHolder holder, View view){
        this.target = holder;
        holder.tvDay = Utils.findRequiredViewAsType(view, R.id.tv_day, "field 'tvDay'", TextView.class);
        holder.tvMonthYear = Utils.findRequiredViewAsType(view, R.id.tv_month_year, "field 'tvMonthYear'", TextView.class);
        holder.tvReason = Utils.findRequiredViewAsType(view, R.id.tv_reason, "field 'tvReason'", TextView.class);
        holder.tvPoint = Utils.findRequiredViewAsType(view, R.id.tv_point, "field 'tvPoint'", TextView.class);
    }

    @Override
    public void unbind() {
        PointsHistoryViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDay = null;
        target.tvMonthYear = null;
        target.tvReason = null;
        target.tvPoint = null;
    }
}
