/*
 * Binds the views of the package order details screen into fields of a PackageOrderDetailsActivity
 * and routes their clicks back to it. The constructor looks up each view by id in the source view,
 * stores it on the activity, and attaches one long-click listener and three click listeners that
 * call the activity's handlers. unbind reverses all of this. The four private view fields keep the
 * views that carry listeners, so unbind can still detach those listeners after it has cleared the
 * activity's own fields. Unbinding works once; a second call throws.
 */
package sg.com.brivazo.buyer.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sg.com.brivazo.buyer.R;

public class PackageOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private PackageOrderDetailsActivity target;

  /**
   * Kept only so unbind can remove the long-click listener. The three fields below do the same for
   * their click listeners.
   */
  private View viewTvEpcCode;
  private View viewBtnCancelPackage;
  private View viewBtnConfirmPackage;
  private View viewTvShowCalendar;

  /**
   * Each lookup throws, naming the field or method given in its description string, if the id is
   * missing from source or the view has another type. The layout must therefore contain every id
   * used here before the binding can be built.
   */
  public PackageOrderDetailsActivity_ViewBinding(final PackageOrderDetailsActivity target,
      View source) {
    this.target = target;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.cl_package_details, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvOrderDateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_datetime, "field 'tvOrderDateTime'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvUsedPointTitle = Utils.findRequiredViewAsType(source, R.id.tv_used_point_title, "field 'tvUsedPointTitle'", TextView.class);
    target.tvUsedPoint = Utils.findRequiredViewAsType(source, R.id.tv_used_point, "field 'tvUsedPoint'", TextView.class);
    target.tvOrderRemarkTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_remark_title, "field 'tvOrderRemarkTitle'", TextView.class);
    target.tvOrderRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_remark, "field 'tvOrderRemark'", TextView.class);
    target.tvPaymentStatus = Utils.findRequiredViewAsType(source, R.id.tv_payment_status, "field 'tvPaymentStatus'", TextView.class);
    target.tvDeliveryFeeTitle = Utils.findRequiredViewAsType(source, R.id.tv_delivery_fee_title, "field 'tvDeliveryFeeTitle'", TextView.class);
    target.tvDeliveryFee = Utils.findRequiredViewAsType(source, R.id.tv_delivery_fee, "field 'tvDeliveryFee'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // Shared holder for views that get both a field and a listener. The untyped view is found
    // first so it can carry the listener, then it is cast for the field.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_epc_code, "field 'tvEpcCode' and method 'tvEpcCodeLongClicked'");
    target.tvEpcCode = Utils.castView(view, R.id.tv_epc_code, "field 'tvEpcCode'", TextView.class);
    viewTvEpcCode = view;
    // Returning true marks the long press as consumed, so no ordinary click is delivered after it.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        target.tvEpcCodeLongClicked();
        return true;
      }
    });
    target.tvPreferDate = Utils.findRequiredViewAsType(source, R.id.tv_prefer_date, "field 'tvPreferDate'", TextView.class);
    target.ivBottleType = Utils.findRequiredViewAsType(source, R.id.iv_bottle_name, "field 'ivBottleType'", ImageView.class);
    target.tvBottleName = Utils.findRequiredViewAsType(source, R.id.tv_bottle_name, "field 'tvBottleName'", TextView.class);
    target.tvBottlePrice = Utils.findRequiredViewAsType(source, R.id.tv_bottle_price, "field 'tvBottlePrice'", TextView.class);
    target.tvBottleTypeCategory = Utils.findRequiredViewAsType(source, R.id.tv_bottle_type, "field 'tvBottleTypeCategory'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvTotalBottles = Utils.findRequiredViewAsType(source, R.id.tv_total_bottles, "field 'tvTotalBottles'", TextView.class);
    target.tvRemainingBottles = Utils.findRequiredViewAsType(source, R.id.tv_remaining_bottles, "field 'tvRemainingBottles'", TextView.class);
    target.tvTotalBottlesForDelivery = Utils.findRequiredViewAsType(source, R.id.tv_total_bottle_for_delivery, "field 'tvTotalBottlesForDelivery'", TextView.class);
    target.rvPackageOrderDetailsItem = Utils.findRequiredViewAsType(source, R.id.rv_package_order_details_item, "field 'rvPackageOrderDetailsItem'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel_package, "field 'btnCancelPackage' and method 'btnCancelPackageClicked'");
    target.btnCancelPackage = Utils.castView(view, R.id.btn_cancel_package, "field 'btnCancelPackage'", TextView.class);
    viewBtnCancelPackage = view;
    // The debouncing listener drops a click that comes too soon after another, so a double tap
    // runs the cancel handler once. The clicked view is passed on to the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnCancelPackageClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm_package, "field 'btnConfirmPackage' and method 'btnConfirmPackageClicked'");
    target.btnConfirmPackage = Utils.castView(view, R.id.btn_confirm_package, "field 'btnConfirmPackage'", TextView.class);
    viewBtnConfirmPackage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnConfirmPackageClicked(v);
      }
    });
    // This view has a handler but no field on the activity, so viewTvShowCalendar is the only
    // reference kept to it.
    view = Utils.findRequiredView(source, R.id.tv_show_calendar, "method 'tvShowCalendarClicked'");
    viewTvShowCalendar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvShowCalendarClicked(v);
      }
    });
  }

  /**
   * Clears the target reference first so a second call throws. It then nulls every bound field so
   * the activity stops holding views, and last detaches the listeners, because each anonymous
   * listener holds the activity.
   */
  @Override
  public void unbind() {
    PackageOrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.coordinatorLayout = null;
    target.nestedScrollView = null;
    target.tvOrderId = null;
    target.tvOrderStatus = null;
    target.tvOrderDateTime = null;
    target.tvTotalPrice = null;
    target.tvUsedPointTitle = null;
    target.tvUsedPoint = null;
    target.tvOrderRemarkTitle = null;
    target.tvOrderRemark = null;
    target.tvPaymentStatus = null;
    target.tvDeliveryFeeTitle = null;
    target.tvDeliveryFee = null;
    target.tvAddress = null;
    target.tvEpcCode = null;
    target.tvPreferDate = null;
    target.ivBottleType = null;
    target.tvBottleName = null;
    target.tvBottlePrice = null;
    target.tvBottleTypeCategory = null;
    target.tvCompanyName = null;
    target.tvTotalBottles = null;
    target.tvRemainingBottles = null;
    target.tvTotalBottlesForDelivery = null;
    target.rvPackageOrderDetailsItem = null;
    target.btnCancelPackage = null;
    target.btnConfirmPackage = null;

    // None of these four fields can be null here: the constructor either sets all four or throws,
    // and then no binding exists.
    viewTvEpcCode.setOnLongClickListener(null);
    viewTvEpcCode = null;
    viewBtnCancelPackage.setOnClickListener(null);
    viewBtnCancelPackage = null;
    viewBtnConfirmPackage.setOnClickListener(null);
    viewBtnConfirmPackage = null;
    viewTvShowCalendar.setOnClickListener(null);
    viewTvShowCalendar = null;
  }
}
