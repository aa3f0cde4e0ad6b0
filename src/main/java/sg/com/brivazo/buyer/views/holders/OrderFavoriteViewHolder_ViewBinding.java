/*
 * Binds an OrderFavoriteViewHolder's name, items, order and more views, routing debounced taps on
 * tv_order to tvOrderClicked and on iv_more to ivMoreClicked. The two tappable views are kept in
 * fields so that unbind can remove their listeners. After unbind the holder's four view fields are
 * null, and a second unbind throws.
 */
package sg.com.brivazo.buyer.views.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sg.com.brivazo.buyer.R;

public class OrderFavoriteViewHolder_ViewBinding implements Unbinder {
    private OrderFavoriteViewHolder target;

    private View viewTvOrder;
    private View viewIvMore;

    public OrderFavoriteViewHolder_ViewBinding(final OrderFavoriteViewHolder holder, View view){
        this.target = holder;
        final View tvOrder, ivMore;
        holder.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
        holder.tvItems = Utils.findRequiredViewAsType(view, R.id.tv_items, "field 'tvItems'", TextView.class);
        // Looked up as a plain View for the listener, then cast to TextView for the field; a
        // missing id or a view that is not a TextView fails with the quoted names.
        tvOrder = Utils.findRequiredView(view, R.id.tv_order, "field 'tvOrder' and method 'tvOrderClicked'");
        holder.tvOrder = Utils.castView(tvOrder, R.id.tv_order, "field 'tvOrder'", TextView.class);
        viewTvOrder = tvOrder;
        // The debounce keeps a double tap from placing the reorder twice.
        tvOrder.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                holder.tvOrderClicked(view);
            }
        });
        ivMore = Utils.findRequiredView(view, R.id.iv_more, "field 'ivMore' and method 'ivMoreClicked'");
        holder.ivMore = Utils.castView(ivMore, R.id.iv_more, "field 'ivMore'", ImageView.class);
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
        OrderFavoriteViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvItems = null;
        target.tvOrder = null;
        target.ivMore = null;

        // Listeners are removed first so the views no longer reach the holder through the
        // anonymous classes.
        viewTvOrder.setOnClickListener(null);
        viewTvOrder = null;
        viewIvMore.setOnClickListener(null);
        viewIvMore = null;
    }
}
