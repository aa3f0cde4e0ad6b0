/*
 * Shows one bottle type from a company, with its price, stock and rating. The user can add a
 * chosen quantity to the cart or pick a package plan from a bottom sheet. BottleType and Company
 * come from the intent extras, while package plans and the cart badge count arrive through
 * LiveData from view models created in onCreate. When the server reports conflicting cart items,
 * showInvalidItemsDialog lists them and, if confirmed, resends the request in forced form, using
 * addingPackage to tell a bottle add from a package add.
 */
package sg.com.brivazo.buyer.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.adapters.PackageBottleAdapter;
import sg.com.brivazo.buyer.api.model.AccountResponse;
import sg.com.brivazo.buyer.api.model.CartItemSummary;
import sg.com.brivazo.buyer.api.model.CartItemsResponse;
import sg.com.brivazo.buyer.components.LoadingDialog;
import sg.com.brivazo.buyer.model.BottleTrip;
import sg.com.brivazo.buyer.model.BottleType;
import sg.com.brivazo.buyer.model.Company;
import sg.com.brivazo.buyer.viewmodel.CatalogRepository;
import sg.com.brivazo.buyer.viewmodel.OrderViewModel;
import sg.com.brivazo.buyer.viewmodel.OrderViewModel2;
import sg.com.brivazo.buyer.listener.OnSlotToggleListener;
import sg.com.brivazo.buyer.utils.AppUtils;

public class CompanyBottleDetailsActivity extends BaseActivity implements OnSlotToggleListener {

    ImageView ivBottleDetailsImage;
    TextView tvBottleTitle;
    TextView tvBottlePrice;
    TextView tvBottleDescription;
    CardView clAddToCart;

    ConstraintLayout bottomSheet;

    TextView tvCompanyName;
    RatingBar rbCompany;
    TextView tvBottleTypeCategory;
    RecyclerView rvPackageList;
    TextSwitcher tsCartItemCount;
    TextView tvCount;
    TextView tvBuyPackage;
    TextView tvWhatisPackage;
    TextView tvPricePerFloor;
    TextView tvOutOfStock;
    private LoadingDialog loadingDialog;
    private OrderViewModel cartViewModel;
    private OrderViewModel2 packageViewModel;
    private PackageBottleAdapter packageAdapter;
    private BottleType bottleType;
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * Copy of the plan list, filled by the getPackagePlans observer. onPackageToggled swaps in
     * modified entries and passes the list back to the adapter.
     */
    private List<BottleTrip> packages;
    private Company company;
    /**
     * Amount for a single-bottle add. tvSubClicked and tvAddClicked keep it between 1 and 99, and
     * bindBottleDetails resets it to 1.
     */
    private int quantity;
    /**
     * Id of the selected plan, or 0 when none is selected. tvPackageAddToCartClicked refuses to
     * send while it is 0.
     */
    private int selectedPackageId;
    /**
     * Last count shown on the badge, starting at 0. It lets the switcher text be skipped when the
     * count has not changed.
     */
    private int cartItemCount;
    private CatalogRepository cartCountViewModel;
    /**
     * Set by the two add buttons so the confirm button of showInvalidItemsDialog knows which
     * request to resend.
     */
    private boolean addingPackage;

    /**
     * Puts the extras under the keys onCreate reads, which reads both objects back with
     * getSerializable.
     */
    public static Intent newIntent(Context context, BottleType bottleType, Company company) {
        final Intent intent = new Intent(context, CompanyBottleDetailsActivity.class);
        intent.putExtra("IE_KEY_BOTTLE_TYPE", bottleType);
        intent.putExtra("IE_KEY_COMPANY", company);
        return intent;
    }

    /**
     * Each conflicting item becomes one table row holding its type name and its quantity in
     * pieces.
     */
    private void showInvalidItemsDialog(List<CartItemSummary> notAvailableItems) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_cart_items);
        Window window = dialog.getWindow();
        Objects.requireNonNull(window).setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        final TableLayout itemList = window.findViewById(R.id.tl_confirmation);
        TextView yesButton = window.findViewById(R.id.tv_confirm);
        TextView noButton = window.findViewById(R.id.tv_cancel);

        for (int i = 0; i < notAvailableItems.size(); i++) {
            TableRow row = (TableRow) LayoutInflater
                    .from(this)
                    .inflate(R.layout.table_row_invalid_items, null);
            ((TextView) row.findViewById(R.id.tv_item_name)).setText(notAvailableItems.get(i).getTypeName());
            ((TextView) row.findViewById(R.id.tv_company_name)).setText(notAvailableItems.get(i).getQuantity() + " " + getString(R.string.unit_pcs_symbol));
            itemList.addView(row);
        }
        dialog.show();
        noButton.setOnClickListener(view -> dialog.dismiss());
        // Confirming resends the last add in forced form: either the package with its force flag
        // set to true, or the bottle through addToCartForced with the current quantity. The
        // observer type follows the branch, so raw LiveData and Observer hold either pairing.
        yesButton.setOnClickListener(view -> {
            LiveData livedata;
            Observer listener;
            dialog.dismiss();
            if (addingPackage) {
                livedata = packageViewModel.addPackageToCart(getApplicationContext(), selectedPackageId, true);
                listener = (Observer<CartItemsResponse>) cartItemsResponse -> {
                    Toast.makeText(this, getString(R.string.lbl_added_order_to_cart), Toast.LENGTH_SHORT).show();
                    startActivity(MainActivity.createIntent(getApplicationContext(), 3, 0));
                    finish();
                };
            } else {
                livedata = cartViewModel.addToCartForced(getApplicationContext(), bottleType.getBottleTypeId(), quantity);
                listener = (Observer<AccountResponse>) accountResponse -> {
                    // A forced bottle add only shows a toast on success and stays on this screen,
                    // whereas the package branch opens MainActivity and finishes.
                    if (accountResponse.isSucceed()) {
                        Toast.makeText(this, getString(R.string.added_to_cart), Toast.LENGTH_SHORT).show();
                    }
                };
            }
            livedata.observe(this, listener);
        });
    }

    /**
     * Fills the views from bottleType and company, so both must be set first.
     */
    private void bindBottleDetails() {
        Glide.with(ivBottleDetailsImage.getContext())
                .load(bottleType.getImage1())
                .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.baseline_image_black_24))
                .into(ivBottleDetailsImage);
        tvBottleTitle.setText(bottleType.getTypeName());
        tvBottlePrice.setText(MessageFormat.format("{0} {1}", AppUtils.formatNumber(bottleType.getPrice()), getString(R.string.unit_kyat_symbol)));

        tvBottleDescription.setText(bottleType.getDescription());
        tvBottleTypeCategory.setText(bottleType.getCategoryName());
        // Price per floor is shown only when it is positive; otherwise the view is left as it is.
        if (bottleType.getPricePerFloor() > 0) {
            tvPricePerFloor.setVisibility(View.VISIBLE);
            tvPricePerFloor.setText(MessageFormat.format("{0} {1}", bottleType.getPricePerFloor(), getString(R.string.lbl_ks_per_floor)));
        }
        // Every bind starts the counter at 1.
        quantity = 1;
        tvCount.setText(String.valueOf(quantity));

        // Stock 0 hides the add-to-cart card but keeps its space (INVISIBLE), and shows the
        // out-of-stock label in its place.
        if (bottleType.getInStock() == 0) {
            clAddToCart.setVisibility(View.INVISIBLE);
            tvOutOfStock.setVisibility(View.VISIBLE);
        } else {
            clAddToCart.setVisibility(View.VISIBLE);
            tvOutOfStock.setVisibility(View.INVISIBLE);
        }
        tvCompanyName.setText(company.getCompanyName());
        rbCompany.setRating(company.getRating());

        // The package buttons appear only when getIsPackage() is 1.
        if (bottleType.getIsPackage() == 1) {
            tvBuyPackage.setVisibility(View.VISIBLE);
            tvWhatisPackage.setVisibility(View.VISIBLE);
        } else {
            tvBuyPackage.setVisibility(View.GONE);
            tvWhatisPackage.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the cart count on the badge. A failed response or a count of 0 hides the badge. Counts
     * from 1 to 9 show the number, and anything above 9, say 12, shows the nine-plus string. Each
     * call observes whatever LiveData getUnreadNotification returns.
     */
    private void observeCartCount() {
        cartCountViewModel.getUnreadNotification(getApplicationContext()).observe(this, response -> {
            if (response.isSucceed() && response.getItemCount() > 0) {
                tsCartItemCount.setVisibility(View.VISIBLE);
                if (cartItemCount != response.getItemCount()) {
                    cartItemCount = response.getItemCount();
                    if (response.getItemCount() > 9) {
                        tsCartItemCount.setText(getString(R.string.noti_nine_plus));
                    } else {
                        tsCartItemCount.setText(String.valueOf(response.getItemCount()));
                    }
                }
            } else {
                tsCartItemCount.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onPackageToggled(int position, int packageId, boolean isSelected) {
        if (isSelected) {
            selectedPackageId = packageId;
        } else {
            selectedPackageId = 0;
        }

        // Unselect previous item
        final int previousSelectedIndex = packageAdapter.getSelectedPosition();
        // A value of -1 means the adapter has no selection yet, and the toggled row itself is
        // handled below.
        if (previousSelectedIndex != position && previousSelectedIndex != -1) {
            BottleTrip packagePlan = new BottleTrip(packages.get(previousSelectedIndex));
            packagePlan.setEnabled(false);
            packages.set(previousSelectedIndex, packagePlan);
        }

        // Entries are replaced with modified copies, leaving the original objects untouched. This
        // relies on packages having been filled by the getPackagePlans observer.
        final BottleTrip packagePlan = new BottleTrip(packages.get(position));
        packagePlan.setEnabled(isSelected);
        packageAdapter.setSelectedPosition(position);
        packages.set(position, packagePlan);
        packageAdapter.setItems(packages);
    }

    void backBtnClicked(View view) {
        AppUtils.disableTemporarily(view);
        onBackPressed();
    }

    /**
     * Opens MainActivity with the same arguments used after a package add, then closes this
     * screen.
     */
    void ivCartClicked(View view) {
        AppUtils.disableTemporarily(view);
        startActivity(MainActivity.createIntent(getApplicationContext(), 3, 0));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_bottle_details);
        ButterKnife.bind(this, this);
        // Start this activity through newIntent. bindBottleDetails and getPackagePlans dereference
        // both values.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            bottleType = (BottleType) b.getSerializable("IE_KEY_BOTTLE_TYPE");
            company = (Company) b.getSerializable("IE_KEY_COMPANY");
        }

        // One dialog is reused by tvAddToCartClicked for every add.
        loadingDialog = new LoadingDialog(this);
        cartViewModel = ViewModelProviders.of(this).get(OrderViewModel.class);
        packageViewModel = ViewModelProviders.of(this).get(OrderViewModel2.class);
        cartCountViewModel = ViewModelProviders.of(this).get(CatalogRepository.class);

        // setup bottom sheet
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        // The sheet starts collapsed, and tvBuyPackageClicked expands it.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        // The activity is the adapter's listener, so plan taps come back through onPackageToggled.
        packageAdapter = new PackageBottleAdapter(getApplicationContext(), this);
        rvPackageList.setAdapter(packageAdapter);
        rvPackageList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        bindBottleDetails();
        observeCartCount();

        // The adapter gets the response list itself. packages holds a separate copy that
        // onPackageToggled edits and hands back.
        packageViewModel.getPackagePlans(getApplicationContext(), bottleType.getBottleTypeId()).observe(this, packagePlansResponse -> {
            packageAdapter.setItems(packagePlansResponse.getItems());
            packages = new ArrayList<>(packagePlansResponse.getItems());
        });

        // The factory is installed after observeCartCount. This works because LiveData only
        // delivers to an observer once the activity is started, which happens after onCreate
        // returns, so the switcher has its views before the first setText.
        tsCartItemCount.setFactory(() -> {
            TextView textView = new TextView(CompanyBottleDetailsActivity.this);
            textView.setTextColor(getResources().getColor(R.color.white_full));
            textView.setElevation(1.0F);
            textView.setTextSize(10f);
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            textView.setTypeface(null, Typeface.BOLD);
            textView.setRawInputType(R.font.questrial);
            return textView;
        });
    }

    /**
     * Shows fixed text explaining packages, and the cancel icon closes it.
     */
    void openPackageInfoDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_title_details);
        Window window = dialog.getWindow();
        window.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        final TextView titleView = window.findViewById(R.id.tv_title);
        final TextView detailsView = window.findViewById(R.id.tv_details);
        final ImageView cancelIcon = window.findViewById(R.id.iv_cancel);
        titleView.setText(getString(R.string.msg_what_is_package));
        detailsView.setText(getString(R.string.msg_package_info));
        dialog.show();
        cancelIcon.setOnClickListener(view -> dialog.dismiss());
    }

    void tvAddClicked() {
        // Upper bound is 99, so a tap at 99 changes nothing.
        if (quantity < 99) {
            quantity += 1;
            tvCount.setText(String.valueOf(quantity));
        }
    }

    /**
     * Adds quantity bottles. Success with conflicting items opens showInvalidItemsDialog, while
     * plain success shows a toast and reloads the badge. A failure with invalid bottles shows a
     * non-cancelable information dialog, and any other failure shows a toast. The loading dialog
     * closes in every case.
     */
    void tvAddToCartClicked(View view) {
        AppUtils.disableTemporarily(view);
        // Cleared so that a confirm in showInvalidItemsDialog resends this bottle add rather than
        // a package.
        addingPackage = false;
        loadingDialog.show();
        cartViewModel.addBottle(getApplicationContext(), bottleType.getBottleTypeId(), quantity).observe(this, accountResponse -> {
            if (accountResponse.isSucceed()) {
                if (accountResponse.getItemsInCart() != null && accountResponse.getItemsInCart().size() > 0) {
                    showInvalidItemsDialog(accountResponse.getItemsInCart());
                } else {
                    Toast.makeText(this, getString(R.string.added_to_cart), Toast.LENGTH_SHORT).show();
                    observeCartCount();
                }
            } else {
                if (accountResponse.getInvalidBottlesCount() > 0) {
                    final Dialog dialog = new Dialog(this);
                    dialog.setContentView(R.layout.dialog_information);
                    Window window = dialog.getWindow();
                    Objects.requireNonNull(window).setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                    window.setGravity(Gravity.CENTER);
                    Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.dialog_slide_up_down_animation;
                    dialog.setCancelable(false);
                    final TextView titleView = window.findViewById(R.id.tv_title);
                    final TextView contentView = window.findViewById(R.id.tv_content);
                    final TextView yesButton = window.findViewById(R.id.tv_yes);
                    final ImageView image = window.findViewById(R.id.iv_info);
                    image.setImageResource(R.drawable.ic_info_alert);
                    titleView.setText(getString(R.string.lbl_invalid_item));
                    contentView.setText(getString(R.string.lbl_cannot_add_items));
                    dialog.show();
                    yesButton.setOnClickListener(v -> dialog.dismiss());
                } else {
                    Toast.makeText(this, getString(R.string.error_add_to_cart), Toast.LENGTH_SHORT).show();
                }
            }
            loadingDialog.dismiss();
        });
    }

    void tvSubClicked() {
        // Lower bound is 1, so a tap at 1 changes nothing.
        if (quantity > 1) {
            quantity -= 1;
            tvCount.setText(String.valueOf(quantity));
        }
    }

    void tvBuyPackageClicked() {
        // Opens the plan list by expanding the bottom sheet.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Sends the selected plan unforced first. Conflicts go to showInvalidItemsDialog, whose
     * confirm resends the plan forced, and a clean add opens MainActivity and finishes.
     */
    public void tvPackageAddToCartClicked(View view) {
        AppUtils.disableTemporarily(view);
        addingPackage = true;
        if (selectedPackageId > 0) {
            packageViewModel.addPackageToCart(getApplicationContext(), selectedPackageId, false).observe(this, cartItemsResponse -> {
                if (cartItemsResponse.getItemsInCart() != null && cartItemsResponse.getItemsInCart().size() > 0) {
                    showInvalidItemsDialog(cartItemsResponse.getItemsInCart());
                } else {
                    Toast.makeText(this, getString(R.string.lbl_added_order_to_cart), Toast.LENGTH_SHORT).show();
                    startActivity(MainActivity.createIntent(getApplicationContext(), 3, 0));
                    finish();
                }
            });
        } else {
            Toast.makeText(this, getString(R.string.msg_select_one_package), Toast.LENGTH_SHORT).show();
        }
    }

}
