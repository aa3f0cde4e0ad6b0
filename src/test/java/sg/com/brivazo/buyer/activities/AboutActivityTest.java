/*
 * Opens About from Settings and checks the version, the credit line and the texts that come from
 * Remote Config. It then taps the first phone number and the credit line to check the intents they
 * send.
 */
package sg.com.brivazo.buyer.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import java.util.Calendar;

import sg.com.brivazo.buyer.AppTestCase;
import sg.com.brivazo.buyer.R;

public class AboutActivityTest extends AppTestCase {

    /**
     * Returns the text of the TextView with that id as a String.
     */
    private static String text(AboutActivity about, int id) {
        return ((TextView) about.findViewById(id)).getText().toString();
    }

    /** J58: About shows the version, credit year and the Remote Config texts; a phone number opens the dialer. */
    @Test
    public void aboutShowsRemoteConfigTextsAndDialsThePhone() {
        loginNewCustomer("958000001", "secret1");
        SettingActivity setting = launch(SettingActivity.class, SettingActivity.createIntent(app));
        setting.findViewById(R.id.tv_about).performClick();
        waitFor(() -> true);
        // About is launched from the intent Settings sent when the row was tapped, so the test
        // follows the real path in.
        AboutActivity about = launch(AboutActivity.class, nextStarted(setting));
        waitFor(() -> true);

        assertEquals("Version 1.8.0", text(about, R.id.tv_version));
        // The year comes from the calendar at run time, so the expected text changes with the
        // current year rather than going out of date.
        assertEquals("© " + Calendar.getInstance().get(Calendar.YEAR) + " " + about.getString(R.string.lbl_credit),
                text(about, R.id.tv_credit));
        assertEquals("Brivazo connects you with water-bottle suppliers near you. Order bottles or a package plan"
                + " and follow your deliveries in the app.", text(about, R.id.tv_company_desc));
        assertEquals("09 123 456 789", text(about, R.id.tv_phone_number_1));
        assertEquals("No. 1, Main Road, Yangon", text(about, R.id.tv_address));
        // capps_mm_phno_2_visible is false, so the second number keeps the layout's hidden state
        assertEquals(View.GONE, about.findViewById(R.id.tv_phone_number_2).getVisibility());

        about.findViewById(R.id.tv_phone_number_1).performClick();
        waitFor(() -> true);
        Intent dial = nextStarted(about);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial URI keeps the number exactly as displayed, spaces included, after the "tel:"
        // scheme.
        assertEquals("tel:09 123 456 789", dial.getData().toString());
        about.findViewById(R.id.tv_credit).performClick();
        waitFor(() -> true);
        assertEquals(Intent.ACTION_VIEW, nextStarted(about).getAction());
    }
}
