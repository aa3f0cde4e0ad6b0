/*
 * Looks up the toolbar, refresh layout, company list and empty view for CompanyListAllActivity and
 * assigns them to its fields, and unbind sets them back to null; no click listeners are set.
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

public class CompanyListAllActivity_ViewBinding implements Unbinder {
  private CompanyListAllActivity target;

  public CompanyListAllActivity_ViewBinding(CompanyListAllActivity target, View source) {
    this.target = target;
    // Each lookup throws if the id is absent from the layout or has another view type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvCompanyList = Utils.findRequiredViewAsType(source, R.id.rv_company_list, "field 'rvCompanyList'", SmartRecyclerView.class);
    target.vpEmpty = Utils.findRequiredViewAsType(source, R.id.vp_empty, "field 'vpEmpty'", EmptyViewPod.class);
  }

    @Override
    public void unbind() {
        CompanyListAllActivity target = this.target;
        // Unbinding twice throws because target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.swipeRefreshLayout = null;
        target.rvCompanyList = null;
        target.vpEmpty = null;
    }
}
