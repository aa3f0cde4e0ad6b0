/*
 * Runs the last checkout step for a cart. It fetches an order summary through OrderViewModel,
 * shows items, totals, address, delivery slots, points and promo state, and lets the user change
 * points, promo code, remark and delivery day or time before submitting. loadSummary refreshes
 * everything: each change to points or promo calls it again, and bindSummary rewrites the shared
 * fields (packageOrder, itemCount, maxPointAmount, availablePoints, usedPoints, promoCode,
 * forceRequestLocation) that the click handlers later read. Submitting goes through
 * submitOrderClicked, then placeOrder, which sends the coordinates captured in onCreateView
 * through either the package or the normal order view model.
 */
package sg.com.brivazo.buyer.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.JsonObject;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.adapters.CheckoutAdapter;
import sg.com.brivazo.buyer.adapters.DayAdapter;
import sg.com.brivazo.buyer.adapters.TimeAdapter;
import sg.com.brivazo.buyer.activities.CheckoutActivity;
import sg.com.brivazo.buyer.activities.PackageCalendarActivity;
import sg.com.brivazo.buyer.viewmodel.OrderViewModel;
import sg.com.brivazo.buyer.viewmodel.OrderViewModel2;
import sg.com.brivazo.buyer.viewmodel.PromoViewModel;
import sg.com.brivazo.buyer.model.CartCompany;
import sg.com.brivazo.buyer.model.DeliveryDay;
import sg.com.brivazo.buyer.model.DeliveryTimeSlot;
import sg.com.brivazo.buyer.listener.OnTimeSelectListener;
import sg.com.brivazo.buyer.listener.OnTimeSlotListener;
import sg.com.brivazo.buyer.components.LoadingDialog;
import sg.com.brivazo.buyer.api.model.AccountResponse;
import sg.com.brivazo.buyer.api.model.CheckoutResponse;
import sg.com.brivazo.buyer.utils.ApiRequestFactory;
import sg.com.brivazo.buyer.utils.AppUtils;

/**
 * The host activity must be CheckoutActivity, because onCreateView, prevClicked and
 * submitOrderClicked cast requireActivity() to it. The fragment passes itself to DayAdapter and
 * TimeAdapter as their selection listener.
 */
public class OrderConfirmationFragment extends BaseFragment implements OnTimeSelectListener, OnTimeSlotListener {

    NestedScrollView nestedScrollView;
    ConstraintLayout clPromoCode;
    ConstraintLayout clOrderItems;
    ConstraintLayout clPoints;
    ConstraintLayout clDate;
    TextView tvCompanyName;
    RecyclerView rvItemList;
    RecyclerView rvDay;
    RecyclerView rvTime;
    TextView tvPromoCode;
    TextView tvApplyPromoCode;
    TextView tvOrderRemark;
    TextView tvDate;
    TextView tvAddress;
    TextView tvEpcCode;
    TextView tvDeliveryFee;
    TextView tvTotalPrice;
    TextView btnSubmitOrder;
    TextView tvUsedPoint;
    TextView tvTotalPoints;
    TextView btnUsePoint;
    TextView tvUsedPointTitle;
    TextView tvTotalPointTitle;
    ConstraintLayout clPackageDate;
    ConstraintLayout clPackageItems;
    TextView tvPackageItemName;
    TextView tvPackageQuantity;
    TextView tvPackageTotal;
    TextView tvPackageDatetime;
    private CheckoutAdapter itemListAdapter;
    private DayAdapter dayAdapter;
    private TimeAdapter timeAdapter;
    /**
     * These lists start from the items the server flags as selected and are then toggled by the
     * adapters' callbacks. For a non-package order, submitOrderClicked needs both lists to be
     * non-empty.
     */
    private List<DeliveryDay> selectedDays = new ArrayList<>();
    private List<DeliveryTimeSlot> selectedTimes = new ArrayList<>();

    /**
     * Zero means no location is known yet. placeOrder treats either coordinate being exactly 0 as
     * missing.
     */
    private double latitude = 0;
    private double longitude = 0;
    /**
     * Null means no promo is applied. The value is replaced from each summary response and decides
     * whether the promo button removes or applies a code.
     */
    private String promoCode;

    private LoadingDialog progressDialog;
    public boolean packageOrder;
    private int itemCount;
    /**
     * This holds the points the last summary reports as applied. A value above zero makes
     * usePointClicked offer removal instead of the input dialog.
     */
    private int usedPoints;
    /**
     * This is the server's per-order point limit, which loadSummary uses to cap a requested
     * amount.
     */
    private int maxPointAmount;
    /**
     * This is the number of points the user may spend. While points are applied, it adds them back
     * to the balance so the input dialog shows the full amount.
     */
    private int availablePoints;
    /**
     * A value of 1 blocks placeOrder until both coordinates are non-zero.
     */
    private int forceRequestLocation;
    private OrderViewModel orderViewModel;
    private OrderViewModel2 packageOrderViewModel;
    private PromoViewModel promoViewModel;
    /**
     * This is the maximum number of characters allowed in the points input field. It comes from
     * the server.
     */
    private int pointAmountMaxLength;

    public static OrderConfirmationFragment newInstance() {
        return new OrderConfirmationFragment();
    }

    /**
     * Requests a fresh summary, passing a point amount. The value -1 is used for the first load
     * and after promo changes, and 0 removes applied points. The caps use values from the previous
     * bindSummary, so the first call works only because -1 passes both checks unchanged. Example:
     * maxPointAmount 500, availablePoints 300, request 800 becomes 500 and then 300.
     */
    private void loadSummary(int point) {
        progressDialog.show();
        // clamp the requested points to the allowed maximum and the available balance
        if (point > maxPointAmount)
            point = maxPointAmount;
        if (point > availablePoints)
            point = availablePoints;
        // The observer is tied to the fragment's lifecycle. The scroll view is only made visible
        // on success, but the loading dialog is dismissed in both cases.
        orderViewModel.getCheckoutItems(getContext(), point).observe(this, result -> {
            if (result.isSucceed()) {
                bindSummary(result);
                nestedScrollView.setVisibility(View.VISIBLE);
            }

            progressDialog.dismiss();
        });
    }

    /**
     * Copies the response into the view and into the fields that later handlers depend on. It must
     * run before any point, promo or submit logic can work correctly.
     */
    private void bindSummary(CheckoutResponse response) {
        packageOrder = response.isPackage();
        pointAmountMaxLength = response.getPointInputLength();
        itemCount = response.getItems().size();
        maxPointAmount = response.getMaxPointAmount();
        forceRequestLocation = response.getForceRequestLocation();
        usedPoints = response.getUsePoint();
        if (packageOrder) {
            clPackageItems.setVisibility(View.VISIBLE);
            // The package layout reads only the first company and that company's first item. It
            // therefore needs the response to hold at least one of each.
            CartCompany packageItem = response.getItems().get(0);
            tvCompanyName.setText(packageItem.getCompanyName());
            tvPackageItemName.setText(packageItem.getItems().get(0).getTypeName());
            tvPackageQuantity.setText(packageItem.getItems().get(0).getQuantity() + " " + getString(R.string.unit_pcs_symbol));
            tvPackageTotal.setText(AppUtils.formatNumber(packageItem.getItems().get(0).getPrice()) + " " + getString(R.string.unit_kyat_symbol));
        } else {
            clOrderItems.setVisibility(View.VISIBLE);
            itemListAdapter.setItems(response.getItems());
        }
        tvTotalPrice.setText(String.format("%s %s", AppUtils.formatNumber(response.getTotalPrice()), getString(R.string.unit_kyat_symbol)));
        tvDeliveryFee.setText(String.format("%s %s", AppUtils.formatNumber(response.getDeliveryFee()), getString(R.string.unit_kyat_symbol)));
        // This shows the device's current time, formatted with the default locale, not a date
        // taken from the response.
        tvDate.setText(new SimpleDateFormat("dd/MM/yyyy HH:mm").format(Calendar.getInstance().getTime()));
        tvAddress.setText(response.getAddress());
        tvEpcCode.setText(response.getEpcCode());
        if (!TextUtils.isEmpty(response.getRemarks())) {
            tvOrderRemark.setVisibility(View.VISIBLE);
            tvOrderRemark.setText(response.getRemarks());
        } else {
            tvOrderRemark.setVisibility(View.GONE);
        }

        // When points are applied, the used-points row shows them as a deduction and the promo
        // section is hidden. Example: balance 200 and used 100 give availablePoints 300.
        if (usedPoints > 0) {
            tvUsedPointTitle.setVisibility(View.VISIBLE);
            tvUsedPointTitle.setText(getString(R.string.lbl_used_points));
            tvUsedPoint.setVisibility(View.VISIBLE);
            tvUsedPoint.setText(String.format("-%s %s", AppUtils.formatNumber(response.getUsePoint()), getString(R.string.unit_kyat_symbol)));

            tvTotalPointTitle.setText(getString(R.string.lbl_used_points));
            tvTotalPoints.setText(AppUtils.formatNumber(response.getUsePoint()));

            btnUsePoint.setText(getString(R.string.lbl_remove));
            availablePoints = response.getPointBalance() + response.getUsePoint();

            clPromoCode.setVisibility(View.GONE);
        } else {
            tvUsedPointTitle.setVisibility(View.GONE);
            tvUsedPoint.setVisibility(View.GONE);
            btnUsePoint.setText(getString(R.string.lbl_use));

            availablePoints = response.getPointBalance();

            tvTotalPointTitle.setText(getString(R.string.lbl_total_points));
            tvTotalPoints.setText(AppUtils.formatNumber(response.getPointBalance()));
        }

        // A package order shows a single preferred date from the server. Other orders fill the day
        // and time lists and rebuild the selected lists from flags equal to 1. Clearing the lists
        // first keeps repeated loads from adding duplicates.
        if (packageOrder) {
            clPackageDate.setVisibility(View.VISIBLE);

            tvPackageDatetime.setText(response.getOrderPreferDate());
        } else {
            clDate.setVisibility(View.VISIBLE);

            timeAdapter.setItems(response.getTimeList());
            dayAdapter.setItems(response.getDayList());

            selectedDays.clear();
            selectedTimes.clear();

            for (DeliveryDay day : response.getDayList()) {
                if (day.getSelected() == 1) {
                    selectedDays.add(day);
                }
            }

            for (DeliveryTimeSlot timeSlot : response.getTimeList()) {
                if (timeSlot.getSelected() == 1) {
                    selectedTimes.add(timeSlot);
                }
            }
        }

        // An applied promo reuses the used-points row to show the discount and hides the points
        // section. This keeps the points and promo features from being shown as active at the same
        // time.
        promoCode = response.getPromoCode();
        if (this.promoCode != null) {
            tvApplyPromoCode.setText(getString(R.string.lbl_remove));
            tvPromoCode.setText(promoCode);

            tvUsedPointTitle.setVisibility(View.VISIBLE);
            tvUsedPoint.setVisibility(View.VISIBLE);
            tvUsedPointTitle.setText(getString(R.string.lbl_discount));
            tvUsedPoint.setText(String.format("-%s %s", AppUtils.formatNumber(response.getPromoDiscount()), getString(R.string.unit_kyat_symbol)));
            clPoints.setVisibility(View.GONE);
        } else {
            tvApplyPromoCode.setText(getString(R.string.lbl_apply));
            tvPromoCode.setText(getString(R.string.lbl_apply_a_promo_code));
        }

        // Both sections reappear only when neither points nor a promo is applied. This undoes the
        // hiding done by either branch above on an earlier load.
        if (response.getUsePoint() <= 0 && this.promoCode == null) {
            clPromoCode.setVisibility(View.VISIBLE);
            clPoints.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The view models and adapters are created before loadSummary(-1), so bindSummary can call
     * setItems on adapters that already exist.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_order_confirmation, container, false);
        ButterKnife.bind(this, rootView);

        progressDialog = new LoadingDialog(requireContext());
        orderViewModel = ViewModelProviders.of(this)
                .get(OrderViewModel.class);
        packageOrderViewModel = ViewModelProviders.of(this)
                .get(OrderViewModel2.class);
        promoViewModel = ViewModelProviders.of(this)
                .get(PromoViewModel.class);

        FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext());
        // The location is fetched once, when the view is created, and only if location permission
        // is granted (else it is requested). A null last location leaves both coordinates at 0.
        boolean hasLocationPermission = ((CheckoutActivity) requireActivity()).checkLocationPermission();
        if (hasLocationPermission) {
            // getLastLocation completes asynchronously, so the coordinates stay at 0 until the
            // success callback runs. A submit made before then is treated as having no location.
            fusedLocationClient.getLastLocation()
                    .addOnSuccessListener(location -> {
                        if (location != null) {
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                        }
                    });
        }

        itemListAdapter = new CheckoutAdapter(getContext());
        rvItemList.setAdapter(itemListAdapter);
        rvItemList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        dayAdapter = new DayAdapter(getContext(), this);
        rvDay.setAdapter(dayAdapter);
        rvDay.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        timeAdapter = new TimeAdapter(getContext(), this);
        rvTime.setAdapter(timeAdapter);
        rvTime.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        // The first load passes -1, so no point amount is applied and the server decides the
        // initial state.
        loadSummary(-1);

        return rootView;
    }

    /**
     * Goes back to the shipping address step through the host activity, after briefly disabling
     * the tapped view.
     */
    void prevClicked(View v) {
        AppUtils.disableTemporarily(v);

        ((CheckoutActivity) requireActivity()).showShippingAddress();
    }

    /**
     * Chooses one of three dialogs. A non-package order with no day or no time gets the
     * choose-date prompt, for example one day selected but no time slot. A package order skips the
     * slot check. An order with zero items gets the empty-order message. Otherwise a confirmation
     * is shown whose Yes marks the steps completed and then calls placeOrder.
     */
    void submitOrderClicked() {
        AppUtils.disableTemporarily(btnSubmitOrder);

        AlertDialog.Builder alertDialog;
        if ((selectedTimes.size() > 0 && selectedDays.size() > 0) || packageOrder) {
            if (itemCount > 0) {
                alertDialog = new AlertDialog.Builder(requireContext());
                alertDialog.setMessage(getString(R.string.msg_order_submit_confirm));
                alertDialog.setPositiveButton(getString(R.string.lbl_yes), (dialogInterface, i) -> {
                    ((CheckoutActivity) requireActivity()).markStepsCompleted();

                    placeOrder();
                });
                alertDialog.setNegativeButton(getString(R.string.lbl_no), (dialogInterface, i) -> dialogInterface.dismiss());
            } else {
                alertDialog = new AlertDialog.Builder(requireContext());
                alertDialog.setMessage(getResources().getString(R.string.msg_empty_order));
                alertDialog.setPositiveButton(getString(R.string.lbl_ok), null);
            }

        } else {
            alertDialog = new AlertDialog.Builder(requireContext());
            alertDialog.setMessage(getResources().getString(R.string.lbl_choose_prefer_date));
            alertDialog.setPositiveButton(getString(R.string.lbl_ok), null);
        }

        alertDialog.show();
    }

    /**
     * When forceRequestLocation is 1 and a coordinate is 0, for example latitude 0, only an alert
     * is shown and nothing is sent. Otherwise the request body carries just the coordinates,
     * wrapped by ApiRequestFactory. The endpoint is chosen by packageOrder.
     */
    private void placeOrder() {
        if (forceRequestLocation == 1 && (latitude == 0 || longitude == 0)) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(requireContext());
            alertDialog.setMessage(getResources().getString(R.string.msg_require_current_location));
            alertDialog.setPositiveButton(getString(R.string.lbl_ok), null);
            alertDialog.show();
        } else {
            progressDialog.show();
            JsonObject params = new JsonObject();
            params.addProperty("order_lat", latitude);
            params.addProperty("order_long", longitude);

            JsonObject requestParams = ApiRequestFactory.buildRequestParams(requireContext(), params);

            LiveData<AccountResponse> result;
            Observer<AccountResponse> observer;
            // The two observers behave the same way; only the view model call that produces the
            // LiveData differs.
            if (packageOrder) {
                result = packageOrderViewModel.submitPackageOrder(requestParams);
                observer = response -> {
                    progressDialog.dismiss();

                    if (response.isSucceed()) {
                        showOrderSuccessDialog();
                    } else {
                        Toast.makeText(getContext(), getString(R.string.lbl_unable_to_order), Toast.LENGTH_SHORT).show();
                    }
                };
            } else {
                result = orderViewModel.submitOrder(requestParams);
                observer = response -> {
                    progressDialog.dismiss();

                    if (response.isSucceed()) {
                        showOrderSuccessDialog();
                    } else {
                        Toast.makeText(getContext(), getString(R.string.lbl_unable_to_order), Toast.LENGTH_SHORT).show();
                    }
                };
            }

            // The observer is registered with the fragment as lifecycle owner, and it dismisses
            // the loading dialog on both success and failure.
            result.observe(this, observer);
        }
    }

    /**
     * The dialog cannot be cancelled, so its OK button is the only way out, and that button
     * finishes the host activity, ending the checkout flow.
     */
    private void showOrderSuccessDialog() {
        Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(R.layout.dialog_information);
        Window window = dialog.getWindow();
        Objects.requireNonNull(window).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_slide_up_down_animation;
        dialog.setCancelable(false);

        TextView tvTitle = window.findViewById(R.id.tv_title);
        TextView tvContent = window.findViewById(R.id.tv_content);
        TextView tvOk = window.findViewById(R.id.tv_yes);
        ImageView ivInfo = window.findViewById(R.id.iv_info);

        ivInfo.setImageResource(R.drawable.ic_success_alert);
        tvTitle.setText(getString(R.string.title_order_success));
        tvContent.setText(getString(R.string.lbl_order_successfully));

        dialog.show();

        tvOk.setOnClickListener(v -> {
            dialog.dismiss();
            requireActivity().finish();
        });
    }

    /**
     * Opens the package calendar screen, passing 0 to its start intent.
     */
    void tvShowCalendarClicked(View v) {
        AppUtils.disableTemporarily(v);

        startActivity(PackageCalendarActivity.getStartIntent(getContext(), 0));
    }

    /**
     * Has three paths. With points applied, a confirmation leads to loadSummary(0), which removes
     * them. With at least 100 available points, an input dialog opens. Otherwise a
     * not-enough-points alert is shown, for example when availablePoints is 99.
     */
    void usePointClicked(View v) {
        AppUtils.disableTemporarily(v);

        AlertDialog.Builder alertDialog;
        if (usedPoints > 0) {
            alertDialog = new AlertDialog.Builder(requireContext());
            alertDialog.setMessage(getString(R.string.msg_are_you_sure_to_remove));
            alertDialog.setPositiveButton(getString(R.string.lbl_yes), (dialogInterface, i) -> loadSummary(0));
            alertDialog.setNegativeButton(getString(R.string.lbl_no), (dialogInterface, i) -> dialogInterface.dismiss());
        } else if (availablePoints >= 100) {
            Dialog dialog = new Dialog(requireContext());
            dialog.setContentView(R.layout.dialog_use_point);
            Window window = dialog.getWindow();
            Objects.requireNonNull(window).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
            dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_slide_up_down_animation;

            TextView tvTotalPoint = window.findViewById(R.id.tv_total_point);
            EditText etPointAmount = window.findViewById(R.id.et_point_amount);
            TextView btnUsePoint = window.findViewById(R.id.btn_use_point);
            ImageView ivClose = window.findViewById(R.id.iv_close);
            TextView tvMaxPointAmount = window.findViewById(R.id.tv_max_point_amount);

            tvMaxPointAmount.setText(AppUtils.formatNumber(maxPointAmount));
            tvTotalPoint.setText(AppUtils.formatNumber(availablePoints));
            // The length filter uses the server-provided pointAmountMaxLength to limit how many
            // characters can be typed.
            etPointAmount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pointAmountMaxLength)});

            dialog.show();

            ivClose.setOnClickListener(view -> dialog.dismiss());

            btnUsePoint.setOnClickListener(view -> {
                if (TextUtils.isEmpty(etPointAmount.getText()))
                    etPointAmount.setError(getString(R.string.lbl_point_amount_is_empty));
                else {
                    // The typed amount still goes through the caps in loadSummary. Example:
                    // entering 1000 with maxPointAmount 500 requests 500.
                    loadSummary(Integer.parseInt(etPointAmount.getText().toString()));
                    dialog.dismiss();
                }
            });
            // The input dialog manages its own display, so the method returns here instead of
            // falling through to alertDialog.show().
            return;
        } else {
            alertDialog = new AlertDialog.Builder(requireContext());
            alertDialog.setMessage(getResources().getString(R.string.lbl_not_enough_point));
            alertDialog.setPositiveButton(getString(R.string.lbl_ok), null);
        }

        alertDialog.show();
    }

    /**
     * If a promo code is applied, the button asks for confirmation and removes it. If not, it
     * opens a dialog to enter one. Both paths reload the summary with -1 on success and show the
     * server's message on failure.
     */
    void tvApplyPromoCodeClicked() {
        if (promoCode != null) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(requireContext());
            alertDialog.setMessage(getString(R.string.msg_are_you_sure_to_remove));
            alertDialog.setPositiveButton(getString(R.string.lbl_yes), (dialogInterface, i) -> {
                promoViewModel.removePromoCode(getContext()).observe(this, response -> {
                    if (response.isSucceed()) {
                        Toast.makeText(getContext(), getString(R.string.msg_removed_promo_code), Toast.LENGTH_SHORT).show();
                        loadSummary(-1);
                    } else {
                        Toast.makeText(getContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            });
            alertDialog.setNegativeButton(getString(R.string.lbl_no), (dialogInterface, i) -> dialogInterface.dismiss());
            alertDialog.show();
        } else {
            Dialog dialog = new Dialog(requireContext());
            dialog.setContentView(R.layout.dialog_apply_promotion);
            Window window = dialog.getWindow();
            Objects.requireNonNull(window).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
            dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_slide_up_down_animation;

            EditText etPromoCode = window.findViewById(R.id.et_promo_code);
            TextView tvApplyPromoCode = window.findViewById(R.id.tv_apply_promo_code);
            ImageView ivClose = window.findViewById(R.id.iv_close);

            dialog.show();

            ivClose.setOnClickListener(v -> dialog.dismiss());
            tvApplyPromoCode.setOnClickListener(v -> {
                if (TextUtils.isEmpty(etPromoCode.getText())) {
                    etPromoCode.setError(getString(R.string.lbl_point_amount_is_empty));
                } else {
                    // The typed code is sent as entered. On success the summary reload makes
                    // bindSummary switch the button to remove mode.
                    promoViewModel.applyPromoCode(getContext(), etPromoCode.getText().toString()).observe(this, response -> {
                        if (response.isSucceed()) {
                            Toast.makeText(getContext(), getString(R.string.msg_applied_promo_code), Toast.LENGTH_SHORT).show();
                            loadSummary(-1);
                        } else {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(requireContext());
                            alertDialog.setMessage(response.getMessage());
                            alertDialog.setPositiveButton(getString(R.string.lbl_ok), null);
                            alertDialog.show();
                        }

                        dialog.dismiss();
                    });
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * The adapter position is taken as deliveryDayId minus 1; for example, id 3 replaces position
     * 2. Day ids must therefore run from 1 in list order. Each tap is sent to the server, and the
     * local list adds the day if it is absent or removes it if present, matching by equals.
     */
    @Override
    public void onDaySelected(DeliveryDay day) {
        dayAdapter.replaceItem(day.getDeliveryDayId() - 1, day);
        orderViewModel.selectDay(getContext(), day.getDeliveryDayId());
        if (selectedDays.contains(day)) {
            selectedDays.remove(day);
        } else {
            selectedDays.add(day);
        }
    }

    /**
     * Works the same way as onDaySelected for time slots: the position is deliveryTimeId minus 1,
     * the server is told of each tap, and selectedTimes toggles membership.
     */
    @Override
    public void onTimeSlotSelected(DeliveryTimeSlot timeSlot) {
        timeAdapter.replaceItem(timeSlot.getDeliveryTimeId() - 1, timeSlot);
        orderViewModel.selectTime(getContext(), timeSlot.getDeliveryTimeId());
        if (selectedTimes.contains(timeSlot)) {
            selectedTimes.remove(timeSlot);
        } else {
            selectedTimes.add(timeSlot);
        }
    }

    /**
     * Opens the remark editor, prefilled with the currently shown remark if there is one. Saving
     * closes the dialog and passes on the trimmed text.
     */
    void ivEditClicked(View v) {
        AppUtils.disableTemporarily(v);

        Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(R.layout.dialog_order_remark);
        Window window = dialog.getWindow();
        Objects.requireNonNull(window).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_slide_up_down_animation;

        EditText etOrderRemark = window.findViewById(R.id.et_name);
        TextView btnSave = window.findViewById(R.id.tv_save);
        if (!TextUtils.isEmpty(tvOrderRemark.getText()))
            etOrderRemark.setText(tvOrderRemark.getText());

        dialog.show();

        btnSave.setOnClickListener(view -> {
            dialog.dismiss();
            updateOrderRemark(etOrderRemark.getText().toString().trim());
        });
    }

    /**
     * The server receives AppUtils.decode(note), while the screen shows the note as typed. The
     * view changes only on success, and an empty note hides the remark row.
     */
    private void updateOrderRemark(String note) {
        orderViewModel.saveRemarks(getContext(), AppUtils.decode(note)).observe(this, response -> {
            if (response.isSucceed()) {
                if (!TextUtils.isEmpty(note)) {
                    tvOrderRemark.setVisibility(View.VISIBLE);
                    tvOrderRemark.setText(note);
                } else {
                    tvOrderRemark.setVisibility(View.GONE);
                }

            }
        });
    }

}
