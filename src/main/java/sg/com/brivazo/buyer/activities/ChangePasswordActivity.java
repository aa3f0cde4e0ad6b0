/*
 * Lets a logged-in user either set a first password or change an existing one, choosing the mode
 * from the stored user's type. initViews binds the views, picks the mode and attaches a check of
 * the current password that runs when that field loses focus. onConfirmClick validates the fields
 * with validateInputs, encrypts the passwords with CryptoUtils, adds the saved token and sends the
 * request through CheckoutViewModel. Each request shows a LoadingDialog until its LiveData
 * answers, and on success the returned token replaces the saved one and the screen closes.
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
import sg.com.brivazo.buyer.model.LoginUser;
import sg.com.brivazo.buyer.viewmodel.CheckoutViewModel;
import sg.com.brivazo.buyer.utils.AppPreferences;
import sg.com.brivazo.buyer.utils.ApiRequestFactory;
import sg.com.brivazo.buyer.utils.CryptoUtils;
import sg.com.brivazo.buyer.utils.AppUtils;
import sg.com.brivazo.buyer.utils.PasswordValidator;

public class ChangePasswordActivity extends AppCompatActivity {

    Toolbar toolbar;
    EditText etCurrentPassword;
    EditText etNewPassword1;
    EditText etNewPassword2;
    /**
     * Created in initViews; every request method uses it, so none of them may run before onCreate.
     */
    private CheckoutViewModel viewModel;
    /**
     * Read once from AppPreferences in initViews. Its type picks the mode: 1 sets a first
     * password, 2 changes an existing one, and any other type makes onConfirmClick do nothing.
     */
    private LoginUser user;
    private ActionBar actionBar;

    public static Intent newIntent(Context context) {
        return new Intent(context, ChangePasswordActivity.class);
    }

    /**
     * Sends the current and new password. An answer flagged enabled only shows the generic error.
     * Otherwise the server message is shown and, on success, the returned token is saved before
     * finish, so later requests carry the new token.
     */
    private void changePassword(JsonElement request) {
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        viewModel.changePassword(request).observe(this, accountResponse -> {
            loadingDialog.dismiss();
            if (!accountResponse.isEnabled()) {
                if (accountResponse.isSucceed()) {
                    Toast.makeText(this, accountResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    AppPreferences.getInstance(this).saveUserToken(accountResponse.getToken());
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), accountResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.msg_something_wrong), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Checks the current password as soon as the field is left. Whatever the result, it only shows
     * a toast: the server message when the response is not flagged enabled, the generic error
     * otherwise. It never blocks confirming.
     */
    private void verifyCurrentPassword(JsonElement request) {
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        viewModel.checkCurrentPassword(request).observe(this, accountResponse -> {
            loadingDialog.dismiss();
            if (!accountResponse.isEnabled()) {
                loadingDialog.dismiss();
                Toast.makeText(getApplicationContext(), accountResponse.getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.msg_something_wrong), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * type is the user type, and only type 2 needs the current password. Every check runs, so all
     * empty fields are marked at once, and noError stays false once any check fails. Later checks
     * overwrite the error on etNewPassword1, so only the last failing one is shown. For example,
     * with "abc" and "abd" the mismatch message is replaced by lbl_invalid_password_length if
     * PasswordValidator rejects "abc".
     */
    private boolean validateInputs(int type) {
        boolean noError = true;
        if (type == 2) {
            if (TextUtils.isEmpty(etCurrentPassword.getText())) {
                noError = false;
                etCurrentPassword.setError(getString(R.string.lbl_fill_data));
            }
        }
        if (TextUtils.isEmpty(etNewPassword1.getText())) {
            noError = false;
            etNewPassword1.setError(getString(R.string.lbl_fill_data));
        }
        if (TextUtils.isEmpty(etNewPassword2.getText())) {
            noError = false;
            etNewPassword2.setError(getString(R.string.lbl_fill_data));
        }
        if (!etNewPassword1.getText().toString().equals(etNewPassword2.getText().toString())) {
            noError = false;
            etNewPassword1.setError(getString(R.string.msg_pw_dont_match));
        }
        if (!PasswordValidator.isValid(etNewPassword1.getText().toString())) {
            noError = false;
            etNewPassword1.setError(getString(R.string.lbl_invalid_password_length));
        }
        // More than 16 characters is rejected, so the longest accepted new password is 16
        // characters.
        if (etNewPassword1.getText().toString().length() > 16) {
            noError = false;
            etNewPassword1.setError(getString(R.string.lbl_max_length));
        }
        return noError;
    }

    /**
     * Sets a password for a user who has none. Unlike changePassword, it also treats a null
     * response as the generic error. On success it stores user type 2 along with the new token, so
     * the next visit opens in change mode.
     */
    private void setNewPassword(JsonElement request) {
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        viewModel.resetPassword(request).observe(this, newPasswordResponse -> {
            loadingDialog.dismiss();
            if (newPasswordResponse != null && !newPasswordResponse.isEnabled()) {
                if (newPasswordResponse.isSucceed()) {
                    Toast.makeText(getApplicationContext(), getString(R.string.msg_set_password_success), Toast.LENGTH_SHORT).show();
                    AppPreferences.getInstance(this).updateUserType(2);
                    AppPreferences.getInstance(this).saveUserToken(newPasswordResponse.getToken());
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), newPasswordResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.msg_something_wrong), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initViews() {
        // Fills toolbar and the text fields through ChangePasswordActivity_ViewBinding and wires
        // the confirm button. It must come before anything below touches those fields.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }

        viewModel = ViewModelProviders.of(this).get(CheckoutViewModel.class);
        user = AppPreferences.getInstance(getApplicationContext()).getLoggedInUser();
        // Type 1 has no password yet, so the current-password field is removed from the layout and
        // the title switches to set-password.
        if (user.getType() == 1) {
            actionBar.setTitle(getString(R.string.lbl_set_password));
            etCurrentPassword.setVisibility(View.GONE);
        }

        // Fires when focus leaves the field. An empty field sends nothing, and the password is
        // encrypted before it goes into the request.
        etCurrentPassword.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                if (!TextUtils.isEmpty(etCurrentPassword.getText())) {
                    final JsonObject params = new JsonObject();
                    params.addProperty("current_password", CryptoUtils.encrypt(etCurrentPassword.getText().toString()));
                    params.addProperty("token", AppPreferences.getInstance(getApplicationContext()).getUserToken());
                    verifyCurrentPassword(ApiRequestFactory.buildRequestParams(getApplicationContext(), params));
                }

            }
        });

    }

    /**
     * Called by the binding's debounced click listener. A validation failure shows one general
     * toast, while the per-field errors come from validateInputs.
     */
    void onConfirmClick(View view) {
        AppUtils.disableTemporarily(view);
        if (user.getType() == 1) {
            if (validateInputs(user.getType())) {
                final JsonObject params = new JsonObject();
                params.addProperty("new_password", CryptoUtils.encrypt(etNewPassword1.getText().toString()));
                params.addProperty("token", AppPreferences.getInstance(getApplicationContext()).getUserToken());
                setNewPassword(ApiRequestFactory.buildRequestParams(getApplicationContext(), params));
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.lbl_check_error), Toast.LENGTH_SHORT).show();
            }
        } else {
            if (user.getType() == 2) {
                if (validateInputs(user.getType())) {
                    final JsonObject params = new JsonObject();
                    params.addProperty("current_password", CryptoUtils.encrypt(etCurrentPassword.getText().toString()));
                    params.addProperty("new_password", CryptoUtils.encrypt(etNewPassword1.getText().toString()));
                    params.addProperty("token", AppPreferences.getInstance(getApplicationContext()).getUserToken());
                    changePassword(ApiRequestFactory.buildRequestParams(getApplicationContext(), params));
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.lbl_check_error), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        initViews();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Handles the toolbar up arrow by going back. onOptionsItemSelected does the same for the
        // home item and consumes it.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
