/*
 * Attaches a DayViewHolder's day label by id and registers a debouncing click listener on it that
 * calls clDateClicked. The label is therefore both the shown field and the tap target. unbind
 * nulls the field, detaches the listener and throws on a repeated call.
 */
package sg.com.brivazo.buyer.views.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sg.com.brivazo.buyer.R;

public class DayViewHolder_ViewBinding implements Unbinder {
    private DayViewHolder target;

    /**
     * Retained so unbind can clear the listener after the holder's field has been nulled.
     */
    private View viewTvName;

    public DayViewHolder_ViewBinding(final DayViewHolder holder, View view){
        this.target = holder;
        final View tvName;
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
        DayViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;

        viewTvName.setOnClickListener(null);
        viewTvName = null;
    }
}
