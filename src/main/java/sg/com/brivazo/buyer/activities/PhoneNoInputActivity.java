/*
 * Collects a phone number, asks the server to send a one-time code to it, and opens the code
 * verification screen. When that screen succeeds, a login result is handed back to the caller. The
 * caller's token and a status code arrive as intent extras. Status 3 prefills the field with the
 * stored number and sends a changed request; any other status is passed through unchanged. A
 * verify click is checked, turned into a JSON request by buildRequest and sent by sendOtpRequest,
 * whose response starts OTPVerifyActivity for a result under request code 100.
 */
package sg.com.brivazo.buyer.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.components.LoadingDialog;
import sg.com.brivazo.buyer.viewmodel.CheckoutViewModel;
import sg.com.brivazo.buyer.utils.AppPreferences;
import sg.com.brivazo.buyer.utils.AppUtils;
import sg.com.brivazo.buyer.utils.ApiRequestFactory;

public class PhoneNoInputActivity extends BaseActivity {
    /**
     * Filled by the view binding when setupViews calls ButterKnife.bind; both view fields are null
     * before that.
     */
    EditText edPhNo;
    Toolbar toolbar;

    private CheckoutViewModel phoneViewModel;
    private int status;

    /**
     * Set only in status 3. Otherwise it stays null, so the equality check in onClick never
     * matches and any non-empty number goes ahead.
     */
    private String currentPhoneNo;

    private String userToken = null;

    /**
     * userToken is later sent to the server as the "token" property.
     */
    public static Intent createIntent(Context context, String userToken, int status) {
        Intent intent = new Intent(context, PhoneNoInputActivity.class);
        intent.putExtra("intentUserId", userToken);
        intent.putExtra("status", status);
        return intent;
    }


    private void setupViews() {
        // Must run first, because toolbar and edPhNo stay null until the binding fills them, and
        // setSupportActionBar and the code below use them.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }

        // Scoped to this activity, so the same view model instance is returned for as long as the
        // activity lives.
        phoneViewModel = ViewModelProviders.of(PhoneNoInputActivity.this).get(CheckoutViewModel.class);

        // With no extras, userToken stays null and status stays 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userToken = bundle.getString("intentUserId");
            status = bundle.getInt("status");
        }

        if (status == 3) {
            currentPhoneNo = AppPreferences.getInstance(getApplicationContext()).getLoggedInUser().getPhone();
            // Drops the first two characters of the stored number before showing it, so "551234"
            // becomes "1234". A number of three characters or fewer is shown whole.
            if (currentPhoneNo.length() > 3) {
                currentPhoneNo = currentPhoneNo.substring(2);
            }
            edPhNo.setText(currentPhoneNo);
        }

        // The watcher is added after setText, so the prefilled number is not reformatted until the
        // user edits the field.
        edPhNo.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the OTP screen started in sendOtpRequest uses this request code. On success, a true
        // flag is stored under the lbl_login string as key, and setResult runs before finish so
        // the caller receives it.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra(getString(R.string.lbl_login), true);
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        }
    }

    private JsonElement buildRequest(String userToken, String phoneNo, int status) {
        JsonObject params = new JsonObject();
        params.addProperty("token", userToken);
        params.addProperty("phone_no", phoneNo);
        // For status 3 the server gets status 1 plus change_phno "yes". For example, status 3 with
        // number "091234" yields token, phone_no "091234", status 1 and change_phno "yes", while
        // status 2 sends status 2 and no change_phno.
        if (status == 3) {
            params.addProperty("status", 1);
            params.addProperty("change_phno", "yes");
        } else {
            params.addProperty("status", status);
        }

        return ApiRequestFactory.buildRequestParams(getApplicationContext(), params);
    }

    private void sendOtpRequest(JsonElement request) {
        final LoadingDialog loadingDialog = new LoadingDialog(PhoneNoInputActivity.this);
        loadingDialog.show();
        // The activity is the lifecycle owner, so the callback runs only while it is active. The
        // dialog is dismissed before any branch, so it never stays up after a response.
        phoneViewModel.sendOtp(request).observe(PhoneNoInputActivity.this, response -> {
            loadingDialog.dismiss();
            if (!response.isEnabled()) {
                if (response.isSucceed()) {
                    // Passes the original status, such as 3, rather than the rewritten one. The
                    // field is read again here and prefixed with "09", as in the request.
                    startActivityForResult(OTPVerifyActivity.createIntent(getApplicationContext(),
                            "09" + edPhNo.getText().toString(), userToken, response.getPrefix(), status), 100);
                } else {
                    Toast.makeText(getApplicationContext(), response.getMessage(), Toast.LENGTH_SHORT)
                            .show();
                }
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.msg_something_wrong), Toast.LENGTH_SHORT).show();
            }

        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_no_input);
        setupViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Both up paths end in onBackPressed without setting a result, so the caller receives a
        // cancelled result.
        onBackPressed();
        return true;
    }

    /**
     * Called by the binding's listener for the verify button. The typed text is compared without
     * the "09" that the request adds, matching how currentPhoneNo was trimmed; only a changed,
     * non-empty number sends a request.
     */
    void onClick(View v) {
        AppUtils.disableTemporarily(v);
        if (v.getId() == R.id.btn_verify_ph_no) {
            if (!TextUtils.isEmpty(edPhNo.getText())) {
                if (!edPhNo.getText().toString().equals(currentPhoneNo)) {
                    JsonElement apiRequest = buildRequest(userToken, "09" + edPhNo.getText().toString(), status);
                    sendOtpRequest(apiRequest);
                } else {
                    Toast.makeText(this, getString(R.string.msg_same_phone_number), Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.msg_fill_ph_no), Toast.LENGTH_SHORT).show();
            }
        }
    }

}
