/*
 * Walks the forgot-password path end to end against the fake server: login, phone entry, OTP, then
 * the new-password screen. It also checks the password screen's local validation. The server keys
 * each customer by the entered digits with a leading 09, so the login digits reappear with that
 * prefix in otpFor and customerState.
 */
package sg.com.brivazo.buyer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import sg.com.brivazo.buyer.AppTestCase;
import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.utils.AppPreferences;

public class ResetPasswordActivityTest extends AppTestCase {

    /**
     * Each call launches a fresh screen from the given intent, fills both password fields and
     * presses confirm. The checks that follow therefore see only that one attempt.
     */
    private static ResetPasswordActivity enter(Intent intent, String password, String confirm) {
        ResetPasswordActivity reset = launch(ResetPasswordActivity.class, intent);
        ((EditText) reset.findViewById(R.id.et_new_password1)).setText(password);
        ((EditText) reset.findViewById(R.id.et_new_password2)).setText(confirm);
        reset.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> true);
        return reset;
    }

    /** J12: "forgot password" -> phone -> OTP -> new password; Login opens and the new password is the one kept. */
    @Test
    public void forgottenPasswordIsReset() {
        loginNewCustomer("900600001", "secret1");
        AppPreferences.getInstance(app).logout();
        LoginActivity login = launch(LoginActivity.class, LoginActivity.newIntent(app));
        login.findViewById(R.id.tv_forgot_password).performClick();
        Intent phoneIntent = nextStarted(login);
        // The forgot-password link must put 2 in the status extra. If the extra were missing,
        // getIntExtra would return 0 and this check would fail.
        assertEquals(2, phoneIntent.getIntExtra("status", 0));
        PhoneNoInputActivity phone = launch(PhoneNoInputActivity.class, phoneIntent);
        ((EditText) phone.findViewById(R.id.et_ph_no)).setText("900600001");
        phone.findViewById(R.id.btn_verify_ph_no).performClick();
        // Verification goes to the server, so the wait lasts until the phone screen has started
        // its next screen.
        waitFor(() -> shadowOf(phone).peekNextStartedActivity() != null);
        OTPVerifyActivity otp = launch(OTPVerifyActivity.class, nextStarted(phone));
        ((EditText) otp.findViewById(R.id.et_otp)).setText(server.otpFor("09900600001"));
        otp.findViewById(R.id.btn_verify).performClick();
        // The OTP screen finishes with RESULT_OK. The reset intent read below is the one it
        // started before finishing.
        waitFor(otp::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(otp).getResultCode());

        ResetPasswordActivity reset = enter(nextStarted(otp), "newpass1", "newpass1");
        waitFor(reset::isFinishing);

        assertEquals("Your password has been set.", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), nextStarted(reset).getComponent().getClassName());
        // Reads back the stored customer record to show the server now holds the new value.
        assertEquals("newpass1", server.customerState("09900600001").getAsJsonObject("customer").get("password").getAsString());
    }

    /** J12: a mismatch or a too short password is marked on the second field and nothing is sent. */
    @Test
    public void invalidPasswordsAreMarked() {
        // Request count taken before the attempts. An equal count at the end proves none of the
        // three attempts reached the endpoint.
        int sent = server.requestCount("brivazoCustomer/resetPassword");
        // The token is never sent, since every attempt below fails a local check.
        Intent intent = ResetPasswordActivity.createIntent(app, "any-token");

        ResetPasswordActivity mismatch = enter(intent, "newpass1", "newpass2");
        assertEquals(app.getString(R.string.msg_pw_dont_match), mismatch.<EditText>findViewById(R.id.et_new_password2).getError().toString());
        // Here both fields match, so the length rule marks the second field instead of the match
        // rule.
        ResetPasswordActivity tooShort = enter(intent, "abc", "abc");
        assertEquals(app.getString(R.string.lbl_invalid_password_length),
                tooShort.<EditText>findViewById(R.id.et_new_password2).getError().toString());
        ResetPasswordActivity empty = enter(intent, "", "");
        // Empty input is marked on the first field, unlike the two cases above.
        assertEquals(app.getString(R.string.lbl_fill_data), empty.<EditText>findViewById(R.id.et_new_password1).getError().toString());

        // Each failed attempt shows this general toast; only the latest one is checked.
        assertEquals(app.getString(R.string.lbl_check_error), ShadowToast.getTextOfLatestToast());
        assertEquals(sent, server.requestCount("brivazoCustomer/resetPassword"));
        assertFalse(empty.isFinishing());
    }
}
