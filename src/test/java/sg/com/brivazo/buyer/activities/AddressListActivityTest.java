/*
 * Tests the address list opened from Settings: it shows one saved address, its row menu starts
 * editing, and a confirmed delete empties the list. The shared helpers here are also used by
 * AddressSetupActivityTest. saveAddress stores an address through the same view-model request the
 * form uses and returns the fetched list. choosePopupItem and findList find the latest popup's
 * ListView and click entries by their title.
 */
package sg.com.brivazo.buyer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import sg.com.brivazo.buyer.AppTestCase;
import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.model.Address;
import sg.com.brivazo.buyer.model.LoginUser;
import sg.com.brivazo.buyer.utils.ApiRequestFactory;
import sg.com.brivazo.buyer.viewmodel.AccountViewModel;

public class AddressListActivityTest extends AppTestCase {

    /** Saves an address through the request AddressSetupActivity sends and returns the stored ones. */
    static List<Address> saveAddress(Context context, LoginUser user, String name, int townshipId, String townshipName) {
        // Only name and township vary between calls; the city (1, Yangon), floor 2 with a lift,
        // status 1 and the street line are fixed, and the edit test relies on that floor 2.
        Address address = new Address();
        address.setName(name);
        address.setCityId(1);
        address.setCityName("Yangon");
        address.setTownshipId(townshipId);
        address.setTownshipName(townshipName);
        address.setFloor(2);
        address.setLift(1);
        address.setStatus(1);
        // The address belongs to the logged-in user, and the save request is sent under that
        // user's id.
        address.setCustomerId(user.getId());
        address.setCustomAddress("No 7, Pyay Road");
        // Gson serialises the Address model into the JSON the request builder wraps, so the fields
        // go out under the model's own serialised names.
        await(new AccountViewModel().saveAddress(ApiRequestFactory.buildRequestParams(context, new Gson().toJsonTree(address))));
        // The returned list comes from a fresh fetch, so it holds what the server stored, ids
        // included.
        return await(new AccountViewModel().getAddresses(context)).getData();
    }

    /** The menu item with that title in the latest popup window. */
    static void choosePopupItem(String title) {
        // Reads the content view of the newest popup window Robolectric recorded for the
        // application, then searches it for the menu list.
        ListView menu = findList(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (title.equals(menu.getAdapter().getItem(i).toString())) {
                // Every entry whose toString equals the title is clicked, with no row view and the
                // position also passed as the id.
                menu.performItemClick(null, i, i);
            }
        }
        waitFor(() -> true);
    }

    /**
     * Depth-first search of the view tree for the first ListView; returns null when the tree has
     * none.
     */
    static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /** J54: Settings' address row lists the saved address; its menu edits it or, confirmed, deletes the last one. */
    @Test
    public void listEditAndDeleteTheLastAddress() {
        LoginUser user = loginNewCustomer("954000001", "secret1");
        saveAddress(app, user, "Office", 1, "Kamayut");
        SettingActivity setting = launch(SettingActivity.class, SettingActivity.createIntent(app));
        setting.findViewById(R.id.tv_address).performClick();
        waitFor(() -> true);
        AddressListActivity list = launch(AddressListActivity.class, nextStarted(setting));
        RecyclerView rows = list.findViewById(R.id.rv_address_list);
        // Waits until the RecyclerView has laid out exactly one row, because the list loads after
        // a request and is not filled at once.
        waitFor(() -> rows.getChildCount() == 1);

        View row = rows.getChildAt(0);
        assertEquals("Office", ((TextView) row.findViewById(R.id.tv_address_name)).getText().toString());
        assertEquals("Kamayut", ((TextView) row.findViewById(R.id.tv_township)).getText().toString());
        // The details line joins the street line, the township and the city with commas.
        assertEquals("No 7, Pyay Road, Kamayut, Yangon", ((TextView) row.findViewById(R.id.tv_address_details)).getText().toString());
        assertEquals(View.VISIBLE, list.findViewById(R.id.fab_add).getVisibility());

        row.findViewById(R.id.iv_edit).performClick();
        choosePopupItem(list.getString(R.string.lbl_edit));
        Intent edit = nextStarted(list);
        assertEquals(AddressSetupActivity.class.getName(), edit.getComponent().getClassName());
        // The edit intent carries the whole Address as a Serializable extra under IE_KEY_ADDRESS.
        assertEquals("Office", ((Address) edit.getSerializableExtra("IE_KEY_ADDRESS")).getName());

        row.findViewById(R.id.iv_edit).performClick();
        choosePopupItem(list.getString(R.string.lbl_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button confirms the delete; the test then waits until the adapter reports
        // no items.
        waitFor(() -> rows.getAdapter().getItemCount() == 0);

        assertEquals(list.getString(R.string.msg_delete_success), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, list.findViewById(R.id.vp_empty).getVisibility());
        assertEquals(list.getString(R.string.lbl_empty_address), ((TextView) list.findViewById(R.id.tv_empty)).getText().toString());
        // The server keeps the deleted record and marks it with deleted = 1, and the fetch below
        // no longer returns it.
        JsonObject stored = server.customerState("09954000001").getAsJsonArray("addresses").get(0).getAsJsonObject();
        assertEquals(1, stored.get("deleted").getAsInt());
        assertTrue(await(new AccountViewModel().getAddresses(app)).getData().isEmpty());
        // The list can be cleared (a null adapter) without failing.
        rows.setAdapter(null);
        // Setting a null adapter is expected not to throw, and the adapter then reads back as
        // null.
        assertEquals(null, rows.getAdapter());
    }
}
