/*
 * Tests the address form. A new address is entered and stored; an existing one opens with its
 * values filled and is saved under the same id; a form missing name and city is refused; and the
 * floor field controls the lift question. openAddressList logs in and starts the app before going
 * through Settings, because the form relies on data fetched at start. pick waits for the city and
 * township lists, then chooses entries through each field's dialog the way a user would. The list
 * screen is kept as a controller so that one test can pause and resume it.
 */
package sg.com.brivazo.buyer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import sg.com.brivazo.buyer.AppTestCase;
import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.model.Address;
import sg.com.brivazo.buyer.model.LoginUser;

public class AddressSetupActivityTest extends AppTestCase {

    /** Logs in, starts the app (which fetches the postal token) and opens the address list from Settings. */
    private ActivityController<AddressListActivity> openAddressList(String phoneDigits) throws Exception {
        loginNewCustomer(phoneDigits, "secret1");
        // The launcher start comes before the form opens; the tests need whatever the start
        // fetches to be in place.
        startFromLauncher();
        SettingActivity setting = launch(SettingActivity.class, SettingActivity.createIntent(app));
        setting.findViewById(R.id.tv_address).performClick();
        waitFor(() -> true);
        // The list is built through an ActivityController rather than launch, so callers can drive
        // its lifecycle later.
        return Robolectric.buildActivity(AddressListActivity.class, nextStarted(setting)).setup();
    }

    /** Taps the list's add button and opens the empty form. */
    private AddressSetupActivity openNewForm(AddressListActivity list) {
        list.findViewById(R.id.fab_add).performClick();
        waitFor(() -> true);
        return launch(AddressSetupActivity.class, nextStarted(list));
    }

    /**
     * Once every list the app asked for is in (a city pick may ask for its townships more than once)
     * and the spinner's selection shows in the text field over it, taps the field and picks the
     * entry in its dialog, then waits until the field shows it.
     */
    private static void pick(AddressSetupActivity setup, int field, int spinner, String entry) {
        Spinner choices = setup.findViewById(spinner);
        // Waits until all replies are in, the spinner has an adapter and the field shows the
        // spinner's current item, so the dialog is opened on a settled list.
        waitFor(() -> repliesIn() && choices.getAdapter() != null && choices.getSelectedItem().toString().equals(text(setup, field)));
        setup.findViewById(field).performClick();
        waitFor(() -> true);
        // Choices appear in an alert dialog, and its list is found in the dialog window's view
        // tree.
        ListView list = AddressListActivityTest.findList(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The dialog's items are compared with equals against the String, so they match only
            // if the items are Strings with the same text.
            if (entry.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
            }
        }
        // The pick counts as done only once the field shows the chosen entry.
        waitFor(() -> entry.equals(text(setup, field)));
    }

    /**
     * Returns the current text of the TextView with that id as a String.
     */
    private static String text(AddressSetupActivity setup, int field) {
        return ((TextView) setup.findViewById(field)).getText().toString();
    }

    /**
     * Sets the EditText's text directly, so any input filters and text listeners on the field run
     * just as they would for typing.
     */
    private static void type(AddressSetupActivity setup, int field, String text) {
        ((EditText) setup.findViewById(field)).setText(text);
    }

    /**
     * J55: a new address with name, postal city and township (after another city: the list offers the
     * chosen city's townships only), floor with lift and details is stored and listed.
     */
    @Test
    public void addAddressIsStoredAndListed() throws Exception {
        // The controller is kept here because the list is paused and resumed later in this test.
        ActivityController<AddressListActivity> listScreen = openAddressList("955000001");
        AddressListActivity list = listScreen.get();
        AddressSetupActivity setup = openNewForm(list);

        type(setup, R.id.et_address_name, "Home");
        pick(setup, R.id.et_city, R.id.sp_city, "Mandalay");
        // Mandalay is picked before Yangon so that the township list can be checked to hold only
        // Yangon's townships afterwards.
        pick(setup, R.id.et_city, R.id.sp_city, "Yangon");
        pick(setup, R.id.et_township, R.id.sp_township, "Bahan");
        // The township spinner holds a hint first, then Yangon's three townships, in the order the
        // server returned them.
        assertEquals(List.of(setup.getString(R.string.lbl_select_township), "Kamayut", "Bahan", "Botahtaung"),
                entries(setup.findViewById(R.id.sp_township)));
        type(setup, R.id.et_floor, "3");
        assertEquals(View.VISIBLE, setup.findViewById(R.id.rg_check_lift).getVisibility());
        setup.findViewById(R.id.rb_yes).performClick();
        waitFor(() -> true);
        type(setup, R.id.et_address_details, "No 5, 2nd Street");
        setup.findViewById(R.id.btn_save).performClick();
        // The test waits until the form finishes, which happens after the save reply.
        waitFor(setup::isFinishing);

        assertEquals(setup.getString(R.string.msg_save_success), ShadowToast.getTextOfLatestToast());
        JsonObject stored = server.customerState("09955000001").getAsJsonArray("addresses").get(0).getAsJsonObject();
        assertEquals("Home", stored.get("name").getAsString());
        assertEquals(1, stored.get("city_id").getAsInt());
        // Bahan is stored as township 2 and Yangon as city 1, the same ids saveAddress uses for
        // Yangon with Kamayut as 1.
        assertEquals(2, stored.get("township_id").getAsInt());
        assertEquals(3, stored.get("floor").getAsInt());
        assertEquals(1, stored.get("is_lift").getAsInt());
        assertEquals(1, stored.get("status").getAsInt());

        // Back on the list, which reloads on resume.
        listScreen.pause().resume();
        // The list reloads on resume, which is why the pause and resume above are needed to show
        // the new row.
        RecyclerView rows = list.findViewById(R.id.rv_address_list);
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals("Home", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_address_name)).getText().toString());
        assertEquals("No 5, 2nd Street, Bahan, Yangon",
                ((TextView) rows.getChildAt(0).findViewById(R.id.tv_address_details)).getText().toString());
    }

    /** J55: an edited address shows its stored values and is saved under the same id with the changes. */
    @Test
    public void editAddressKeepsItsIdAndSavesTheChanges() throws Exception {
        LoginUser user = loginNewCustomer("955000002", "secret1");
        startFromLauncher();
        // The address is saved through the request, so the form is opened with the id and values
        // the server returned.
        Address saved = AddressListActivityTest.saveAddress(app, user, "Office", 1, "Kamayut").get(0);
        AddressSetupActivity setup = launch(AddressSetupActivity.class, AddressSetupActivity.createIntent(app, saved));
        // The test waits for the township spinner's adapter, since the stored township is shown
        // only once its list is loaded.
        waitFor(() -> ((Spinner) setup.findViewById(R.id.sp_township)).getAdapter() != null);

        assertEquals("Office", ((EditText) setup.findViewById(R.id.et_address_name)).getText().toString());
        assertEquals("Kamayut", ((EditText) setup.findViewById(R.id.et_township)).getText().toString());
        assertEquals("2", ((EditText) setup.findViewById(R.id.et_floor)).getText().toString());
        // The form also fills tv_epc_code for the stored address, and this text is asserted
        // exactly.
        assertEquals("11041", ((TextView) setup.findViewById(R.id.tv_epc_code)).getText().toString());
        type(setup, R.id.et_address_name, "Old office");
        type(setup, R.id.et_floor, "0");
        assertEquals(View.GONE, setup.findViewById(R.id.rg_check_lift).getVisibility());
        setup.findViewById(R.id.btn_save).performClick();
        waitFor(setup::isFinishing);

        JsonObject stored = server.customerState("09955000002").getAsJsonArray("addresses").get(0).getAsJsonObject();
        // The edit must update the record under the same ezy_address_id instead of adding a new
        // one; the township the test did not touch stays Kamayut.
        assertEquals(saved.getAddressId(), stored.get("ezy_address_id").getAsInt());
        assertEquals("Old office", stored.get("name").getAsString());
        assertEquals("Kamayut", stored.get("township_name").getAsString());
        assertEquals(0, stored.get("floor").getAsInt());
    }

    /** J55: without a name and a city the form marks both and the township, says the city is missing and sends nothing. */
    @Test
    public void missingNameAndCityAreMarkedAndNothingIsSent() throws Exception {
        AddressSetupActivity setup = openNewForm(openAddressList("955000003").get());
        // Submits are counted before tapping Save, so an equal count afterwards shows the tap sent
        // none.
        int sent = server.requestCount("address/submit");

        setup.findViewById(R.id.btn_save).performClick();
        waitFor(() -> true);

        assertEquals(setup.getString(R.string.lbl_empty_address_name), ((EditText) setup.findViewById(R.id.et_address_name)).getError().toString());
        assertEquals(setup.getString(R.string.lbl_empty_city), ((EditText) setup.findViewById(R.id.et_city)).getError().toString());
        assertEquals(setup.getString(R.string.lbl_empty_township), ((EditText) setup.findViewById(R.id.et_township)).getError().toString());
        assertEquals(setup.getString(R.string.lbl_empty_city), ShadowToast.getTextOfLatestToast());
        // Nothing was sent and the form stays open, so a refused save leaves the user on the form.
        assertEquals(sent, server.requestCount("address/submit"));
        assertFalse(setup.isFinishing());
    }

    /** J55: the floor takes up to 3 digits; floor 0 hides the lift question and a higher floor shows it. */
    @Test
    public void floorDecidesTheLiftQuestionAndIsCutToThreeDigits() throws Exception {
        AddressSetupActivity setup = openNewForm(openAddressList("955000004").get());
        View lift = setup.findViewById(R.id.rg_check_lift);

        // Floor 0 hides the lift question.
        type(setup, R.id.et_floor, "0");
        assertEquals(View.GONE, lift.getVisibility());
        // Eleven digits are cut to the first three, "123", as they are set, and a non-zero floor
        // shows the lift question.
        type(setup, R.id.et_floor, "12345678901");
        assertEquals("123", ((EditText) setup.findViewById(R.id.et_floor)).getText().toString());
        assertEquals(View.VISIBLE, lift.getVisibility());
        // "00" hides the lift question just as "0" does, so the decision follows the floor's
        // value, zero, and not the text itself.
        type(setup, R.id.et_floor, "00");
        assertEquals(View.GONE, lift.getVisibility());
    }
}
