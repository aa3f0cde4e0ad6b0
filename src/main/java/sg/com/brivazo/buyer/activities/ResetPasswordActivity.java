/*
 * Lets a user set a new password using a token passed in by createIntent. setupViews binds the
 * views, sets up the toolbar, gets the CheckoutViewModel and reads the token. On confirm,
 * validateInputs checks both fields, and the new password is encrypted and combined with the token
 * by buildResetRequest. submitResetRequest then sends it and returns to the login screen on
 * success.
 */
package sg.com.brivazo.buyer.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.components.LoadingDialog;
import sg.com.brivazo.buyer.viewmodel.CheckoutViewModel;
import sg.com.brivazo.buyer.utils.ApiRequestFactory;
import sg.com.brivazo.buyer.utils.AppUtils;
import sg.com.brivazo.buyer.utils.CryptoUtils;
import sg.com.brivazo.buyer.utils.PasswordValidator;

public class ResetPasswordActivity extends AppCompatActivity {

    Toolbar toolbar;

    EditText etNewPassword1;
    EditText etNewPassword2;

    private CheckoutViewModel viewModel;
    /**
     * Null when the activity was started without the "intentToken" extra; it is then passed to
     * buildResetRequest as null.
     */
    private String token;

    public static Intent createIntent(Context context, String token) {
        Intent intent = new Intent(context, ResetPasswordActivity.class);
        intent.putExtra("intentToken", token);
        return intent;
    }

    private JsonElement buildResetRequest(String token, String password) {

        JsonObject params = new JsonObject();
        params.addProperty("token", token);
        params.addProperty("new_password", password);
        return ApiRequestFactory.buildRequestParams(getApplicationContext(), params);
    }

    private void submitResetRequest(JsonElement params) {

        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        // The loading dialog is dismissed as soon as any result arrives, before the result is
        // inspected.
        viewModel.resetPassword(params).observe(this, res -> {
            loadingDialog.dismiss();

            Toast toast;

            // A null response, or one whose isEnabled is true, gets the generic error toast.
            // Otherwise the server's message is shown on both success and failure, after
            // LoginActivity has been started on success.
            if (res != null && !res.isEnabled()) {
                if (res.isSucceed()) {
                    Intent intent = LoginActivity.newIntent(getApplicationContext());
                    // finish is called before startActivity, and the login screen still opens
                    // because finish only schedules the close.
                    finish();
                    startActivity(intent);
                }
                toast = Toast.makeText(getApplicationContext(), res.getMessage(), Toast.LENGTH_SHORT);
            } else {
                toast = Toast.makeText(getApplicationContext(), getString(R.string.msg_something_wrong), Toast.LENGTH_SHORT);
            }

            toast.show();
        });
    }


    private void setupViews() {
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeAsUpIndicator(R.drawable.ic_back);
        }

        viewModel = ViewModelProviders.of(this).get(CheckoutViewModel.class);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            token = extras.getString("intentToken");
        }

        // Checks the first field when it loses focus. An empty field is skipped, so a blank field
        // does not show the length error.
        etNewPassword1.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus && !TextUtils.isEmpty(etNewPassword1.getText())) {
                if (!PasswordValidator.isValidPassword(etNewPassword1.getText().toString())) {
                    etNewPassword1.setError(getString(R.string.lbl_invalid_password_length));
                    Toast.makeText(getApplicationContext(), getString(R.string.lbl_invalid_password_length), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rest_password);

        setupViews();

    }

    /**
     * Runs every check and keeps going after a failure, so all faulty fields are marked together.
     * The length check flags passwords longer than 16 characters, e.g. 17.
     */
    private boolean validateInputs() {
        boolean valid = true;

        if (TextUtils.isEmpty(etNewPassword1.getText())) {
            etNewPassword1.setError(getString(R.string.lbl_fill_data));
            valid = false;
        }
        if (TextUtils.isEmpty(etNewPassword2.getText())) {
            etNewPassword2.setError(getString(R.string.lbl_fill_data));
            valid = false;
        }
        if (!etNewPassword1.getText().toString().equals(etNewPassword2.getText().toString())) {
            etNewPassword2.setError(getString(R.string.msg_pw_dont_match));
            valid = false;
        }

        if (!PasswordValidator.isValidPassword(etNewPassword1.getText().toString())) {
            etNewPassword2.setError(getString(R.string.lbl_invalid_password_length));
            valid = false;
        }

        if (etNewPassword1.getText().toString().length() > 16) {
            etNewPassword1.setError(getString(R.string.lbl_max_length));
            valid = false;
        }

        return valid;
    }

    void onConfirmClick(View view) {
        AppUtils.disableTemporarily(view);
        if (validateInputs()) {
            // The password is encrypted before buildResetRequest adds it. The second field is used
            // only for comparison in validateInputs.
            submitResetRequest(buildResetRequest(token, CryptoUtils.encrypt(etNewPassword1.getText().toString())));
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.lbl_check_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's home arrow is handled both here and in onSupportNavigateUp, and both go
        // back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
