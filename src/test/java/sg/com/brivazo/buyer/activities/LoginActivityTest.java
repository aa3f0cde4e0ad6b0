package sg.com.brivazo.buyer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import org.junit.Test;

import sg.com.brivazo.buyer.AppTestCase;
import sg.com.brivazo.buyer.R;

public class LoginActivityTest extends AppTestCase {

    /** Signing in with both fields empty marks both and sends nothing. */
    @Test
    public void signInWithEmptyFieldsShowsErrorsAndSendsNothing() {
        LoginActivity login = launch(LoginActivity.class, LoginActivity.newIntent(app));
        int sent = server.requestCount("brivazoCustomer/login");

        login.findViewById(R.id.btn_sign_in_no_finger_print).performClick();
        waitFor(() -> true);

        String required = login.getString(R.string.lbl_fill_data);
        assertEquals(required, ((EditText) login.findViewById(R.id.et_email)).getError().toString());
        assertEquals(required, ((EditText) login.findViewById(R.id.et_password)).getError().toString());
        assertEquals(sent, server.requestCount("brivazoCustomer/login"));
        assertNull(nextStarted(login));
    }
}
