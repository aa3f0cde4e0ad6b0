/*
 * Checks step 1 of checkout, where the delivery address is confirmed, against the test server.
 * pickOnMap answers the map screen's start with a chosen latitude and longitude instead of running
 * that screen. select sets spinner entries only once pending replies are in, so the city and
 * township lists are loaded. Tests type into fields, pick points and press Next, then read the
 * saved address or the cart from the server's customer state.
 */
package sg.com.brivazo.buyer.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import sg.com.brivazo.buyer.AppTestCase;
import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.activities.CheckoutActivity;
import sg.com.brivazo.buyer.activities.LatLongSetupActivity;

public class ShippingAddressFragmentTest extends CartTestCase {

    /** Feeds a point picked on the map back as LatLongSetupActivity's result. */
    private static void pickOnMap(CheckoutActivity checkout, double lat, double lng) {
        click(checkout, R.id.fab_update_map);
        // The FAB must start LatLongSetupActivity; its result is then delivered as RESULT_OK with
        // the point in intentLat and intentLng, and settle lets the screen handle it.
        Intent picker = nextStarted(checkout);
        assertEquals(LatLongSetupActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(checkout).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("intentLat", lat).putExtra("intentLng", lng));
        settle();
    }

    /** Once the lists asked for are in, selects the entry as a pick in the spinner's dialog does, and waits until its field shows it. */
    private static void select(CheckoutActivity checkout, Spinner spinner, int field, int position) {
        // Waiting for repliesIn first means the spinner already holds its loaded list when the
        // position is set; the wait afterwards ends when the field shows the chosen entry's text.
        waitFor(AppTestCase::repliesIn);
        spinner.setSelection(position);
        waitFor(() -> text(checkout, field).equals(spinner.getSelectedItem().toString()));
    }

    /** J27: step 1 shows the delivery address; a point picked on the map brings its EPC code and Next saves it all. */
    @Test
    public void confirmDeliveryAddress() {
        customerWithCart("913000001", 1, 2);
        CheckoutActivity checkout = openCheckout();
        // At open, these fields show the customer's saved address.
        assertEquals("Yangon", text(checkout, R.id.et_city));
        assertEquals("Bahan", text(checkout, R.id.et_township));
        assertEquals("11201", text(checkout, R.id.tv_epc_code));

        ((EditText) checkout.findViewById(R.id.et_address_name)).setText("Home");
        ((EditText) checkout.findViewById(R.id.et_floor)).setText("3");
        // The new point changes the EPC code from 11201 to 11041, and Next then submits name,
        // floor, coordinates and code together.
        pickOnMap(checkout, 16.825, 96.13);
        waitFor(() -> text(checkout, R.id.tv_epc_code).equals("11041"));
        toStep2(checkout);

        assertEquals("Step 2 of 2: Confirm", checkout.findViewById(R.id.step_view).getContentDescription());
        assertEquals("11041", text(checkout, R.id.tv_epc_code));
        JsonObject saved = server.customerState("09913000001").getAsJsonArray("addresses").get(0).getAsJsonObject();
        assertEquals("Home", saved.get("name").getAsString());
        assertEquals(16.825, saved.get("location_lat").getAsDouble(), 0);
        // The floor typed as "3" is stored as the number 3.
        assertEquals(3, saved.get("floor").getAsInt());
        assertEquals("11041", saved.get("ezy_postal_code").getAsString());
    }

    /** J27: a missing city and a placeholder township are refused; a new city offers its townships only; a point one supplier does not serve lists its bottles, and confirming drops them. */
    @Test
    public void placeholderTownshipAndUnservedItems() {
        customerWithCart("913000002", 1, 2, 4, 2);
        CheckoutActivity checkout = openCheckout();
        Spinner city = checkout.findViewById(R.id.sp_city);
        Spinner township = checkout.findViewById(R.id.sp_township);
        // Counted so the later check proves that no refused attempt submitted the address.
        int saves = server.requestCount("address/submit");

        // Position 0 of the city spinner is the placeholder; Next must refuse it with both a field
        // error and a toast.
        select(checkout, city, R.id.et_city, 0);
        click(checkout, R.id.btn_next);
        assertEquals(checkout.getString(R.string.lbl_empty_city), ((EditText) checkout.findViewById(R.id.et_city)).getError());
        assertEquals(checkout.getString(R.string.lbl_empty_city), ShadowToast.getTextOfLatestToast());

        // Choosing city 2 and then city 1 reloads the township list for city 1, which must then
        // hold the placeholder and that city's three townships only.
        select(checkout, city, R.id.et_city, 2);
        select(checkout, city, R.id.et_city, 1);
        select(checkout, township, R.id.et_township, 1);
        assertEquals(List.of(checkout.getString(R.string.lbl_select_township), "Kamayut", "Bahan", "Botahtaung"), entries(township));
        // Township position 0 is the placeholder, which is refused with an error and sends no
        // address/submit request.
        select(checkout, township, R.id.et_township, 0);
        click(checkout, R.id.btn_next);
        assertEquals(checkout.getString(R.string.lbl_empty_township), ((EditText) checkout.findViewById(R.id.et_township)).getError());
        assertEquals(saves, server.requestCount("address/submit"));

        select(checkout, township, R.id.et_township, 2);
        // One of the two suppliers does not serve this point, so Next lists its bottle in a
        // dialog; the cart keeps both items until the customer confirms.
        pickOnMap(checkout, 16.8, 96.19);
        click(checkout, R.id.btn_next);
        waitFor(() -> dialog().findViewById(R.id.tv_item_name) != null);
        View invalid = dialog().getWindow().getDecorView();
        assertEquals("20L Refill", text(invalid, R.id.tv_item_name));
        assertEquals("Blue Drop Supply", text(invalid, R.id.tv_company_name));
        assertEquals(2, state("913000002").getAsJsonArray("cart").size());

        // Confirming drops the unserved item, leaving only bottle type 1 in the server's cart; the
        // wait ends once nested_scroll_view is present.
        click(invalid, R.id.tv_confirm);
        waitFor(() -> checkout.findViewById(R.id.nested_scroll_view) != null);
        JsonArray cart = state("913000002").getAsJsonArray("cart");
        assertEquals(1, cart.size());
        assertEquals(1, cart.get(0).getAsJsonObject().get("ezy_bottle_type_id").getAsInt());
    }
}
