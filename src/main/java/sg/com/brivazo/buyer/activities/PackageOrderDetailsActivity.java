/*
 * Shows one package order: the order summary, its bottle type, its delivery-trip counts and the
 * list of deliveries. The package and order ids come from the launching intent. loadPackageDetails
 * fetches the details on every onResume and after each server action, and bindOrderDetails writes
 * the result into the views. Binding also sets isFavorite, favoriteId, orderName and epcCode,
 * which the menu, clipboard and dialog handlers read later. The options menu adds or removes a
 * favourite and opens the package invoice. Buttons cancel the order, confirm a delivery or open
 * the calendar, and a tapped delivery item opens its own information dialog with a per-order
 * invoice link.
 */
package sg.com.brivazo.buyer.activities;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.text.MessageFormat;
import java.util.Objects;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.adapters.PackageDetailsItemsAdapter;
import sg.com.brivazo.buyer.api.model.OrderPreviewResponse;
import sg.com.brivazo.buyer.components.LoadingDialog;
import sg.com.brivazo.buyer.model.BottleTrip;
import sg.com.brivazo.buyer.model.BottleType;
import sg.com.brivazo.buyer.model.FavouriteOrder;
import sg.com.brivazo.buyer.model.Order2;
import sg.com.brivazo.buyer.model.OrderSummary;
import sg.com.brivazo.buyer.viewmodel.OrderViewModel;
import sg.com.brivazo.buyer.viewmodel.OrderViewModel2;
import sg.com.brivazo.buyer.viewmodel.ShopViewModel;
import sg.com.brivazo.buyer.listener.OnOrderSelectListener;
import sg.com.brivazo.buyer.utils.ApiRequestFactory;
import sg.com.brivazo.buyer.utils.AppPreferences;
import sg.com.brivazo.buyer.utils.AppUtils;

/**
 * Implements OnOrderSelectListener because the item adapter is built with this activity as its
 * second argument; onOrderSelected is the callback that opens the per-delivery dialog.
 */
public class PackageOrderDetailsActivity extends BaseActivity implements
        OnOrderSelectListener {

    Toolbar toolbar;
    ActionBar actionBar;
    RecyclerView rvPackageOrderDetailsItem;
    CoordinatorLayout coordinatorLayout;
    NestedScrollView nestedScrollView;
    TextView tvOrderId;
    TextView tvOrderDateTime;
    TextView tvOrderStatus;
    TextView tvPreferDate;
    TextView tvTotalPrice;
    ImageView ivBottleType;
    TextView tvBottleName;
    TextView tvBottleTypeCategory;
    TextView tvCompanyName;
    TextView tvBottlePrice;
    TextView tvTotalBottles;
    TextView tvTotalBottlesForDelivery;
    TextView tvRemainingBottles;
    TextView tvPaymentStatus;
    TextView tvOrderRemarkTitle;
    TextView tvOrderRemark;
    TextView tvUsedPointTitle;
    TextView tvUsedPoint;
    TextView tvAddress;
    TextView tvEpcCode;
    TextView tvDeliveryFeeTitle;
    TextView tvDeliveryFee;
    TextView btnConfirmPackage;
    TextView btnCancelPackage;

    /**
     * The adapter is created once in onCreate and refilled by each bind that has a non-empty item
     * list.
     */
    private PackageDetailsItemsAdapter itemAdapter;
    private LoadingDialog loadingDialog;
    /**
     * Holds the last rating dialog so showRatingDialog can check whether it is still showing.
     */
    private Dialog ratingDialog;

    /**
     * Three view models split the calls: package details, confirm and package invoice go through
     * packageViewModel; order invoice, favourite and cancel go through orderViewModel; ratings go
     * through ratingViewModel.
     */
    private OrderViewModel2 packageViewModel;
    private OrderViewModel orderViewModel;
    private ShopViewModel ratingViewModel;

    /**
     * Read from the intent in onCreate, with -1 when the extra is absent. That value is passed
     * unchanged to every request.
     */
    private int packageId;
    private int orderId;
    /**
     * Taken from the order summary on each bind, where a value above 0 marks the order as a
     * favourite. It is replaced by the server's id after a successful add and is sent as the
     * favourite id in saveFavorite.
     */
    private int favoriteId;
    /**
     * Copy of the postal code shown in tvEpcCode, kept for the clipboard; null until the first
     * successful bind.
     */
    private String epcCode;
    /**
     * Decides both the menu heart icon and whether the favourite action adds (name dialog) or
     * removes (direct request).
     */
    private boolean isFavorite;
    /**
     * Favourite name from the last bind, used to prefill the name dialog.
     */
    private String orderName;

    /**
     * Null until onCreateOptionsMenu runs; bindOrderDetails checks it before changing the heart
     * icon.
     */
    private Menu menu;

    /**
     * The extra keys here must match the ones read in onCreate, or both ids fall back to -1.
     */
    public static Intent newIntent(Context context, int packageId, int orderId) {
        Intent intent = new Intent(context, PackageOrderDetailsActivity.class);
        intent.putExtra("IE_KEY_PACKAGE_ID", packageId);
        intent.putExtra("IE_KEY_ORDER_ID", orderId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_order_details);
        ButterKnife.bind(this, this);

        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }
        loadingDialog = new LoadingDialog(this);
        // The dialog is shown before any request. The first loadPackageDetails result, triggered
        // from onResume, dismisses it whether the load succeeded or not.
        loadingDialog.show();
        packageId = getIntent().getIntExtra("IE_KEY_PACKAGE_ID", -1);
        orderId = getIntent().getIntExtra("IE_KEY_ORDER_ID", -1);

        // ViewModelProviders.of(this) scopes all three view models to this activity.
        packageViewModel = ViewModelProviders.of(this).get(OrderViewModel2.class);
        orderViewModel = ViewModelProviders.of(this).get(OrderViewModel.class);
        ratingViewModel = ViewModelProviders.of(this).get(ShopViewModel.class);

        // The adapter gets the application context and this activity as its selection listener.
        itemAdapter = new PackageDetailsItemsAdapter(getApplicationContext(), this);
        rvPackageOrderDetailsItem.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        rvPackageOrderDetailsItem.setAdapter(itemAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        // The menu is inflated before the favourite check so that getItem(1) exists.
        getMenuInflater().inflate(R.menu.menu_order_details, menu);
        // A bind that ran before the menu existed has already set isFavorite.
        if (isFavorite) menu.getItem(1).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_love));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
            case R.id.action_set_favorite: {
                // Adding asks for a name first. Removing goes straight to saveFavorite with a null
                // name, which sends the delete flag because isFavorite is true.
                if (!isFavorite) {
                    showFavoriteNameDialog();
                } else {
                    saveFavorite(null);
                }
                return true;
            }
            // Downloads the invoice for the whole package (package id plus order id). A delivery
            // item's dialog uses openOrderPdf for a single order instead.
            case R.id.action_download_pdf: {
                downloadPackagePdf();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the screen after returning from the calendar,
        // favourites or the PDF viewer. Because of this, a status-2 trip reaches showRatingDialog
        // again on each resume.
        loadPackageDetails();
    }

    void tvEpcCodeLongClicked() {
        // getSystemService can return null, so the copy and the toast happen only when a clipboard
        // manager is available.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(getString(R.string.lbl_epc), epcCode);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            Toast.makeText(this, getString(R.string.lbl_copy_to_clipboard), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens a yes/no dialog; cancelPackage runs only from the yes button, and the dialog is closed
     * after that call starts.
     */
    void btnCancelPackageClicked(View view) {
        AppUtils.disableTemporarily(view);
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_yes_no);
        Window window = dialog.getWindow();
        Objects.requireNonNull(window).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_slide_left_right_animation;

        TextView tvTitle = window.findViewById(R.id.tv_title);
        TextView tvContent = window.findViewById(R.id.tv_content);
        TextView tvYes = window.findViewById(R.id.tv_yes);
        TextView tvNo = window.findViewById(R.id.tv_no);
        ImageView imageView = window.findViewById(R.id.iv_info);

        imageView.setImageResource(R.drawable.ic_info_alert);
        tvTitle.setText(getString(R.string.lbl_cancel_all_item));
        tvContent.setText(getString(R.string.msg_cancel_all_items));

        dialog.show();

        tvNo.setOnClickListener(v -> dialog.dismiss());
        tvYes.setOnClickListener(v -> {
            cancelPackage();
            dialog.dismiss();
        });
    }

    void btnConfirmPackageClicked(View view) {
        AppUtils.disableTemporarily(view);
        // Both ids are sent. On success an information dialog reports the earned points and the
        // screen reloads; on failure only the server message is toasted.
        packageViewModel.confirmPackageDelivery(getApplicationContext(), orderId, packageId).observe(this, response -> {
            if (response.isSucceed()) {
                // The points are appended after one space, for example the success message, " ",
                // then 50 for 50 earned points.
                String content = getString(R.string.msg_success_delivery_confirm) + " " + response.getEarnPoints();
                Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.dialog_information);
                Window window = dialog.getWindow();
                Objects.requireNonNull(window).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.CENTER);
                dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_slide_up_down_animation;

                TextView tvTitle = window.findViewById(R.id.tv_title);
                TextView tvContent = window.findViewById(R.id.tv_content);
                TextView tvYes = window.findViewById(R.id.tv_yes);

                // With 0 or fewer earned points the content line is hidden, though its text is
                // still set below.
                if (response.getEarnPoints() <= 0) {
                    tvContent.setVisibility(View.GONE);
                }

                ImageView imageView = window.findViewById(R.id.iv_info);
                imageView.setImageResource(R.drawable.ic_success_alert);
                tvTitle.setText(getString(R.string.lbl_delivery_confirmed));
                tvContent.setText(content);
                dialog.show();

                tvYes.setOnClickListener(v -> dialog.dismiss());
                // The reload re-reads getConfirmable, which decides whether the confirm button
                // stays visible.
                loadPackageDetails();
            } else {
                Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    void tvShowCalendarClicked(View view) {
        AppUtils.disableTemporarily(view);
        // The calendar screen needs only the package id.
        startActivity(PackageCalendarActivity.getStartIntent(getApplicationContext(), packageId));
    }

    /**
     * Fetches the invoice of one order (the id passed in, not the field orderId) and opens its PDF
     * URL in an external viewer with ACTION_VIEW. The loading dialog is closed on both outcomes.
     */
    private void openOrderPdf(int id) {
        loadingDialog.show();
        orderViewModel.invoice(getApplicationContext(), id).observe(this, result -> {
            if (result.isSucceed()) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(result.getPdfUrl())));
            } else {
                Toast.makeText(this, result.getMessage(), Toast.LENGTH_SHORT).show();
            }
            loadingDialog.dismiss();
        });
    }

    /**
     * Uses one request for both add and remove; the delete flag is set only when the order is
     * already a favourite. Example: isFavorite true and favoriteId 7 send favourite id 7, the
     * order id, the customer id, a null name and deleted 1.
     */
    private void saveFavorite(String name) {
        loadingDialog.show();
        // The customer id comes from the logged-in user stored in AppPreferences.
        int customerId = AppPreferences.getInstance(getApplicationContext()).getLoggedInUser().getId();
        FavouriteOrder favouriteOrder = new FavouriteOrder();
        favouriteOrder.setFavId(favoriteId);
        favouriteOrder.setOrderId(orderId);
        favouriteOrder.setCustomerId(customerId);
        favouriteOrder.setName(name);
        if (isFavorite) {
            favouriteOrder.setDeleted(1);
        }

        // The favourite object is turned into a JSON tree and then wrapped by ApiRequestFactory
        // into the request parameters.
        Gson gson = new GsonBuilder().create();
        JsonElement favoriteJson = gson.toJsonTree(favouriteOrder, new TypeToken<FavouriteOrder>() {
        }.getType());

        JsonObject requestParams = ApiRequestFactory.buildRequestParams(getApplicationContext(), favoriteJson);
        orderViewModel.updateFavoriteOrder(requestParams).observe(this, response -> {
            // A failed response changes no state and shows no message; only the loading dialog is
            // closed.
            if (response.isSucceed()) {
                if (!isFavorite) {
                    menu.getItem(1).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_love));
                    isFavorite = true;
                    // Stores the server's new favourite id so that a later remove sends the right
                    // one.
                    favoriteId = response.getEzyOrderFavId();
                    Snackbar snackbar = Snackbar.make(coordinatorLayout, getString(R.string.lbl_added_to_favorite), Snackbar.LENGTH_LONG);
                    // The snackbar action opens the favourites list screen.
                    snackbar.setAction(getString(R.string.lbl_goto_favorites), view -> startActivity(OrderFavoriteActivity.getStartIntent(getApplicationContext())));
                    snackbar.setActionTextColor(getResources().getColor(R.color.accent));
                    snackbar.show();
                } else {
                    menu.getItem(1).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_love_border));
                    isFavorite = false;
                    Toast.makeText(this, getString(R.string.lbl_remove_from_favorite), Toast.LENGTH_SHORT).show();
                }
            }
            loadingDialog.dismiss();
        });
    }

    /**
     * Runs on every successful reload, so each optional row sets both its visible and gone states
     * and no earlier bind leaves a stale view. The summary, bottle and trip sections are each
     * skipped when null, leaving their views as they were, while the preferred date is always
     * written.
     */
    private void bindOrderDetails(OrderPreviewResponse orderPD) {
        OrderSummary orderSummary = orderPD.getOrderInfo();
        if (orderSummary != null) {
            tvOrderId.setText(orderSummary.getOrderNo());
            tvOrderStatus.setText(orderSummary.getStatus());
            tvOrderDateTime.setText(orderSummary.getOrderDate());
            // Both values feed the favourite menu logic below and the name dialog.
            orderName = orderSummary.getFavouriteName();
            favoriteId = orderSummary.getFavorite();
            // Amount and unit are joined by one space, for example formatNumber(12000) followed by
            // " " and the unit string.
            tvTotalPrice.setText(MessageFormat.format("{0} {1}", AppUtils.formatNumber(orderSummary.getTotalPrice()), getString(R.string.unit_kyat_symbol)));
            tvAddress.setText(orderSummary.getAddress());
            // The postal code fills the EPC field and is kept for the long-press copy.
            tvEpcCode.setText(orderSummary.getPostalCode());
            epcCode = orderSummary.getPostalCode();

            // A null or empty remark hides both the title and the value.
            if (orderSummary.getRemarks() != null && orderSummary.getRemarks().length() > 0) {
                tvOrderRemarkTitle.setVisibility(View.VISIBLE);
                tvOrderRemark.setVisibility(View.VISIBLE);
                tvOrderRemark.setText(orderSummary.getRemarks());
            } else {
                tvOrderRemarkTitle.setVisibility(View.GONE);
                tvOrderRemark.setVisibility(View.GONE);
            }

            if (orderSummary.getUsePoint() > 0) {
                tvUsedPointTitle.setVisibility(View.VISIBLE);
                tvUsedPoint.setVisibility(View.VISIBLE);
                // Used points are shown as a deduction: 500 points give "-", then
                // formatNumber(500), a space and the unit.
                tvUsedPoint.setText(String.format("-%s %s", AppUtils.formatNumber(orderSummary.getUsePoint()),
                        getString(R.string.unit_kyat_symbol)));
            } else {
                tvUsedPoint.setVisibility(View.GONE);
                tvUsedPointTitle.setVisibility(View.GONE);
            }

            // The favourite icon is found by position: it must stay the second item of
            // menu_order_details. Before onCreateOptionsMenu there is no menu yet; it then sets
            // the icon from isFavorite.
            if (favoriteId > 0) {
                if (menu != null) menu.getItem(1).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_love));
                isFavorite = true;
            } else {
                if (menu != null) menu.getItem(1).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_love_border));
                isFavorite = false;
            }

            // 1 means the order may still be cancelled
            if (orderSummary.getCancellable() == 1) {
                btnCancelPackage.setVisibility(View.VISIBLE);
            } else {
                btnCancelPackage.setVisibility(View.GONE);
            }

            // The delivery fee row appears only for charges above 0, for example
            // formatNumber(1500), a space and the unit.
            if (orderSummary.getAdditionalCharges() > 0) {
                tvDeliveryFeeTitle.setVisibility(View.VISIBLE);
                tvDeliveryFee.setVisibility(View.VISIBLE);
                tvDeliveryFee.setText(MessageFormat.format("{0} {1}", AppUtils.formatNumber(orderSummary.getAdditionalCharges()),
                        getString(R.string.unit_kyat_symbol)));
            } else {
                tvDeliveryFeeTitle.setVisibility(View.GONE);
                tvDeliveryFee.setVisibility(View.GONE);
            }
        }
        // Written even when the order summary is null.
        tvPreferDate.setText(orderPD.getOrderPreferDate());

        // bind bottle type
        BottleType bottleType = orderPD.getBottleInfo();
        if (bottleType != null) {
            tvBottleName.setText(bottleType.getTypeName());
            tvBottleTypeCategory.setText(bottleType.getCategoryName());
            tvCompanyName.setText(bottleType.getCompanyName());
            // The unit label is appended with no space, unlike the total price, for example
            // formatNumber(3000) followed directly by the lbl_ks string.
            tvBottlePrice.setText(AppUtils.formatNumber(bottleType.getPrice()) + getResources().getString(R.string.lbl_ks));
            RequestOptions requestOptions = new RequestOptions().placeholder((R.drawable.baseline_image_black_24));
            // Glide shows the placeholder while the first bottle image loads.
            Glide.with(ivBottleType.getContext())
                    .load(bottleType.getImage1())
                    .apply(requestOptions)
                    .into(ivBottleType);
        }

        // bind bottle trip
        BottleTrip bottleTrip = orderPD.getPackageInfo();
        if (bottleTrip != null) {
            tvTotalBottles.setText(bottleTrip.getNoOfBottles());
            // The remaining and per-trip counts are turned into strings before display.
            tvRemainingBottles.setText(String.valueOf(bottleTrip.getRemainingBottles()));
            tvTotalBottlesForDelivery.setText(String.valueOf(bottleTrip.getNoOfItemPerTrip()));
            tvPaymentStatus.setText(bottleTrip.getStatusText());
            // status 2 asks the buyer for a rating
            if (bottleTrip.getStatus() == 2) {
                // The rating dialog's own guard stops a second copy when a reload finds status 2
                // again.
                showRatingDialog();
            }
            // A value of 1 shows the confirm-delivery button; any other value hides it.
            if (bottleTrip.getConfirmable() == 1) {
                btnConfirmPackage.setVisibility(View.VISIBLE);
            } else {
                btnConfirmPackage.setVisibility(View.GONE);
            }
        }

        // bind order items
        if (orderPD.getOrderItems() != null && orderPD.getOrderItems().size() > 0) {
            itemAdapter.setItems(orderPD.getOrderItems());
        }
    }

    /**
     * Cancels the whole order by order id. The reload afterwards re-reads getCancellable, which
     * hides the cancel button once the order can no longer be cancelled.
     */
    private void cancelPackage() {
        loadingDialog.show();
        orderViewModel.cancelOrder(getApplicationContext(), orderId).observe(this, response -> {
            if (response.isSucceed()) {
                Toast.makeText(this, getString(R.string.lbl_successfully_cancelled), Toast.LENGTH_SHORT).show();
                loadPackageDetails();
            } else {
                Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
            }
            loadPackageDetails();
            loadingDialog.dismiss();
        });
    }

    /**
     * On failure the loading dialog closes with no message.
     */
    private void downloadPackagePdf() {
        loadingDialog.show();
        packageViewModel.getPackageInvoice(getApplicationContext(), packageId, orderId).observe(this, result -> {
            if (result.isSucceed()) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(result.getPdfUrl())));
            }
            loadingDialog.dismiss();
        });
    }

    /**
     * The name field is prefilled from orderName. Save with empty text shows a field error and
     * keeps the dialog open; otherwise it calls saveFavorite with the name and closes.
     */
    private void showFavoriteNameDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_add_order_favorite_name);
        Window window = dialog.getWindow();
        Objects.requireNonNull(window).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_slide_up_down_animation;

        EditText etName = window.findViewById(R.id.et_name);
        TextView tvCancel = window.findViewById(R.id.tv_cancel);
        TextView tvSave = window.findViewById(R.id.tv_save);

        etName.setText(orderName);

        dialog.show();
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        tvSave.setOnClickListener(v -> {
            if (TextUtils.isEmpty(etName.getText())) {
                etName.setError(getString(R.string.lbl_empty_order_name));
            } else {
                saveFavorite(etName.getText().toString());
                dialog.dismiss();
            }
        });
    }

    /**
     * The scroll view is made visible only after a successful bind. The loading dialog is
     * dismissed on every result, including failures.
     */
    private void loadPackageDetails() {
        packageViewModel.getPackageOrderDetails(getApplicationContext(), packageId, orderId).observe(this, orderPD -> {
            if (orderPD.isSucceed()) {
                bindOrderDetails(orderPD);
                nestedScrollView.setVisibility(View.VISIBLE);
            }
            loadingDialog.dismiss();
        });
    }

    /**
     * The dialog cannot be cancelled by back or an outside tap. Only the close icon or a submitted
     * rating dismisses it. While one is shown, a reload opens no second one.
     */
    private void showRatingDialog() {
        // A dialog that was dismissed is no longer showing, so a later reload can create a new
        // one.
        if (ratingDialog != null && ratingDialog.isShowing()) {
            return;
        }
        Dialog dialog = new Dialog(this);
        ratingDialog = dialog;
        dialog.setContentView(R.layout.dialog_rating);
        Window window = dialog.getWindow();
        Objects.requireNonNull(window).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        TextView tvConfirmationTitle = window.findViewById(R.id.tv_confirmation_title);
        TextView tvYouGot = window.findViewById(R.id.tv_you_got);
        TextView tvPointAmount = window.findViewById(R.id.tv_point_amount);
        TextView tvPointReward = window.findViewById(R.id.tv_point_reward);
        RatingBar ratingBar = window.findViewById(R.id.rb_order_rating);
        ImageView ivCancel = window.findViewById(R.id.iv_cancel);
        TextView tvSubmit = window.findViewById(R.id.tv_submit);

        tvYouGot.setVisibility(View.GONE);
        tvPointAmount.setVisibility(View.GONE);
        tvPointReward.setVisibility(View.GONE);

        // Not cancellable, so only the close icon or a submitted rating removes the dialog.
        dialog.setCancelable(false);
        dialog.show();
        tvConfirmationTitle.setText(getString(R.string.lbl_thanks_for_rating));
        ivCancel.setOnClickListener(v -> {
            // The close icon sends a rating of -1.0 without observing the result and closes at
            // once.
            ratingViewModel.submitRating(getApplicationContext(), 0, orderId, packageId, -1.0);
            dialog.dismiss();
        });
        tvSubmit.setOnClickListener(v -> {
            // A rating of 0 means no star was chosen; the user gets a toast and the dialog stays
            // open.
            if (ratingBar.getRating() > 0) {
                ratingViewModel.submitRating(getApplicationContext(), 0, orderId, packageId, ratingBar.getRating()).observe(this, response -> {
                    if (response.isSucceed()) {
                        Toast.makeText(this, getString(R.string.lbl_submitted_rating), Toast.LENGTH_SHORT).show();
                        // After a successful rating the screen reloads to pick up the new trip
                        // status; the dialog closes on both outcomes.
                        loadPackageDetails();
                    } else {
                        Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    dialog.dismiss();
                });
            } else {
                Toast.makeText(this, getString(R.string.lbl_empty_rating), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onOrderSelected(Order2 order) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_delivery_information);
        Window window = dialog.getWindow();
        Objects.requireNonNull(window).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_slide_left_right_animation;

        TextView tvOrderId = window.findViewById(R.id.tv_order_id);
        TextView tvOrderStatus = window.findViewById(R.id.tv_order_status);
        TextView tvDeliveryDateTime = window.findViewById(R.id.tv_delivery_datetime);
        TextView tvCompanyName = window.findViewById(R.id.tv_company_name);
        TextView tvItemName = window.findViewById(R.id.tv_item_name);
        TextView tvAdditionalPriceTitle = window.findViewById(R.id.tv_additional_price_title);
        TextView tvTitleDeliveryDateTime = window.findViewById(R.id.tv_title_delivery_datetime);
        TextView tvCalculation = window.findViewById(R.id.total_price_calcualtion);
        TextView tvTotalPrice = window.findViewById(R.id.tv_total_price);
        TextView tvAdditionalPrice = window.findViewById(R.id.tv_additional_price);
        ImageView ivDeliveryImage = window.findViewById(R.id.iv_delivery_image);
        ImageView ivDeliverySignature = window.findViewById(R.id.iv_delivery_signature);
        ImageView ivDownloadPhf = window.findViewById(R.id.iv_download_phf);
        TextView tvYes = window.findViewById(R.id.tv_yes);

        tvOrderId.setText(order.getOrderNo());
        tvOrderStatus.setText(order.getStatusText());
        tvCompanyName.setText(order.getCompanyName());
        tvItemName.setText(order.getTypeName());

        ivDownloadPhf.setVisibility(View.VISIBLE);
        // INVISIBLE hides the price rows but keeps their space in the layout.
        tvAdditionalPriceTitle.setVisibility(View.INVISIBLE);
        tvCalculation.setVisibility(View.INVISIBLE);
        tvTotalPrice.setVisibility(View.INVISIBLE);
        tvAdditionalPrice.setVisibility(View.INVISIBLE);

        RequestOptions requestOptions = new RequestOptions().placeholder((R.drawable.baseline_image_black_24));

        // With neither image, both views are removed with GONE. With only one, the missing one
        // becomes INVISIBLE so the other keeps its position.
        if (order.getSignImage() != null || order.getDeliveryImage() != null) {
            if (order.getSignImage() != null) {
                // load signature image
                Glide.with(getApplicationContext())
                        .load(order.getSignImage())
                        .apply(requestOptions)
                        .into(ivDeliverySignature);
            } else {
                ivDeliverySignature.setVisibility(View.INVISIBLE);
            }

            if (order.getDeliveryImage() != null) {
                // load delivery image
                Glide.with(getApplicationContext())
                        .load(order.getDeliveryImage())
                        .apply(requestOptions)
                        .into(ivDeliveryImage);
            } else {
                ivDeliveryImage.setVisibility(View.INVISIBLE);
            }
        } else {
            ivDeliveryImage.setVisibility(View.GONE);
            ivDeliverySignature.setVisibility(View.GONE);
        }

        // A null or empty delivery time hides both the value and its title.
        if (!TextUtils.isEmpty(order.getDeliveryDateTime())) {
            tvDeliveryDateTime.setText(order.getDeliveryDateTime());
            tvDeliveryDateTime.setVisibility(View.VISIBLE);
            tvTitleDeliveryDateTime.setVisibility(View.VISIBLE);
        } else {
            tvDeliveryDateTime.setVisibility(View.GONE);
            tvTitleDeliveryDateTime.setVisibility(View.GONE);
        }

        dialog.show();

        // Tapping an image opens it full size in PictureViewActivity using the same URL loaded
        // above.
        ivDeliveryImage.setOnClickListener(v -> startActivity(PictureViewActivity.createIntent(getApplicationContext(), order.getDeliveryImage())));
        ivDeliverySignature.setOnClickListener(v -> startActivity(PictureViewActivity.createIntent(getApplicationContext(), order.getSignImage())));
        tvYes.setOnClickListener(v -> dialog.dismiss());
        // The PDF icon fetches this order's own invoice through openOrderPdf, not the package
        // invoice from the menu.
        ivDownloadPhf.setOnClickListener(v -> openOrderPdf(order.getOrderId()));
    }
}
