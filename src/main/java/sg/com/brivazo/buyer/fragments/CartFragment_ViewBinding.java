/*
 * Binds CartFragment's layout views to the fragment's fields and sends taps to its handler
 * methods, following ButterKnife's Unbinder contract. The constructor looks up each required view
 * in the given root and casts it into the matching fragment field. For tappable views it also
 * keeps a private reference and installs a debouncing click listener that calls the matching
 * fragment method. unbind may run only once after construction: it nulls the fragment's view
 * fields, then detaches and drops every stored listener view, so the fragment keeps no references
 * into a released view tree.
 */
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

public class CartFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings were already
   * released, which unbind checks first.
   */
  private CartFragment target;

  /**
   * Each of these holds a view that received a click listener and is kept only so unbind can
   * remove that listener; several of them, such as the favorite and more icons, back no fragment
   * field at all.
   */
  private View viewTvCheckout;
  private View viewTvTotalBottleForDelivery;
  private View viewTvShowCalendar;
  private View viewTvPackageStartDate;
  private View viewIvOrderFavorite;
  private View viewIvMore;
  private View viewTvPackageStartDateTitle;
  private View viewIvPackageStartDate;
  private View viewTvTotalBottleForDeliveryTitle;
  private View viewIvTotalBottleForDelivery;

  /**
   * view is the root searched for every id. All lookups are required ones, so a layout lacking any
   * of these ids throws here, and the quoted field or method description is used in that error
   * message.
   */
  public CartFragment_ViewBinding(final CartFragment fragment, View view) {
    this.target = fragment;
    fragment.rvBottleCart = Utils.findRequiredViewAsType(view, R.id.rv_bottle_cart, "field 'rvBottleCart'", SmartRecyclerView.class);
    fragment.tvTotalPrice = Utils.findRequiredViewAsType(view, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    fragment.tvDeliverTo = Utils.findRequiredViewAsType(view, R.id.tv_deliver_to, "field 'tvDeliverTo'", TextView.class);
    fragment.vpEmpty = Utils.findRequiredViewAsType(view, R.id.vp_empty, "field 'vpEmpty'", EmptyViewPod.class);
    // This view is both a field and a click target, so it is found once, then cast with a type
    // check against TextView, and the same object is stored for unbind.
    View checkoutView = Utils.findRequiredView(view, R.id.tv_checkout, "field 'tvCheckout' and method 'checkout'");
    fragment.tvCheckout = Utils.castView(checkoutView, R.id.tv_checkout, "field 'tvCheckout'", TextView.class);
    viewTvCheckout = checkoutView;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances and
    // restores it with a post to the view, so a second tap on any debounced view before that post
    // runs is dropped and checkout is not called twice.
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
    // The bottle-count text, its title and its icon all call tvBottleForDeliveryClicked, so the
    // whole row acts as one tap target; only the text is also stored as a fragment field.
    View deliveryCountView = Utils.findRequiredView(view, R.id.tv_total_bottle_for_delivery, "field 'tvTotalBottlePerDelivery' and method 'tvBottleForDeliveryClicked'");
    fragment.tvTotalBottlePerDelivery = Utils.castView(deliveryCountView, R.id.tv_total_bottle_for_delivery, "field 'tvTotalBottlePerDelivery'", TextView.class);
    viewTvTotalBottleForDelivery = deliveryCountView;
    deliveryCountView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View pView) {
        fragment.tvBottleForDeliveryClicked(pView);
      }
    });

    // The calendar text both fills tvShowCalendar and opens the calendar handler.
    View calendarView = Utils.findRequiredView(view, R.id.tv_show_calendar, "field 'tvShowCalendar' and method 'tvShowCalendarClicked'");
    fragment.tvShowCalendar = Utils.castView(calendarView, R.id.tv_show_calendar, "field 'tvShowCalendar'", TextView.class);
    viewTvShowCalendar = calendarView;
    calendarView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View pView) {
        fragment.tvShowCalendarClicked(pView);
      }
    });

    // The start-date text, its title and its icon all call tvPackageStartDateClicked, mirroring
    // the delivery-count row.
    View startDateView = Utils.findRequiredView(view, R.id.tv_package_start_date, "field 'tvPackageStartDate' and method 'tvPackageStartDateClicked'");
    fragment.tvPackageStartDate = Utils.castView(startDateView, R.id.tv_package_start_date, "field 'tvPackageStartDate'", TextView.class);
    viewTvPackageStartDate = startDateView;
    startDateView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View pView) {
        fragment.tvPackageStartDateClicked(pView);
      }
    });

    // The favorite and more icons get handlers only; no fragment field receives them, so the
    // private reference is the only one kept.
    View favoriteView = Utils.findRequiredView(view, R.id.iv_order_favorite, "method 'ivOrderFavClicked'");
    viewIvOrderFavorite = favoriteView;
    favoriteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View pView) {
        fragment.ivOrderFavClicked(pView);
      }
    });

    View moreView = Utils.findRequiredView(view, R.id.iv_more, "method 'ivMoreClicked'");
    viewIvMore = moreView;
    moreView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View pView) {
        fragment.ivMoreClicked(pView);
      }
    });

    // pView is the tapped view, so tvPackageStartDateClicked receives this title or the icon
    // below, not the start-date text, and must not assume which one it gets.
    View startDateTitleView = Utils.findRequiredView(view, R.id.tv_package_start_date_title, "method 'tvPackageStartDateClicked'");
    viewTvPackageStartDateTitle = startDateTitleView;
    startDateTitleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View pView) {
        fragment.tvPackageStartDateClicked(pView);
      }
    });

    View startDateIconView = Utils.findRequiredView(view, R.id.iv_package_start_date, "method 'tvPackageStartDateClicked'");
    viewIvPackageStartDate = startDateIconView;
    startDateIconView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View pView) {
        fragment.tvPackageStartDateClicked(pView);
      }
    });

    // As with the start date, tvBottleForDeliveryClicked may receive this title or the icon below
    // as its argument instead of the count text.
    View deliveryTitleView = Utils.findRequiredView(view, R.id.tv_total_bottle_for_delivery_title, "method 'tvBottleForDeliveryClicked'");
    viewTvTotalBottleForDeliveryTitle = deliveryTitleView;
    deliveryTitleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View pView) {
        fragment.tvBottleForDeliveryClicked(pView);
      }
    });

    View deliveryIconView = Utils.findRequiredView(view, R.id.iv_total_bottle_for_delivery, "method 'tvBottleForDeliveryClicked'");
    viewIvTotalBottleForDelivery = deliveryIconView;
    deliveryIconView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View pView) {
        fragment.tvBottleForDeliveryClicked(pView);
      }
    });
  }

    @Override
    public void unbind() {
        CartFragment target = this.target;
        // A second call throws IllegalStateException; target is cleared before any other step so a
        // repeated call is detected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fragment fields are nulled first; they point to views inside the layout that the
        // fragment should stop touching after unbinding.
        target.rvBottleCart = null;
        target.tvTotalPrice = null;
        target.tvDeliverTo = null;
        target.vpEmpty = null;
        target.tvCheckout = null;
        target.rvPreferDatetime = null;
        target.viewPackageItem = null;
        target.ivBottleType = null;
        target.tvBottleType = null;
        target.tvCompanyName = null;
        target.tvBottlePrice = null;
        target.tvTotalBottles = null;
        target.tvTotalBottlePerDelivery = null;
        target.tvShowCalendar = null;
        target.tvPackageStartDate = null;

        // Each listener is removed before its reference is dropped, because every anonymous
        // listener captures the fragment and would otherwise keep it reachable from the view.
        viewTvCheckout.setOnClickListener(null);
        viewTvCheckout = null;
        viewTvTotalBottleForDelivery.setOnClickListener(null);
        viewTvTotalBottleForDelivery = null;
        viewTvShowCalendar.setOnClickListener(null);
        viewTvShowCalendar = null;
        viewTvPackageStartDate.setOnClickListener(null);
        viewTvPackageStartDate = null;
        viewIvOrderFavorite.setOnClickListener(null);
        viewIvOrderFavorite = null;
        viewIvMore.setOnClickListener(null);
        viewIvMore = null;
        viewTvPackageStartDateTitle.setOnClickListener(null);
        viewTvPackageStartDateTitle = null;
        viewIvPackageStartDate.setOnClickListener(null);
        viewIvPackageStartDate = null;
        viewTvTotalBottleForDeliveryTitle.setOnClickListener(null);
        viewTvTotalBottleForDeliveryTitle = null;
        viewIvTotalBottleForDelivery.setOnClickListener(null);
        viewIvTotalBottleForDelivery = null;
    }
}
