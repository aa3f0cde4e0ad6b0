/*
 * Uses Robolectric to check how EzyFirebaseMessagingService handles FCM input. A data message must
 * post nothing while logged out. Once a customer is logged in, it must post a notification whose
 * tap opens MainActivity on the notifications fragment. A new token must reach the backend, where
 * the test reads it back from the customer's stored state.
 */
package sg.com.brivazo.buyer.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;

import sg.com.brivazo.buyer.AppTestCase;
import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.activities.MainActivity;
import sg.com.brivazo.buyer.fragments.NotificationFragment;
import sg.com.brivazo.buyer.utils.AppPreferences;

public class EzyFirebaseMessagingServiceTest extends AppTestCase {

    /** J45: a data message shows a notification (only when logged in) whose tap opens the notifications tab. */
    @Test
    public void dataMessageShowsNotificationThatOpensNotificationsTab() {
        // One service instance serves both calls, so only the login state differs between them.
        EzyFirebaseMessagingService service = Robolectric.setupService(EzyFirebaseMessagingService.class);
        RemoteMessage message = new RemoteMessage.Builder("buyer@fcm.googleapis.com")
                .addData("title", "Order delivered").addData("body", "Please confirm.").build();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        service.onMessageReceived(message);
        // While no one is logged in, the same message must post nothing.
        assertEquals(0, shadowOf(manager).size());

        loginNewCustomer("945000001", "secret12");
        service.onMessageReceived(message);

        // Index 0 is the notification from the second call, because the first call posted none.
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Order delivered", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Please confirm.", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue(shown.contentIntent.isImmutable());
        // getSavedIntent returns the Intent wrapped by the PendingIntent, so launching with it
        // replays the tap.
        MainActivity main = launch(MainActivity.class, shadowOf(shown.contentIntent).getSavedIntent());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof NotificationFragment);
    }

    /** J45: a rotated FCM token is stored with the backend as the first one is. */
    @Test
    public void newTokenReachesStoreDeviceInfo() {
        loginNewCustomer("945000002", "secret12");
        EzyFirebaseMessagingService service = Robolectric.setupService(EzyFirebaseMessagingService.class);

        service.onNewToken("rotated-token");

        // The token reaches the backend in the background, so the test polls the device-registered
        // flag before reading the server.
        waitFor(() -> AppPreferences.getInstance(app).isDeviceRegistered());
        // The backend is queried by the phone passed to loginNewCustomer with 09 in front.
        JsonArray devices = server.customerState("09945000002").getAsJsonArray("devices");
        assertEquals("rotated-token", devices.get(0).getAsJsonObject().get("fcm_buyer_token").getAsString());
        assertEquals("1.8.0", devices.get(0).getAsJsonObject().get("app_version").getAsString());
    }
}
