/*
 * Binds the day label of a DaySingleSelectViewHolder and makes that same label the tap target. A
 * debouncing listener on the label calls clDateClicked with the tapped view. unbind nulls the
 * field, detaches the listener and throws on a second call.
 */
package sg.com.brivazo.buyer.views.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sg.com.brivazo.buyer.R;

public class DaySingleSelectViewHolder_ViewBinding implements Unbinder {
    private DaySingleSelectViewHolder target;

    private View viewTvName;

    public DaySingleSelectViewHolder_ViewBinding(final DaySingleSelectViewHolder holder, View view){
        this.target = holder;
        final View tvName;
        // One lookup serves both the field and the click handler, so castView checks the type
        // after findRequiredView. A missing id fails here, with a description naming both uses.
        tvName = Utils.findRequiredView(view, R.id.tv_name, "field 'tvName' and method 'clDateClicked'");
        holder.tvName = Utils.castView(tvName, R.id.tv_name, "field 'tvName'", TextView.class);
        viewTvName = tvName;
        tvName.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                holder.clDateClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        DaySingleSelectViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;

        viewTvName.setOnClickListener(null);
        viewTvName = null;
    }
}
