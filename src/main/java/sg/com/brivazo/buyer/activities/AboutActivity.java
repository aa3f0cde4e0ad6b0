/*
 * Shows the app's about screen: the installed version name, a credit line with the current year,
 * and a description, phone numbers and address read from Firebase Remote Config. onCreate binds
 * the views and fills the fixed texts, then sets the config defaults and settings.
 * applyRemoteConfig runs only once the settings task succeeds. Tapping a phone number opens the
 * dialler with that number filled in, and tapping the credit line opens a web page in a browser.
 */
package sg.com.brivazo.buyer.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.text.MessageFormat;
import java.util.Calendar;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.utils.AppUtils;

public class AboutActivity extends BaseActivity {
    Toolbar toolbar;
    androidx.appcompat.app.ActionBar actionBar;

    TextView tvVersion;
    TextView tvDescription;

    TextView tvPhoneNumber1;
    TextView tvPhoneNumber2;
    TextView tvAddress;

    TextView tvCredit;


    public static Intent newIntent(Context context){
        return new Intent(context, AboutActivity.class);
    }


    /**
     * Set in onCreate before the listener that calls applyRemoteConfig is registered, so it is
     * never null when that method runs.
     */
    FirebaseRemoteConfig remoteConfig;

    /**
     * ACTION_DIAL only fills the number into the dialler and needs no call permission; an empty
     * number opens nothing.
     */
    private void dialPhone(String phoneNumber) {
        if (!phoneNumber.equals("")) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phoneNumber));
            startActivity(intent);
        }
    }


    /**
     * Reads whatever values Remote Config currently holds, falling back to the defaults loaded
     * from remote_config_defaults. The second number is shown only when its flag is true; when the
     * flag is false the view keeps the visibility the layout gives it.
     */
    private void applyRemoteConfig(){
        if (remoteConfig.getBoolean("capps_mm_phno_2_visible")) {
            tvPhoneNumber2.setVisibility(View.VISIBLE);
            tvPhoneNumber2.setText(remoteConfig.getString("capps_mm_phno_2"));
        }
        tvDescription.setText(remoteConfig.getString("capps_description"));
        tvPhoneNumber1.setText(remoteConfig.getString("caps_mm_phno_1"));

        tvAddress.setText(remoteConfig.getString("capps_mm_address"));
    }

    public void clickedCredit(View view) {
        AppUtils.disableTemporarily(view);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://www.storefront.example/"));
        startActivity(intent);

    }

    public void clickedPhone1(View view) {
        AppUtils.disableTemporarily(view);
        if (tvPhoneNumber1.getText() != null) {
            dialPhone(tvPhoneNumber1.getText().toString());
        }
    }

    public void clickedPhone2(View view) {
        AppUtils.disableTemporarily(view);
        if (tvPhoneNumber2.getText() != null) {
            dialPhone(tvPhoneNumber2.getText().toString());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this, this);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }
        android.content.pm.PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            // With versionName "2.3" this shows "Version 2.3"; if the package lookup fails, the
            // view keeps its layout text.
            tvVersion.setText(MessageFormat.format("Version {0}", version));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String currentYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));

        // The credit sign, year and label are joined by single spaces, so the year follows the
        // device clock.
        tvCredit.setText(getString(R.string.credit_sign) + " " + currentYear + " " + getString(R.string.lbl_credit));

        remoteConfig = FirebaseRemoteConfig.getInstance();


        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
        // one week, in seconds
        builder.setMinimumFetchIntervalInSeconds(60 * 60 * 24 * 7);
        FirebaseRemoteConfigSettings config = builder.build();
        // Settings are applied asynchronously, and the texts are filled only when that task
        // succeeds; on failure they keep their layout values.
        remoteConfig.setConfigSettingsAsync(config)
                .addOnSuccessListener(result -> applyRemoteConfig());

    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
