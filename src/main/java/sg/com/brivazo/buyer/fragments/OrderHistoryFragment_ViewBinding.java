/*
 * Fills the three view fields of an OrderHistoryFragment from its layout and clears them again.
 * The constructor throws IllegalStateException if any id is missing or its view is of the wrong
 * type, and unbind may be called only once.
 */
package sg.com.brivazo.buyer.fragments;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.components.SmartRecyclerView;
import sg.com.brivazo.buyer.views.pods.EmptyViewPod;

public class OrderHistoryFragment_ViewBinding implements Unbinder {
    private OrderHistoryFragment target;

    public OrderHistoryFragment_ViewBinding(OrderHistoryFragment target, View source) {
        this.target = target;
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.rvOrderHistory = Utils.findRequiredViewAsType(source, R.id.rv_order_history, "field 'rvOrderHistory'", SmartRecyclerView.class);
        target.vpEmpty = Utils.findRequiredViewAsType(source, R.id.vp_empty, "field 'vpEmpty'", EmptyViewPod.class);
    }

    @Override
    public void unbind() {
        // Nulling target before the fields makes a repeated unbind fail at the check instead of
        // clearing twice.
        OrderHistoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.rvOrderHistory = null;
        target.vpEmpty = null;
    }
}
