/*
 * Exercises the bottle-type details screen against the fake server. loginAt signs in and sets a
 * delivery point, and open fetches the supplier catalogue and a bottle type and launches the
 * screen with them. The tests then tap the quantity, add-to-cart and package controls. Results are
 * read from the server's per-customer state through cart(), which uses the phone saved by loginAt,
 * so every test must call loginAt first. Supplier indices follow the order the server returns,
 * which the asserted names pin down: supplier 0 offers "20L Bottle", 1 is "Blue Drop Supply" and 2
 * is "Mountain Fresh".
 */
package sg.com.brivazo.buyer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sg.com.brivazo.buyer.AppTestCase;
import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.components.LoadingDialog;
import sg.com.brivazo.buyer.model.BottleType;
import sg.com.brivazo.buyer.model.Company;
import sg.com.brivazo.buyer.utils.ApiRequestFactory;
import sg.com.brivazo.buyer.viewmodel.ShopViewModel;

public class CompanyBottleDetailsActivityTest extends AppTestCase {

    /**
     * Server key of the signed-in customer: "09" plus the digits given to loginAt, so 911000001
     * gives 09911000001.
     */
    private String phone;

    /** Logs in and sets the delivery point as Home does (a point in Yangon). */
    private void loginAt(String digits) {
        phone = "09" + digits;
        loginNewCustomer(digits, "secret123");
        JsonObject point = new JsonObject();
        point.addProperty("ezy_customer_id", 0);
        point.addProperty("latitude", 16.805);
        point.addProperty("longitude", 96.155);
        // The reply is awaited and dropped. The call is made only so the point is in place before
        // any cart request, whose delivery check the refusal test relies on.
        await(new ShopViewModel().getCompaniesForCustomer(ApiRequestFactory.buildRequestParams(app, point)));
    }

    /** The details screen of a supplier's bottle type, opened as the catalogue opens it. */
    private CompanyBottleDetailsActivity open(int companyIndex, int bottleIndex) {
        // The supplier comes from the full catalogue, not from a list for the point, so a supplier
        // that does not deliver here can still be opened.
        Company company = await(new ShopViewModel().getAllCompanies(ApiRequestFactory.buildRequestParams(app, new JsonObject())))
                .getItems().get(companyIndex);
        // Bottle types are fetched by the chosen supplier's id, and both objects reach the screen
        // through its own newIntent.
        BottleType bottle = await(new ShopViewModel().getBottleTypes(app, company.getCompanyId())).getItems().get(bottleIndex);
        return launch(CompanyBottleDetailsActivity.class, CompanyBottleDetailsActivity.newIntent(app, bottle, company));
    }

    private static void tap(View view) {
        view.performClick();
        // Waits with a condition that is true at once; tests use tap wherever a click's effect is
        // read right after.
        waitFor(() -> true);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private JsonArray cart() {
        // Reads the cart the server keeps for phone, so it shows what was sent, not what the
        // screen displays.
        return server.customerState(phone).getAsJsonArray("cart");
    }

    /** Opens the package sheet once the plans are in and picks one. */
    private static void pickPlan(CompanyBottleDetailsActivity details, int row) {
        RecyclerView plans = details.findViewById(R.id.rv_package_list);
        // The plan list fills only after a request, so the sheet is opened once it has rows;
        // otherwise the view holder fetched below could be missing.
        waitFor(() -> plans.getAdapter().getItemCount() > 0);
        tap(details.findViewById(R.id.tv_buy_package));
        tap(plans.findViewHolderForAdapterPosition(row).itemView);
    }

    private static Dialog shownDialog() {
        // A loading dialog may be the latest one while a request runs, so it is skipped, and the
        // wait ends only on a showing dialog of another kind.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && !(ShadowDialog.getLatestDialog() instanceof LoadingDialog)
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** J22: two bottles of a type go to the cart; the badges count the line and the cart icon opens the cart tab. */
    @Test
    public void addTwoBottlesToCart() {
        loginAt("911000001");
        CompanyBottleDetailsActivity details = open(0, 0);
        assertEquals("20L Bottle", text(details.getWindow().getDecorView(), R.id.tv_bottle_title));

        // The count starts at 1, so one tap on add gives 2.
        tap(details.findViewById(R.id.tv_add));
        assertEquals("2", text(details.getWindow().getDecorView(), R.id.tv_count));
        tap(details.findViewById(R.id.cl_add_to_cart));
        waitFor(() -> details.getString(R.string.added_to_cart).equals(ShadowToast.getTextOfLatestToast()));

        // One cart line holding quantity 2; the badges count lines, so they read 1, not 2.
        assertEquals(1, cart().size());
        assertEquals(2, cart().get(0).getAsJsonObject().get("quantity").getAsInt());
        TextSwitcher badge = details.findViewById(R.id.ts_cart_item_count);
        waitFor(() -> badge.getVisibility() == View.VISIBLE && "1".equals(((TextView) badge.getCurrentView()).getText().toString()));

        tap(details.findViewById(R.id.iv_cart));
        // The cart icon starts Main with KEY_FRAGMENT_POSITION 3, the cart tab's index in the
        // bottom navigation.
        Intent next = nextStarted(details);
        assertEquals(3, next.getIntExtra("KEY_FRAGMENT_POSITION", -1));
        MainActivity main = launch(MainActivity.class, next);
        View cartTab = ((ViewGroup) main.findViewById(R.id.bottom_navigation)).getChildAt(3);
        // Each tab keeps an array of its views as its tag, and element 2 is the badge text.
        TextView tabBadge = (TextView) ((View[]) cartTab.getTag())[2];
        waitFor(() -> tabBadge.getVisibility() == View.VISIBLE);
        assertEquals("1", tabBadge.getText().toString());
    }

    /** J22: the quantity stays within 1 to 99. */
    @Test
    public void quantityStaysWithinBounds() {
        loginAt("911000002");
        CompanyBottleDetailsActivity details = open(0, 0);
        View screen = details.getWindow().getDecorView();

        // Subtracting at the starting value of 1 leaves it at 1, the lower bound.
        tap(details.findViewById(R.id.tv_sub));
        assertEquals("1", text(screen, R.id.tv_count));
        // A hundred taps from 1 would reach 101 without the cap; the count stops at 99.
        for (int i = 0; i < 100; i++) {
            tap(details.findViewById(R.id.tv_add));
        }
        assertEquals("99", text(screen, R.id.tv_count));
        tap(details.findViewById(R.id.cl_add_to_cart));
        waitFor(() -> cart().size() == 1);
        assertEquals(99, cart().get(0).getAsJsonObject().get("quantity").getAsInt());
    }

    /** J22: bottles of a second supplier join those of the first in one cart; one that does not deliver here is refused. */
    @Test
    public void addFromSecondSupplierAndFromOneThatDoesNotDeliver() {
        loginAt("911000003");
        // The first supplier's bottle goes in at the starting quantity of 1.
        tap(open(0, 0).findViewById(R.id.cl_add_to_cart));
        waitFor(() -> cart().size() == 1);

        CompanyBottleDetailsActivity second = open(1, 0);
        assertEquals("Blue Drop Supply", text(second.getWindow().getDecorView(), R.id.tv_company_name));
        tap(second.findViewById(R.id.cl_add_to_cart));
        waitFor(() -> cart().size() == 2);

        // Mountain Fresh serves Mandalay only.
        CompanyBottleDetailsActivity far = open(2, 0);
        assertEquals("Mountain Fresh", text(far.getWindow().getDecorView(), R.id.tv_company_name));
        tap(far.findViewById(R.id.cl_add_to_cart));
        // The refusal comes as a dialog rather than a toast, and the server's cart keeps its two
        // lines.
        Dialog notice = shownDialog();
        assertEquals(far.getString(R.string.lbl_invalid_item), text(notice.getWindow().getDecorView(), R.id.tv_title));
        assertEquals(far.getString(R.string.lbl_cannot_add_items), text(notice.getWindow().getDecorView(), R.id.tv_content));
        assertEquals(2, cart().size());
    }

    /** J23: a package plan chosen on the bottle screen becomes the cart's content and the cart opens. */
    @Test
    public void buyPackagePlan() {
        loginAt("911000004");
        CompanyBottleDetailsActivity details = open(0, 0);
        // Adding before any plan is chosen only shows a toast and sends nothing.
        tap(details.findViewById(R.id.tv_package_add_to_cart));
        assertEquals(details.getString(R.string.msg_select_one_package), ShadowToast.getTextOfLatestToast());

        // Row 1 is a plan of 20 bottles, as the quantity check below confirms.
        pickPlan(details, 1);
        tap(details.findViewById(R.id.tv_package_add_to_cart));
        waitFor(details::isFinishing);

        assertEquals(details.getString(R.string.lbl_added_order_to_cart), ShadowToast.getTextOfLatestToast());
        // After the screen finishes, its next intent opens Main on the cart tab, index 3.
        assertEquals(3, nextStarted(details).getIntExtra("KEY_FRAGMENT_POSITION", -1));
        JsonObject cartPackage = server.customerState(phone).getAsJsonObject("cart_package");
        assertEquals(20, cartPackage.get("quantity").getAsInt());
        assertEquals(0, cart().size());
    }

    /** J22/J23: bottles and a package don't mix: each add lists what the cart holds and replaces it only when confirmed. */
    @Test
    public void conflictingCartAsksBeforeReplacing() {
        loginAt("911000005");
        CompanyBottleDetailsActivity details = open(0, 0);
        tap(details.findViewById(R.id.cl_add_to_cart));
        waitFor(() -> cart().size() == 1);

        // Row 0 is the plan that the later confirmation dialog names "20L x 10 Plan".
        pickPlan(details, 0);
        tap(details.findViewById(R.id.tv_package_add_to_cart));
        Dialog dialog = shownDialog();
        TableLayout rows = dialog.findViewById(R.id.tl_confirmation);
        // The dialog lists one table row per cart line. The row's company-name view holds the
        // quantity with the pieces symbol, here 1 for the single bottle.
        assertEquals(1, rows.getChildCount());
        assertEquals("20L Bottle", text(rows.getChildAt(0), R.id.tv_item_name));
        assertEquals("1 " + details.getString(R.string.unit_pcs_symbol), text(rows.getChildAt(0), R.id.tv_company_name));
        // Cancel must leave the bottle line on the server untouched.
        tap(dialog.findViewById(R.id.tv_cancel));
        assertEquals(1, cart().size());

        // The plan is still selected, so a second press goes straight to the conflict dialog, and
        // this time it is confirmed.
        tap(details.findViewById(R.id.tv_package_add_to_cart));
        tap(shownDialog().findViewById(R.id.tv_confirm));
        waitFor(details::isFinishing);
        assertTrue(server.customerState(phone).get("cart_package").isJsonObject());
        assertEquals(0, cart().size());

        // Now bottles meet the package: confirming puts the bottles in its place.
        CompanyBottleDetailsActivity again = open(0, 1);
        // A second bottle type of the same supplier now meets a cart that holds only the package.
        tap(again.findViewById(R.id.cl_add_to_cart));
        Dialog second = shownDialog();
        assertEquals("20L x 10 Plan", text(((TableLayout) second.findViewById(R.id.tl_confirmation)).getChildAt(0), R.id.tv_item_name));
        tap(second.findViewById(R.id.tv_confirm));
        waitFor(() -> again.getString(R.string.added_to_cart).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, cart().size());
        // The cart_package entry is still present in the state, but no longer as an object once
        // the bottles replace it.
        assertFalse(server.customerState(phone).get("cart_package").isJsonObject());
    }
}
