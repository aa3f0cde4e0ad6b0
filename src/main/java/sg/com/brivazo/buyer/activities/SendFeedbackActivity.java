/*
 * Form for sending feedback. The name and email are prefilled from the logged-in user stored in
 * AppPreferences. The send button validates the three fields before calling
 * AccountRepository.sendFeedback. A LoadingDialog covers the request. On success a thanks toast
 * appears and the screen closes; on failure the form stays open with its input kept. The toolbar's
 * home button acts as back.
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
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.components.LoadingDialog;
import sg.com.brivazo.buyer.viewmodel.AccountRepository;
import sg.com.brivazo.buyer.model.LoginUser;
import sg.com.brivazo.buyer.utils.AppPreferences;
import sg.com.brivazo.buyer.utils.AppUtils;
import sg.com.brivazo.buyer.utils.PasswordValidator;

public class SendFeedbackActivity extends BaseActivity {
    Toolbar toolbar;
    EditText etName;
    EditText etEmail;
    EditText etFeedback;

    private LoadingDialog loadingDialog;
    private AccountRepository accountRepository;

    public static Intent createIntent(Context context) {
        return new Intent(context, SendFeedbackActivity.class);
    }

    /**
     * Nothing is sent when validation fails, because validateForm has already put errors on the
     * fields. A failed reply only closes the loading dialog and keeps the form.
     */
    void btnSendClicked(View view) {
        AppUtils.disableTemporarily(view);
        if (validateForm()) {
            loadingDialog.show();
            accountRepository.sendFeedback(getApplicationContext(), etName.getText().toString(),
                    etEmail.getText().toString(), etFeedback.getText().toString()).observe(this, response -> {
                // Dismissed before the success check, so the dialog also closes when sending
                // fails.
                loadingDialog.dismiss();
                if (response.isSucceed()) {
                    Toast.makeText(this, getString(R.string.lbl_thanks_for_feedback), Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        }
    }

    /**
     * Checks all three fields without stopping at the first failure, so every error shows at once.
     * For example, an empty name with empty feedback gets two errors and returns false, while an
     * empty email passes.
     */
    boolean validateForm() {
        boolean isValidForm = true;
        if (TextUtils.isEmpty(etName.getText())) {
            isValidForm = false;
            etName.setError(getString(R.string.lbl_empty_name));
        }

        // the email is optional, but has to be valid when given
        if (!TextUtils.isEmpty(etEmail.getText())) {
            if (!PasswordValidator.isValidEmail(etEmail.getText().toString())) {
                isValidForm = false;
                etEmail.setError(getString(R.string.lbl_enter_valid_email));
            }
        }

        if (TextUtils.isEmpty(etFeedback.getText())) {
            isValidForm = false;
            etFeedback.setError(getString(R.string.lbl_empty_feedback));
        }
        return isValidForm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_feedback);
        ButterKnife.bind(this, this);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }

        // Obtained as a ViewModel scoped to this activity, so it outlives rotations of the screen.
        accountRepository = ViewModelProviders.of(this).get(AccountRepository.class);
        loadingDialog = new LoadingDialog(this);
        // Expects a stored logged-in user, since its name is read straight away; the email is
        // filled in only when it is not null.
        LoginUser user = AppPreferences.getInstance(getApplicationContext()).getLoggedInUser();
        etName.setText(user.getName());
        if (user.getEmail() != null) {
            etEmail.setText(user.getEmail());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow comes in as android.R.id.home and is treated as back; other items
        // go to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
