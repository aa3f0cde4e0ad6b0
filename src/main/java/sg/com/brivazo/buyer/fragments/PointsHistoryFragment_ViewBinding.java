/*
 * Fills the three view fields of a PointsHistoryFragment from its layout and later clears them. A
 * missing id or a view of another type makes the constructor throw IllegalStateException, and a
 * second unbind throws too.
 */
package sg.com.brivazo.buyer.fragments;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.components.SmartRecyclerView;
import sg.com.brivazo.buyer.views.pods.EmptyViewPod;

public class PointsHistoryFragment_ViewBinding implements Unbinder {
    private PointsHistoryFragment target;

    public PointsHistoryFragment_ViewBinding(PointsHistoryFragment target, View source) {
        this.target = target;
        target.rvPointsHistory = Utils.findRequiredViewAsType(source, R.id.rv_points_history, "field 'rvPointsHistory'", SmartRecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.vpEmpty = Utils.findRequiredViewAsType(source, R.id.vp_empty, "field 'vpEmpty'", EmptyViewPod.class);
    }

    @Override
    public void unbind() {
        // target is read into a local and nulled before the fields are cleared, so the null check
        // catches any repeated call.
        PointsHistoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvPointsHistory = null;
        target.swipeRefreshLayout = null;
        target.vpEmpty = null;
    }
}
