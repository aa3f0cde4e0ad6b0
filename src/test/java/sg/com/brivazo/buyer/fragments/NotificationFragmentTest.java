/*
 * Checks the notification list through the real screens after orders are set up directly against
 * the test server's main API. post wraps key/value data in a token envelope and sends it over
 * HTTP. deliveredOrders uses post to take each order through a full cycle, reading order ids back
 * from the server's customer state, so each order leaves three notifications. Each test logs in
 * first, because post needs a session token for that phone.
 */
package sg.com.brivazo.buyer.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import sg.com.brivazo.buyer.AppTestCase;
import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.activities.MainActivity;
import sg.com.brivazo.buyer.activities.OrderDetailsActivity;

public class NotificationFragmentTest extends AppTestCase {

    /** Sends one main-API request to the stand-in as the given customer (to arrange orders; no screen places them here). */
    private static JsonObject post(String phone, String endpoint, Object... kv) throws Exception {
        // Arguments are read in key/value pairs: kv[i] must be a String and kv[i + 1] a Number, or
        // the casts throw, and an odd count throws on the last key. For example ("order_id", 7,
        // "quantity", 2) gives data {"order_id":7,"quantity":2}.
        JsonObject data = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) data.addProperty((String) kv[i], (Number) kv[i + 1]);
        JsonObject envelope = new JsonObject();
        // The token is looked up on the server for this phone, so the customer must already have a
        // session; the envelope is sent as UTF-8 JSON in the request body.
        envelope.addProperty("token", server.sessionToken(phone));
        envelope.add("data", data);
        HttpURLConnection c = (HttpURLConnection) new URL(server.mainBaseUrl() + endpoint).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(envelope.toString().getBytes(StandardCharsets.UTF_8));
        }
        // The reply is read whole and parsed as a JSON object; an error status makes
        // getInputStream throw, which fails the test instead of returning a reply.
        try (InputStream in = c.getInputStream()) {
            return com.google.gson.JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Places, delivers and confirms orders: three notifications each (placed, delivered, points earned). */
    private static void deliveredOrders(String phone, int count) throws Exception {
        // Sent once, with fixed coordinates, before any cart request of this call.
        post(phone, "brivazoCompany/getCompanyListForCustomer", "latitude", 16.8, "longitude", 96.15);
        for (int i = 0; i < count; i++) {
            // Each pass builds one order: two of bottle type 1, then day id 1 and time id 1 chosen
            // in two separate calls to the same endpoint, then submitted.
            post(phone, "ezyOrder/addToCart", "ezy_bottle_type_id", 1, "quantity", 2);
            post(phone, "ezyOrderPreferDateTime/submitPreferDateTime", "ezy_day_id", 1);
            post(phone, "ezyOrderPreferDateTime/submitPreferDateTime", "ezy_time_id", 1);
            assertTrue(post(phone, "ezyOrder/submitOrder").get("succeed").getAsBoolean());
            // The new order's id is taken from the last entry of the server's order list, which
            // relies on a submitted order being appended at the end.
            JsonArray orders = server.customerState(phone).getAsJsonArray("orders");
            int orderId = orders.get(orders.size() - 1).getAsJsonObject().get("ezy_order_id").getAsInt();
            // The order is marked delivered on the server directly, then confirmed by the
            // customer; with three notifications per order, a count of 7 gives 21.
            assertTrue(server.markDelivered(orderId));
            assertTrue(post(phone, "ezyOrder/submitOrderConfirmCancel", "order_id", orderId, "order_status", 4).get("succeed").getAsBoolean());
        }
    }

    /** J44: notifications load page by page, and a row about an order opens that order. */
    @Test
    public void notificationsPageByPageAndRowOpensOrder() throws Exception {
        loginNewCustomer("944000001", "secret12");
        deliveredOrders("09944000001", 7);
        // Counted before the screen opens, so the later check measures only the requests the list
        // itself makes.
        int requests = server.requestCount("ezyNotification/getNotifications");
        MainActivity main = launch(MainActivity.class, MainActivity.createIntent(app, 2, 0));
        RecyclerView list = main.findViewById(R.id.rv_notification);
        // The first page holds 20 rows even though 21 notifications exist, so the 21st can only
        // come from a further page.
        waitFor(() -> list.getAdapter().getItemCount() == 20);

        View pageSpinner = main.findViewById(R.id.progress_bar);
        // Drags until the list can scroll no further, waiting after each drag for the paging
        // spinner to hide; the 60-drag cap ends the loop even if the list keeps growing.
        for (int i = 0; i < 60 && list.canScrollVertically(1); i++) {
            NewsFragmentTest.drag(list, -300);
            waitFor(() -> pageSpinner.getVisibility() == View.GONE);
        }
        // 21 rows from exactly two requests: the first page of 20 and one more holding the last
        // row.
        assertEquals(21, list.getAdapter().getItemCount());
        assertEquals(requests + 2, server.requestCount("ezyNotification/getNotifications"));

        // From the bottom, oldest first: the first order placed, then delivered.
        JsonObject first = server.customerState("09944000001").getAsJsonArray("orders").get(0).getAsJsonObject();
        // Position 20 is the oldest notification, the first order's placed row, so position 19 is
        // that order's delivered row.
        View delivered = list.findViewHolderForAdapterPosition(19).itemView;
        assertEquals("Order delivered", ((TextView) delivered.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Your order " + first.get("order_no").getAsString() + " has been delivered. Please confirm.",
                ((TextView) delivered.findViewById(R.id.tv_description)).getText().toString());
        // The click must start OrderDetailsActivity with the first order's id, and launching that
        // intent must load the same order number.
        delivered.performClick();
        Intent next = nextStarted(main);
        assertEquals(OrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(first.get("ezy_order_id").getAsInt(), next.getIntExtra("IE_KEY_ORDER_ID", 0));
        OrderDetailsActivity order = launch(OrderDetailsActivity.class, next);
        TextView orderNo = order.findViewById(R.id.tv_order_id);
        waitFor(() -> orderNo.getText().toString().equals(first.get("order_no").getAsString()));
    }

    /** J44: a points notification (type 5) opens the profile tab on its points history. */
    @Test
    public void pointsNotificationOpensPointsTab() throws Exception {
        loginNewCustomer("944000002", "secret12");
        deliveredOrders("09944000002", 1);
        MainActivity main = launch(MainActivity.class, MainActivity.createIntent(app, 2, 0));
        RecyclerView list = main.findViewById(R.id.rv_notification);
        // One delivered order yields three notifications; position 0 is the newest, the points
        // one.
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        View points = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Points earned", ((TextView) points.findViewById(R.id.tv_title)).getText().toString());
        points.performClick();
        // The intent started by the click is launched as a new MainActivity, which must show the
        // profile fragment with its pager on page 1 and the single points entry.
        MainActivity profile = launch(MainActivity.class, nextStarted(main));

        assertTrue(profile.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof UserProfileFragment);
        assertEquals(1, ((ViewPager2) profile.findViewById(R.id.vp_user_profile)).getCurrentItem());
        RecyclerView history = profile.findViewById(R.id.rv_points_history);
        waitFor(() -> history.getAdapter().getItemCount() == 1);
    }
}
