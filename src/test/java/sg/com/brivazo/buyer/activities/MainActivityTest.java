/*
 * Starts MainActivity under Robolectric for a freshly logged-in customer and checks what the start
 * did: the saved tokens, device registration on the backend, the bottom tab badges, and the
 * expired-session and forced-update dialogs with the intents their OK buttons start. Dialogs are
 * read as ShadowDialog's latest dialog, and started activities through nextStarted.
 * oldVersionGetsForcedUpdate runs a second backend from an edited seed and stops it in a finally
 * block.
 */
package sg.com.brivazo.buyer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import backend.BackendServer;
import sg.com.brivazo.buyer.AppTestCase;
import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.utils.ApiRequestFactory;
import sg.com.brivazo.buyer.utils.AppConfig;
import sg.com.brivazo.buyer.utils.AppPreferences;
import sg.com.brivazo.buyer.viewmodel.OrderViewModel;
import sg.com.brivazo.buyer.viewmodel.ShopViewModel;

public class MainActivityTest extends AppTestCase {

    /**
     * The always-true waitFor returns at its first check, so it is called only for whatever
     * waitFor does before checking.
     */
    private MainActivity startMain() {
        MainActivity main = launch(MainActivity.class, MainActivity.createIntent(app, 0, 0));
        waitFor(() -> true);
        return main;
    }

    /**
     * The cast fails if the latest showing dialog is not an androidx AlertDialog.
     */
    private static AlertDialog shownDialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The badge of a bottom tab ("" when hidden). */
    private static String badge(MainActivity main, int tab) {
        // Takes the tab's item by its index and the item's second child as the badge, so this
        // depends on that child order; tab 3 with two cart lines reads "2".
        ViewGroup item = (ViewGroup) ((ViewGroup) main.findViewById(R.id.bottom_navigation)).getChildAt(tab);
        TextView badge = (TextView) item.getChildAt(1);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    /** J2: the version check at start keeps the postal token and the session token the server returns. */
    @Test
    public void versionCheckSavesTokens() {
        loginNewCustomer("900200001", "secret1");
        AppPreferences preferences = AppPreferences.getInstance(app);
        // Clearing the auth token lets the wait below tell when the start's version check has
        // stored a new one.
        preferences.saveAuthToken(null);

        startMain();
        waitFor(() -> preferences.getAuthToken() != null);

        // The server keys customers by the digits with "09" in front, so the session token is
        // looked up under 09900200001.
        assertEquals(server.sessionToken("09900200001"), preferences.getUserToken());
        assertTrue(preferences.isLoggedIn());
    }

    /** J2/J15: an expired session shows the dialog whose OK logs out and opens Login on a new task. */
    @Test
    public void expiredTokenLogsOut() {
        loginNewCustomer("900200002", "secret1");
        // A user token the server does not know makes the start's check report the session as
        // expired.
        AppPreferences.getInstance(app).saveUserToken("expired-token");
        MainActivity main = startMain();

        AlertDialog dialog = shownDialog();
        assertEquals(main.getString(R.string.lbl_token_expired),
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);

        Intent next = nextStarted(main);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // A second nextStarted that returns null shows that OK started exactly one activity.
        assertNull(nextStarted(main));
        assertTrue(main.isFinishing());
        assertFalse(AppPreferences.getInstance(app).isLoggedIn());
    }

    /**
     * J3: Firebase cannot give a token here, so the start sends nothing; its answer fed to the
     * start's token listener registers the device with the server and sets the flag.
     */
    @Test
    public void fcmTokenRegistersDevice() throws Exception {
        loginNewCustomer("900200003", "secret1");
        MainActivity main = startMain();
        // Before the listener runs there are no devices and the flag is false, so both changes
        // below come from the fed answer.
        assertEquals(0, server.customerState("09900200003").getAsJsonArray("devices").size());
        assertFalse(AppPreferences.getInstance(app).isDeviceRegistered());

        InstanceIdResult answer = new InstanceIdResult() {
            public String getId() {
                return "instance-1";
            }

            public String getToken() {
                return "fcm-token-1";
            }
        };
        // The listener body is reached by reflection: every declared method whose name starts with
        // lambda$registerFcmToken$ is made accessible and invoked on the activity with an already
        // completed task, so if several methods match, each receives the same answer.
        for (Method m : MainActivity.class.getDeclaredMethods()) {
            if (m.getName().startsWith("lambda$registerFcmToken$")) {
                m.setAccessible(true);
                m.invoke(main, Tasks.forResult(answer));
            }
        }
        waitFor(() -> AppPreferences.getInstance(app).isDeviceRegistered());

        JsonObject device = server.customerState("09900200003").getAsJsonArray("devices").get(0).getAsJsonObject();
        assertEquals("fcm-token-1", device.get("fcm_buyer_token").getAsString());
        assertEquals("1.8.0", device.get("app_version").getAsString());
    }

    /** J4: the tabs show the unread and cart counts (none unread, two cart lines). */
    @Test
    public void badgesShowCounts() {
        loginNewCustomer("900200004", "secret1");
        JsonObject place = new JsonObject();
        place.addProperty("latitude", 16.8);
        place.addProperty("longitude", 96.15);
        await(new ShopViewModel().getCompaniesForCustomer(ApiRequestFactory.buildRequestParams(app, place)));
        OrderViewModel order = new OrderViewModel();
        await(order.addBottle(app, 1, 2));
        await(order.addBottle(app, 2, 1));

        MainActivity main = startMain();
        // Waits on the cart badge because the counts arrive after the start; with no unread
        // messages, tab 2's badge stays hidden.
        waitFor(() -> !badge(main, 3).isEmpty());

        assertEquals("2", badge(main, 3));
        assertEquals("", badge(main, 2));
    }

    /** J4: a server that needs a newer version gets the blocking update dialog, which opens the store. */
    @Test
    public void oldVersionGetsForcedUpdate() throws Exception {
        // Reads the default seed, raises settings.min_version_code to 7 and writes the result to a
        // temporary file for a second backend.
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/backend/seed.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        seed.getAsJsonObject("settings").addProperty("min_version_code", 7);
        File file = File.createTempFile("seed", ".json");
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        // The seed path is set through the backend.seed system property only around
        // BackendServer.start(0), and clearing it straight after keeps the edited seed away from
        // backends started later.
        System.setProperty("backend.seed", file.getPath());
        BackendServer newer = BackendServer.start(0);
        System.clearProperty("backend.seed");
        try {
            // Pointing apiBaseUrl at the second server before logging in sends both the login and
            // the start's version check to it.
            AppConfig.apiBaseUrl = newer.mainBaseUrl();
            loginNewCustomer("900200005", "secret1");
            MainActivity main = startMain();

            AlertDialog dialog = shownDialog();
            assertEquals(main.getString(R.string.lbl_update_title),
                    ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor(() -> true);

            Intent store = nextStarted(main);
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            // The store intent's data ends with id= and the app's package name, so it names this
            // app's listing.
            assertTrue(store.getDataString().endsWith("id=" + app.getPackageName()));
            assertTrue(main.isFinishing());
        } finally {
            newer.stop();
        }
    }
}
