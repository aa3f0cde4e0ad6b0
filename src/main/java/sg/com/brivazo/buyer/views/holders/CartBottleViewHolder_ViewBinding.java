/*
 * Connects a CartBottleViewHolder to its layout. Five views are looked up by id into the holder's
 * fields. The plus, minus and more controls each get a debouncing click listener that calls the
 * matching holder method. The three click views are also kept here so unbind can clear their
 * listeners. unbind then nulls the holder fields and refuses to run a second time.
 */
package sg.com.brivazo.buyer.views.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sg.com.brivazo.buyer.R;

public class CartBottleViewHolder_ViewBinding implements Unbinder {
    private CartBottleViewHolder target;

    private View viewTvAdd;
    private View viewTvSub;
    private View viewIvMore;

    public CartBottleViewHolder_ViewBinding(final CartBottleViewHolder holder, View view){
        this.target = holder;
        final View tvAdd, tvSub, ivMore;
        holder.ivBottleType = Utils.findRequiredViewAsType(view, R.id.iv_bottle_type, "field 'ivBottleType'", ImageView.class);
        holder.tvBottleTypeName = Utils.findRequiredViewAsType(view, R.id.tv_bottle_type, "field 'tvBottleTypeName'", TextView.class);
        holder.tvBottlePrice = Utils.findRequiredViewAsType(view, R.id.tv_bottle_price, "field 'tvBottlePrice'", TextView.class);
        holder.tvCompanyName = Utils.findRequiredViewAsType(view, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
        // The tvCount field is bound to id tv_amount; the field name and the id differ, so the
        // layout must keep that id.
        holder.tvCount = Utils.findRequiredViewAsType(view, R.id.tv_amount, "field 'tvCount'", TextView.class);
        tvAdd = Utils.findRequiredView(view, R.id.tv_add, "method 'tvAddClicked'");
        viewTvAdd = tvAdd;
        // DebouncingOnClickListener drops any further click, on this or any other such listener,
        // until the main thread runs a re-enable step posted with the first click. This keeps a
        // quick double tap from stepping the count twice.
        tvAdd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                holder.tvAddClicked();
            }
        });
        tvSub = Utils.findRequiredView(view, R.id.tv_sub, "method 'tvSubClicked'");
        viewTvSub = tvSub;
        tvSub.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                holder.tvSubClicked();
            }
        });
        ivMore = Utils.findRequiredView(view, R.id.iv_more, "method 'ivMoreClicked'");
        viewIvMore = ivMore;
        ivMore.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                holder.ivMoreClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        // target is copied to a local and the field cleared before anything else. A second unbind
        // call therefore fails at the null check instead of clearing again.
        CartBottleViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBottleType = null;
        target.tvBottleTypeName = null;
        target.tvBottlePrice = null;
        target.tvCompanyName = null;
        target.tvCount = null;

        viewTvAdd.setOnClickListener(null);
        viewTvAdd = null;
        viewTvSub.setOnClickListener(null);
        viewTvSub = null;
        viewIvMore.setOnClickListener(null);
        viewIvMore = null;
    }
}
