package sg.com.brivazo.buyer.views.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sg.com.brivazo.buyer.R;

public class OrderFavoriteViewHolder_ViewBinding implements Unbinder {

    public OrderFavoriteViewHolder_ViewBinding(final OrderFavoriteViewHolder holder, View view){
        final View view1, view2;
        holder.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
        holder.tvItems = Utils.findRequiredViewAsType(view, R.id.tv_items, "field 'tvItems'", TextView.class);
        view1 = Utils.findRequiredView(view, R.id.tv_order, "field 'tvOrder' and method 'tvOrderClicked'");
        holder.tvOrder = Utils.castView(view1, R.id.tv_order, "field 'tvOrder'", TextView.class);
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                holder.tvOrderClicked(view);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.iv_more, "field 'ivMore' and method 'ivMoreClicked'");
        holder.ivMore = Utils.castView(view2, R.id.iv_more, "field 'ivMore'", ImageView.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                holder.ivMoreClicked(view);
            }
        });
    }

    @Override
    public void unbind() {

    }
}
