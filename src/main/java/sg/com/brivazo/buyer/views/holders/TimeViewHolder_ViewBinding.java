/*
 * Binds TimeViewHolder's chip and routes its clicks through a DebouncingOnClickListener to
 * clTimeClicked. unbind nulls the field, then uses the kept viewTvName to remove the listener, so
 * the view no longer calls into the released holder.
 */
package sg.com.brivazo.buyer.views.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sg.com.brivazo.buyer.R;

public class TimeViewHolder_ViewBinding implements Unbinder {
    private TimeViewHolder target;

    private View viewTvName;

    public TimeViewHolder_ViewBinding(final TimeViewHolder holder, View view){
        this.target = holder;
        final View tvName;
        tvName = Utils.findRequiredView(view, R.id.tv_name, "field 'tvName' and method 'clTimeClicked'");
        holder.tvName = Utils.castView(tvName, R.id.tv_name, "field 'tvName'", TextView.class);
        viewTvName = tvName;
        tvName.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                holder.clTimeClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        TimeViewHolder target = this.target;
        // A second unbind throws here, since the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;

        viewTvName.setOnClickListener(null);
        viewTvName = null;
    }
}
