/*
 * Sends feedback from the settings screen and checks three things: the record the fake server
 * stores, the field-level validation, and the behaviour when the API cannot be reached. Each test
 * logs in a new customer with its own digits. The feedbacks array it reads therefore holds only
 * that test's entries.
 */
package sg.com.brivazo.buyer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sg.com.brivazo.buyer.AppTestCase;
import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.utils.AppConfig;

public class SendFeedbackActivityTest extends AppTestCase {

    /**
     * Reaches the feedback screen the way a user does, through the settings entry. The intent
     * under test is the one settings builds.
     */
    private SendFeedbackActivity openFromSettings(String phoneDigits) {
        loginNewCustomer(phoneDigits, "secret1");
        SettingActivity setting = launch(SettingActivity.class, SettingActivity.createIntent(app));
        setting.findViewById(R.id.tv_send_feedback).performClick();
        waitFor(() -> true);
        return launch(SendFeedbackActivity.class, nextStarted(setting));
    }

    /**
     * findViewById is generic, so the EditText type is taken from the return type without a cast.
     */
    private static EditText field(SendFeedbackActivity screen, int id) {
        return screen.findViewById(id);
    }

    /** J57: feedback with the prefilled name and an e-mail is stored, thanked for and the screen closes. */
    @Test
    public void sendFeedback() {
        SendFeedbackActivity screen = openFromSettings("957000001");
        // The name field is prefilled from the customer created by loginNewCustomer.
        assertEquals("Test Buyer", field(screen, R.id.et_name).getText().toString());

        field(screen, R.id.et_email).setText("buyer@example.com");
        field(screen, R.id.et_feedback).setText("Please deliver on Sundays too.");
        screen.findViewById(R.id.btn_send).performClick();
        waitFor(screen::isFinishing);

        assertEquals(screen.getString(R.string.lbl_thanks_for_feedback), ShadowToast.getTextOfLatestToast());
        // The server keeps the customer under the entered digits with a leading 09.
        JsonArray stored = server.customerState("09957000001").getAsJsonArray("feedbacks");
        // Exactly one entry shows that a single tap sends once.
        assertEquals(1, stored.size());
        JsonObject feedback = stored.get(0).getAsJsonObject();
        assertEquals("Test Buyer", feedback.get("name").getAsString());
        assertEquals("buyer@example.com", feedback.get("email").getAsString());
        assertEquals("Please deliver on Sundays too.", feedback.get("feedback").getAsString());
    }

    /** J57: an invalid e-mail and an empty feedback are marked and nothing is sent. */
    @Test
    public void invalidEmailAndEmptyFeedbackAreMarked() {
        SendFeedbackActivity screen = openFromSettings("957000002");

        // The address has nothing after the @, so the e-mail check fails. Feedback is left empty
        // so its check fails on the same tap.
        field(screen, R.id.et_email).setText("buyer@");
        screen.findViewById(R.id.btn_send).performClick();
        waitFor(() -> true);

        assertEquals(screen.getString(R.string.lbl_enter_valid_email), field(screen, R.id.et_email).getError().toString());
        assertEquals(screen.getString(R.string.lbl_empty_feedback), field(screen, R.id.et_feedback).getError().toString());
        // The prefilled name is valid, so only the two bad fields carry errors.
        assertNull(field(screen, R.id.et_name).getError());
        assertFalse(screen.isFinishing());
        assertTrue(server.customerState("09957000002").getAsJsonArray("feedbacks").isEmpty());
    }

    /** J57: when the server cannot be reached, the loading dialog closes and the text stays for another try. */
    @Test
    public void unsentFeedbackStaysOnScreen() throws Exception {
        loginNewCustomer("957000003", "secret1");
        mainApiUnreachable();
        SendFeedbackActivity screen = launch(SendFeedbackActivity.class, SendFeedbackActivity.createIntent(app));
        // apiBaseUrl is static, so it is set back to the test server here. This happens only after
        // the screen was launched under mainApiUnreachable, and the send below is still expected
        // to fail.
        AppConfig.apiBaseUrl = server.mainBaseUrl();
        field(screen, R.id.et_feedback).setText("Please deliver on Sundays too.");
        screen.findViewById(R.id.btn_send).performClick();
        // The loading dialog is captured right after the tap, before it can close, so the wait has
        // a dialog to watch.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());

        assertFalse(screen.isFinishing());
        // The typed feedback survives the failure, so the user can send it again.
        assertEquals("Please deliver on Sundays too.", field(screen, R.id.et_feedback).getText().toString());
    }
}
