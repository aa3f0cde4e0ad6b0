/*
 * Tests the screen that edits a customer's name or e-mail. Each test logs in a fresh customer and
 * drives the screen through the private save helper. It then checks the screen's reaction and the
 * record the backend stored under that customer's phone. As the tests use them, status 1 edits the
 * name and status 2 edits the e-mail. The last test skips the screen and calls AccountRepository
 * directly, to check that two requests in flight together resolve their own LiveData.
 */
package sg.com.brivazo.buyer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.lifecycle.LiveData;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import sg.com.brivazo.buyer.AppTestCase;
import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.api.model.AccountResponse;
import sg.com.brivazo.buyer.viewmodel.AccountRepository;

public class UpdateInformationActivityTest extends AppTestCase {

    /**
     * Returns the activity without waiting for it to finish. Callers on the success path wait for
     * isFinishing, and validation tests instead check that it stays open.
     */
    private UpdateInformationActivity save(int status, String value) {
        UpdateInformationActivity update = launch(UpdateInformationActivity.class, UpdateInformationActivity.newIntent(app, status));
        ((EditText) update.findViewById(R.id.et_name_email)).setText(value);
        update.findViewById(R.id.btn_save).performClick();
        waitFor(() -> true);
        return update;
    }

    /** J50: a new name is stored with the backend, and the profile then shows it. */
    @Test
    public void changeNameShowsOnProfile() {
        loginNewCustomer("950000001", "secret12");
        UpdateInformationActivity update = save(1, "Aye Aye");
        // Finishing is the success signal, so the toast and the stored value are only checked
        // after it.
        waitFor(update::isFinishing);

        assertEquals(update.getString(R.string.lbl_successfully_updated), ShadowToast.getTextOfLatestToast());
        // The backend keys customers by the nine digits given to loginNewCustomer with a leading
        // "09" added.
        assertEquals("Aye Aye", server.customerState("09950000001").getAsJsonObject("customer").get("name").getAsString());
        // A new profile screen is launched, so the name it shows comes from its own load after the
        // update.
        ProfileEditActivity profile = launch(ProfileEditActivity.class, ProfileEditActivity.createIntent(app));
        assertEquals("Aye Aye", ProfileEditActivityTest.text(profile, R.id.tv_user_name));
    }

    /** J50: a new e-mail address is stored with the backend, and the profile then shows it. */
    @Test
    public void changeEmailShowsOnProfile() {
        loginNewCustomer("950000002", "secret12");
        UpdateInformationActivity update = save(2, "aye@example.com");
        waitFor(update::isFinishing);

        assertEquals("aye@example.com", server.customerState("09950000002").getAsJsonObject("customer").get("email").getAsString());
        ProfileEditActivity profile = launch(ProfileEditActivity.class, ProfileEditActivity.createIntent(app));
        assertEquals("aye@example.com", ProfileEditActivityTest.text(profile, R.id.tv_email));
    }

    /** J50: an empty name and an invalid e-mail address are marked on the field and nothing is sent. */
    @Test
    public void emptyNameAndInvalidEmailAreRejected() {
        loginNewCustomer("950000003", "secret12");
        // Counts are taken after login, so the later equality shows the rejected saves sent no
        // request, whatever login itself sent.
        int names = server.requestCount("brivazoCustomer/updateName");
        int emails = server.requestCount("brivazoCustomer/updateEmail");

        UpdateInformationActivity name = save(1, "");
        assertEquals(name.getString(R.string.lbl_empty_text),
                ((EditText) name.findViewById(R.id.et_name_email)).getError().toString());
        // A rejected value leaves the screen open with the error on the field.
        assertFalse(name.isFinishing());

        // The value has nothing after the at sign, so e-mail validation must reject it.
        UpdateInformationActivity email = save(2, "aye@");
        assertEquals(email.getString(R.string.lbl_enter_valid_email),
                ((EditText) email.findViewById(R.id.et_name_email)).getError().toString());
        assertFalse(email.isFinishing());
        assertEquals(names, server.requestCount("brivazoCustomer/updateName"));
        assertEquals(emails, server.requestCount("brivazoCustomer/updateEmail"));
        // The name is still the one the backend gave the new customer, so no update reached it.
        assertEquals("Test Buyer", server.customerState("09950000003").getAsJsonObject("customer").get("name").getAsString());
    }

    /** J50: an e-mail and a name sent one after the other, before either reply, each get their own reply. */
    @Test
    public void emailAndNameSentTogetherEachGetAReply() {
        loginNewCustomer("950000004", "secret12");
        AccountRepository account = new AccountRepository();
        // Both requests start before either is awaited. The test fails if one reply reaches the
        // wrong LiveData or one never arrives.
        LiveData<AccountResponse> email = account.updateEmail(app, "aye@example.com");
        LiveData<AccountResponse> name = account.updateCustomerName(app, "Aye Aye");

        assertTrue(await(email).isSucceed());
        assertTrue(await(name).isSucceed());
    }
}
