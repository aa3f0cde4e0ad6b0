/*
 * Settings screen that sends each tapped row to another screen or action: profile, addresses,
 * favourites, onboarding, about, feedback, sharing, rating, language, policy pages and logout.
 * setupToolbar binds the views and click handlers in onCreate, and each handler first calls
 * AppUtils.disableTemporarily on the tapped view. onStart builds and connects a GoogleApiClient
 * and onStop disconnects it, so logout has a client to sign out of Google while the screen is
 * visible. After confirmation, logout signs out of Facebook and Google, calls
 * AppPreferences.logout, opens login in a fresh task, and returns RESULT_OK with a logout flag. A
 * language change saves the choice, sets the locale and restarts MainActivity.
 */
package sg.com.brivazo.buyer.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Objects;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.utils.AppPreferences;
import sg.com.brivazo.buyer.utils.AppUtils;

public class SettingActivity extends BaseActivity {
    Toolbar toolbar;
    /**
     * Set in setupToolbar; it is null when there is no support action bar, which is why it is
     * checked before use.
     */
    ActionBar actionBar;

    /**
     * Replaced on each onStart and disconnected in onStop; logout reads it to decide whether to
     * sign out of Google.
     */
    private GoogleApiClient googleApiClient;

    public static Intent createIntent(Context context) {
        return new Intent(context, SettingActivity.class);
    }

    // type 1 shows the terms of use, any other type the data policy
    @SuppressLint("SetJavaScriptEnabled")
    private void showPolicyDialog(int type) {
        // Builds a dialog around a WebView that loads a remote page, which is why both callers
        // check the network first and show an alert instead when offline.
        final Dialog dialog = new Dialog(SettingActivity.this);
        dialog.setContentView(R.layout.dialog_data_policy);
        Window window = dialog.getWindow();
        // Throws NullPointerException here if the dialog has no window; the layout fills the
        // screen in both directions.
        Objects.requireNonNull(window).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
        TextView tvHeader = window.findViewById(R.id.tv_header);
        TextView tvFooter = window.findViewById(R.id.tv_footer);
        WebView webView = window.findViewById(R.id.wb_content);
        // A plain WebViewClient keeps links inside this WebView instead of handing them to another
        // app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // Pinch zoom works, while the on-screen zoom buttons stay hidden.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.requestFocus();

        String url;
        if (type == 1) {
            tvHeader.setText(getString(R.string.lbl_terms_of_use));
            url = "https://portal.shop.example/termsAndCondition/buyer";
        } else {
            tvHeader.setText(getString(R.string.lbl_data_policy));
            url = "https://portal.shop.example/dataPolicy/buyer";
        }
        webView.loadUrl(url);
        dialog.show();

        tvFooter.setOnClickListener(view -> dialog.dismiss());
    }

    /**
     * Local preferences are cleared only after the Facebook and Google sign-out calls. The Google
     * result is ignored, and that call is made only when googleApiClient.isConnected() is true.
     * googleApiClient is set in onStart, so it exists by the time a tap reaches here.
     */
    private void logout() {
        LoginManager.getInstance().logOut();
        if (googleApiClient.isConnected()) {
            Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(status -> {
            });
        }
        AppPreferences.getInstance(getApplicationContext()).logout();
        // NEW_TASK with CLEAR_TASK empties the current task before login starts, so back cannot
        // return to screens of the logged-out user.
        startActivity(LoginActivity.newIntent(getApplicationContext()).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    private void setupToolbar() {
        // Binds every view and click handler through SettingActivity_ViewBinding, so it must run
        // after setContentView, as onCreate does.
        ButterKnife.bind(this, this);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }
    }

    void languageSettingClicked(View view) {
        AppUtils.disableTemporarily(view);
        // Opens the language dialog. Only the radio for the stored language is shown: the English
        // one for EN, and the Myanmar one for any other value.
        final Dialog dialog = new Dialog(SettingActivity.this);
        dialog.setContentView(R.layout.dialog_language);
        Window window = dialog.getWindow();
        Objects.requireNonNull(window).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        TextView tvMyanmar = window.findViewById(R.id.tv_myanmar);
        TextView tvEnglish = window.findViewById(R.id.tv_english);
        ImageView ivMyanmarRadio = window.findViewById(R.id.iv_mm_radio);
        ImageView ivEnglishRadio = window.findViewById(R.id.iv_english_radio);
        if (AppPreferences.getInstance(getApplicationContext()).getLanguage() == AppPreferences.Language.EN) {
            ivEnglishRadio.setVisibility(View.VISIBLE);
        } else {
            ivMyanmarRadio.setVisibility(View.VISIBLE);
        }
        dialog.show();

        // The toast and dismissal happen on every tap. Saving, setting the locale and restarting
        // happen only when the stored language is not already EN, so picking English again just
        // closes the dialog.
        tvEnglish.setOnClickListener(v -> {
            Toast.makeText(SettingActivity.this, getString(R.string.lbl_english), Toast.LENGTH_SHORT).show();
            dialog.dismiss();
            if (AppPreferences.getInstance(getApplicationContext()).getLanguage() != AppPreferences.Language.EN) {
                AppPreferences.getInstance(getApplicationContext()).saveLanguage(AppPreferences.Language.EN);
                AppUtils.setLocale(getApplicationContext(), "en");
                // MainActivity is started and this screen finished, so the next screens are
                // created after the locale change.
                startActivity(MainActivity.createIntent(getApplicationContext(), 0, 0));
                finish();
            }
        });
        tvMyanmar.setOnClickListener(v -> {
            Toast.makeText(SettingActivity.this, getString(R.string.lbl_myanmar), Toast.LENGTH_SHORT).show();
            dialog.dismiss();
            // Only a switch away from English is handled. When a Myanmar value is already stored,
            // this tap changes nothing, so MM and ZG are never swapped here.
            if (AppPreferences.getInstance(getApplicationContext()).getLanguage() == AppPreferences.Language.EN) {
                // pick the Unicode or the Zawgyi Myanmar locale depending on the device
                if (me.myatminsoe.mdetect.MDetect.INSTANCE.isUnicode()) {
                    AppPreferences.getInstance(getApplicationContext()).saveLanguage(AppPreferences.Language.MM);
                    AppUtils.setLocale(getApplicationContext(), "mm");
                } else {
                    AppPreferences.getInstance(getApplicationContext()).saveLanguage(AppPreferences.Language.ZG);
                    AppUtils.setLocale(getApplicationContext(), "zg");
                }
                startActivity(MainActivity.createIntent(getApplicationContext(), 0, 0));
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setupToolbar();
    }

    void onLogout(View view) {
        AppUtils.disableTemporarily(view);
        // Asks for confirmation first; No only dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
        builder.setTitle(getString(R.string.lbl_logout));
        builder.setMessage(getString(R.string.lbl_ask_logout_confirm));
        builder.setPositiveButton(getString(R.string.lbl_yes), (dialogInterface, which) -> {
            // logout starts the login screen before this activity sets RESULT_OK and finishes.
            logout();
            Intent result = new Intent();
            // The extra's key is the text of R.string.lbl_logout in the current language, so the
            // receiving screen must read it with the same string resource.
            result.putExtra(getString(R.string.lbl_logout), true);
            setResult(RESULT_OK, result);
            finish();
        });
        builder.setNegativeButton(getString(R.string.lbl_no), (dialogInterface, which) -> dialogInterface.dismiss());
        builder.show();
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
    protected void onStart() {
        super.onStart();
        // A new sign-in options object and client are built on every onStart. Each replaces the
        // field that logout checks; onStop disconnects it.
        GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        builder.requestEmail();
        GoogleSignInOptions googleSignInOptions = builder.build();
        GoogleApiClient.Builder googleBuilder = new GoogleApiClient.Builder(this);
        googleBuilder.addApi(Auth.GOOGLE_SIGN_IN_API, googleSignInOptions);
        googleApiClient = googleBuilder.build();
        // connect runs asynchronously, so a logout tapped right after onStart can find the client
        // not yet connected and skip the Google sign-out.
        googleApiClient.connect();
    }

    @Override
    protected void onStop() {
        // Disconnects the client built in the matching onStart; the next onStart builds a new one.
        googleApiClient.disconnect();
        super.onStop();
    }

    void tvAboutClicked(View view) {
        AppUtils.disableTemporarily(view);
        startActivity(AboutActivity.newIntent(getApplicationContext()));
    }

    void tvAddressClicked(View view) {
        AppUtils.disableTemporarily(view);
        startActivity(AddressListActivity.newIntent(getApplicationContext()));
    }

    void tvDataPolicyClicked(View view) {
        AppUtils.disableTemporarily(view);
        // isNetworkAvailable comes from BaseActivity. When offline, only an alert with an OK
        // button appears and no page is loaded.
        if (!isNetworkAvailable()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getResources().getString(R.string.msg_no_internet_connection));
            builder.setPositiveButton(getString(R.string.lbl_ok), null);
            builder.show();
        } else {
            // Type 2 selects the data policy page.
            showPolicyDialog(2);
        }
    }

    void tvHowToUseClicked(View view) {
        AppUtils.disableTemporarily(view);
        startActivity(OnBoardingActivity.createIntent(getApplicationContext(), false));
    }

    void tvOrderFavoriteClicked(View view) {
        AppUtils.disableTemporarily(view);
        startActivity(OrderFavoriteActivity.getStartIntent(getApplicationContext()));
    }

    void tvProfileClicked(View view) {
        AppUtils.disableTemporarily(view);
        startActivity(ProfileEditActivity.createIntent(getApplicationContext()));
    }

    void tvRateAppClicked(View view) {
        AppUtils.disableTemporarily(view);
        try {
            // Tries the store app's market scheme first. ActivityNotFoundException means no app
            // handles that scheme, so the same listing opens as a web page instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.shopapp")));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=com.example.shopapp")));
        }
    }

    void tvSendFeedbackClicked(View view) {
        AppUtils.disableTemporarily(view);
        startActivity(SendFeedbackActivity.createIntent(getApplicationContext()));
    }

    void tvShareClicked(View view) {
        AppUtils.disableTemporarily(view);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // Sent as plain text to an app that accepts ACTION_SEND with text/plain.
        intent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://play.google.com/store/apps/details" +
                "?id=com.example.shopapp");
        intent.setType("text/plain");
        startActivity(intent);
    }

    void tvTermsOfUseClicked(View view) {
        AppUtils.disableTemporarily(view);
        if (!isNetworkAvailable()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getResources().getString(R.string.msg_no_internet_connection));
            builder.setPositiveButton(getString(R.string.lbl_ok), null);
            builder.show();
        } else {
            // Type 1 selects the terms-of-use page.
            showPolicyDialog(1);
        }
    }
}
