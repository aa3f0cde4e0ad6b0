/*
 * Wires HomeFragment's layout into its package-visible view fields and sends taps on the search
 * bar, close icon, menu icon and map button to the fragment's handlers, following ButterKnife's
 * Unbinder contract. The constructor performs all lookups; unbind clears the fields and listeners
 * once and throws if called again.
 */
package sg.com.brivazo.buyer.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.components.SmartRecyclerView;
import sg.com.brivazo.buyer.components.SpinnerReselect;
import sg.com.brivazo.buyer.views.pods.EmptyViewPod;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Views that hold click listeners, kept only so unbind can remove them.
   */
  private View viewTvSearch;
  private View viewIvClose;
  private View viewIvMenu;
  private View viewBtnChooseFromMap;

  /**
   * Every lookup is required, so a layout missing any id throws here with the quoted description
   * in the message.
   */
  public HomeFragment_ViewBinding(final HomeFragment fragment, View view) {
    this.target = fragment;
    fragment.swipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The search text is both a field and a click target, so it is found once and then cast.
    View searchView = Utils.findRequiredView(view, R.id.tv_search, "field 'tvSearch' and method 'tvSearchClicked'");
    fragment.tvSearch = Utils.castView(searchView, R.id.tv_search, "field 'tvSearch'", TextView.class);
    viewTvSearch = searchView;
    // The debouncing listener drops a tap that arrives before its shared enabled flag is restored
    // by a post, so a double tap does not open the dropdown twice.
    searchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View pView) {
        fragment.tvSearchClicked(pView);
      }
    });

    fragment.sprAddress = Utils.findRequiredViewAsType(view, R.id.spr_address, "field 'sprAddress'", SpinnerReselect.class);
    fragment.rvCompany = Utils.findRequiredViewAsType(view, R.id.rv_company, "field 'rvCompany'", SmartRecyclerView.class);
    fragment.vpEmpty = Utils.findRequiredViewAsType(view, R.id.vp_empty, "field 'vpEmpty'", EmptyViewPod.class);
    fragment.clMessageDialog = Utils.findRequiredViewAsType(view, R.id.cl_message_dialog, "field 'clMessageDialog'", ConstraintLayout.class);
    fragment.clNoLocation = Utils.findRequiredViewAsType(view, R.id.cl_no_location, "field 'clNoLocation'", ConstraintLayout.class);
    fragment.flCompanyList = Utils.findRequiredViewAsType(view, R.id.fl_company_list, "field 'flCompanyList'", FrameLayout.class);
    // ivCloseClicked and chooseFromMapClicked take no arguments, so the tapped view is not passed
    // on.
    View closeView = Utils.findRequiredView(view, R.id.iv_close, "method 'ivCloseClicked'");
    viewIvClose = closeView;
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View pView) {
        fragment.ivCloseClicked();
      }
    });

    View menuView = Utils.findRequiredView(view, R.id.iv_menu, "method 'ivMenuClicked'");
    viewIvMenu = menuView;
    menuView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View pView) {
        fragment.ivMenuClicked(pView);
      }
    });

    View chooseFromMapView = Utils.findRequiredView(view, R.id.btn_choose_from_map, "method 'chooseFromMapClicked'");
    viewBtnChooseFromMap = chooseFromMapView;
    chooseFromMapView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View pView) {
        fragment.chooseFromMapClicked();
      }
    });
  }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A second call throws IllegalStateException; target is cleared first so a repeat is
        // detected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.tvSearch = null;
        target.sprAddress = null;
        target.rvCompany = null;
        target.vpEmpty = null;
        target.clMessageDialog = null;
        target.clNoLocation = null;
        target.flCompanyList = null;

        // Removing each listener drops the anonymous listener's hold on the fragment.
        viewTvSearch.setOnClickListener(null);
        viewTvSearch = null;
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
        viewIvMenu.setOnClickListener(null);
        viewIvMenu = null;
        viewBtnChooseFromMap.setOnClickListener(null);
        viewBtnChooseFromMap = null;
    }
}
