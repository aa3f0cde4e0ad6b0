/*
 * Drives the phone-number change screen against the test server. changePhone opens it for the
 * logged-in user, and verify types a number and presses the verify button. The tests then either
 * follow the started OTP screen back to a result, or read the toast that refused the number.
 * Stored phones carry a "09" prefix that the input field omits, so "900500001" in the field is
 * "09900500001" on the server.
 */
package sg.com.brivazo.buyer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import sg.com.brivazo.buyer.AppTestCase;
import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.utils.AppPreferences;

public class PhoneNoInputActivityTest extends AppTestCase {

    /**
     * Opens the screen with the kept session token and status 3, the same status the profile's
     * phone row passes. A test must log in first so that the token exists.
     */
    private PhoneNoInputActivity changePhone() {
        return launch(PhoneNoInputActivity.class,
                PhoneNoInputActivity.createIntent(app, AppPreferences.getInstance(app).getUserToken(), 3));
    }

    private static void verify(PhoneNoInputActivity screen, String phone) {
        ((EditText) screen.findViewById(R.id.et_ph_no)).setText(phone);
        screen.findViewById(R.id.btn_verify_ph_no).performClick();
        // The condition already holds, so callers that need a started screen or a server toast
        // wait on their own condition afterwards.
        waitFor(() -> true);
    }

    /** J11: a changed phone number verified by OTP is stored on the server and in the kept user. */
    @Test
    public void changedPhoneIsVerifiedAndStored() {
        loginNewCustomer("900500001", "secret1");
        AppPreferences.getInstance(app).updateUserPhone("09900500001");
        PhoneNoInputActivity screen = changePhone();
        // The field is prefilled from the kept phone, with its "09" prefix dropped.
        assertEquals("900500001", ((EditText) screen.findViewById(R.id.et_ph_no)).getText().toString());
        assertTrue((screen.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        verify(screen, "900500002");
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent otpIntent = nextStarted(screen);
        OTPVerifyActivity otp = launch(OTPVerifyActivity.class, otpIntent);
        assertEquals("09900500002", ((android.widget.TextView) otp.findViewById(R.id.tv_phone_number)).getText().toString());
        ((EditText) otp.findViewById(R.id.et_otp)).setText(server.otpFor("09900500002"));
        otp.findViewById(R.id.btn_verify).performClick();
        waitFor(otp::isFinishing);
        // The OTP result code is handed back with no data intent. The assertions below show that
        // the phone screen then finishes with RESULT_OK, and that the kept user and token switch
        // to the new number.
        shadowOf(screen).receiveResult(otpIntent, shadowOf(otp).getResultCode(), null);

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("09900500002", AppPreferences.getInstance(app).getLoggedInUser().getPhone());
        assertEquals(server.sessionToken("09900500002"), AppPreferences.getInstance(app).getUserToken());
    }

    /** J11: an empty field, the same number, or a number of another customer is refused with its message. */
    @Test
    public void refusedNumbersShowMessages() {
        loginNewCustomer("900500003", "secret1");
        // The second customer is the one whose phone is kept below, so 900500003 belongs to
        // another customer.
        loginNewCustomer("900500004", "secret1");
        AppPreferences.getInstance(app).updateUserPhone("09900500004");
        int sent = server.requestCount("brivazoCustomer/requestOTP");
        PhoneNoInputActivity screen = changePhone();

        verify(screen, "");
        assertEquals(app.getString(R.string.msg_fill_ph_no), ShadowToast.getTextOfLatestToast());
        verify(screen, "900500004");
        assertEquals(app.getString(R.string.msg_same_phone_number), ShadowToast.getTextOfLatestToast());
        // An unchanged request count shows that the empty and same-number checks refuse the input
        // locally, before any OTP request is made.
        assertEquals(sent, server.requestCount("brivazoCustomer/requestOTP"));

        verify(screen, "900500003");
        // This refusal is the server's own message, so the test waits for the reply instead of
        // checking at once. No OTP screen is started.
        waitFor(() -> "This phone number is already in use.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextStarted(screen));
    }
}
