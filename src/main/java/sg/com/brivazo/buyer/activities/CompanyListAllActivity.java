/*
 * Shows every company in a vertical list fetched through ShopViewModel, with a loading dialog for
 * the first load and pull-to-refresh for later ones. loadCompanies sends an otherwise empty
 * parameter object through ApiRequestFactory. On each response it fills the adapter if the call
 * succeeded, and stops both the dialog and the refresh spinner either way. Picking a company opens
 * its details screen, and the search action opens the search screen.
 */
package sg.com.brivazo.buyer.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.google.gson.JsonObject;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.adapters.CompanyAdapter;
import sg.com.brivazo.buyer.components.LoadingDialog;
import sg.com.brivazo.buyer.components.SmartRecyclerView;
import sg.com.brivazo.buyer.model.Company;
import sg.com.brivazo.buyer.viewmodel.ShopViewModel;
import sg.com.brivazo.buyer.listener.OnDateSelectListener;
import sg.com.brivazo.buyer.utils.ApiRequestFactory;
import sg.com.brivazo.buyer.views.pods.EmptyViewPod;

public class CompanyListAllActivity extends BaseActivity implements OnDateSelectListener {

    private ShopViewModel viewModel;
    private CompanyAdapter adapter;
    private LoadingDialog loadingDialog;

    Toolbar toolbar;
    SwipeRefreshLayout swipeRefreshLayout;
    SmartRecyclerView rvCompanyList;
    EmptyViewPod vpEmpty;


    public static Intent createIntent(Context context) {
        return new Intent(context, CompanyListAllActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_list);

        ButterKnife.bind(this, this);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }

        loadingDialog = new LoadingDialog(this);
        // Shown once here and dismissed by the first response in loadCompanies.
        loadingDialog.show();

        // The activity is also passed as the listener, whose onCompanySelected opens the details
        // screen.
        adapter = new CompanyAdapter(this, this);
        rvCompanyList.setAdapter(adapter);
        rvCompanyList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        rvCompanyList.setEmptyView(vpEmpty);
        viewModel = ViewModelProviders.of(this).get(ShopViewModel.class);

        loadCompanies();
        // A pull re-runs the same load; the spinner is stopped in the response handler.
        swipeRefreshLayout.setOnRefreshListener(this::loadCompanies);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_all_company, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_search:
                startActivity(SearchActivity.createIntent(getApplicationContext()));
                // After starting search this falls through to the superclass result, unlike home,
                // which returns true.
                break;
            default:
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadCompanies() {
        JsonObject requestParams = new JsonObject();
        // The empty object goes through ApiRequestFactory, and its result is what getAllCompanies
        // receives.
        JsonObject finalRequestParams = ApiRequestFactory.buildRequestParams(getApplicationContext(), requestParams);

        viewModel.getAllCompanies(finalRequestParams).observe(this, response -> {
            // On failure the current items stay in place; the dialog and spinner still stop below.
            if (response.isSucceed()) {
                adapter.setItems(response.getItems());
            }
            // On refreshes the dialog is already gone, so this matters only for the first
            // response.
            loadingDialog.dismiss();
            swipeRefreshLayout.setRefreshing(false);
        });
    }

    @Override
    public void onCompanySelected(Company company) {
        startActivity(CompanyDetailsActivity.createIntent(getApplicationContext(), company));
    }
}
