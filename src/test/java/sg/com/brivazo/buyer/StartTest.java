package sg.com.brivazo.buyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;

import sg.com.brivazo.buyer.activities.LoginActivity;

public class StartTest extends AppTestCase {

    /** J1: started from the launcher with nobody logged in, the app shows the Login screen. */
    @Test
    public void launcherWithNobodyLoggedInShowsLogin() throws Exception {
        Activity shown = startFromLauncher();

        assertTrue(shown instanceof LoginActivity);
        assertEquals(View.VISIBLE, shown.findViewById(R.id.et_email).getVisibility());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.et_password).getVisibility());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.btn_register).getVisibility());
    }
}
