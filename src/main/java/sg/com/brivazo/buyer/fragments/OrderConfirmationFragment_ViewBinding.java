/*
 * Connects an OrderConfirmationFragment to the views of its inflated layout and wires its click
 * handlers, then undoes both. The constructor looks up each required view by id in the source
 * view, casts it and stores it in a field of the fragment. For six clickable views it also
 * installs a listener that forwards to a fragment method, and it keeps each of those views so the
 * listener can be removed later. unbind is meant to run once, after the constructor; it nulls the
 * fragment's view fields and detaches the listeners.
 */
package sg.com.brivazo.buyer.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sg.com.brivazo.buyer.R;

public class OrderConfirmationFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings have already been
     * released.
     */
    private OrderConfirmationFragment target;

    /**
     * Kept only so unbind can remove the click listener installed on each view.
     */
    private View viewBtnSubmitOrder;
    private View viewBtnUsePoint;
    private View viewTvApplyPromoCode;
    private View viewBtnPrev;
    private View viewIvEdit;
    private View viewTvShowCalendar;

    /**
     * target is final because the anonymous listeners below capture it and call its handler
     * methods. If a listed id is missing from source, or the found view is not of the requested
     * type, the ButterKnife lookup throws IllegalStateException and binding stops there. The
     * quoted strings only name the field or method in that error message.
     */
    public OrderConfirmationFragment_ViewBinding(final OrderConfirmationFragment target, View source) {
        this.target = target;
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
        target.rvItemList = Utils.findRequiredViewAsType(source, R.id.rv_item_list, "field 'rvItemList'", RecyclerView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvDeliveryFee = Utils.findRequiredViewAsType(source, R.id.tv_delivery_fee, "field 'tvDeliveryFee'", TextView.class);
        // One local is reused for every clickable view, so each view must be found, given a
        // listener and saved before the next lookup overwrites it.
        View view;
        // Finding and casting are separate steps so the same View object can fill btnSubmitOrder
        // and also receive the listener; castView checks that it is a TextView.
        view = Utils.findRequiredView(source, R.id.btn_submit_order, "field 'btnSubmitOrder' and method 'submitOrderClicked'");
        target.btnSubmitOrder = Utils.castView(view, R.id.btn_submit_order, "field 'btnSubmitOrder'", TextView.class);
        viewBtnSubmitOrder = view;
        // DebouncingOnClickListener drops a click that arrives before its posted re-enable runs,
        // so a quick double tap calls submitOrderClicked once. This handler takes no argument,
        // unlike usePointClicked below, which receives the tapped view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submitOrderClicked();
            }
        });
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvEpcCode = Utils.findRequiredViewAsType(source, R.id.tv_epc_code, "field 'tvEpcCode'", TextView.class);
        target.clPoints = Utils.findRequiredViewAsType(source, R.id.cl_points, "field 'clPoints'", ConstraintLayout.class);
        target.tvTotalPointTitle = Utils.findRequiredViewAsType(source, R.id.tv_total_point_title, "field 'tvTotalPointTitle'", TextView.class);
        target.tvTotalPoints = Utils.findRequiredViewAsType(source, R.id.tv_total_point, "field 'tvTotalPoints'", TextView.class);
        // Same find, cast, save and listen sequence as the submit button.
        view = Utils.findRequiredView(source, R.id.btn_use_point, "field 'btnUsePoint' and method 'usePointClicked'");
        target.btnUsePoint = Utils.castView(view, R.id.btn_use_point, "field 'btnUsePoint'", TextView.class);
        viewBtnUsePoint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.usePointClicked(v);
            }
        });
        target.tvUsedPoint = Utils.findRequiredViewAsType(source, R.id.tv_used_point, "field 'tvUsedPoint'", TextView.class);
        target.tvUsedPointTitle = Utils.findRequiredViewAsType(source, R.id.tv_used_point_title, "field 'tvUsedPointTitle'", TextView.class);
        target.tvOrderRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_remark, "field 'tvOrderRemark'", TextView.class);
        target.rvDay = Utils.findRequiredViewAsType(source, R.id.rv_day, "field 'rvDay'", RecyclerView.class);
        target.rvTime = Utils.findRequiredViewAsType(source, R.id.rv_time, "field 'rvTime'", RecyclerView.class);
        target.clPackageDate = Utils.findRequiredViewAsType(source, R.id.cl_package_date, "field 'clPackageDate'", ConstraintLayout.class);
        target.clDate = Utils.findRequiredViewAsType(source, R.id.cl_date, "field 'clDate'", ConstraintLayout.class);
        target.tvPackageDatetime = Utils.findRequiredViewAsType(source, R.id.tv_package_datetime, "field 'tvPackageDatetime'", TextView.class);
        target.clOrderItems = Utils.findRequiredViewAsType(source, R.id.cl_order_items, "field 'clOrderItems'", ConstraintLayout.class);
        target.clPackageItems = Utils.findRequiredViewAsType(source, R.id.cl_package_items, "field 'clPackageItems'", ConstraintLayout.class);
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
        target.tvPackageItemName = Utils.findRequiredViewAsType(source, R.id.tv_package_item_name, "field 'tvPackageItemName'", TextView.class);
        target.tvPackageQuantity = Utils.findRequiredViewAsType(source, R.id.tv_package_quantity, "field 'tvPackageQuantity'", TextView.class);
        target.tvPackageTotal = Utils.findRequiredViewAsType(source, R.id.tv_package_total, "field 'tvPackageTotal'", TextView.class);
        target.clPromoCode = Utils.findRequiredViewAsType(source, R.id.cl_promo_code, "field 'clPromoCode'", ConstraintLayout.class);
        target.tvPromoCode = Utils.findRequiredViewAsType(source, R.id.tv_promo_code, "field 'tvPromoCode'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_apply_promo_code, "field 'tvApplyPromoCode' and method 'tvApplyPromoCodeClicked'");
        target.tvApplyPromoCode = Utils.castView(view, R.id.tv_apply_promo_code, "field 'tvApplyPromoCode'", TextView.class);
        viewTvApplyPromoCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvApplyPromoCodeClicked();
            }
        });
        // The next three views get a click listener but no fragment field, so the error text names
        // only the method, and unbind clears only the saved view.
        view = Utils.findRequiredView(source, R.id.btn_prev, "method 'prevClicked'");
        viewBtnPrev = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.prevClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_edit, "method 'ivEditClicked'");
        viewIvEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ivEditClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_show_calendar, "method 'tvShowCalendarClicked'");
        viewTvShowCalendar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvShowCalendarClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads target into a local and nulls the field before clearing, so a second call sees
        // null at the check and throws instead of touching the fragment again.
        OrderConfirmationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field the constructor assigned, so the fragment no longer references
        // this layout; any handler that later reads these fields gets null.
        target.nestedScrollView = null;
        target.rvItemList = null;
        target.tvTotalPrice = null;
        target.tvDate = null;
        target.tvDeliveryFee = null;
        target.btnSubmitOrder = null;
        target.tvAddress = null;
        target.tvEpcCode = null;
        target.clPoints = null;
        target.tvTotalPointTitle = null;
        target.tvTotalPoints = null;
        target.btnUsePoint = null;
        target.tvUsedPoint = null;
        target.tvUsedPointTitle = null;
        target.tvOrderRemark = null;
        target.rvDay = null;
        target.rvTime = null;
        target.clPackageDate = null;
        target.clDate = null;
        target.tvPackageDatetime = null;
        target.clOrderItems = null;
        target.clPackageItems = null;
        target.tvCompanyName = null;
        target.tvPackageItemName = null;
        target.tvPackageQuantity = null;
        target.tvPackageTotal = null;
        target.clPromoCode = null;
        target.tvPromoCode = null;
        target.tvApplyPromoCode = null;

        // Removing each listener releases the anonymous listener and its captured fragment
        // reference. Each saved view is non-null here because the constructor either set it or
        // threw.
        viewBtnSubmitOrder.setOnClickListener(null);
        viewBtnSubmitOrder = null;
        viewBtnUsePoint.setOnClickListener(null);
        viewBtnUsePoint = null;
        viewTvApplyPromoCode.setOnClickListener(null);
        viewTvApplyPromoCode = null;
        viewBtnPrev.setOnClickListener(null);
        viewBtnPrev = null;
        viewIvEdit.setOnClickListener(null);
        viewIvEdit = null;
        viewTvShowCalendar.setOnClickListener(null);
        viewTvShowCalendar = null;
    }
}
