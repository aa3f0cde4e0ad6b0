/*
 * Helpers for the order-screen tests: each one drives the app's own view models, waiting on every
 * reply, to set up a customer and orders the way the real screens would. newCustomer must run
 * first, because it logs in, stores phone and sends the location lookup that the order calls
 * depend on. placeOrder and placePackageOrder then read back what the test server stored through
 * lastOrder, which looks up state by phone. clickPopupItem and findList tap popup menu entries by
 * searching every window's view tree for a ListView.
 */
package sg.com.brivazo.buyer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.List;

import sg.com.brivazo.buyer.utils.ApiRequestFactory;
import sg.com.brivazo.buyer.viewmodel.OrderViewModel;
import sg.com.brivazo.buyer.viewmodel.OrderViewModel2;
import sg.com.brivazo.buyer.viewmodel.ShopViewModel;

/**
 * Orders placed through the app's own requests, as Home, the cart and checkout send them, for the
 * order screens' tests.
 */
public abstract class OrderTestCase extends AppTestCase {

    /**
     * The customer's phone number as the test server keys its state; newCustomer sets it and
     * lastOrder reads it.
     */
    protected String phone;

    /** A new logged-in customer whose delivery location (Home's request) is served by supplier 1. */
    protected void newCustomer(String digits) {
        loginNewCustomer(digits, "secret12");
        // For example, digits "900100001" give "09900100001", the same form the tests pass to
        // server.customerState.
        phone = "09" + digits;
        JsonObject location = new JsonObject();
        location.addProperty("ezy_customer_id", 0);
        location.addProperty("latitude", 16.80);
        location.addProperty("longitude", 96.15);
        location.addProperty("ezy_address_id", 0);
        location.addProperty("is_current_location", 1);
        location.addProperty("is_choose_from_map", 0);
        location.addProperty("confirm_update_address", 0);
        // The reply is awaited, so any order call made afterwards runs after the location lookup
        // has finished.
        await(new ShopViewModel().getCompaniesForCustomer(ApiRequestFactory.buildRequestParams(app, location)));
    }

    /** Two 20L bottles, Monday mornings, submitted as checkout does; returns the order id. */
    protected int placeOrder() {
        OrderViewModel orders = new OrderViewModel();
        // Bottle, day, time, then submit, in checkout's order; every call is awaited before the
        // next one starts.
        await(orders.addBottle(app, 1, 2));
        await(orders.selectDay(app, 1));
        await(orders.selectTime(app, 1));
        await(orders.submitOrder(ApiRequestFactory.buildRequestParams(app, noLocation())));
        return lastOrder("orders").get("ezy_order_id").getAsInt();
    }

    /** The 20L x 10 plan, delivered weekly from tomorrow; returns the order and package ids. */
    protected int[] placePackageOrder() {
        OrderViewModel2 packages = new OrderViewModel2();
        await(packages.addPackageToCart(app, 1, true));
        // The day is ISO numbered, Monday 1 to Sunday 7: on a Friday, tomorrow is Saturday, so 6
        // is sent.
        await(packages.submitPackagePreferDate(app, 0, LocalDate.now().plusDays(1).getDayOfWeek().getValue(), 1));
        await(packages.submitPackageOrder(ApiRequestFactory.buildRequestParams(app, noLocation())));
        JsonObject order = lastOrder("package_orders");
        return new int[]{order.get("ezy_order_id").getAsInt(), order.get("ezy_package_id").getAsInt()};
    }

    /** The newest of the customer's orders of the given kind, as the stand-in holds it. */
    protected JsonObject lastOrder(String kind) {
        // The newest order is taken to be the last array element, which relies on the server
        // appending each new order.
        JsonArray orders = server.customerState(phone).getAsJsonArray(kind);
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    /** Taps the entry with the given title in the popup menu on screen. */
    protected static void clickPopupItem(String title) throws Exception {
        // Reads the private mViews list of the WindowManagerGlobal singleton by reflection to get
        // the root view of every open window, popups included.
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        @SuppressWarnings("unchecked") List<View> roots = (List<View>) views.get(global.getMethod("getInstance").invoke(null));
        for (View root : roots) {
            ListView list = findList(root);
            // Roots that have no ListView give null, and the guard skips them.
            for (int n = 0; list != null && n < list.getAdapter().getCount(); n++)
                if (title.equals(String.valueOf(list.getAdapter().getItem(n)))) {
                    // The row view comes from getChildAt(n), so this matches child indexes to
                    // adapter positions only while the list's first row is on screen.
                    list.performItemClick(list.getChildAt(n), n, list.getAdapter().getItemId(n));
                    waitFor(() -> true);
                    return;
                }
        }
        // Reached only when no window's list has an entry whose string form equals the title.
        throw new AssertionError("no popup entry " + title);
    }

    /**
     * Searches depth first and returns the first ListView found, or null when the subtree has
     * none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int n = 0; view instanceof ViewGroup && n < ((ViewGroup) view).getChildCount(); n++) {
            ListView list = findList(((ViewGroup) view).getChildAt(n));
            if (list != null) return list;
        }
        return null;
    }

    /**
     * Sends zero order coordinates, so the order carries no device location of its own.
     */
    private static JsonObject noLocation() {
        JsonObject params = new JsonObject();
        params.addProperty("order_lat", 0.0);
        params.addProperty("order_long", 0.0);
        return params;
    }
}
