/*
 * Checks each settings entry: language switching, logout, the intro pages, the terms and
 * data-policy pages both online and offline, and sharing and rating the app. There are two
 * helpers. tap(int) launches a fresh settings screen on each call. tap(SettingActivity, int)
 * clicks on a screen already open, so one screen can be tested across several entries. After each
 * action, AppPreferences.getInstance is read to see what the screen saved.
 */
package sg.com.brivazo.buyer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import sg.com.brivazo.buyer.AppTestCase;
import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.utils.AppPreferences;

public class SettingActivityTest extends AppTestCase {

    /**
     * Launches a new screen on every call, so a test that uses it twice works on two separate
     * settings screens.
     */
    private SettingActivity tap(int id) {
        SettingActivity settings = launch(SettingActivity.class, SettingActivity.createIntent(app));
        settings.findViewById(id).performClick();
        waitFor(() -> true);
        return settings;
    }

    /** J14: the language dialog marks English, saves Myanmar and restarts the main screen; Myanmar again changes nothing. */
    @Test
    public void languageDialogSwitchesToMyanmar() {
        loginNewCustomer("900800001", "secret1");
        SettingActivity settings = tap(R.id.tv_language);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // English is the starting language, so its radio mark is visible when the dialog first
        // opens.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_english_radio).getVisibility());
        dialog.findViewById(R.id.tv_myanmar).performClick();

        // ZG is the enum value saved for the Myanmar choice.
        assertEquals(AppPreferences.Language.ZG, AppPreferences.getInstance(app).getLanguage());
        // Changing the language starts the main screen again and finishes settings.
        assertEquals(MainActivity.class.getName(), nextStarted(settings).getComponent().getClassName());
        assertTrue(settings.isFinishing());

        SettingActivity again = tap(R.id.tv_language);
        Dialog second = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, second.findViewById(R.id.iv_mm_radio).getVisibility());
        second.findViewById(R.id.tv_myanmar).performClick();
        // Picking the language already saved starts nothing.
        assertNull(nextStarted(again));
        second.findViewById(R.id.tv_english).performClick();
        // Switching back saves EN, so the test ends with the language it began with.
        assertEquals(AppPreferences.Language.EN, AppPreferences.getInstance(app).getLanguage());
    }

    /** J15: confirmed logout clears the session and opens Login on a new task; "No" keeps it. */
    @Test
    public void logoutClearsSession() {
        loginNewCustomer("900800002", "secret1");
        // Marking the device registered lets the final check show that logout clears this flag
        // too.
        AppPreferences.getInstance(app).setDeviceRegistered(true);
        SettingActivity settings = tap(R.id.tv_logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> true);
        assertTrue(AppPreferences.getInstance(app).isLoggedIn());

        // The same screen is reused, so this second confirmation is a new dialog.
        settings.findViewById(R.id.tv_logout).performClick();
        waitFor(() -> true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);

        Intent login = nextStarted(settings);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // CLEAR_TASK leaves Login as the only screen in its task, so back cannot return into the
        // logged-out screens.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The result intent carries a true flag keyed by the lbl_logout string.
        assertTrue(shadowOf(settings).getResultIntent().getBooleanExtra(app.getString(R.string.lbl_logout), false));
        AppPreferences preferences = AppPreferences.getInstance(app);
        assertFalse(preferences.isLoggedIn());
        assertNull(preferences.getLoggedInUser());
        assertFalse(preferences.isDeviceRegistered());
    }

    /** J6: "How to use" shows the intro pages, which just close at the end. */
    @Test
    public void howToUseShowsIntro() {
        loginNewCustomer("900800003", "secret1");
        Intent intro = nextStarted(tap(R.id.tv_how_to_use));
        OnBoardingActivity onBoarding = launch(OnBoardingActivity.class, intro);
        // Three taps on next walk the intro pages; the last tap closes the intro.
        for (int page = 0; page < 3; page++) {
            onBoarding.findViewById(R.id.tv_next).performClick();
            waitFor(() -> true);
        }

        assertTrue(onBoarding.isFinishing());
        // When opened from settings, the intro only finishes and starts no other screen.
        assertNull(nextStarted(onBoarding));
    }


    private SettingActivity openSettings(String phoneDigits) {
        loginNewCustomer(phoneDigits, "secret1");
        return launch(SettingActivity.class, SettingActivity.createIntent(app));
    }

    /**
     * Clicks on a screen already open, unlike tap(int), so several entries can be checked on one
     * screen.
     */
    private static void tap(SettingActivity setting, int id) {
        setting.findViewById(id).performClick();
        waitFor(() -> true);
    }

    /** J59: the terms of use and the data policy open in a page dialog that its footer closes. */
    @Test
    public void termsOfUseAndDataPolicyOpenTheirPages() {
        SettingActivity setting = openSettings("959000001");

        tap(setting, R.id.tv_terms_of_use);
        Dialog terms = ShadowDialog.getLatestDialog();
        assertEquals(setting.getString(R.string.lbl_terms_of_use), ((TextView) terms.findViewById(R.id.tv_header)).getText().toString());
        // Only the last address the dialog's web view loaded is checked.
        assertEquals("https://portal.shop.example/termsAndCondition/buyer",
                shadowOf((WebView) terms.findViewById(R.id.wb_content)).getLastLoadedUrl());
        // The footer closes the page dialog.
        terms.findViewById(R.id.tv_footer).performClick();
        waitFor(() -> true);
        assertFalse(terms.isShowing());

        tap(setting, R.id.tv_data_policy);
        Dialog policy = ShadowDialog.getLatestDialog();
        assertEquals(setting.getString(R.string.lbl_data_policy), ((TextView) policy.findViewById(R.id.tv_header)).getText().toString());
        assertEquals("https://portal.shop.example/dataPolicy/buyer",
                shadowOf((WebView) policy.findViewById(R.id.wb_content)).getLastLoadedUrl());
    }

    /** J59: offline, the terms of use give a no-connection alert instead of the page. */
    @Test
    public void offlineTermsOfUseShowNoConnectionAlert() {
        SettingActivity setting = openSettings("959000002");
        // The screen reads a null active network as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        tap(setting, R.id.tv_terms_of_use);

        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        // The alert has no web view, which shows the page dialog was never built.
        assertNull(alert.findViewById(R.id.wb_content));
        assertEquals(setting.getString(R.string.msg_no_internet_connection),
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
    }

    /** J60: sharing sends the store link as text; rating opens the store app, or the store page without one. */
    @Test
    public void shareAndRateTheApp() {
        SettingActivity setting = openSettings("960000001");

        tap(setting, R.id.tv_share_this_app);
        Intent share = nextStarted(setting);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share intent is plain text carrying the store link in EXTRA_TEXT.
        assertEquals("text/plain", share.getType());
        assertEquals("Hey check out my app at: https://play.google.com/store/apps/details?id=com.example.shopapp",
                share.getStringExtra(Intent.EXTRA_TEXT));

        tap(setting, R.id.tv_rate_this_app);
        // By default Robolectric records any started intent, so rating starts the market link as
        // it stands.
        assertEquals("market://details?id=com.example.shopapp", nextStarted(setting).getData().toString());

        // No store app: only a browser answers, so the market link fails over to the web page.
        shadowOf(app).checkActivities(true);
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        // The browser answers only VIEW intents with the http scheme, so the market link finds no
        // handler.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        tap(setting, R.id.tv_rate_this_app);
        // The fallback is an http address, which the browser filter matches.
        assertEquals("http://play.google.com/store/apps/details?id=com.example.shopapp", nextStarted(setting).getData().toString());
    }
}
