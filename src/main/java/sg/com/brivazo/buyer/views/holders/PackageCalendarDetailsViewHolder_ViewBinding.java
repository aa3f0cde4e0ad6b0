/*
 * Wires PackageCalendarDetailsViewHolder's four text fields and its more icon to the row layout.
 * The icon is looked up once as a plain View, cast into the holder's ImageView field and also kept
 * in viewIvMore. unbind needs that copy to remove the click listener after the holder's fields are
 * already null.
 */
package sg.com.brivazo.buyer.views.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sg.com.brivazo.buyer.R;

public class PackageCalendarDetailsViewHolder_ViewBinding implements Unbinder {
    private PackageCalendarDetailsViewHolder target;

    private View viewIvMore;

    public PackageCalendarDetailsViewHolder_ViewBinding(final PackageCalendarDetailsViewHolder holder, View view){
        this.target = holder;
        final View ivMore;
        holder.tvPackageName = Utils.findRequiredViewAsType(view, R.id.tv_package_name, "field 'tvPackageName'", TextView.class);
        holder.tvEstimateDate = Utils.findRequiredViewAsType(view, R.id.tv_estimate_date, "field 'tvEstimateDate'", TextView.class);
        holder.tvItemPerTrip = Utils.findRequiredViewAsType(view, R.id.tv_item_per_trip, "field 'tvItemPerTrip'", TextView.class);
        holder.tvOrderStatus = Utils.findRequiredViewAsType(view, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        // The description string names both the field and the method, so a missing icon shows
        // which binding failed.
        ivMore = Utils.findRequiredView(view, R.id.iv_more, "field 'ivMore' and method 'ivMoreClicked'");
        holder.ivMore = Utils.castView(ivMore, R.id.iv_more, "field 'ivMore'", ImageView.class);
        viewIvMore = ivMore;
        // ButterKnife's DebouncingOnClickListener ignores clicks while its shared enabled flag is
        // off. The flag comes back on only after the re-enabling task it posts to the view has
        // run, so a quick double tap calls ivMoreClicked once.
        ivMore.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                holder.ivMoreClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        PackageCalendarDetailsViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPackageName = null;
        target.tvEstimateDate = null;
        target.tvItemPerTrip = null;
        target.tvOrderStatus = null;
        target.ivMore = null;

        // Removing the listener stops a later tap on the view, which may still be alive, from
        // calling into the released holder.
        viewIvMore.setOnClickListener(null);
        viewIvMore = null;
    }
}
