/*
 * Tests the registration form against the test server. fill opens a fresh RegisterActivity and
 * types the name, phone, password and confirmation, and error reads an EditText's inline error.
 * Each test presses register and checks either the inline errors, the server's toast or the
 * screens started next. The successful path continues through the OTP screen to the main screen.
 * It then checks the stored customer, the session token and the referrer's record.
 */
package sg.com.brivazo.buyer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sg.com.brivazo.buyer.AppTestCase;
import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.utils.AppPreferences;

public class RegisterActivityTest extends AppTestCase {

    /**
     * The phone number goes into the field with id et_email. Each call launches a new screen, so
     * earlier attempts leave no input behind.
     */
    private RegisterActivity fill(String name, String phone, String password, String confirm) {
        RegisterActivity register = launch(RegisterActivity.class, RegisterActivity.createIntent(app));
        ((EditText) register.findViewById(R.id.et_name)).setText(name);
        ((EditText) register.findViewById(R.id.et_email)).setText(phone);
        ((EditText) register.findViewById(R.id.et_password)).setText(password);
        ((EditText) register.findViewById(R.id.et_confirm_password)).setText(confirm);
        return register;
    }

    private static String error(RegisterActivity register, int id) {
        CharSequence error = ((EditText) register.findViewById(id)).getError();
        // Null means the field has no error set.
        return error == null ? null : error.toString();
    }

    /**
     * J10/J11: registering with a referral code leads to the OTP screen; a wrong code shows the
     * server's message, the right one logs the new user in and opens the main screen.
     */
    @Test
    public void registerWithReferralThenVerifyOtpLogsIn() {
        loginNewCustomer("900400001", "secret1");
        // Logging out leaves the app ready for a new user to register, while the first customer's
        // referral code stays on the server.
        AppPreferences.getInstance(app).logout();
        String referral = server.customerState("09900400001").getAsJsonObject("customer").get("own_ref_code").getAsString();
        RegisterActivity register = fill("Aye Aye", "900400002", "secret12", "secret12");
        // The referral code is entered in a dialog opened from the form, and saved before
        // registering.
        register.findViewById(R.id.tv_add_referral_code).performClick();
        waitFor(() -> true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_name)).setText(referral);
        dialog.findViewById(R.id.tv_save).performClick();
        waitFor(() -> true);
        register.findViewById(R.id.btn_register).performClick();
        waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);

        Intent otpIntent = nextStarted(register);
        // The form finishes as it starts the OTP screen, which receives the number with its "09"
        // prefix under intentPhone.
        assertTrue(register.isFinishing());
        assertEquals("09900400002", otpIntent.getStringExtra("intentPhone"));
        OTPVerifyActivity otp = launch(OTPVerifyActivity.class, otpIntent);
        ((EditText) otp.findViewById(R.id.et_otp)).setText("x" + server.otpFor("09900400002"));
        otp.findViewById(R.id.btn_verify).performClick();
        waitFor(() -> "The code is wrong or has expired.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(otp.isFinishing());

        ((EditText) otp.findViewById(R.id.et_otp)).setText(server.otpFor("09900400002"));
        // The location grant is given before the correct code is sent.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        otp.findViewById(R.id.btn_verify).performClick();
        waitFor(otp::isFinishing);

        assertEquals(MainActivity.class.getName(), nextStarted(otp).getComponent().getClassName());
        assertTrue(AppPreferences.getInstance(app).isLoggedIn());
        assertEquals(server.sessionToken("09900400002"), AppPreferences.getInstance(app).getUserToken());
        JsonObject customer = server.customerState("09900400002").getAsJsonObject("customer");
        assertTrue(customer.get("verified").getAsBoolean());
        assertEquals(referral, customer.get("ref_code").getAsString());
        // The referrer now has exactly one referral recorded.
        assertEquals(1, server.customerState("09900400001").getAsJsonArray("referrals").size());
    }

    /** J10: empty fields, a mismatch, a too short or too long password are marked and nothing is sent. */
    @Test
    public void invalidInputIsMarkedAndNotSent() {
        // The store request count is read first; it must be unchanged at the end, so no invalid
        // form was sent.
        int sent = server.requestCount("brivazoCustomer/store");
        RegisterActivity empty = fill("", "", "", "");
        empty.findViewById(R.id.btn_register).performClick();
        String required = app.getString(R.string.lbl_fill_data);
        // The phone field et_email is marked too, while the password field is not checked in the
        // empty case.
        assertEquals(required, error(empty, R.id.et_name));
        assertEquals(required, error(empty, R.id.et_email));
        assertEquals(required, error(empty, R.id.et_confirm_password));
        assertEquals(app.getString(R.string.lbl_check_error), ShadowToast.getTextOfLatestToast());

        RegisterActivity mismatch = fill("Aye", "900400003", "secret12", "secret13");
        mismatch.findViewById(R.id.btn_register).performClick();
        assertEquals(app.getString(R.string.msg_pw_dont_match), error(mismatch, R.id.et_confirm_password));
        // Only the confirmation field carries the mismatch error.
        assertNull(error(mismatch, R.id.et_password));

        // Three characters is below the allowed password length.
        RegisterActivity tooShort = fill("Aye", "900400003", "abc", "abc");
        tooShort.findViewById(R.id.btn_register).performClick();
        assertEquals(app.getString(R.string.lbl_invalid_password_length), error(tooShort, R.id.et_password));

        // Seventeen characters exceeds the maximum, and the tv_max_length warning is already
        // visible from typing, before register is pressed.
        RegisterActivity tooLong = fill("Aye", "900400003", "abcdefghijklmnopq", "abcdefghijklmnopq");
        assertEquals(View.VISIBLE, tooLong.findViewById(R.id.tv_max_length).getVisibility());
        tooLong.findViewById(R.id.btn_register).performClick();
        assertEquals(app.getString(R.string.lbl_max_length), error(tooLong, R.id.et_password));

        // The wait runs before the request count and the started intent are read.
        waitFor(() -> true);
        assertEquals(sent, server.requestCount("brivazoCustomer/store"));
        assertNull(nextStarted(tooLong));
    }

    /** J10: a phone number already registered gets the server's message and stays on the form. */
    @Test
    public void takenPhoneShowsServerMessage() {
        loginNewCustomer("900400004", "secret1");
        AppPreferences.getInstance(app).logout();
        // Registers again with the number that the first customer already holds.
        RegisterActivity register = fill("Aye", "900400004", "secret12", "secret12");
        register.findViewById(R.id.btn_register).performClick();
        waitFor(() -> "This phone number is already registered.".equals(ShadowToast.getTextOfLatestToast()));

        assertNull(nextStarted(register));
        // The refusal leaves the app logged out.
        assertFalse(AppPreferences.getInstance(app).isLoggedIn());
    }
}
