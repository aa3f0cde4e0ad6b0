/*
 * Acts as the signed-in home screen: a bottom navigation bar with five tabs, each showing a
 * fragment through the inherited showFragment. onCreate first sends the user to login, onboarding
 * or the location-permission screen when a precondition fails, and stops there. Otherwise it shows
 * the tab named by the intent extras, registers the device's Firebase token if that is not yet
 * done, checks the app version and warns when no location provider is on. Server calls return
 * LiveData observed with this activity as owner, so results arrive on the main thread and stop
 * once it is destroyed. An expired token leads to a blocking dialog whose only button runs logout.
 */
package sg.com.brivazo.buyer.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.firebase.iid.FirebaseInstanceId;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.viewmodel.CatalogRepository;
import sg.com.brivazo.buyer.viewmodel.CheckoutViewModel;
import sg.com.brivazo.buyer.fragments.BaseFragment;
import sg.com.brivazo.buyer.fragments.CartFragment;
import sg.com.brivazo.buyer.fragments.HomeFragment;
import sg.com.brivazo.buyer.fragments.NewsFragment;
import sg.com.brivazo.buyer.fragments.NotificationFragment;
import sg.com.brivazo.buyer.fragments.UserProfileFragment;
import sg.com.brivazo.buyer.utils.ApiRequestFactory;
import sg.com.brivazo.buyer.utils.AppPreferences;
import sg.com.brivazo.buyer.utils.AppUtils;
import sg.com.brivazo.buyer.utils.FirstOpenPreferences;

public class MainActivity extends BaseActivity {
    /**
     * Both view fields are filled by MainActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate, and are null before that.
     */
    CoordinatorLayout clRoot;
    AHBottomNavigation bottomNavigation;
    private AppPreferences appPrefs;
    /**
     * Used for the version check and for device registration.
     */
    private CheckoutViewModel appConfigViewModel;
    /**
     * Supplies the unread notification and cart counts shown as tab badges.
     */
    private CatalogRepository notificationViewModel;
    /**
     * logout signs out of Google through this client only while it is connected.
     */
    private GoogleApiClient googleApiClient;

    /**
     * onCreate reads both extras with 0 as the default, so omitting them opens tab 0;
     * childFragmentPosition only matters for position 4.
     */
    public static Intent createIntent(Context context, int selectedPosition, int childFragmentPosition) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("KEY_FRAGMENT_POSITION", selectedPosition);
        intent.putExtra("KEY_CHILD_FRAGMENT_POSITION", childFragmentPosition);
        return intent;
    }

    /**
     * isSeller is fixed to false, and the object is handed to
     * ApiRequestFactory.buildRequestParams, whose result is what gets sent.
     */
    private JsonElement buildDeviceRequest(final String refreshedToken,
                                   final String model,
                                   final String imeiNumber,
                                   final String appVersion,
                                   final String androidVersion) {
        final JsonObject params = new JsonObject();
        params.addProperty("isSeller", false);
        params.addProperty("fcm_buyer_token", refreshedToken);
        params.addProperty("model", model);
        params.addProperty("imei_number", imeiNumber);
        params.addProperty("app_version", appVersion);
        params.addProperty("android_version", androidVersion);
        return ApiRequestFactory.buildRequestParams(this, params);
    }

    /**
     * The stored flag is the response's success value, so a failed registration leaves it false
     * and onCreate tries again on the next launch.
     */
    private void registerDevice(final JsonElement apiRequest) {
        appConfigViewModel.storeDeviceInfo(apiRequest)
                .observe(this, response -> {
                    appPrefs.setDeviceRegistered(response.isSucceed());
                });
    }

    /**
     * Acts only for flag 2; any other value shows nothing. The dialog cannot be cancelled, and its
     * one button leaves the app.
     */
    private void showUpdateDialog(int flag) {
        if (flag == 2) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.lbl_update_title));
            builder.setMessage(getString(R.string.lbl_update_content));
            builder.setPositiveButton(getString(R.string.lbl_update), (dialog, which) -> {
                final String appPackageName = getPackageName(); // package name of the app
                try {
                    // The market: scheme opens the store app; when no activity handles it,
                    // ActivityNotFoundException falls through to the web page for the same
                    // package.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                finishAffinity();
            });
            builder.setCancelable(false);
            builder.show();
        }
    }

    /**
     * Maps positions 0 to 4 to home, news, notifications, cart and profile, and only the profile
     * fragment receives childFragmentPosition. Any other position returns early and keeps whatever
     * fragment is shown.
     */
    private void selectTab(int position, int childFragmentPosition) {
        BaseFragment fragment;
        switch (position) {
            case 0:
                fragment = HomeFragment.newInstance();
                break;

            case 1:
                fragment = NewsFragment.newInstance();
                break;

            case 2:
                fragment = NotificationFragment.newInstance();
                break;

            case 3:
                fragment = CartFragment.newInstance();
                break;

            case 4:
                fragment = UserProfileFragment.newInstance(childFragmentPosition);
                break;

            default:
                return;

        }
        showFragment(fragment);
    }

    /**
     * Runs from onResume, so the warning reappears each time the screen returns to the foreground
     * while offline.
     */
    private void showNoInternetIfOffline() {
        if (!isNetworkAvailable()) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getResources().getString(R.string.msg_no_internet_connection));
            builder.setPositiveButton(getString(R.string.lbl_ok), null);
            builder.show();
        }
    }

    /**
     * On success the returned auth token always replaces the stored one, while the refresh token
     * is replaced only when non-empty, so an empty value keeps the old one. An expired-token reply
     * opens the dialog that ends in logout; any other failure is ignored.
     */
    private void checkAppVersion() {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("isSeller", false);
        requestParams.addProperty("version_code", 6);
        JsonObject apiRequest = ApiRequestFactory.buildRequestParams(this, requestParams);
        appConfigViewModel.checkAppVersion(apiRequest).observe(this, checkVersionResponse -> {
            if (checkVersionResponse.isSucceed()) {
                AppPreferences.getInstance(getApplicationContext()).saveAuthToken(checkVersionResponse.getEpcToken());
                if (!TextUtils.isEmpty(checkVersionResponse.getRefreshToken())) {
                    AppPreferences.getInstance(getApplicationContext()).saveUserToken(checkVersionResponse.getRefreshToken());
                }
            } else if (checkVersionResponse.isExpiredToken()) {
                showTokenExpired();
            }
        });
    }

    /**
     * The token arrives asynchronously. A failed task or a null result ends silently and leaves
     * the registered flag false, so the next onCreate retries. Otherwise the device details are
     * gathered and passed through buildDeviceRequest to registerDevice.
     */
    private void registerFcmToken() {
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener((OnCompleteListener<com.google.firebase.iid.InstanceIdResult>) task -> {
            if (!task.isSuccessful()) {
                return;
            }
            if (task.getResult() != null) {
                final String token = task.getResult().getToken();
                final String model = Build.MANUFACTURER + " " + Build.MODEL;
                final String imeiNumber = AppUtils.getDeviceId(this);
                final String appVersion = "1.8.0";
                final String androidVersion = Build.VERSION.RELEASE;
                JsonElement apiRequest = buildDeviceRequest(token, model, imeiNumber, appVersion, androidVersion);
                registerDevice(apiRequest);
            }
        });
    }

    /**
     * Each provider query is caught separately, so an exception from one counts that provider as
     * disabled without skipping the other. The dialog appears only when both GPS and network are
     * off.
     */
    private void checkLocationProviders() {
        final LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = false;
        boolean networkEnabled = false;

        try {
            gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            networkEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (!gpsEnabled && !networkEnabled) {
            // notify user
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.lbl_enable_gps));
            builder.setPositiveButton(getText(R.string.title_settings), (dialog, which) -> startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)));
            builder.setNegativeButton(getText(R.string.lbl_cancel), null);
            builder.show();
        }

    }

    /**
     * Signs out of Facebook login, then out of Google sign-in when the client is connected,
     * without waiting for the Google result. Stored preferences are cleared. The login screen is
     * started in a fresh task with the old one cleared, and every activity of this task is
     * finished.
     */
    private void logout() {
        com.facebook.login.LoginManager.getInstance().logOut();
        if (googleApiClient.isConnected()) {
            com.google.android.gms.auth.api.Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(status -> {

            });
        }
        AppPreferences.getInstance(getApplicationContext()).logout();
        startActivity(LoginActivity.newIntent(getApplicationContext())
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        appPrefs.logout();
        finishAffinity();
    }

    private void createLocationRequest() {
        LocationRequest lr = LocationRequest.create();
        lr.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        lr.setInterval(20 * 1000);
    }

    /**
     * Does nothing unless a logged-in user is stored. Tab 2 shows unread notifications and tab 3
     * cart items. A count of 0 or a failed response sets an empty string, 1 to 9 show the digit,
     * and anything above 9 shows noti_nine_plus, so 12 unread displays that string. Status code 2
     * opens the update dialog whether or not the counts succeeded.
     */
    public void updateBadges() {
        if (appPrefs.getLoggedInUser() != null) {
            notificationViewModel.getUnreadNotification(getApplicationContext())
                    .observe(this, response -> {
                        if (response.isSucceed() && response.getNotiCount() > 0) {
                            if (response.getNotiCount() > 9) {
                                bottomNavigation.setNotification(getString(R.string.noti_nine_plus), 2);
                            } else {
                                bottomNavigation.setNotification(String.valueOf(response.getNotiCount()), 2);
                            }
                        } else {
                            bottomNavigation.setNotification("", 2);
                        }
                        if (response.isSucceed() && response.getItemCount() > 0) {
                            if (response.getItemCount() > 9) {
                                bottomNavigation.setNotification(getString(R.string.noti_nine_plus), 3);
                            } else {
                                bottomNavigation.setNotification(String.valueOf(response.getItemCount()), 3);
                            }
                        } else {
                            bottomNavigation.setNotification("", 3);
                        }
                        if (response.getStatusCode() == 2) {
                            showUpdateDialog(response.getStatusCode());
                        }
                    });
        }
    }

    /**
     * The dialog cannot be dismissed except through OK, which runs logout, so an expired session
     * ends on the login screen.
     */
    protected void showTokenExpired() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.lbl_token_expired));
        builder.setMessage(getString(R.string.lbl_token_expired_message));
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.lbl_ok), (dialog, which) -> {
            logout();
        });
        builder.show();
    }

    /**
     * super is never called, so back never pops fragments or closes just this activity. Confirming
     * sets the first-open flag to true and finishes every activity in the task.
     */
    @Override
    public void onBackPressed() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.lbl_exit_text);
        builder.setPositiveButton(R.string.lbl_yes, (dialog, which) -> {
            FirstOpenPreferences.getInstance(getApplicationContext())
                    .setFirstOpen(true);
            finishAffinity();
        });
        builder.setNegativeButton(R.string.lbl_no, (dialog, which) -> {
            dialog.dismiss();
        });
        builder.show();
    }

    /**
     * The theme is set before the layout is inflated so that it applies to it. Preferences are
     * obtained before routing because the login check reads appPrefs. The redirects are checked in
     * a fixed order: login, then onboarding, then coarse location permission. Each one finishes
     * this activity, and the isFinishing return then skips all tab and network setup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this, this);

        notificationViewModel = ViewModelProviders.of(this).get(CatalogRepository.class);
        appPrefs = AppPreferences.getInstance(this);
        appConfigViewModel = ViewModelProviders.of(this).get(CheckoutViewModel.class);
        if (!appPrefs.isLoggedIn()) {
            startActivity(LoginActivity.newIntent(getApplicationContext()));
            finish();
        } else if (!FirstOpenPreferences.getInstance(getApplicationContext())
                .isIntroSeen()) {
            startActivity(OnBoardingActivity.createIntent(getApplicationContext(), true));
            finish();
        } else if (isCoarseLocationNotGranted()) {
            startActivity(RequestLocationActivity.createIntent(getApplicationContext()));
            finish();
        }
        if (isFinishing()) return;

        int selectedTab = getIntent().getIntExtra("KEY_FRAGMENT_POSITION", 0);
        int childFragmentPosition = getIntent().getIntExtra("KEY_CHILD_FRAGMENT_POSITION", 0);
        int[] tabColors = getApplicationContext().getResources().getIntArray(R.array.navigation_color);
        com.aurelhubert.ahbottomnavigation.AHBottomNavigationAdapter navigationAdapter =
                new com.aurelhubert.ahbottomnavigation.AHBottomNavigationAdapter(this, R.menu.menu_bottom_nav);
        navigationAdapter.setupWithBottomNavigation(bottomNavigation, tabColors);

        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        bottomNavigation.setDefaultBackgroundColor(getResources().getColor(R.color.white_full));
        bottomNavigation.setAccentColor(getResources().getColor(R.color.accent));
        // The tab listener is registered only below, so this selection fires no callback, and
        // selectTab must be called explicitly to show the first fragment.
        bottomNavigation.setCurrentItem(selectedTab);
        selectTab(selectedTab, childFragmentPosition);

        // A tap by the user always resets childFragmentPosition to 0. Returning true accepts the
        // selection.
        bottomNavigation.setOnTabSelectedListener((position, wasSelected) -> {
            AppUtils.disableTemporarily(bottomNavigation);
            selectTab(position, 0);
            return true;
        });
        if (!appPrefs.isDeviceRegistered()) {
            registerFcmToken();
        }
        // Runs on every creation, so the stored auth token is refreshed on each launch.
        checkAppVersion();
        createLocationRequest();
        checkLocationProviders();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showNoInternetIfOffline();
    }

    /**
     * A new client is built and connected on every start, and disconnected on every stop; logout
     * uses this field, so it relies on onStart having run.
     */
    @Override
    protected void onStart() {
        super.onStart();
        final GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        final GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
        builder.addApi(com.google.android.gms.auth.api.Auth.GOOGLE_SIGN_IN_API, gso);
        googleApiClient = builder.build();
        googleApiClient.connect();
    }

    @Override
    protected void onStop() {
        // The next onStart builds a new client rather than reconnecting this one.
        googleApiClient.disconnect();
        super.onStop();
    }
}
