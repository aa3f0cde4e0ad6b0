package sg.com.brivazo.buyer.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.adapters.CompanyBottleAdapter;
import sg.com.brivazo.buyer.components.LoadingDialog;
import sg.com.brivazo.buyer.components.SmartRecyclerView;
import sg.com.brivazo.buyer.listener.OnPackageListener;
import sg.com.brivazo.buyer.model.BottleType;
import sg.com.brivazo.buyer.model.Company;
import sg.com.brivazo.buyer.utils.AppUtils;
import sg.com.brivazo.buyer.viewmodel.OrderViewModel;
import sg.com.brivazo.buyer.viewmodel.ShopViewModel;
import sg.com.brivazo.buyer.views.pods.EmptyViewPod;

/**
 * One company's header and its bottle types. A row opens the bottle's details, its add button
 * puts one bottle in the cart, and tv_info opens the company information.
 */
public class CompanyDetailsActivity extends BaseActivity implements OnPackageListener {

    private static final String KEY_COMPANY = "IE_KEY_COMPANY";

    Toolbar toolbar;
    ImageView ivCompanyLogo;
    TextView tvCompanyName;
    TextView tvCategory;
    RatingBar rbCompany;
    SwipeRefreshLayout swipeRefreshLayout;
    SmartRecyclerView rvCompanyBottle;
    EmptyViewPod vpEmpty;

    private Company company;
    private ShopViewModel shopViewModel;
    private OrderViewModel cartViewModel;
    private CompanyBottleAdapter adapter;
    private LoadingDialog loadingDialog;

    public static Intent createIntent(Context context, Company company) {
        Intent intent = new Intent(context, CompanyDetailsActivity.class);
        intent.putExtra(KEY_COMPANY, company);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_details);
        ButterKnife.bind(this, this);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }

        company = (Company) getIntent().getSerializableExtra(KEY_COMPANY);

        shopViewModel = ViewModelProviders.of(this).get(ShopViewModel.class);
        cartViewModel = ViewModelProviders.of(this).get(OrderViewModel.class);
        loadingDialog = new LoadingDialog(this);

        bindCompany();

        adapter = new CompanyBottleAdapter(this, this);
        rvCompanyBottle.setmEmptyView(vpEmpty);
        rvCompanyBottle.setAdapter(adapter);
        rvCompanyBottle.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));

        loadingDialog.show();
        loadBottleTypes();
        swipeRefreshLayout.setOnRefreshListener(this::loadBottleTypes);
    }

    private void bindCompany() {
        tvCompanyName.setText(company.getCompanyName());
        tvCategory.setText(company.getCategoryList());
        rbCompany.setRating(company.getRating());
        Glide.with(ivCompanyLogo.getContext())
                .load(company.getLogoUrl())
                .apply(getImageOptions())
                .into(ivCompanyLogo);
    }

    private void loadBottleTypes() {
        shopViewModel.getCompany(getApplicationContext(), company.getCompanyId()).observe(this, response -> {
            // The reply has no success flag; a failed one carries no list.
            if (response.getItems() != null) {
                adapter.setItems(response.getItems());
            }
            loadingDialog.dismiss();
            swipeRefreshLayout.setRefreshing(false);
        });
    }

    void tvInfoClicked(View view) {
        AppUtils.disableTemporarily(view);
        startActivity(CompanyInformationActivity.createIntent(getApplicationContext(), company.getCompanyId()));
    }

    /**
     * Row tap: opens the bottle type's details.
     */
    @Override
    public void onAddressSelected(BottleType bottleType) {
        startActivity(CompanyBottleDetailsActivity.newIntent(getApplicationContext(), bottleType, company));
    }

    /**
     * The row's add button: puts one bottle of this type in the cart.
     */
    @Override
    public void onPackageSelected(int bottleTypeId) {
        loadingDialog.show();
        cartViewModel.addBottle(getApplicationContext(), bottleTypeId, 1).observe(this, accountResponse -> {
            loadingDialog.dismiss();
            if (accountResponse.isSucceed()) {
                // Items already in the cart (a package) block the add until the user agrees to
                // replace them.
                if (accountResponse.getItemsInCart() != null && accountResponse.getItemsInCart().size() > 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(getString(R.string.lbl_remove_from_cart));
                    builder.setMessage(getString(R.string.lbl_ask_remove_cart));
                    builder.setPositiveButton(getString(R.string.lbl_yes), (dialog, which) -> {
                        dialog.dismiss();
                        addToCartForced(bottleTypeId);
                    });
                    builder.setNegativeButton(getString(R.string.lbl_no), (dialog, which) -> dialog.dismiss());
                    builder.show();
                } else {
                    Toast.makeText(this, getString(R.string.added_to_cart), Toast.LENGTH_SHORT).show();
                }
            } else if (accountResponse.getInvalidBottlesCount() > 0) {
                Toast.makeText(this, getString(R.string.lbl_cannot_add_items), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, getString(R.string.error_add_to_cart), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void addToCartForced(int bottleTypeId) {
        cartViewModel.addToCartForced(getApplicationContext(), bottleTypeId, 1).observe(this, accountResponse -> {
            if (accountResponse.isSucceed()) {
                Toast.makeText(this, getString(R.string.added_to_cart), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, getString(R.string.error_add_to_cart), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The package sign: tells what a package is.
     */
    @Override
    public void onTapPackageAvailableSign(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.msg_what_is_package));
        builder.setMessage(getString(R.string.msg_package_info));
        builder.setPositiveButton(getString(R.string.lbl_ok), null);
        builder.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
