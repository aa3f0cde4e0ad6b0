/*
 * Tests the Home tab's delivery point. It covers the state with no known location, choosing a
 * point through the map picker, the list of suppliers serving that point, and a switch to a saved
 * address when cart items would be lost. chooseOnMap stands in for the picker by feeding a result
 * back to MainActivity, then waits for the label the app resolves for that point. rows forces a
 * measure and layout of the supplier list, because RecyclerView only creates children that have
 * been laid out.
 */
package sg.com.brivazo.buyer.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import sg.com.brivazo.buyer.AppTestCase;
import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.activities.CompanyDetailsActivity;
import sg.com.brivazo.buyer.activities.LatLongSetupActivity;
import sg.com.brivazo.buyer.activities.MainActivity;
import sg.com.brivazo.buyer.components.SpinnerReselect;
import sg.com.brivazo.buyer.utils.ApiRequestFactory;
import sg.com.brivazo.buyer.viewmodel.AccountViewModel;
import sg.com.brivazo.buyer.viewmodel.OrderViewModel;

public class HomeFragmentTest extends AppTestCase {

    private MainActivity home() {
        // Index 0 opens Home. The search label gets text once the location step has been resolved,
        // with or without a point.
        MainActivity main = launch(MainActivity.class, MainActivity.createIntent(app, 0, 0));
        waitFor(() -> text(main, R.id.tv_search).length() > 0);
        return main;
    }

    /** Picks a point on the map: Home opens the picker and gets its result back. */
    private void chooseOnMap(MainActivity main, double lat, double lng, String label) {
        main.findViewById(R.id.btn_choose_from_map).performClick();
        Intent picker = nextStarted(main);
        assertEquals(LatLongSetupActivity.class.getName(), picker.getComponent().getClassName());
        // receiveResult hands MainActivity the result as if the picker returned it, with the
        // coordinates in the intentLat and intentLng extras.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("intentLat", lat).putExtra("intentLng", lng));
        // The label comes back from the server for the chosen point, so the test waits for it.
        waitFor(() -> text(main, R.id.tv_search).equals(label));
    }

    private static List<String> rows(RecyclerView list) {
        // A fixed 1080 by 1920 px measure and layout makes the list create its child views; only
        // rows that fit in that height are returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<>();
        // Children are read in on-screen order, so the list's order is checked too.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_company_name)).getText().toString());
        }
        return names;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** J16: with no location yet Home asks for one; a point chosen on the map lists the suppliers serving it, if any. */
    @Test
    public void pointChosenOnMapListsSuppliersThere() {
        loginNewCustomer("912000001", "secret123");
        MainActivity main = home();
        // The fused location cannot answer here, so no point is known: the stand-in answers 204.
        assertEquals(View.VISIBLE, main.findViewById(R.id.cl_no_location).getVisibility());
        assertEquals(main.getString(R.string.lbl_select_delivery_address), text(main, R.id.tv_search));

        // This point is served by two suppliers, listed in the order asserted below.
        chooseOnMap(main, 16.805, 96.155, "Bahan, Yangon");

        assertEquals(View.GONE, main.findViewById(R.id.cl_no_location).getVisibility());
        RecyclerView list = main.findViewById(R.id.rv_company);
        assertEquals(List.of("Clear Spring Water", "Blue Drop Supply"), rows(list));
        waitFor(() -> true);
        // Tapping the second supplier's row starts CompanyDetailsActivity.
        list.getChildAt(1).performClick();
        Intent next = nextStarted(main);
        assertEquals(CompanyDetailsActivity.class.getName(), next.getComponent().getClassName());

        // No supplier serves this point, so the list empties and the empty view shows its message.
        chooseOnMap(main, 20.0, 94.0, "Mahaaungmye, Mandalay");
        assertEquals(List.of(), rows(list));
        assertEquals(View.VISIBLE, main.findViewById(R.id.vp_empty).getVisibility());
        assertEquals(main.getString(R.string.lbl_no_agent_near_you),
                ((TextView) main.findViewById(R.id.vp_empty).findViewById(R.id.tv_empty)).getText().toString());
    }

    /** J16: a saved address where the cart's supplier does not deliver lists the items; cancel keeps all, confirm drops them. */
    @Test
    public void savedAddressOutsideCartCoverageAsksFirst() {
        loginNewCustomer("912000002", "secret123");
        JsonObject office = new JsonObject();
        office.addProperty("ezy_address_id", 0);
        office.addProperty("name", "Office");
        office.addProperty("location_lat", 21.97);
        office.addProperty("location_long", 96.08);
        // The address is saved before Home opens, so the address spinner includes it.
        await(new AccountViewModel().saveAddress(ApiRequestFactory.buildRequestParams(app, office)));
        MainActivity main = home();
        chooseOnMap(main, 16.805, 96.155, "Bahan, Yangon");
        // The bottle is added after the first point is chosen, so the cart holds an item from a
        // supplier that does not serve the office point.
        await(new OrderViewModel().addBottle(app, 1, 2));

        SpinnerReselect addresses = main.findViewById(R.id.spr_address);
        // Three entries, of which position 1 is the saved office, as the label after confirming
        // shows.
        assertEquals(3, addresses.getAdapter().getCount());
        addresses.setSelection(1);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TableLayout items = dialog.findViewById(R.id.tl_confirmation);
        // One table row is shown for each cart item that the switch would drop.
        assertEquals(1, items.getChildCount());
        assertEquals("20L Bottle", ((TextView) items.getChildAt(0).findViewById(R.id.tv_item_name)).getText().toString());
        assertEquals("Clear Spring Water", ((TextView) items.getChildAt(0).findViewById(R.id.tv_company_name)).getText().toString());

        dialog.findViewById(R.id.tv_cancel).performClick();
        waitFor(() -> !dialog.isShowing());
        assertEquals("Bahan, Yangon", text(main, R.id.tv_search));
        // Cancel keeps the previous point and leaves the cart row on the server.
        assertEquals(1, server.customerState("09912000002").getAsJsonArray("cart").size());

        addresses.setSelection(1);
        // The first dialog stays the latest until another opens, so the wait is for a new
        // instance.
        waitFor(() -> ShadowDialog.getLatestDialog() != dialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> text(main, R.id.tv_search).equals("Office"));
        // Confirming switches to the office point, lists the single supplier serving it and
        // empties the stored cart.
        assertEquals(List.of("Mountain Fresh"), rows(main.findViewById(R.id.rv_company)));
        assertEquals(0, server.customerState("09912000002").getAsJsonArray("cart").size());
    }
}
