/*
 * Tests PackageOrderDetailsActivity on package orders placed through OrderTestCase. Each test
 * stores placePackageOrder's pair in the order field before open uses it, then drives the screen's
 * buttons, toolbar menu and dialogs. Outcomes are read from text views, toasts, the favourite
 * icon's resource id, started viewer intents, and the backend's stored package order and customer
 * state. Server-side changes such as markDelivered come before open when the screen should load
 * them, or after it when the screen should meet them only on its next request.
 */
package sg.com.brivazo.buyer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sg.com.brivazo.buyer.OrderTestCase;
import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.utils.AppConfig;
import sg.com.brivazo.buyer.viewmodel.OrderViewModel2;

public class PackageOrderDetailsActivityTest extends OrderTestCase {

    /**
     * Set by each test from placePackageOrder. Element 0 is the id that markDelivered and
     * confirmPackageDelivery take first, and newIntent receives element 1 before element 0.
     */
    private int[] order;

    private PackageOrderDetailsActivity open() {
        PackageOrderDetailsActivity screen = launch(PackageOrderDetailsActivity.class,
                PackageOrderDetailsActivity.newIntent(app, order[1], order[0]));
        // Returns once the delivery list has rows, so order must already be set.
        waitFor(() -> deliveries(screen).getAdapter().getItemCount() > 0);
        return screen;
    }

    private static RecyclerView deliveries(PackageOrderDetailsActivity screen) {
        return screen.findViewById(R.id.rv_package_order_details_item);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(PackageOrderDetailsActivity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static Intent viewerStarted(PackageOrderDetailsActivity screen) {
        // Viewers start asynchronously, so this waits for a started activity before taking it with
        // nextStarted.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return nextStarted(screen);
    }

    private int favouriteIcon(PackageOrderDetailsActivity screen) {
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        // Reads the resource from which the icon of the toolbar's second menu item was created, so
        // ic_love and ic_love_border can be told apart.
        return shadowOf(toolbar.getMenu().getItem(1).getIcon()).getCreatedFromResId();
    }

    /** J35: the package order's screen shows its summary, plan figures and deliveries. */
    @Test
    public void showsPackageOrder() {
        newCustomer("912000001");
        order = placePackageOrder();

        PackageOrderDetailsActivity screen = open();

        assertEquals(lastOrder("package_orders").get("order_no").getAsString(), text(screen, R.id.tv_order_id));
        assertEquals("Pending", text(screen, R.id.tv_order_status));
        // Ten bottles at two per delivery match the five delivery rows below.
        assertEquals("10", text(screen, R.id.tv_total_bottles));
        assertEquals("2", text(screen, R.id.tv_total_bottle_for_delivery));
        assertEquals(5, deliveries(screen).getAdapter().getItemCount());
        // With nothing delivered yet, confirm is hidden and cancel is shown.
        assertEquals(View.GONE, screen.findViewById(R.id.btn_confirm_package).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_cancel_package).getVisibility());
    }

    /** J36: a delivered trip is confirmed; the dialog shows the points earned. */
    @Test
    public void confirmsDelivery() {
        newCustomer("912000002");
        order = placePackageOrder();
        server.markDelivered(order[0]);
        PackageOrderDetailsActivity screen = open();
        // One delivery of two bottles marked delivered leaves 8 of the 10.
        assertEquals("8", text(screen, R.id.tv_remaining_bottles));

        screen.findViewById(R.id.btn_confirm_package).performClick();
        // The confirm button hiding shows that the confirmation has finished before the dialog is
        // read.
        waitFor(() -> screen.findViewById(R.id.btn_confirm_package).getVisibility() == View.GONE);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.lbl_delivery_confirmed), text(dialog.getWindow().getDecorView(), R.id.tv_title));
        // The points earned follow the message after a space, and the 20 here equals the
        // customer's point_balance on the server.
        assertEquals(screen.getString(R.string.msg_success_delivery_confirm) + " 20", text(dialog.getWindow().getDecorView(), R.id.tv_content));
        assertEquals(20, server.customerState(phone).get("point_balance").getAsInt());
    }

    /** J37: cancelling asks first; the stand-in cancels the order and the screen shows it. */
    @Test
    public void cancelsOrder() {
        newCustomer("912000003");
        order = placePackageOrder();
        PackageOrderDetailsActivity screen = open();

        screen.findViewById(R.id.btn_cancel_package).performClick();
        // The cancel question is a custom dialog, answered through its tv_yes view rather than
        // through an AlertDialog button.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        waitFor(() -> "Cancelled".equals(text(screen, R.id.tv_order_status)));

        assertEquals(screen.getString(R.string.lbl_successfully_cancelled), ShadowToast.getTextOfLatestToast());
        assertTrue(lastOrder("package_orders").get("cancelled").getAsBoolean());
        assertEquals(View.GONE, screen.findViewById(R.id.btn_cancel_package).getVisibility());
    }

    /** J37: an order delivered meanwhile is not cancelled; the server's reason is shown. */
    @Test
    public void orderNotCancellable() {
        newCustomer("912000004");
        order = placePackageOrder();
        PackageOrderDetailsActivity screen = open();
        // Delivering after open leaves the cancel button visible, so the refusal comes from the
        // server's answer to the cancel request.
        server.markDelivered(order[0]);

        screen.findViewById(R.id.btn_cancel_package).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        // The button hides even when the server refuses, so this wait also ends on a refusal.
        waitFor(() -> screen.findViewById(R.id.btn_cancel_package).getVisibility() == View.GONE);

        assertEquals("This order can no longer be cancelled.", ShadowToast.getTextOfLatestToast());
        assertFalse(lastOrder("package_orders").get("cancelled").getAsBoolean());
    }

    /** J38: a completed package asks for a rating; no stars are refused, four are sent. */
    @Test
    public void ratesCompletedPackage() {
        newCustomer("912000005");
        order = placePackageOrder();
        OrderViewModel2 trips = new OrderViewModel2();
        // Marking and confirming five times uses up all five deliveries, so the package is
        // complete before the screen opens and the rating dialog is the latest dialog right after
        // open.
        for (int n = 0; n < 5; n++) {
            server.markDelivered(order[0]);
            await(trips.confirmPackageDelivery(app, order[0], order[1]));
        }
        PackageOrderDetailsActivity screen = open();
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());

        // Submitting with no stars only shows lbl_empty_rating, and the dialog stays open for a
        // second try.
        rating.findViewById(R.id.tv_submit).performClick();
        assertEquals(screen.getString(R.string.lbl_empty_rating), ShadowToast.getTextOfLatestToast());
        assertTrue(rating.isShowing());

        ((RatingBar) rating.findViewById(R.id.rb_order_rating)).setRating(4);
        rating.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> !rating.isShowing());

        assertEquals(screen.getString(R.string.lbl_submitted_rating), ShadowToast.getTextOfLatestToast());
        assertEquals(3, lastOrder("package_orders").get("package_status").getAsInt());
    }

    /** J39: the menu opens the package invoice, a delivery's dialog opens that delivery's invoice. */
    @Test
    public void opensInvoices() {
        newCustomer("912000006");
        order = placePackageOrder();
        PackageOrderDetailsActivity screen = open();

        // Robolectric's clickMenuItem triggers the toolbar item as a tap would.
        shadowOf(screen).clickMenuItem(R.id.action_download_pdf);
        Intent whole = viewerStarted(screen);
        assertEquals(Intent.ACTION_VIEW, whole.getAction());
        assertTrue(whole.getDataString().endsWith(".pdf"));

        deliveries(screen).findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog delivery = ShadowDialog.getLatestDialog();
        // The delivery dialog's order id must match the first row's tv_order_no, which ties the
        // dialog to the tapped delivery.
        assertEquals(text(deliveries(screen).findViewHolderForAdapterPosition(0).itemView, R.id.tv_order_no),
                text(delivery.getWindow().getDecorView(), R.id.tv_order_id));
        delivery.findViewById(R.id.iv_download_phf).performClick();
        assertTrue(viewerStarted(screen).getDataString().endsWith(".pdf"));
    }

    /** J40: the heart saves the order under a name (none refused) and a second tap removes it. */
    @Test
    public void savesAndRemovesFavourite() {
        newCustomer("912000007");
        order = placePackageOrder();
        PackageOrderDetailsActivity screen = open();
        // The request count taken before saving lets the empty-name case prove that no favourite
        // request was sent.
        int sent = server.requestCount("ezyOrder/submitOrderFavorite");

        shadowOf(screen).clickMenuItem(R.id.action_set_favorite);
        Dialog nameDialog = ShadowDialog.getLatestDialog();
        EditText name = nameDialog.findViewById(R.id.et_name);
        // The name field starts out with the order's number.
        assertEquals(text(screen, R.id.tv_order_id), name.getText().toString());
        name.setText("");
        nameDialog.findViewById(R.id.tv_save).performClick();
        assertEquals(screen.getString(R.string.lbl_empty_order_name), name.getError().toString());
        assertEquals(sent, server.requestCount("ezyOrder/submitOrderFavorite"));

        name.setText("Weekly water");
        nameDialog.findViewById(R.id.tv_save).performClick();
        waitFor(() -> favouriteIcon(screen) == R.drawable.ic_love);
        JsonObject saved = server.customerState(phone).getAsJsonArray("favourites").get(0).getAsJsonObject();
        assertEquals("Weekly water", saved.get("order_name").getAsString());

        // opened again, the screen shows the order as a favourite
        PackageOrderDetailsActivity again = open();
        waitFor(() -> favouriteIcon(again) == R.drawable.ic_love);
        shadowOf(again).clickMenuItem(R.id.action_set_favorite);
        waitFor(() -> favouriteIcon(again) == R.drawable.ic_love_border);
        assertEquals(again.getString(R.string.lbl_remove_from_favorite), ShadowToast.getTextOfLatestToast());
        // Removal keeps the favourite on the server with deleted set to 1.
        assertEquals(1, server.customerState(phone).getAsJsonArray("favourites").get(0).getAsJsonObject().get("deleted").getAsInt());
    }

    /** J35: when the server cannot be reached, the loading dialog closes instead of waiting. */
    @Test
    public void unreachableServerClosesLoadingDialog() throws Exception {
        loginNewCustomer("912000008", "secret12");
        // The first fetch is made to fail, and apiBaseUrl is restored right after launch so that
        // later requests reach the server again.
        mainApiUnreachable();
        PackageOrderDetailsActivity screen = launch(PackageOrderDetailsActivity.class,
                PackageOrderDetailsActivity.newIntent(app, 1, 1));
        AppConfig.apiBaseUrl = server.mainBaseUrl();
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        // No deliveries were loaded, yet the loading dialog still closed.
        assertEquals(0, deliveries(screen).getAdapter().getItemCount());
    }
}
