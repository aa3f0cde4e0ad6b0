/*
 * Lets the user enter the code sent to a phone number, sends it for verification and acts on the
 * reply according to the status the screen was started with. createIntent packs phone, token,
 * prefix and status into extras, and onCreate reads them once. The verify and resend requests are
 * both built from those fields plus the status mapping in addStatus. A successful verify ends in
 * onVerified, which always returns RESULT_OK and finishes, while a resend only swaps in the new
 * prefix for the next verify.
 */
package sg.com.brivazo.buyer.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.components.LoadingDialog;
import sg.com.brivazo.buyer.utils.ApiRequestFactory;
import sg.com.brivazo.buyer.utils.AppPreferences;
import sg.com.brivazo.buyer.utils.AppUtils;
import sg.com.brivazo.buyer.viewmodel.CheckoutViewModel;

/**
 * Checks the code sent to a phone number. Status 1 verifies a new user's phone and logs in, 2 leads
 * on to resetting the password, 3 stores a changed phone number.
 */
public class OTPVerifyActivity extends BaseActivity {
    Toolbar toolbar;
    TextView tvPhoneNumber;
    EditText etOtp;

    private CheckoutViewModel otpViewModel;
    private String phone;
    private String token;
    private String prefix;
    /**
     * Holds 1, 2 or 3 as described above, or 0 when the extra is missing; with 0, onVerified takes
     * no branch but still returns OK.
     */
    private int status;

    public static Intent createIntent(Context context, String phone, String token, String prefix, int status) {
        Intent intent = new Intent(context, OTPVerifyActivity.class);
        intent.putExtra("intentPhone", phone);
        intent.putExtra("intentToken", token);
        intent.putExtra("intentPrefix", prefix);
        intent.putExtra("status", status);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_verify);
        ButterKnife.bind(this, this);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }

        otpViewModel = ViewModelProviders.of(this).get(CheckoutViewModel.class);

        // Without extras, all four fields keep their defaults: null strings and a status of 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            phone = bundle.getString("intentPhone");
            token = bundle.getString("intentToken");
            prefix = bundle.getString("intentPrefix");
            status = bundle.getInt("status");
        }
        tvPhoneNumber.setText(phone);
    }

    /**
     * Status 3 goes to the server as status 1 plus change_phno "yes", as in PhoneNoInputActivity.
     */
    private void addStatus(JsonObject params) {
        // Example: status 3 sends status 1 with change_phno "yes", while status 2 is sent as 2
        // unchanged.
        if (status == 3) {
            params.addProperty("status", 1);
            params.addProperty("change_phno", "yes");
        } else {
            params.addProperty("status", status);
        }
    }

    /**
     * Carries the code and the current prefix, which resendOtp may have replaced since the screen
     * opened.
     */
    private JsonElement buildVerifyRequest(String otp) {
        JsonObject params = new JsonObject();
        params.addProperty("phone_no", phone);
        params.addProperty("otp", otp);
        params.addProperty("token", token);
        params.addProperty("prefix", prefix);
        addStatus(params);
        return ApiRequestFactory.buildRequestParams(getApplicationContext(), params);
    }

    /**
     * A resend carries no code or prefix, only the token, the phone and the mapped status.
     */
    private JsonElement buildResendRequest() {
        JsonObject params = new JsonObject();
        params.addProperty("token", token);
        params.addProperty("phone_no", phone);
        addStatus(params);
        return ApiRequestFactory.buildRequestParams(getApplicationContext(), params);
    }

    private void verifyOtp(JsonElement request) {
        // The loading dialog is shown before the call and dismissed first in the observer,
        // whatever the reply.
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        otpViewModel.verifyOtp(request).observe(this, response -> {
            loadingDialog.dismiss();
            // A reply with isEnabled set is treated as an error and gets the generic message,
            // whatever isSucceed says. Otherwise, success calls onVerified with the reply's token
            // and failure shows the server's message.
            if (!response.isEnabled()) {
                if (response.isSucceed()) {
                    onVerified(response.getToken());
                } else {
                    Toast.makeText(getApplicationContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.msg_something_wrong), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The OK result lets the phone input screen close behind this one.
     */
    private void onVerified(String replyToken) {
        AppPreferences preferences = AppPreferences.getInstance(getApplicationContext());
        // For status 2 the reply's token goes to the reset screen instead of being stored.
        if (status == 2) {
            startActivity(ResetPasswordActivity.createIntent(getApplicationContext(), replyToken));
        } else if (status == 1) {
            // The user was stored by the screen that asked for the code; this completes the login.
            preferences.setLoggedIn(true);
            preferences.saveUserToken(replyToken);
            preferences.updateUserPhone(phone);
            Intent intent;
            // Without coarse location permission, the user is sent to ask for it before reaching
            // the main screen.
            if (isCoarseLocationNotGranted()) {
                intent = RequestLocationActivity.createIntent(getApplicationContext());
            } else {
                intent = MainActivity.createIntent(getApplicationContext(), 0, 0);
            }
            // Clearing the task removes the screens behind it, so back from the next screen does
            // not return to them.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else if (status == 3) {
            // A phone change updates only the stored phone; the token and login state are left as
            // they were.
            preferences.updateUserPhone(phone);
        }
        // Reached for every status, including one that matched no branch.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * A new code comes with a new prefix, which the next verify sends.
     */
    private void resendOtp(JsonElement request) {
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        otpViewModel.sendOtp(request).observe(this, response -> {
            loadingDialog.dismiss();
            if (!response.isEnabled()) {
                if (response.isSucceed()) {
                    // The prefix is replaced only on success, but the server's message is shown in
                    // both cases.
                    prefix = response.getPrefix();
                }
                Toast.makeText(getApplicationContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.msg_something_wrong), Toast.LENGTH_SHORT).show();
            }
        });
    }

    void btnVerifyClicked(View view) {
        AppUtils.disableTemporarily(view);
        // An empty code is flagged on the field and no request is sent.
        if (TextUtils.isEmpty(etOtp.getText())) {
            etOtp.setError(getString(R.string.lbl_fill_data));
        } else {
            verifyOtp(buildVerifyRequest(etOtp.getText().toString()));
        }
    }

    void tvResendClicked(View view) {
        AppUtils.disableTemporarily(view);
        resendOtp(buildResendRequest());
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
