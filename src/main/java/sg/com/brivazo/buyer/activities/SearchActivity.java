/*
 * Searches companies by the text typed into etSearchText and lists the results in rvCompany
 * through a CompanyAdapter. onCreate binds the views, gets the ShopViewModel, attaches the adapter
 * and the empty view, and then adds a text watcher. Typing past two characters or tapping the
 * search icon both call searchCompanies, which asks the view model and passes successful results
 * to the adapter. When a company is picked, onCompanySelected opens its details screen.
 */
package sg.com.brivazo.buyer.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.adapters.CompanyAdapter;
import sg.com.brivazo.buyer.components.SmartRecyclerView;
import sg.com.brivazo.buyer.viewmodel.ShopViewModel;
import sg.com.brivazo.buyer.model.Company;
import sg.com.brivazo.buyer.listener.OnDateSelectListener;
import sg.com.brivazo.buyer.utils.AppUtils;
import sg.com.brivazo.buyer.views.pods.EmptyViewPod;

public class SearchActivity extends BaseActivity implements OnDateSelectListener {
    /**
     * ButterKnife.bind in onCreate fills these three fields through SearchActivity_ViewBinding, so
     * they are null until then.
     */
    SmartRecyclerView rvCompany;
    EditText etSearchText;
    EmptyViewPod vpEmpty;

    /**
     * Created once in onCreate with this activity as its second argument; searchCompanies replaces
     * its items.
     */
    private CompanyAdapter adapter;
    private ShopViewModel viewModel;

    public static Intent createIntent(Context context) {
        return new Intent(context, SearchActivity.class);
    }

    /**
     * Empty text sends no request. Each call starts its own search, so several can be in flight
     * after fast typing; only a successful reply for the text still in the field replaces the
     * list. A failed search leaves the current list unchanged.
     */
    private void searchCompanies() {
        String searchText = etSearchText.getText().toString();
        if (!TextUtils.isEmpty(searchText)) {
            // observe the search result and show the companies once it succeeds
            viewModel.searchCompanies(getApplicationContext(), searchText).observe(this, response -> {
                // A reply for text no longer in the field is dropped.
                if (response.isSucceed() && searchText.equals(etSearchText.getText().toString())) {
                    adapter.setItems(response.getItems());
                }
            });
        }
    }

    @Override
    public void onCompanySelected(Company item) {
        // Opens the details screen for the tapped company and leaves this screen on the back
        // stack.
        startActivity(CompanyDetailsActivity.createIntent(getApplicationContext(), item));
    }

    void ivBackClicked(View view) {
        AppUtils.disableTemporarily(view);
        onBackPressed();
    }

    /**
     * Unlike typing, the icon searches at any non-empty length, so a single character is enough.
     */
    void ivSearchClicked(View view) {
        AppUtils.disableTemporarily(view);
        searchCompanies();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Must follow setContentView, because the binding looks up the views in the content just
        // set, and every line below uses the bound fields.
        ButterKnife.bind(this, this);

        viewModel = ViewModelProviders.of(this).get(ShopViewModel.class);
        adapter = new CompanyAdapter(getApplicationContext(), this);
        rvCompany.setAdapter(adapter);
        rvCompany.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        vpEmpty.setEmptyData(getString(R.string.lbl_cannot_find));
        rvCompany.setEmptyView(vpEmpty);

        etSearchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Searching starts at the third character. Typing "a" and then "ab" sends nothing,
                // "abc" sends the first request, and each further keystroke sends another.
                // Deleting back below three characters sends nothing and leaves the last list in
                // place.
                if (s.length() > 2) {
                    searchCompanies();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Puts the cursor in the search field as soon as the screen opens.
        etSearchText.requestFocus();
    }
}
