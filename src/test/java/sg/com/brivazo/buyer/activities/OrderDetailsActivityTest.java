/*
 * Opens OrderDetailsActivity for orders placed through OrderTestCase and checks the header fields,
 * the item rows and the action each row offers for its status. Results are read both from the
 * views and from the backend's stored orders. Most tests go through open, which waits for the item
 * list to fill; the unreachable-server test launches directly because its list never fills. Row
 * actions are answered through the latest AlertDialog's positive button, and the outcome is
 * awaited on the row's status text.
 */
package sg.com.brivazo.buyer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;

import sg.com.brivazo.buyer.OrderTestCase;
import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.utils.AppConfig;
import sg.com.brivazo.buyer.viewmodel.OrderViewModel;

public class OrderDetailsActivityTest extends OrderTestCase {

    private OrderDetailsActivity open(int orderId) {
        OrderDetailsActivity screen = launch(OrderDetailsActivity.class, OrderDetailsActivity.newIntent(app, orderId));
        // At least one item means the screen's fetch has returned; for an order without items this
        // wait would never end.
        waitFor(() -> items(screen).getAdapter().getItemCount() > 0);
        return screen;
    }

    private static RecyclerView items(OrderDetailsActivity screen) {
        return screen.findViewById(R.id.rv_order_details_item);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String itemStatus(OrderDetailsActivity screen) {
        // Reads only the first row, which is the row every test here acts on.
        return text(items(screen).findViewHolderForAdapterPosition(0).itemView, R.id.tv_status);
    }

    /** J34: the order's screen shows its items, status and remark. */
    @Test
    public void showsOrder() {
        newCustomer("911000001");
        // The remark is saved before placeOrder so that it goes with the order and shows in
        // tv_order_remark.
        await(new OrderViewModel().saveRemarks(app, "Ring twice"));
        int orderId = placeOrder();

        OrderDetailsActivity screen = open(orderId);

        assertEquals(lastOrder("orders").get("order_no").getAsString(), text(screen.getWindow().getDecorView(), R.id.tv_order_id));
        assertEquals("Pending", text(screen.getWindow().getDecorView(), R.id.tv_order_status));
        assertEquals("Ring twice", text(screen.getWindow().getDecorView(), R.id.tv_order_remark));
        assertEquals("20L Bottle", text(items(screen).findViewHolderForAdapterPosition(0).itemView, R.id.tv_item_name));
        assertEquals("x 2", text(items(screen).findViewHolderForAdapterPosition(0).itemView, R.id.tv_quantity));
    }

    /** J34: a delivered item is confirmed from its row; a completed item offers nothing more. */
    @Test
    public void confirmsDeliveredItem() {
        newCustomer("911000002");
        int orderId = placeOrder();
        // Marking the order delivered before open makes the row show Delivered, the state that
        // offers confirmation.
        server.markDelivered(orderId);
        OrderDetailsActivity screen = open(orderId);
        assertEquals("Delivered", itemStatus(screen));

        // The row click opens a confirmation AlertDialog, and its positive button sends the
        // confirmation.
        items(screen).findViewHolderForAdapterPosition(0).itemView.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Completed".equals(itemStatus(screen)));

        assertEquals(screen.getString(R.string.lbl_delivery_confirmed), ShadowToast.getTextOfLatestToast());
        assertEquals(4, lastOrder("orders").get("order_status").getAsInt());
        // After completion, a second click must not open a new dialog, which is shown by the
        // latest dialog still being the same object.
        Dialog shown = ShadowDialog.getLatestDialog();
        items(screen).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertSame(shown, ShadowDialog.getLatestDialog());
    }

    /** J34/J37: cancelling the pending item cancels the order, and the screen shows it. */
    @Test
    public void cancelsPendingItem() {
        newCustomer("911000003");
        int orderId = placeOrder();
        OrderDetailsActivity screen = open(orderId);

        // The same row click and positive button that confirm a delivered item cancel a pending
        // one.
        items(screen).findViewHolderForAdapterPosition(0).itemView.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Cancelled".equals(itemStatus(screen)));

        assertEquals("Cancelled", text(screen.getWindow().getDecorView(), R.id.tv_order_status));
        assertEquals(screen.getString(R.string.lbl_successfully_cancelled), ShadowToast.getTextOfLatestToast());
        assertTrue(lastOrder("orders").get("cancelled").getAsBoolean());
    }

    /** J39: the invoice link opens the order's PDF in a viewer. */
    @Test
    public void opensInvoice() throws Exception {
        newCustomer("911000004");
        OrderDetailsActivity screen = open(placeOrder());

        screen.findViewById(R.id.tv_invoice).performClick();
        // The invoice opens asynchronously, so the test waits for a started activity before taking
        // it.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);

        Intent viewer = nextStarted(screen);
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        try (InputStream in = new URL(viewer.getDataString()).openStream()) {
            // Every PDF file begins with the bytes %PDF, and ISO-8859-1 maps each byte to one
            // character, so the comparison is exact.
            assertEquals("%PDF", new String(in.readNBytes(4), "ISO-8859-1"));
        }
    }

    /** J34: when the server cannot be reached, the loading dialog closes instead of waiting. */
    @Test
    public void unreachableServerClosesLoadingDialog() throws Exception {
        loginNewCustomer("911000005", "secret12");
        // The main API is made unreachable before launch so that the first fetch fails; apiBaseUrl
        // is restored right after launch so that later requests reach the server again.
        mainApiUnreachable();
        OrderDetailsActivity screen = launch(OrderDetailsActivity.class, OrderDetailsActivity.newIntent(app, 1));
        AppConfig.apiBaseUrl = server.mainBaseUrl();
        // The latest dialog right after launch is taken as the loading dialog, and the list must
        // still be empty after it closes.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        assertEquals(0, items(screen).getAdapter().getItemCount());
    }
}
