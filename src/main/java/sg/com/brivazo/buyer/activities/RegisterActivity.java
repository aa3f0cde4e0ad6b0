/*
 * Registers a new buyer account. setupViews binds the layout's fields through ButterKnife, so it
 * must run after setContentView and before onCreate uses edPw for the text watcher. A register
 * click runs validateInputs, then builds a JSON request with the encrypted password, the phone
 * number prefixed with "09" and the referral code. submitRegistration sends that request and
 * observes the CheckoutViewModel result, which by status leads to phone input, OTP verification or
 * the main screen. The referral code is entered in a separate dialog and shown through
 * updateReferralCode.
 */
package sg.com.brivazo.buyer.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Objects;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.components.LoadingDialog;
import sg.com.brivazo.buyer.viewmodel.CheckoutViewModel;
import sg.com.brivazo.buyer.utils.ApiRequestFactory;
import sg.com.brivazo.buyer.utils.AppPreferences;
import sg.com.brivazo.buyer.utils.AppUtils;
import sg.com.brivazo.buyer.utils.CryptoUtils;
import sg.com.brivazo.buyer.utils.PasswordValidator;

public class RegisterActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in setupViews. They stay null until then and are
     * nulled again by the binding's unbind.
     */
    EditText edName;
    EditText etPhNo;
    EditText edPw;
    EditText edConfirmPw;
    ConstraintLayout clReferralCode;
    TextView tvReferralCode;
    TextView tvAddReferralCode;
    TextView tvMaxLength;

    private CheckoutViewModel viewModel;

    public static Intent createIntent(Context context) {
        return new Intent(context, RegisterActivity.class);
    }

    /**
     * Shows a loading dialog and observes the LiveData returned by storeCustomer. The dialog is
     * dismissed as soon as a result arrives, before any branching on it.
     */
    private void submitRegistration(JsonElement params) {

        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        viewModel.storeCustomer(params).observe(this, res -> {
            loadingDialog.dismiss();
            // A response already marked handled gets only the generic error toast. Any other
            // response reports success or failure with its own message.
            if (!res.isHandled()) {
                if (res.isSucceed()) {

                    Toast.makeText(getApplicationContext(), getString(R.string.msg_success), Toast.LENGTH_SHORT).show();

                    // The user data is saved for every successful status, but only status 3 also
                    // marks the user as logged in and stores the token.
                    AppPreferences.getInstance(this).saveLoggedInUser(res.getData());

                    Intent intent = null;

                    // Status 1 opens phone number input, 2 opens OTP verification and 3 opens the
                    // main screen. Any other status leaves the user here after the success toast.
                    if (res.getStatus() == 1) {
                        intent =PhoneNoInputActivity.createIntent(getApplicationContext(), res.getData().getToken(), 1);
                    } else if (res.getStatus() == 2) {

                        // The OTP screen gets the same "09"-prefixed number that was sent to the
                        // server, plus the token and prefix from the response. This branch
                        // finishes the activity and returns at once, unlike statuses 1 and 3,
                        // which leave registration open beneath the next screen.
                        intent = OTPVerifyActivity.createIntent(getApplicationContext(), "09"+etPhNo.getText().toString(), res.getData().getToken(), res.getPrefix(), 1);
                        startActivity(intent);
                        finish();
                        return;

                    } else if (res.getStatus() == 3) {
                        AppPreferences.getInstance(this).setLoggedIn(true);
                        AppPreferences.getInstance(this).saveUserToken(res.getData().getToken());
                        intent = MainActivity.createIntent(getApplicationContext(), 0, 0);
                    }

                    if (intent != null) {
                        startActivity(intent);
                    }


                } else {
                    Toast.makeText(getApplicationContext(), res.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.msg_something_wrong), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Only informs the user. The caller goes on to validate and submit whether or not the network
     * is available.
     */
    private void showNoInternetDialog() {
        if (!isNetworkAvailable()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getResources().getString(R.string.msg_no_internet_connection));
            builder.setPositiveButton(getString(R.string.lbl_ok), null);
            builder.show();
        }
    }

    private void setupViews() {
        ButterKnife.bind(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Checks the password when the field loses focus. An empty field is skipped, so leaving it
        // blank does not raise the length error before the user has typed.
        edPw.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus && !TextUtils.isEmpty(edPw.getText())) {
                if (!PasswordValidator.isValidPassword(edPw.getText().toString())) {
                    edPw.setError(getString(R.string.lbl_invalid_password_length));
                    Toast.makeText(getApplicationContext(), getString(R.string.lbl_invalid_password_length), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Runs every check instead of stopping at the first, so all faulty fields get their error
     * marks at once. A field can fail more than one check, and the later setError then replaces
     * the earlier message.
     */
    private boolean validateInputs() {
        // every failed check lowers the count, so only an untouched count means valid input
        int success = 7;

        if (TextUtils.isEmpty(edName.getText())) {
            edName.setError(getString(R.string.lbl_fill_data));
            success--;
        }
        if (TextUtils.isEmpty(etPhNo.getText())) {
            etPhNo.setError(getString(R.string.lbl_fill_data));
            success--;
        }
        if (TextUtils.isEmpty(edPw.getText())) {
            edPw.setError(getString(R.string.lbl_fill_data));
            success--;
        }
        if (TextUtils.isEmpty(edConfirmPw.getText())) {
            edConfirmPw.setError(getString(R.string.lbl_fill_data));
            success--;
        }
        // Compares the full strings, so two empty fields count as matching here. They are caught
        // only by the empty checks above.
        if (!edPw.getText().toString().equals(edConfirmPw.getText().toString())) {
            edConfirmPw.setError(getString(R.string.msg_pw_dont_match));
            success--;
        }

        if (!PasswordValidator.isValidPassword(edPw.getText().toString())) {
            edPw.setError(getString(R.string.lbl_invalid_password_length));
            success--;
        }

        // Works with the watcher in onCreate: the hint appears from 16 characters, but only 17 or
        // more fail here. A 16-character password therefore passes this check while the hint is
        // showing.
        if (edPw.getText().toString().length() > 16) {
            edPw.setError(getString(R.string.lbl_max_length));
            success--;
        }

        return success == 7;
    }

    /**
     * Opens a centered dialog prefilled with the current code. Save closes the dialog and passes
     * the trimmed text to updateReferralCode, so a cleared or all-space entry removes the code.
     */
    void addReferralCode(View view) {

        AppUtils.disableTemporarily(view);

        final Dialog referralDialog = new Dialog(this);
        referralDialog.setContentView(R.layout.dialog_save_referral);

        Window window = referralDialog.getWindow();
        // requireNonNull makes a missing window fail here with a NullPointerException rather than
        // later at setGravity.
        Objects.requireNonNull(window).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        referralDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_slide_up_down_animation;

        final EditText etReferral = window.findViewById(R.id.et_name);
        final TextView btnAdd = window.findViewById(R.id.tv_save);

        etReferral.setText(tvReferralCode.getText());

        referralDialog.show();

        btnAdd.setOnClickListener(v -> {
            referralDialog.dismiss();
            updateReferralCode(etReferral.getText().toString().trim());

        });
    }

    /**
     * An empty code hides the code row with INVISIBLE, which keeps its space in the layout, shows
     * the add prompt and clears the text. registerBtnClick then sends an empty referral_code.
     */
    void updateReferralCode(String referralCode) {
        if (referralCode.length() == 0) {
            clReferralCode.setVisibility(View.INVISIBLE);
            tvAddReferralCode.setVisibility(View.VISIBLE);
            tvReferralCode.setText("");
        } else {
            clReferralCode.setVisibility(View.VISIBLE);
            tvAddReferralCode.setVisibility(View.INVISIBLE);
            tvReferralCode.setText(referralCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        setupViews();

        viewModel = ViewModelProviders.of(this).get(CheckoutViewModel.class);


        edPw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the max-length hint once the password is longer than 15 characters, e.g.
                // at 16; deleting back to 15 hides it again with GONE.
                tvMaxLength.setVisibility(s.length()>15? View.VISIBLE:View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Submits only when validateInputs passes. Otherwise the fields already carry their errors,
     * and a single toast asks the user to check them.
     */
    void registerBtnClick(View view) {

        AppUtils.disableTemporarily(view);

        showNoInternetDialog();

        if (validateInputs()) {
            JsonObject params = new JsonObject();

            // The name goes through AppUtils.decode and the password through CryptoUtils.encrypt
            // before they are placed in the request; only the encrypted password is added.
            params.addProperty("name", AppUtils.decode(edName.getText().toString()));
            params.addProperty("password", CryptoUtils.encrypt(edPw.getText().toString()));
            params.addProperty("contact_no", "09"+etPhNo.getText().toString());
            params.addProperty("referral_code", tvReferralCode.getText().toString());

            // ApiRequestFactory.buildRequestParams builds the final request from these fields
            // before submission.
            submitRegistration(ApiRequestFactory.buildRequestParams(getApplicationContext(), params));
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.lbl_check_error), Toast.LENGTH_SHORT).show();
        }

    }

    void loginBtnClicked(View view) {
        AppUtils.disableTemporarily(view);
        // finish only schedules the close, so the LoginActivity started afterwards still opens,
        // and registration is not left beneath it.
        finish();
        startActivity(LoginActivity.newIntent(getApplicationContext()));
    }


}
