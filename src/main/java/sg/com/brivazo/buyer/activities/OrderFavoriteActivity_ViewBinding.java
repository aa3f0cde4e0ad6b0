/*
 * Connects OrderFavoriteActivity's four view fields to their layout views when the binding is
 * built, and clears them on unbind. findRequiredViewAsType throws if an id is missing or holds a
 * view of another type, and the field name string is used in that error message.
 */
package sg.com.brivazo.buyer.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.components.SmartRecyclerView;
import sg.com.brivazo.buyer.views.pods.EmptyViewPod;

public class OrderFavoriteActivity_ViewBinding implements Unbinder {
    private OrderFavoriteActivity target;

    public OrderFavoriteActivity_ViewBinding(OrderFavoriteActivity activity, View view) {
        this.target = activity;
        activity.swipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.rvOrderFavorite = Utils.findRequiredViewAsType(view, R.id.rv_order_favorite, "field 'rvOrderFavorite'", SmartRecyclerView.class);
        activity.vpEmpty = Utils.findRequiredViewAsType(view, R.id.vp_empty, "field 'vpEmpty'", EmptyViewPod.class);
    }

    @Override
    public void unbind() {
        OrderFavoriteActivity target = this.target;
        // unbind can run only once: the first call nulls target, and any later call throws here
        // before touching the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.toolbar = null;
        target.rvOrderFavorite = null;
        target.vpEmpty = null;
    }
}
