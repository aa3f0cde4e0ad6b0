/*
 * Starts OnBoardingActivity and pages through the intro with its next button. It checks each page
 * title and checks that the intro-seen flag is set only once the last page leads on to
 * MainActivity.
 */
package sg.com.brivazo.buyer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;

import sg.com.brivazo.buyer.AppTestCase;
import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.utils.FirstOpenPreferences;

public class OnBoardingActivityTest extends AppTestCase {

    /** J6: at start the intro shows its three pages one by one, then the main screen; the intro counts as seen. */
    @Test
    public void introPagesLeadToMain() {
        OnBoardingActivity onBoarding = launch(OnBoardingActivity.class, OnBoardingActivity.createIntent(app, true));
        int[] titles = {R.string.title_onboarding_1, R.string.title_onboarding_2, R.string.title_onboarding_3};
        for (int page = 0; page < 3; page++) {
            // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, so
            // with default ids page n is found as "f" + n.
            TextView title = onBoarding.getSupportFragmentManager().findFragmentByTag("f" + page).requireView()
                    .findViewById(R.id.tv_title_onboarding);
            assertEquals(app.getString(titles[page]), title.getText().toString());
            // This is checked before every click, including the one on the third page, so only the
            // click that leaves the intro may write the flag.
            assertFalse(FirstOpenPreferences.getInstance(app).isIntroSeen());
            onBoarding.findViewById(R.id.tv_next).performClick();
            waitFor(() -> true);
        }

        assertTrue(onBoarding.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted(onBoarding).getComponent().getClassName());
        assertTrue(FirstOpenPreferences.getInstance(app).isIntroSeen());
    }
}
