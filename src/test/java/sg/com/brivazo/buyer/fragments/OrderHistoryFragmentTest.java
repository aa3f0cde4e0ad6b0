/*
 * Checks the order history list in the profile tab against orders placed on the test server
 * through OrderTestCase helpers. One test places an ordinary order and a package order, then
 * follows each row to its own details screen and checks the ids passed in the intent. The other
 * test checks the empty message after the history request has been made.
 */
package sg.com.brivazo.buyer.fragments;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import sg.com.brivazo.buyer.OrderTestCase;
import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.activities.MainActivity;
import sg.com.brivazo.buyer.activities.OrderDetailsActivity;
import sg.com.brivazo.buyer.activities.PackageOrderDetailsActivity;

public class OrderHistoryFragmentTest extends OrderTestCase {

    /**
     * Reads the text of the TextView found under parent; throws if the id is missing or the view
     * is not a TextView.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** J33: the profile tab lists the orders, newest first; a row opens its details screen. */
    @Test
    public void listsOrdersAndOpensDetails() {
        newCustomer("913000001");
        int orderId = placeOrder();
        // pkg holds the order id at index 0 and the package id at index 1, which is how the intent
        // checks below read them.
        int[] pkg = placePackageOrder();

        MainActivity main = launch(MainActivity.class, MainActivity.createIntent(app, 4, 0));
        // The list may not exist until the fragment is shown, so it is looked up again on each
        // poll until both rows are laid out.
        waitFor(() -> main.findViewById(R.id.rv_order_history) != null
                && ((RecyclerView) main.findViewById(R.id.rv_order_history)).getChildCount() == 2);
        RecyclerView rows = main.findViewById(R.id.rv_order_history);
        nextStarted(main);

        // The package order was placed last, so it is row 0 and the ordinary order is row 1.
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        View second = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(lastOrder("package_orders").get("order_no").getAsString(), text(first, R.id.tv_order_no));
        assertEquals("1,200 Ks", text(second, R.id.tv_total_price));
        assertEquals("Pending", text(second, R.id.tv_order_status));

        first.performClick();
        Intent packageDetails = nextStarted(main);
        assertEquals(PackageOrderDetailsActivity.class.getName(), packageDetails.getComponent().getClassName());
        assertEquals(pkg[1], packageDetails.getIntExtra("IE_KEY_PACKAGE_ID", 0));
        assertEquals(pkg[0], packageDetails.getIntExtra("IE_KEY_ORDER_ID", 0));
        second.performClick();
        Intent details = nextStarted(main);
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(orderId, details.getIntExtra("IE_KEY_ORDER_ID", 0));
    }

    /** J33: with no orders the tab shows the empty message. */
    @Test
    public void showsEmptyHistory() {
        newCustomer("913000002");
        // Counting requests first means the wait ends only after a fresh history request, not on
        // an empty view shown before any reply.
        int asked = server.requestCount("ezyOrder/getOrderHistory");

        MainActivity main = launch(MainActivity.class, MainActivity.createIntent(app, 4, 0));
        waitFor(() -> server.requestCount("ezyOrder/getOrderHistory") > asked && visibility(main, R.id.vp_empty) == View.VISIBLE);

        View empty = main.findViewById(R.id.vp_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(main.getString(R.string.lbl_empty_order_history), text(empty, R.id.tv_empty));
    }
}
