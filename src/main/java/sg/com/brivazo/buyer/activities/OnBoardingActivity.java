/*
 * Pages through three intro screens in a ViewPager2 and records that the intro was seen. Four
 * parallel arrays describe the pages, and the adapter builds one fragment per index from them.
 * Next moves one page on or, on the last page, ends the intro; Skip ends it at once. Ending marks
 * the intro as seen and, only when the screen was opened at start, opens the main screen before
 * finishing.
 */
package sg.com.brivazo.buyer.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.ButterKnife;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.fragments.OnBoardingFragment;
import sg.com.brivazo.buyer.utils.AppUtils;
import sg.com.brivazo.buyer.utils.FirstOpenPreferences;

/**
 * The three intro pages. Opened at start (fromStart true) it goes on to the main screen; opened
 * from Settings it just closes.
 */
public class OnBoardingActivity extends BaseActivity {
    private static final String IE_KEY_FROM_START = "IE_KEY_FROM_START";

    /**
     * All four arrays are read at the same index, and the page count comes from LAYOUTS, so they
     * must keep the same length and order.
     */
    private static final int[] LAYOUTS = {R.layout.fragment_onboarding_1, R.layout.fragment_onboarding_2, R.layout.fragment_onboarding_3};
    private static final int[] TITLES = {R.string.title_onboarding_1, R.string.title_onboarding_2, R.string.title_onboarding_3};
    private static final int[] IMAGES = {R.drawable.img_onboarding_1, R.drawable.img_onboarding_2, R.drawable.img_onboarding_3};
    private static final int[] DESCRIPTIONS = {R.string.desc_onboarding_1, R.string.desc_onboarding_2, R.string.desc_onboarding_3};

    ViewPager2 vpOnboarding;

    private boolean fromStart;

    public static Intent createIntent(Context context, boolean fromStart) {
        Intent intent = new Intent(context, OnBoardingActivity.class);
        intent.putExtra(IE_KEY_FROM_START, fromStart);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_boarding);
        ButterKnife.bind(this, this);

        // Defaults to false, so an Intent without the extra behaves like the Settings case and
        // just closes.
        fromStart = getIntent().getBooleanExtra(IE_KEY_FROM_START, false);
        vpOnboarding.setAdapter(new OnBoardingPagerAdapter(this));
    }

    private void finishOnBoarding() {
        // Marked before leaving, so both Skip and Next on the last page record it.
        FirstOpenPreferences.getInstance(getApplicationContext()).markIntroSeen();
        if (fromStart) {
            startActivity(MainActivity.createIntent(getApplicationContext(), 0, 0));
        }
        finish();
    }

    void tvNextClicked(View view) {
        AppUtils.disableTemporarily(view);
        // Example: on the third page getCurrentItem is 2, so next is 3, which is not below 3, and
        // the intro ends.
        int next = vpOnboarding.getCurrentItem() + 1;
        if (next < LAYOUTS.length) {
            vpOnboarding.setCurrentItem(next);
        } else {
            finishOnBoarding();
        }
    }

    void tvSkipClicked(View view) {
        AppUtils.disableTemporarily(view);
        finishOnBoarding();
    }

    /**
     * An inner class, so createFragment can resolve the title and description strings through the
     * activity.
     */
    private class OnBoardingPagerAdapter extends FragmentStateAdapter {

        OnBoardingPagerAdapter(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public int getItemCount() {
            return LAYOUTS.length;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Title and description are resolved now and passed as text, while the layout and
            // image stay resource ids.
            return OnBoardingFragment.newInstance(LAYOUTS[position], getString(TITLES[position]),
                    IMAGES[position], getString(DESCRIPTIONS[position]));
        }
    }
}
