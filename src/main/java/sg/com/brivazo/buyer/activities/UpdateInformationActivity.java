/*
 * Lets the logged-in user edit either their name or their e-mail address on one screen, chosen by
 * the int status passed through newIntent. onCreate binds the views and reads status. For 1 it
 * sets up a name field, otherwise an e-mail field, each pre-filled from the stored user. Saving
 * shows a loading dialog and sends the value through AccountRepository. Only a successful reply
 * updates the stored user, shows a toast and closes the screen.
 */
package sg.com.brivazo.buyer.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.components.LoadingDialog;
import sg.com.brivazo.buyer.model.LoginUser;
import sg.com.brivazo.buyer.viewmodel.AccountRepository;
import sg.com.brivazo.buyer.utils.AppPreferences;
import sg.com.brivazo.buyer.utils.AppUtils;
import sg.com.brivazo.buyer.utils.PasswordValidator;

public class UpdateInformationActivity extends BaseActivity {

    /**
     * Package-private so UpdateInformationActivity_ViewBinding can assign these views; they stay
     * null until ButterKnife.bind runs in onCreate.
     */
    Toolbar toolbar;

    TextView tvNameEmailTitle;

    TextView tvEmailInfo;

    EditText etNameEmail;

    // Intent Extras: status 1 edits the name, any other value the e-mail address
    private static final String IE_KEY_STATUS = "IE_KEY_STATUS";

    private AccountRepository viewModel;
    private LoadingDialog loadingDialog;
    private AppPreferences preferences;
    private int status;

    /**
     * Without this extra, onCreate falls back to 1, the name mode.
     */
    public static Intent newIntent(Context context, int status) {
        Intent intent = new Intent(context, UpdateInformationActivity.class);
        intent.putExtra(IE_KEY_STATUS, status);

        return intent;
    }


    /**
     * Empty text only sets an error. Status 1 sends the text after AppUtils.decode, while the name
     * stored locally is the raw text. An e-mail is sent only for status 2 with text that
     * isValidEmail accepts. Every other case, such as status 2 with abc or status 3 with any text,
     * shows the e-mail error and dismisses the dialog shown just before. A failed reply closes the
     * dialog and leaves the screen open with no message.
     */
    void btnSaveClicked(View view){
        AppUtils.disableTemporarily(view);

        if (TextUtils.isEmpty(etNameEmail.getText().toString())) {
            etNameEmail.setError(getString(R.string.lbl_empty_text));
        } else {

            loadingDialog.show();
            if (status == 1) {
                viewModel.updateCustomerName(getApplicationContext(), AppUtils.decode(etNameEmail.getText().toString()))
                        .observe(this, response -> {
                            loadingDialog.dismiss();
                            if (response.isSucceed()) {
                                Toast.makeText(this, getString(R.string.lbl_successfully_updated), Toast.LENGTH_SHORT).show();
                                // The field is read again when the reply arrives, so text edited
                                // during the request is what gets stored.
                                preferences.updateUserName(etNameEmail.getText().toString());
                                finish();
                            }
                        });
            } else if (status == 2 && PasswordValidator.isValidEmail(etNameEmail.getText().toString())) {
                viewModel.updateEmail(getApplicationContext(), etNameEmail.getText().toString())
                        .observe(this, response -> {
                            loadingDialog.dismiss();
                            if (response.isSucceed()) {
                                Toast.makeText(this, getString(R.string.lbl_successfully_updated), Toast.LENGTH_SHORT).show();
                                preferences.updateUserEmail(etNameEmail.getText().toString());
                                finish();
                            }
                        });
            } else {
                etNameEmail.setError(getString(R.string.lbl_enter_valid_email));
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_information);

        // Must follow setContentView because the binding looks the views up in the inflated
        // layout. setSupportActionBar below needs toolbar already assigned.
        ButterKnife.bind(this, this);

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }

        status = getIntent().getIntExtra(IE_KEY_STATUS, 1);

        // ViewModelProviders keeps the same AccountRepository for this activity across
        // configuration changes.
        viewModel = ViewModelProviders.of(this).get(AccountRepository.class);
        LoginUser loginUser = AppPreferences.getInstance(getApplicationContext()).getLoggedInUser();
        loadingDialog = new LoadingDialog(this);
        preferences = AppPreferences.getInstance(getApplicationContext());

        if (status == 1) {
            tvNameEmailTitle.setText(getString(R.string.lbl_enter_your_name));
            etNameEmail.setHint(getString(R.string.lbl_name));
            etNameEmail.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
            tvEmailInfo.setVisibility(View.GONE);

            if (loginUser.getName() != null) {
                etNameEmail.setText(loginUser.getName());
            }
        } else {
            tvNameEmailTitle.setText(getString(R.string.lbl_enter_your_email_address));
            etNameEmail.setHint(getString(R.string.lbl_address));
            tvEmailInfo.setVisibility(View.VISIBLE);
            etNameEmail.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

            if (loginUser.getEmail() != null) {
                etNameEmail.setText(loginUser.getEmail());
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like the back key, and the event is consumed.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
