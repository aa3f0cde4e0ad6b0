/*
 * Lists the bottle types one company sells and reacts to the list's row events. The Company
 * arrives as a serializable extra and supplies the id used both to fetch the bottle types and to
 * open the company information. The adapter receives this activity as its listener, so row taps,
 * add-to-cart taps and the package sign come back through the OnPackageListener methods here. Cart
 * changes go through an OrderViewModel whose results are observed for as long as the activity
 * lives.
 */
package sg.com.brivazo.buyer.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.adapters.CompanyBottleAdapter;
import sg.com.brivazo.buyer.listener.OnPackageListener;
import sg.com.brivazo.buyer.model.BottleType;
import sg.com.brivazo.buyer.model.Company;
import sg.com.brivazo.buyer.utils.AppUtils;
import sg.com.brivazo.buyer.viewmodel.OrderViewModel;
import sg.com.brivazo.buyer.viewmodel.ShopViewModel;

/**
 * One company's bottle types. A row opens the bottle's details, its add button puts one bottle in
 * the cart, and tv_info opens the company information.
 */
public class CompanyDetailsActivity extends BaseActivity implements OnPackageListener {

    /**
     * Extra key used by both createIntent and onCreate.
     */
    private static final String KEY_COMPANY = "IE_KEY_COMPANY";

    Toolbar toolbar;
    RecyclerView rvCompanyBottle;

    private Company company;
    /**
     * Obtained through ViewModelProviders for this activity, so the same instance survives
     * configuration changes.
     */
    private OrderViewModel cartViewModel;
    private CompanyBottleAdapter adapter;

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

        // Read back as Serializable, which matches the putExtra overload that createIntent uses.
        company = (Company) getIntent().getSerializableExtra(KEY_COMPANY);
        cartViewModel = ViewModelProviders.of(this).get(OrderViewModel.class);

        // The second argument is the listener that the rows call back into.
        adapter = new CompanyBottleAdapter(this, this);
        rvCompanyBottle.setAdapter(adapter);
        rvCompanyBottle.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));

        ShopViewModel shopViewModel = ViewModelProviders.of(this).get(ShopViewModel.class);
        // The observer is bound to this activity's lifecycle, so a reply that arrives after
        // destroy is not delivered.
        shopViewModel.getBottleTypes(getApplicationContext(), company.getCompanyId()).observe(this, response -> {
            // The reply has no success flag; a failed one carries no list.
            if (response.getItems() != null) {
                // Only a non-null list replaces the rows; after a failed reply the adapter keeps
                // whatever it showed before.
                adapter.setItems(response.getItems());
            }
        });
    }

    void tvInfoClicked(View view) {
        AppUtils.disableTemporarily(view);
        // The information screen receives only the company id, so it loads its own data.
        startActivity(CompanyInformationActivity.createIntent(getApplicationContext(), company.getCompanyId()));
    }

    /**
     * Row tap: opens the bottle type's details.
     */
    @Override
    public void onBottleTypeSelected(BottleType bottleType) {
        startActivity(CompanyBottleDetailsActivity.newIntent(getApplicationContext(), bottleType, company));
    }

    /**
     * The row's add button: puts one bottle of this type in the cart. Anything but a clean add
     * (a package in the cart, a supplier that does not deliver here) shows the server's message.
     */
    @Override
    public void onAddToCart(int bottleTypeId) {
        cartViewModel.addBottle(getApplicationContext(), bottleTypeId, 1).observe(this, accountResponse -> {
            // Example: isSucceed true with a null or empty itemsInCart shows added_to_cart;
            // isSucceed true with a non-empty itemsInCart, or any failure, shows the server's
            // message instead.
            if (accountResponse.isSucceed() && (accountResponse.getItemsInCart() == null || accountResponse.getItemsInCart().isEmpty())) {
                Toast.makeText(this, getString(R.string.added_to_cart), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, accountResponse.getMessage(), Toast.LENGTH_SHORT).show();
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
        // A null listener means OK only dismisses the dialog.
        builder.setPositiveButton(getString(R.string.lbl_ok), null);
        builder.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
