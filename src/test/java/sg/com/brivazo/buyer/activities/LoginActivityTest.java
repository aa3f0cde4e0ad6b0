/*
 * Covers the sign-in screen's routes: phone and password, Google with a phone check and OTP, the
 * Facebook SDK hand-off, the fingerprint prompt and the language spinner. Each test launches
 * Login, acts on it, and then reads toasts, the next started activity, the saved preferences and
 * the fake server's customer state. Where a flow spans several screens, the next intent is taken
 * with nextStarted and the following screen is launched from it. Activity results are then fed
 * back by hand with receiveResult, in the order the screens return them. Several tests log out
 * after loginNewCustomer, so that Login itself does the signing in.
 */
package sg.com.brivazo.buyer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import sg.com.brivazo.buyer.AppTestCase;
import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.utils.AppConfig;
import sg.com.brivazo.buyer.utils.AppPreferences;

public class LoginActivityTest extends AppTestCase {

    /**
     * Fills phone and password and presses the sign-in button that skips the fingerprint. It then
     * waits until a toast appears or another activity starts, which covers both failure and
     * success.
     */
    private LoginActivity signIn(String phone, String password) {
        LoginActivity login = launch(LoginActivity.class, LoginActivity.newIntent(app));
        ((EditText) login.findViewById(R.id.et_email)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_sign_in_no_finger_print).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > 0 || shadowOf(login).peekNextStartedActivity() != null);
        return login;
    }

    /** Signing in with both fields empty marks both and sends nothing. */
    @Test
    public void signInWithEmptyFieldsShowsErrorsAndSendsNothing() {
        LoginActivity login = launch(LoginActivity.class, LoginActivity.newIntent(app));
        // Login requests are counted before the click, and the count must not grow.
        int sent = server.requestCount("brivazoCustomer/login");

        login.findViewById(R.id.btn_sign_in_no_finger_print).performClick();
        waitFor(() -> true);

        String required = login.getString(R.string.lbl_fill_data);
        assertEquals(required, ((EditText) login.findViewById(R.id.et_email)).getError().toString());
        assertEquals(required, ((EditText) login.findViewById(R.id.et_password)).getError().toString());
        assertEquals(sent, server.requestCount("brivazoCustomer/login"));
        assertNull(nextStarted(login));
    }

    /** J7: the right phone and password open the main screen and keep the server's session token. */
    @Test
    public void signInOpensMainAndKeepsToken() {
        loginNewCustomer("900300001", "secret1");
        // Logging out leaves only Login's own request able to make the checks below pass.
        AppPreferences.getInstance(app).logout();

        LoginActivity login = signIn("900300001", "secret1");

        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertTrue(AppPreferences.getInstance(app).isLoggedIn());
        // The saved token must equal the server's session for 09900300001, the phone these digits
        // map to.
        assertEquals(server.sessionToken("09900300001"), AppPreferences.getInstance(app).getUserToken());
    }

    /** J7: a wrong password or an unknown phone shows the server's message; no server, the generic one. */
    @Test
    public void failedSignInShowsMessage() {
        loginNewCustomer("900300002", "secret1");
        AppPreferences.getInstance(app).logout();

        // The customer exists, so this is a wrong password, and nothing is started.
        assertNull(nextStarted(signIn("900300002", "wrong12")));
        assertEquals("Wrong password.", ShadowToast.getTextOfLatestToast());
        // Toasts are cleared between attempts because signIn waits on the toast count; without the
        // reset it would return at once on the previous toast.
        ShadowToast.reset();
        // These digits were never registered, so the server reports an unknown phone.
        signIn("900300099", "secret1");
        assertEquals("This phone number is not registered.", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // The API base URL now points at a local port with no server, so the request fails and the
        // generic message is shown instead of a server one.
        AppConfig.apiBaseUrl = "http://127.0.0.1:1/";
        signIn("900300002", "secret1");
        assertEquals(app.getString(R.string.msg_something_wrong), ShadowToast.getTextOfLatestToast());
        // None of the three attempts leaves the customer signed in.
        assertFalse(AppPreferences.getInstance(app).isLoggedIn());
    }

    /**
     * J8: a new Google account is asked to verify a phone (Login closes once that is done); the
     * next Google sign-in of that account opens the main screen.
     */
    @Test
    public void googleSignInVerifiesPhoneThenLogsIn() throws Exception {
        // Builds a Google account for id google-300003 with zaa from a JSON description; that id
        // is later expected as the customer's google_id.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"id\":\"google-300003\",\"email\":\"g3@mail.example\","
                + "\"displayName\":\"Google Buyer\",\"obfuscatedIdentifier\":\"o\",\"grantedScopes\":[],\"expirationTime\":9999999999}");
        LoginActivity login = launch(LoginActivity.class, LoginActivity.newIntent(app));
        login.findViewById(R.id.btn_google).performClick();
        // The first started intent is the Google sign-in request, and its result is supplied
        // directly, with the account under googleSignInAccount.
        Intent google = nextStarted(login);
        shadowOf(login).receiveResult(google, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

        Intent phoneInput = nextStarted(login);
        // Login passes status 1 to the phone screen for this new Google account.
        assertEquals(1, phoneInput.getIntExtra("status", 0));
        PhoneNoInputActivity phone = launch(PhoneNoInputActivity.class, phoneInput);
        ((EditText) phone.findViewById(R.id.et_ph_no)).setText("900300003");
        phone.findViewById(R.id.btn_verify_ph_no).performClick();
        waitFor(() -> shadowOf(phone).peekNextStartedActivity() != null);
        Intent otpIntent = nextStarted(phone);
        OTPVerifyActivity otp = launch(OTPVerifyActivity.class, otpIntent);
        ((EditText) otp.findViewById(R.id.et_otp)).setText(server.otpFor("09900300003"));
        otp.findViewById(R.id.btn_verify).performClick();
        waitFor(otp::isFinishing);
        // Verifying the OTP finishes the OTP screen and starts the location request.
        assertEquals(RequestLocationActivity.class.getName(), nextStarted(otp).getComponent().getClassName());
        // Results go back by hand: the OTP screen's code goes to the phone screen, then the phone
        // screen's code and intent go to Login, which then closes.
        shadowOf(phone).receiveResult(otpIntent, shadowOf(otp).getResultCode(), null);
        shadowOf(login).receiveResult(phoneInput, shadowOf(phone).getResultCode(), shadowOf(phone).getResultIntent());

        assertTrue(login.isFinishing());
        assertEquals("09900300003", AppPreferences.getInstance(app).getLoggedInUser().getPhone());
        assertEquals("google-300003", server.customerState("09900300003").getAsJsonObject("customer").get("google_id").getAsString());
        assertEquals(server.sessionToken("09900300003"), AppPreferences.getInstance(app).getUserToken());

        // Second round: once logged out, the same account signs in and goes straight to the
        // location request, with no phone step.
        AppPreferences.getInstance(app).logout();
        LoginActivity again = launch(LoginActivity.class, LoginActivity.newIntent(app));
        again.findViewById(R.id.btn_google).performClick();
        shadowOf(again).receiveResult(nextStarted(again), Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(RequestLocationActivity.class.getName(), nextStarted(again).getComponent().getClassName());
        assertTrue(AppPreferences.getInstance(app).isLoggedIn());
    }

    /** J8: the Facebook button starts the SDK's login; a failed answer to its callback is shown. */
    @Test
    public void facebookFailureIsShown() {
        LoginActivity login = launch(LoginActivity.class, LoginActivity.newIntent(app));
        login.findViewById(R.id.btn_facebook).performClick();
        waitFor(() -> true);
        Intent facebook = nextStarted(login);
        assertEquals("com.facebook.FacebookActivity", facebook.getComponent().getClassName());

        // The SDK's answer is an OK result with no data; Login must show the callback's error text
        // and start nothing.
        shadowOf(login).receiveResult(facebook, Activity.RESULT_OK, null);
        waitFor(() -> true);

        assertEquals("Unexpected call to LoginManager.onActivityResult", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(login));
    }

    /**
     * J9: on a device with an enrolled finger, cancel says so; with nobody signed in here before, a
     * recognised finger says so and Login stays; after a logout it signs that customer in again and
     * Login closes.
     */
    @Test
    public void fingerprintOpensMain() {
        // Fakes a device with fingerprint hardware, one enrolled finger and the needed
        // permissions, so that Login takes its fingerprint path.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.USE_FINGERPRINT);
        LoginActivity login = launch(LoginActivity.class, LoginActivity.newIntent(app));
        assertEquals(View.VISIBLE, login.findViewById(R.id.btn_sign_in).getVisibility());

        login.findViewById(R.id.btn_finger_print).performClick();
        waitFor(() -> true);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(() -> true);
        assertEquals(login.getString(R.string.biometric_cancelled), ShadowToast.getTextOfLatestToast());

        login.findViewById(R.id.btn_finger_print).performClick();
        waitFor(() -> true);
        // The shadow reports a recognised finger to the pending authentication.
        sensor.authenticationSucceeds();
        waitFor(() -> true);
        assertEquals(login.getString(R.string.msg_no_fingerprint_user), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(login));
        assertFalse(AppPreferences.getInstance(app).isLoggedIn());
        assertFalse(login.isFinishing());

        // A customer now signs in and out on this device and the auth token is cleared, so the
        // next recognised finger must restore the session from what Login still finds saved.
        loginNewCustomer("900300006", "secret1");
        AppPreferences.getInstance(app).logout();
        AppPreferences.getInstance(app).saveAuthToken(null);
        login.findViewById(R.id.btn_finger_print).performClick();
        waitFor(() -> true);
        sensor.authenticationSucceeds();
        waitFor(() -> true);
        assertEquals(login.getString(R.string.biometric_success), ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        // Main is launched from the intent Login started before finishing.
        MainActivity main = launch(MainActivity.class, nextStarted(login));
        // The version check at Main's start answers for the restored session.
        waitFor(() -> AppPreferences.getInstance(app).getAuthToken() != null);
        assertFalse(main.isFinishing());
        assertTrue(AppPreferences.getInstance(app).isLoggedIn());
        assertEquals("09900300006", AppPreferences.getInstance(app).getLoggedInUser().getPhone());
        assertEquals(server.sessionToken("09900300006"), AppPreferences.getInstance(app).getUserToken());
    }

    /** J14: choosing Myanmar in the spinner saves it and reopens Login in that language, with Myanmar text. */
    @Test
    public void languageSpinnerSavesAndReopensLogin() {
        LoginActivity login = launch(LoginActivity.class, LoginActivity.newIntent(app));
        String english = ((TextView) login.findViewById(R.id.btn_sign_in)).getText().toString();
        ((Spinner) login.findViewById(R.id.sp_languages)).setSelection(1);
        waitFor(login::isFinishing);

        assertTrue(login.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertEquals(AppPreferences.Language.ZG, AppPreferences.getInstance(app).getLanguage());
        // The app's first configured locale switches to the language code zg.
        assertEquals("zg", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
        LoginActivity reopened = launch(LoginActivity.class, LoginActivity.newIntent(app));
        // The reopened screen shows the saved choice at position 1.
        assertEquals(1, ((Spinner) reopened.findViewById(R.id.sp_languages)).getSelectedItemPosition());
        String myanmar = ((TextView) reopened.findViewById(R.id.btn_sign_in)).getText().toString();
        assertEquals("Sign in", english);
        // Only the first character is checked to lie in the Unicode Myanmar block.
        assertEquals(Character.UnicodeBlock.MYANMAR, Character.UnicodeBlock.of(myanmar.charAt(0)));
    }
}
