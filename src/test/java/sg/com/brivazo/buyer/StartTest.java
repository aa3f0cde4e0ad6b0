/*
 * Checks where a launcher start leads, depending on login, whether the intro has been seen and
 * location permission. The first test also counts version-check requests before and after, to show
 * the start never sent one. The second test starts the app twice: first with permission denied, to
 * follow intro to main to the location request, then with permission granted, to land on Home.
 */
package sg.com.brivazo.buyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;

import sg.com.brivazo.buyer.activities.LoginActivity;
import sg.com.brivazo.buyer.activities.MainActivity;
import sg.com.brivazo.buyer.activities.OnBoardingActivity;
import sg.com.brivazo.buyer.activities.RequestLocationActivity;
import sg.com.brivazo.buyer.fragments.HomeFragment;

public class StartTest extends AppTestCase {

    /** J1: started from the launcher with nobody logged in, the app shows the Login screen. */
    @Test
    public void launcherWithNobodyLoggedInShowsLogin() throws Exception {
        // The count is taken before starting, so the assertion below only compares requests made
        // during this start.
        int checks = server.requestCount("device/checkVersion");
        Activity shown = startFromLauncher();
        // Waiting until every reply is in means a version check sent late would still be counted
        // before the comparison.
        waitFor(AppTestCase::repliesIn);
        // The launcher screen stops at its login check: no version check goes out.
        assertEquals(checks, server.requestCount("device/checkVersion"));

        assertTrue(shown instanceof LoginActivity);
        assertEquals(View.VISIBLE, shown.findViewById(R.id.et_email).getVisibility());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.et_password).getVisibility());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.btn_register).getVisibility());
    }

    /** J1: logged in, the start shows the intro until it is seen, then asks for location, then the tabs. */
    @Test
    public void launcherRoutesLoggedInUserByIntroAndLocation() throws Exception {
        loginNewCustomer("900100001", "secret1");
        // This preferences file is emptied and coarse location denied after login, and with that
        // the first start is expected to show the intro.
        app.getSharedPreferences("SharedPerences", 0).edit().clear().commit();
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity intro = startFromLauncher();
        assertTrue(intro instanceof OnBoardingActivity);

        intro.findViewById(R.id.tv_skip).performClick();
        // The intent Skip sends is launched by hand; with permission still denied, MainActivity is
        // expected to go on to RequestLocationActivity.
        MainActivity main = launch(MainActivity.class, nextStarted(intro));
        assertEquals(RequestLocationActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // On the second start the intro is not shown again, since Skip was tapped, and the granted
        // permission takes the app straight to the tabs.
        Activity shown = startFromLauncher();
        assertTrue(shown instanceof MainActivity);
        assertTrue(((MainActivity) shown).getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof HomeFragment);
        // The bottom navigation is expected to hold exactly five children.
        assertEquals(5, ((ViewGroup) shown.findViewById(R.id.bottom_navigation)).getChildCount());
    }
}
