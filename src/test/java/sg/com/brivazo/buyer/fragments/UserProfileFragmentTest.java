/*
 * Checks the profile tab: the user's name, phone and points, the order and points history tabs,
 * the settings menu and the points history list. Points are earned by registering a friend with
 * the customer's own referral code, which ownCode reads from the test server's state. The last
 * test calls ConfigViewModel directly while the main API is unreachable.
 */
package sg.com.brivazo.buyer.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import java.time.Duration;

import sg.com.brivazo.buyer.AppTestCase;
import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.activities.MainActivity;
import sg.com.brivazo.buyer.activities.OwnReferralDetailActivityTest;
import sg.com.brivazo.buyer.activities.SettingActivity;
import sg.com.brivazo.buyer.utils.AppConfig;
import sg.com.brivazo.buyer.viewmodel.ConfigViewModel;

public class UserProfileFragmentTest extends AppTestCase {

    private String ownCode(String phone) {
        // The server keys customers by the full phone with the "09" prefix, so callers pass it in
        // that form.
        return server.customerState(phone).getAsJsonObject("customer").get("own_ref_code").getAsString();
    }

    /** J46: the profile tab shows my name, phone and points, the two history tabs, and the menu opens settings. */
    @Test
    public void profileTabShowsUserPointsAndHistoryTabs() {
        loginNewCustomer("946000001", "secret12");
        OwnReferralDetailActivityTest.registerFriend(app, "946000002", ownCode("09946000001"));
        MainActivity main = launch(MainActivity.class, MainActivity.createIntent(app, 4, 0));
        // The referral gives 200 points; waiting for that value means the profile has loaded from
        // the server.
        waitFor(() -> ((TextView) main.findViewById(R.id.tv_points)).getText().toString().equals("200"));

        assertEquals("Test Buyer", ((TextView) main.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("09946000001", ((TextView) main.findViewById(R.id.tv_phone_number)).getText().toString());
        TabLayout tabs = main.findViewById(R.id.tab_user_profile);
        assertEquals(main.getString(R.string.title_order_history), tabs.getTabAt(0).getText().toString());
        assertEquals(main.getString(R.string.title_points_history), tabs.getTabAt(1).getText().toString());
        // Tab 0 is order history and tab 1 is points history, and with this intent the pager opens
        // on tab 0.
        assertEquals(0, ((ViewPager2) main.findViewById(R.id.vp_user_profile)).getCurrentItem());

        main.findViewById(R.id.iv_setting_menu).performClick();
        waitFor(() -> true);
        assertEquals(SettingActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    /** J47: points history is empty at first, then lists an earned entry when the tab is opened again. */
    @Test
    public void pointsHistoryListsEntries() {
        loginNewCustomer("947000001", "secret12");
        MainActivity main = launch(MainActivity.class, MainActivity.createIntent(app, 4, 1));
        waitFor(() -> main.findViewById(R.id.rv_points_history) != null);
        // A new customer has no points entries, so the empty view and its message are shown.
        waitFor(() -> visibility(main, R.id.vp_empty) == View.VISIBLE);
        assertEquals(main.getString(R.string.lbl_emtpy_point), ((TextView) main.findViewById(R.id.tv_empty)).getText().toString());

        OwnReferralDetailActivityTest.registerFriend(app, "947000002", ownCode("09947000001"));
        // Away and back: the page reloads when it resumes (page changes scroll in frames).
        TabLayout tabs = main.findViewById(R.id.tab_user_profile);
        // Switching to tab 0 and back, idling a second after each switch so the page change
        // finishes, makes the points page resume and reload, which picks up the 200 points earned
        // in the meantime.
        tabs.getTabAt(0).view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tabs.getTabAt(1).view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView history = main.findViewById(R.id.rv_points_history);
        waitFor(() -> history.getChildCount() == 1);

        // The single row names the friend as the referral reason and shows 200 points.
        View row = history.getChildAt(0);
        assertEquals("Referral: Friend 947000002", ((TextView) row.findViewById(R.id.tv_reason)).getText().toString());
        assertEquals("200", ((TextView) row.findViewById(R.id.tv_point)).getText().toString());
    }

    /** J47: a points history request that cannot reach the server answers as failed. */
    @Test
    public void unreachableServerAnswersAsFailed() throws Exception {
        mainApiUnreachable();
        ConfigViewModel points = new ConfigViewModel();
        // apiBaseUrl is shared static config; pointing it at the main base URL after
        // mainApiUnreachable makes getPointList go to the unreachable address, so the awaited
        // reply must report failure.
        AppConfig.apiBaseUrl = server.mainBaseUrl();
        assertFalse(await(points.getPointList(app)).isSucceed());
    }
}
