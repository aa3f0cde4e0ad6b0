/*
 * Connects AddressListActivity to its layout. The constructor looks up the refresh layout,
 * toolbar, list, empty view and add button by id, stores them in the activity, and routes
 * add-button clicks to fabAddClicked. unbind clears those fields and the button's listener, and
 * throws if called a second time.
 */
package sg.com.brivazo.buyer.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.components.SmartRecyclerView;
import sg.com.brivazo.buyer.views.pods.EmptyViewPod;

public class AddressListActivity_ViewBinding implements Unbinder {
    private AddressListActivity target;

    /**
     * Kept so unbind can detach the click listener, which holds the activity through target.
     */
    private View viewFabAdd;

    public AddressListActivity_ViewBinding(AddressListActivity target, View source) {
        this.target = target;
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rvAddressList = Utils.findRequiredViewAsType(source, R.id.rv_address_list, "field 'rvAddressList'", SmartRecyclerView.class);
        target.vpEmpty = Utils.findRequiredViewAsType(source, R.id.vp_empty, "field 'vpEmpty'", EmptyViewPod.class);
        View view;
        view = Utils.findRequiredView(source, R.id.fab_add, "field 'fabAdd' and method 'fabAddClicked'");
        target.fabAdd = Utils.castView(view, R.id.fab_add, "field 'fabAdd'", FloatingActionButton.class);
        viewFabAdd = view;
        // The debouncing listener ignores clicks that arrive before the next frame after a handled
        // one, so a double tap opens the setup screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.fabAddClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AddressListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a repeated unbind hits the check above.
        this.target = null;

        target.swipeRefreshLayout = null;
        target.toolbar = null;
        target.rvAddressList = null;
        target.vpEmpty = null;
        target.fabAdd = null;

        viewFabAdd.setOnClickListener(null);
        viewFabAdd = null;
    }
}
