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
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import sg.com.brivazo.buyer.AppTestCase;
import sg.com.brivazo.buyer.R;

public class SettingActivityTest extends AppTestCase {

    private SettingActivity openSettings(String phoneDigits) {
        loginNewCustomer(phoneDigits, "secret1");
        return launch(SettingActivity.class, SettingActivity.createIntent(app));
    }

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
        assertEquals("https://portal.shop.example/termsAndCondition/buyer",
                shadowOf((WebView) terms.findViewById(R.id.wb_content)).getLastLoadedUrl());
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
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        tap(setting, R.id.tv_terms_of_use);

        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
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
        assertEquals("text/plain", share.getType());
        assertEquals("Hey check out my app at: https://play.google.com/store/apps/details?id=com.example.shopapp",
                share.getStringExtra(Intent.EXTRA_TEXT));

        tap(setting, R.id.tv_rate_this_app);
        assertEquals("market://details?id=com.example.shopapp", nextStarted(setting).getData().toString());

        // No store app: only a browser answers, so the market link fails over to the web page.
        shadowOf(app).checkActivities(true);
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        tap(setting, R.id.tv_rate_this_app);
        assertEquals("http://play.google.com/store/apps/details?id=com.example.shopapp", nextStarted(setting).getData().toString());
    }
}
