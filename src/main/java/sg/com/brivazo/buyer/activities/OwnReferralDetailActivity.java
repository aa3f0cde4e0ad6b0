/*
 * Shows the user's own referral code, passed in through the intent extra, and the list of referred
 * users. onCreate binds the views, sets up the adapter and the empty state, and then makes a
 * single request built from an empty parameter object. Only a non-null, successful response fills
 * the adapter. Taps on the code card reach onClickCopy through the view binding.
 */
package sg.com.brivazo.buyer.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.adapters.ReferralDetailAdapter;
import sg.com.brivazo.buyer.components.LoadingDialog;
import sg.com.brivazo.buyer.components.SmartRecyclerView;
import sg.com.brivazo.buyer.viewmodel.AccountRepository;
import sg.com.brivazo.buyer.utils.ApiRequestFactory;
import sg.com.brivazo.buyer.utils.AppUtils;
import sg.com.brivazo.buyer.views.pods.EmptyViewPod;

/**
 * Shows the user's referral code and the list returned by getReferralList. Tapping the code card
 * copies the code.
 */
public class OwnReferralDetailActivity extends BaseActivity {
    /**
     * The same key is written by getStartIntent and read in onCreate.
     */
    private static final String KEY_REFERRAL_CODE = "referralCode";
    SmartRecyclerView rvOwnReferral;
    EmptyViewPod vpEmpty;
    Toolbar toolbar;
    TextView tvReferralCode;
    /**
     * Stays null when the activity is started without extras. onClickCopy then passes that null
     * on.
     */
    private String referralCode;
    private AccountRepository referralViewModel;
    private LoadingDialog loadingDialog;
    private ReferralDetailAdapter adapter;

    public static Intent getStartIntent(Context context, String referralCode) {
        Intent starter = new Intent(context, OwnReferralDetailActivity.class);
        starter.putExtra(KEY_REFERRAL_CODE, referralCode);
        return starter;
    }

    /**
     * A null or failed response leaves the adapter unchanged, so the empty state set in onCreate
     * is what shows.
     */
    private void loadReferralDetails(JsonElement apiRequest) {
        loadingDialog.show();
        referralViewModel.getReferralList(apiRequest).observe(this, response -> {
            if (response != null && response.isSucceed()) {
                adapter.setItems(response.getItems());
            }
            loadingDialog.dismiss();
        });
    }

    /**
     * Reached through the click listener that OwnReferralDetailActivity_ViewBinding puts on the
     * code card. "Referral Code" is the label given with the copied text.
     */
    void onClickCopy(View source) {
        AppUtils.disableTemporarily(source);
        AppUtils.copyToClipboard(this, "Referral Code", referralCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_own_referral_detail);

        ButterKnife.bind(this, this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        }

        // Without extras, both referralCode and the code text view keep their defaults.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            referralCode = bundle.getString(KEY_REFERRAL_CODE);
            tvReferralCode.setText(referralCode);
        }

        referralViewModel = ViewModelProviders.of(this).get(AccountRepository.class);
        loadingDialog = new LoadingDialog(this);
        adapter = new ReferralDetailAdapter(getApplicationContext());
        rvOwnReferral.setAdapter(adapter);
        rvOwnReferral.setLayoutManager(new LinearLayoutManager(
                getApplicationContext(), RecyclerView.VERTICAL, false));
        // Turns off the list's own nested scrolling, so it does not take part in nested scrolling
        // with its parent.
        androidx.core.view.ViewCompat.setNestedScrollingEnabled(rvOwnReferral, false);

        // The empty-state image and message are set before the pod is attached as the list's empty
        // view.
        vpEmpty.showEmptyState(R.drawable.ic_empty_supplier, getString(R.string.lbl_empty_referral_user));
        rvOwnReferral.setEmptyView(vpEmpty);

        // The parameter object is left empty, so the request carries only what buildRequestParams
        // adds to it.
        JsonObject params = new JsonObject();
        JsonElement apiRequest = ApiRequestFactory.buildRequestParams(this, params);
        loadReferralDetails(apiRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
