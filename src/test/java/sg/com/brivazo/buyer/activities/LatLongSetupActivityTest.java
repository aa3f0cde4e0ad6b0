/*
 * Checks the map point picker through the two screens that open it: the address form and Home's
 * no-location panel. The picker's map cannot answer under the test runner, so each test reads the
 * intent the caller started and hands a point back with receiveResult under the picker's result
 * keys. The fake server then resolves that point. The tests read the outcome on screen and in the
 * stored customer state.
 */
package sg.com.brivazo.buyer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;

import sg.com.brivazo.buyer.AppTestCase;
import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.model.Address;
import sg.com.brivazo.buyer.model.LoginUser;

public class LatLongSetupActivityTest extends AppTestCase {

    /** The picker's answer for a point, under the keys efabSelectClicked puts it. */
    private static Intent picked(double latitude, double longitude) {
        // A result intent carrying the point as doubles under intentLat and intentLng.
        return new Intent().putExtra("intentLat", latitude).putExtra("intentLng", longitude);
    }

    /**
     * J56: the address screen opens the picker at the address's point; the picked point brings its EPC code
     * and is saved with the address. The map cannot answer here, so its buttons wait for it.
     */
    @Test
    public void pickedPointGivesTheAddressItsEpcCodeAndLocation() throws Exception {
        LoginUser user = loginNewCustomer("956000001", "secret1");
        startFromLauncher();
        // Takes the first address saved through the address-list test's helper; its stored point
        // is where the picker should open.
        Address saved = AddressListActivityTest.saveAddress(app, user, "Office", 1, "Kamayut").get(0);
        AddressSetupActivity setup = launch(AddressSetupActivity.class, AddressSetupActivity.createIntent(app, saved));
        // Waits until the township spinner has an adapter before the form is used.
        waitFor(() -> ((Spinner) setup.findViewById(R.id.sp_township)).getAdapter() != null);

        setup.findViewById(R.id.fab_update_map).performClick();
        waitFor(() -> true);
        Intent open = nextStarted(setup);
        // The picker must open at the address's own point; a delta of 0 demands exact equality.
        assertEquals(saved.getLatitude(), open.getDoubleExtra("IE_KEY_LATITUDE", 0), 0);
        assertEquals(saved.getLongitude(), open.getDoubleExtra("IE_KEY_LONGITUDE", 0), 0);
        LatLongSetupActivity picker = launch(LatLongSetupActivity.class, open);
        // Neither button can finish without a map, so the picker stays open, and its answer is
        // supplied to the form below instead.
        picker.findViewById(R.id.fab_my_location).performClick();
        waitFor(() -> true);
        picker.findViewById(R.id.efab_select).performClick();
        waitFor(() -> true);
        assertFalse(picker.isFinishing());

        // The result is delivered for the same intent that was started, so the form takes it as
        // the picker's answer.
        shadowOf(setup).receiveResult(open, Activity.RESULT_OK, picked(16.8125, 96.1565));
        TextView epc = setup.findViewById(R.id.tv_epc_code);
        // The EPC code appears only after the server has answered for the new point.
        waitFor(() -> epc.getText().toString().equals("11201"));
        setup.findViewById(R.id.btn_save).performClick();
        waitFor(setup::isFinishing);

        // The first stored address must carry the picked point and the code that was shown on
        // screen.
        JsonObject stored = server.customerState("09956000001").getAsJsonArray("addresses").get(0).getAsJsonObject();
        assertEquals(16.8125, stored.get("location_lat").getAsDouble(), 0);
        assertEquals(96.1565, stored.get("location_long").getAsDouble(), 0);
        assertEquals("11201", stored.get("ezy_postal_code").getAsString());
    }

    /** J56: with no delivery location yet, Home's choose-from-map opens the picker; its point lists the suppliers there. */
    @Test
    public void pickedPointListsTheSuppliersOnHome() throws Exception {
        loginNewCustomer("956000002", "secret1");
        MainActivity main = (MainActivity) startFromLauncher();
        View noLocation = main.findViewById(R.id.cl_no_location);
        // A new customer has no delivery location yet, so Home shows its no-location panel.
        waitFor(() -> noLocation.getVisibility() == View.VISIBLE);

        main.findViewById(R.id.btn_choose_from_map).performClick();
        waitFor(() -> true);
        Intent open = nextStarted(main);
        assertEquals(LatLongSetupActivity.class.getName(), open.getComponent().getClassName());
        // The same point as in the first test; Home then fills its supplier list for it.
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, picked(16.8125, 96.1565));
        RecyclerView companies = main.findViewById(R.id.rv_company);
        waitFor(() -> companies.getAdapter().getItemCount() > 0);

        assertEquals(View.GONE, noLocation.getVisibility());
        assertEquals("Bahan, Yangon", ((TextView) main.findViewById(R.id.tv_search)).getText().toString());
        assertEquals(2, companies.getAdapter().getItemCount());
    }
}
