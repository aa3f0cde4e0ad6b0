/*
 * Drives the change-password screen with the shared test helpers. Each test signs a customer in,
 * types into the three password fields and presses confirm, then checks the toast, the field
 * errors, the fake server's stored customer and the saved token. confirm launches a fresh screen
 * every time, so each call starts from empty fields. The server keys a customer by the digits
 * given to loginNewCustomer with "09" in front. The last test skips the screen and calls the view
 * model directly, to show that two overlapping requests each keep their own reply.
 */
package sg.com.brivazo.buyer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.LiveData;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import sg.com.brivazo.buyer.AppTestCase;
import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.api.model.AccountResponse;
import sg.com.brivazo.buyer.api.model.RegisterResponse;
import sg.com.brivazo.buyer.utils.ApiRequestFactory;
import sg.com.brivazo.buyer.utils.AppPreferences;
import sg.com.brivazo.buyer.utils.CryptoUtils;
import sg.com.brivazo.buyer.viewmodel.CheckoutViewModel;

public class ChangePasswordActivityTest extends AppTestCase {

    /**
     * Launches a new screen, fills the current, new and repeated password, and presses confirm.
     * The screen is returned even when validation stopped the request, so callers can read field
     * errors or wait for it to finish.
     */
    private ChangePasswordActivity confirm(String current, String password, String again) {
        ChangePasswordActivity screen = launch(ChangePasswordActivity.class, ChangePasswordActivity.newIntent(app));
        ((EditText) screen.findViewById(R.id.et_current_passord)).setText(current);
        ((EditText) screen.findViewById(R.id.et_new_password1)).setText(password);
        ((EditText) screen.findViewById(R.id.et_new_password2)).setText(again);
        screen.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> true);
        return screen;
    }

    private static String error(ChangePasswordActivity screen, int id) {
        // getError is read without a null check, so this helper suits only fields the test expects
        // to be marked; on an unmarked field it throws.
        return ((EditText) screen.findViewById(id)).getError().toString();
    }

    /** J13: a wrong current password is reported when the field is left; the right one changes the password (16 characters is allowed). */
    @Test
    public void passwordIsChanged() {
        // These digits become phone 09900700001 on the server, the key used below to read its
        // stored state.
        loginNewCustomer("900700001", "secret1");
        ChangePasswordActivity check = launch(ChangePasswordActivity.class, ChangePasswordActivity.newIntent(app));
        EditText current = check.findViewById(R.id.et_current_passord);
        // The current-password field gets focus first and then loses it to the next field, and
        // that is what triggers the check against the server; confirm is not pressed here.
        current.requestFocus();
        current.setText("wrong12");
        check.findViewById(R.id.et_new_password1).requestFocus();
        waitFor(() -> "The current password is wrong.".equals(ShadowToast.getTextOfLatestToast()));

        // "secret2222222222" is six letters plus ten digits, exactly 16 characters, the longest
        // length the screen accepts.
        ChangePasswordActivity screen = confirm("secret1", "secret2222222222", "secret2222222222");
        waitFor(screen::isFinishing);

        assertEquals("Password changed.", ShadowToast.getTextOfLatestToast());
        assertEquals("secret2222222222", server.customerState("09900700001").getAsJsonObject("customer").get("password").getAsString());
        // After the change, the saved user token must match the server's current session for this
        // phone.
        assertEquals(server.sessionToken("09900700001"), AppPreferences.getInstance(app).getUserToken());
    }

    /** J13: a user from Google sign-in has no password: the screen sets one and the user becomes type 2. */
    @Test
    public void firstPasswordIsSet() {
        // Registers a customer with only a Google id and a name, as Google sign-in would, then
        // stores the login state by hand, so the screen opens for a user who has no password.
        JsonObject google = new JsonObject();
        google.addProperty("google_id", "google-700002");
        google.addProperty("name", "Google Buyer");
        RegisterResponse reply = await(new CheckoutViewModel().storeCustomer(ApiRequestFactory.buildRequestParams(app, google)));
        AppPreferences preferences = AppPreferences.getInstance(app);
        preferences.setLoggedIn(true);
        preferences.saveLoggedInUser(reply.getData());
        preferences.saveUserToken(reply.getData().getToken());

        // For such a user the current-password field is hidden, so passing an empty value still
        // validates.
        ChangePasswordActivity screen = confirm("", "first12", "first12");
        assertEquals(View.GONE, screen.findViewById(R.id.et_current_passord).getVisibility());
        assertEquals(app.getString(R.string.lbl_set_password), screen.getSupportActionBar().getTitle().toString());
        waitFor(screen::isFinishing);

        assertEquals(app.getString(R.string.msg_set_password_success), ShadowToast.getTextOfLatestToast());
        assertEquals(2, preferences.getLoggedInUser().getType());
        // The session token is expected to stay the one issued at registration.
        assertEquals(reply.getData().getToken(), preferences.getUserToken());
    }

    /** J13: an empty current password, a mismatch, or more than 16 characters are marked and nothing is sent. */
    @Test
    public void invalidInputIsMarked() {
        loginNewCustomer("900700003", "secret1");
        // Counts the change requests already seen, so the end can prove that none of the three
        // attempts reached the server.
        int sent = server.requestCount("brivazoCustomer/changePassword");

        assertEquals(app.getString(R.string.lbl_fill_data), error(confirm("", "secret22", "secret22"), R.id.et_current_passord));
        assertEquals(app.getString(R.string.msg_pw_dont_match), error(confirm("secret1", "secret22", "secret23"), R.id.et_new_password1));
        // Seventeen characters, one over the 16 allowed, with both fields equal so that only the
        // length rule can fail.
        ChangePasswordActivity tooLong = confirm("secret1", "abcdefghijklmnopq", "abcdefghijklmnopq");
        assertEquals(app.getString(R.string.lbl_max_length), error(tooLong, R.id.et_new_password1));

        // This toast comes from the last attempt, the one that was too long.
        assertEquals(app.getString(R.string.lbl_check_error), ShadowToast.getTextOfLatestToast());
        assertEquals(sent, server.requestCount("brivazoCustomer/changePassword"));
        assertFalse(tooLong.isFinishing());
        assertTrue(AppPreferences.getInstance(app).isLoggedIn());
    }

    /** J13: a check of the current password still on its way when the change goes out gets its own reply. */
    @Test
    public void checkAndChangeEachGetTheirReply() {
        loginNewCustomer("900700004", "secret1");
        JsonObject check = new JsonObject();
        check.addProperty("current_password", CryptoUtils.encrypt("wrong12"));
        check.addProperty("token", AppPreferences.getInstance(app).getUserToken());
        // The change is a deep copy of check. Without the copy, the two edits below would also
        // land in check, which is only turned into parameters afterwards.
        JsonObject change = check.deepCopy();
        change.addProperty("current_password", CryptoUtils.encrypt("secret1"));
        change.addProperty("new_password", CryptoUtils.encrypt("secret2"));
        CheckoutViewModel account = new CheckoutViewModel();
        // Both requests leave from one view model before either reply is awaited, so they are in
        // flight together.
        LiveData<AccountResponse> checked = account.checkCurrentPassword(ApiRequestFactory.buildRequestParams(app, check));
        LiveData<AccountResponse> changed = account.changePassword(ApiRequestFactory.buildRequestParams(app, change));

        assertEquals("The current password is wrong.", await(checked).getMessage());
        assertEquals("Password changed.", await(changed).getMessage());
    }
}
