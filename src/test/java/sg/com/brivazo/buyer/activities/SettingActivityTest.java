package sg.com.brivazo.buyer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import sg.com.brivazo.buyer.AppTestCase;
import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.utils.AppPreferences;

public class SettingActivityTest extends AppTestCase {

    private SettingActivity tap(int id) {
        SettingActivity settings = launch(SettingActivity.class, SettingActivity.createIntent(app));
        settings.findViewById(id).performClick();
        waitFor(() -> true);
        return settings;
    }

    /** J14: the language dialog marks English, saves Myanmar and restarts the main screen; Myanmar again changes nothing. */
    @Test
    public void languageDialogSwitchesToMyanmar() {
        loginNewCustomer("900800001", "secret1");
        SettingActivity settings = tap(R.id.tv_language);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_english_radio).getVisibility());
        dialog.findViewById(R.id.tv_myanmar).performClick();

        assertEquals(AppPreferences.Language.ZG, AppPreferences.getInstance(app).getLanguage());
        assertEquals(MainActivity.class.getName(), nextStarted(settings).getComponent().getClassName());
        assertTrue(settings.isFinishing());

        SettingActivity again = tap(R.id.tv_language);
        Dialog second = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, second.findViewById(R.id.iv_mm_radio).getVisibility());
        second.findViewById(R.id.tv_myanmar).performClick();
        assertNull(nextStarted(again));
        second.findViewById(R.id.tv_english).performClick();
        assertEquals(AppPreferences.Language.EN, AppPreferences.getInstance(app).getLanguage());
    }

    /** J15: confirmed logout clears the session and opens Login on a new task; "No" keeps it. */
    @Test
    public void logoutClearsSession() {
        loginNewCustomer("900800002", "secret1");
        AppPreferences.getInstance(app).setFlag(true);
        SettingActivity settings = tap(R.id.tv_logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> true);
        assertTrue(AppPreferences.getInstance(app).isLoggedIn());

        settings.findViewById(R.id.tv_logout).performClick();
        waitFor(() -> true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);

        Intent login = nextStarted(settings);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(shadowOf(settings).getResultIntent().getBooleanExtra(app.getString(R.string.lbl_logout), false));
        AppPreferences preferences = AppPreferences.getInstance(app);
        assertFalse(preferences.isLoggedIn());
        assertNull(preferences.getLoggedInUser());
        assertFalse(preferences.isFlag());
    }

    /** J6: "How to use" shows the intro pages, which just close at the end. */
    @Test
    public void howToUseShowsIntro() {
        loginNewCustomer("900800003", "secret1");
        Intent intro = nextStarted(tap(R.id.tv_how_to_use));
        OnBoardingActivity onBoarding = launch(OnBoardingActivity.class, intro);
        for (int page = 0; page < 3; page++) {
            onBoarding.findViewById(R.id.tv_next).performClick();
            waitFor(() -> true);
        }

        assertTrue(onBoarding.isFinishing());
        assertNull(nextStarted(onBoarding));
    }
}
