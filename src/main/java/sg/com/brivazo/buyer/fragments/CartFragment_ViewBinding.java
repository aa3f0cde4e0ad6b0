package sg.com.brivazo.buyer.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.components.SmartRecyclerView;
import sg.com.brivazo.buyer.views.pods.EmptyViewPod;

/**
 * Binds CartFragment's view fields and click handlers from the inflated layout. Every lookup is
 * required, so a layout missing any of these ids fails when the binding is built, not on first
 * use.
 */
public class CartFragment_ViewBinding implements Unbinder {
  public CartFragment_ViewBinding(final CartFragment fragment, View view) {
    fragment.rvBottleCart = Utils.findRequiredViewAsType(view, R.id.rv_bottle_cart, "field 'rvBottleCart'", SmartRecyclerView.class);
    fragment.tvTotalPrice = Utils.findRequiredViewAsType(view, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    fragment.tvDeliverTo = Utils.findRequiredViewAsType(view, R.id.tv_deliver_to, "field 'tvDeliverTo'", TextView.class);
    fragment.vpEmpty = Utils.findRequiredViewAsType(view, R.id.vp_empty, "field 'vpEmpty'", EmptyViewPod.class);
    // This view becomes a field and also gets a click handler. The description string names both
    // so a failed lookup reports every member that needed it.
    View checkoutView = Utils.findRequiredView(view, R.id.tv_checkout, "field 'tvCheckout' and method 'checkout'");
    fragment.tvCheckout = Utils.castView(checkoutView, R.id.tv_checkout, "field 'tvCheckout'", TextView.class);
    // The debouncing listener ignores repeated clicks that arrive in quick succession, so a fast
    // double tap calls checkout once.
    checkoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View pView) {
        fragment.checkout(pView);
      }
    });

    fragment.rvPreferDatetime = Utils.findRequiredViewAsType(view, R.id.rv_prefer_datetime, "field 'rvPreferDatetime'", RecyclerView.class);
    fragment.viewPackageItem = Utils.findRequiredViewAsType(view, R.id.view_package_item, "field 'viewPackageItem'", ScrollView.class);
    fragment.ivBottleType = Utils.findRequiredViewAsType(view, R.id.iv_bottle_type, "field 'ivBottleType'", ImageView.class);
    fragment.tvBottleType = Utils.findRequiredViewAsType(view, R.id.tv_bottle_type, "field 'tvBottleType'", TextView.class);
    fragment.tvCompanyName = Utils.findRequiredViewAsType(view, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    fragment.tvBottlePrice = Utils.findRequiredViewAsType(view, R.id.tv_bottle_price, "field 'tvBottlePrice'", TextView.class);
    fragment.tvTotalBottles = Utils.findRequiredViewAsType(view, R.id.tv_total_bottles, "field 'tvTotalBottles'", TextView.class);
    View deliveryCountView = Utils.findRequiredView(view, R.id.tv_total_bottle_for_delivery, "field 'tvTotalBottlePerDelivery' and method 'tvBottleForDeliveryClicked'");
    fragment.tvTotalBottlePerDelivery = Utils.castView(deliveryCountView, R.id.tv_total_bottle_for_delivery, "field 'tvTotalBottlePerDelivery'", TextView.class);
    deliveryCountView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View pView) {
        fragment.tvBottleForDeliveryClicked(pView);
      }
    });

    View calendarView = Utils.findRequiredView(view, R.id.tv_show_calendar, "field 'tvShowCalendar' and method 'tvShowCalendarClicked'");
    fragment.tvShowCalendar = Utils.castView(calendarView, R.id.tv_show_calendar, "field 'tvShowCalendar'", TextView.class);
    calendarView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View pView) {
        fragment.tvShowCalendarClicked(pView);
      }
    });

    View startDateView = Utils.findRequiredView(view, R.id.tv_package_start_date, "field 'tvPackageStartDate' and method 'tvPackageStartDateClicked'");
    fragment.tvPackageStartDate = Utils.castView(startDateView, R.id.tv_package_start_date, "field 'tvPackageStartDate'", TextView.class);
    startDateView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View pView) {
        fragment.tvPackageStartDateClicked(pView);
      }
    });

    // Bound for its click only, because no fragment field holds this view.
    View favoriteView = Utils.findRequiredView(view, R.id.iv_order_favorite, "method 'ivOrderFavClicked'");
    favoriteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View pView) {
        fragment.ivOrderFavClicked(pView);
      }
    });

    View moreView = Utils.findRequiredView(view, R.id.iv_more, "method 'ivMoreClicked'");
    moreView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View pView) {
        fragment.ivMoreClicked(pView);
      }
    });

    // The start-date title and icon route to the same handler as the date text, so a tap anywhere
    // on that row behaves the same.
    View startDateTitleView = Utils.findRequiredView(view, R.id.tv_package_start_date_title, "method 'tvPackageStartDateClicked'");
    startDateTitleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View pView) {
        fragment.tvPackageStartDateClicked(pView);
      }
    });

    View startDateIconView = Utils.findRequiredView(view, R.id.iv_package_start_date, "method 'tvPackageStartDateClicked'");
    startDateIconView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View pView) {
        fragment.tvPackageStartDateClicked(pView);
      }
    });

    // Title and icon likewise share tvBottleForDeliveryClicked with the bottle count text.
    View deliveryTitleView = Utils.findRequiredView(view, R.id.tv_total_bottle_for_delivery_title, "method 'tvBottleForDeliveryClicked'");
    deliveryTitleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View pView) {
        fragment.tvBottleForDeliveryClicked(pView);
      }
    });

    View deliveryIconView = Utils.findRequiredView(view, R.id.iv_total_bottle_for_delivery, "method 'tvBottleForDeliveryClicked'");
    deliveryIconView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View pView) {
        fragment.tvBottleForDeliveryClicked(pView);
      }
    });
  }

    @Override
    public void unbind() {
    }
}
