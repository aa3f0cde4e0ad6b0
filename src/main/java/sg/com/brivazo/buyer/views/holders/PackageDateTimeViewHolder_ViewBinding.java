/*
 * Wires PackageDateTimeViewHolder's days, times, more and add views to the cell layout. Taps on
 * the more icon go through a DebouncingOnClickListener to ivMoreClicked. All four views must exist
 * in the inflated layout for both cell types, because each lookup throws when its id is missing;
 * type 1 only hides the first three.
 */
package sg.com.brivazo.buyer.views.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sg.com.brivazo.buyer.R;

public class PackageDateTimeViewHolder_ViewBinding implements Unbinder {
    private PackageDateTimeViewHolder target;

    private View viewIvMore;

    public PackageDateTimeViewHolder_ViewBinding(final PackageDateTimeViewHolder holder, View view){
        this.target = holder;
        final View ivMore;
        holder.tvDays = Utils.findRequiredViewAsType(view, R.id.tv_days, "field 'tvDays'", TextView.class);
        holder.tvTimes = Utils.findRequiredViewAsType(view, R.id.tv_times, "field 'tvTimes'", TextView.class);
        ivMore = Utils.findRequiredView(view, R.id.iv_more, "field 'ivMore' and method 'ivMoreClicked'");
        holder.ivMore = Utils.castView(ivMore, R.id.iv_more, "field 'ivMore'", ImageView.class);
        // viewIvMore keeps the icon so that unbind can still remove its click listener after the
        // holder's ivMore field is nulled.
        viewIvMore = ivMore;
        ivMore.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                holder.ivMoreClicked(view);
            }
        });
        holder.tvAdd = Utils.findRequiredViewAsType(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    }

    @Override
    public void unbind() {
        PackageDateTimeViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDays = null;
        target.tvTimes = null;
        target.ivMore = null;
        target.tvAdd = null;

        // The listener is removed after the fields are cleared, using the kept reference rather
        // than the holder's field.
        viewIvMore.setOnClickListener(null);
        viewIvMore = null;
    }
}
