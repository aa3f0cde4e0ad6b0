/*
 * Shows the logged-in user's profile header (name, phone, round photo) above a two-tab pager of
 * order history and points history. It opens on the tab given by the "pos" argument. The points
 * balance shows a placeholder until getCustomerPoint replies and is reloaded on every resume, with
 * the previous observer removed first. The settings icon rotates as the app bar collapses, and it
 * opens SettingActivity for request 100. A returned logout flag finishes every activity in the
 * task.
 */
package sg.com.brivazo.buyer.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.Objects;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.adapters.OrderPagerAdapter;
import sg.com.brivazo.buyer.api.model.PointResponse;
import sg.com.brivazo.buyer.activities.SettingActivity;
import sg.com.brivazo.buyer.model.LoginUser;
import sg.com.brivazo.buyer.utils.AppPreferences;
import sg.com.brivazo.buyer.utils.AppUtils;
import sg.com.brivazo.buyer.viewmodel.AccountRepository;

public class UserProfileFragment extends BaseFragment {

    Toolbar toolbar;
    ImageView ivSettingMenu;
    TextView tvUserName;
    TextView tvPhoneNumber;
    TextView tvPoints;
    ImageView ivUserProfile;
    AppBarLayout appBarLayout;
    ViewPager2 vpUserProfile;
    TabLayout tabUserProfile;

    private AccountRepository pointsViewModel;
    /**
     * Holds the latest points LiveData so loadPoints can detach its observer before starting
     * another load.
     */
    private LiveData<PointResponse> pointsData;

    /**
     * The fragment must be created through this method: onCreateView reads "pos" from the
     * arguments without a null check.
     */
    public static UserProfileFragment newInstance(int position) {
        UserProfileFragment fragment = new UserProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pos", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupProfile() {
        // The user comes from preferences, not from the network, so the header shows the cached
        // name, phone and photo.
        LoginUser loginUser = AppPreferences.getInstance(requireActivity()).getLoggedInUser();
        toolbar.setTitle(loginUser.getName());
        toolbar.setTitleTextColor(getResources().getColor(R.color.white_full));
        tvUserName.setText(loginUser.getName());
        tvPhoneNumber.setText(loginUser.getPhone());
        // The three-dot text stays in place if the points request fails.
        tvPoints.setText(getString(R.string.lbl_three_dot));

        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.ic_avatar).apply(com.bumptech.glide.request.RequestOptions.circleCropTransform());
        // The avatar drawable shows while loading, and the photo is cropped to a circle.
        Glide.with(ivUserProfile.getContext())
                .load(loginUser.getPhoto())
                .apply(requestOptions)
                .into(ivUserProfile);

        vpUserProfile.setAdapter(new OrderPagerAdapter(Objects.requireNonNull(getActivity())));
        // Link the TabLayout with the ViewPager2
        new TabLayoutMediator(tabUserProfile, vpUserProfile, (tab, position) -> {
            if (position == 0) {
                tab.setText(getResources().getString(R.string.title_order_history));
                tab.setIcon(R.drawable.ic_order_checklist);
            } else {
                tab.setText(getResources().getString(R.string.title_points_history));
                tab.setIcon(R.drawable.ic_point);
            }
        }).attach();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the settings result for request 100 is handled, and only when it is OK with extras.
        if (requestCode != 100 || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        Bundle bundleExtra = data.getExtras();
        if (bundleExtra == null) {
            return;
        }
        // The extra key is the lbl_logout string resource value, read as a boolean that defaults
        // to false.
        if (bundleExtra.getBoolean(getString(R.string.lbl_logout))) {
            // finishAffinity closes this activity and the ones below it in the task that share its
            // affinity.
            requireActivity().finishAffinity();
        }
    }

    private void selectTab(int position) {
        // The tab is selected after the mediator is attached, so the tab strip follows the chosen
        // page.
        vpUserProfile.setCurrentItem(position);
    }

    private void loadPoints() {
        // The last load's observer goes first, so a resume adds no second one.
        if (pointsData != null) {
            pointsData.removeObservers(this);
        }
        pointsData = pointsViewModel.getCustomerPoint(getContext());
        pointsData.observe(this, response -> {
            if (response.isSucceed()) {
                tvPoints.setText(AppUtils.formatNumber(response.getPoint()));
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_user_profile, container, false);
        ButterKnife.bind(this, v);
        pointsViewModel = ViewModelProviders.of(this).get(AccountRepository.class);
        setupProfile();

        // Select the tab based on argument
        selectTab(getArguments().getInt("pos"));

        // The offset is 0 when the bar is expanded and grows negative as it collapses. The
        // arithmetic shift halves it and rounds down, so -101 rotates the icon to -51 degrees.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBar, verticalOffset) -> ivSettingMenu.animate().rotation(verticalOffset >> 1).start());
        return v;
    }

    void settingMenuClicked(View view) {
        AppUtils.disableTemporarily(view);
        // The request code 100 matches the check in onActivityResult.
        startActivityForResult(SettingActivity.createIntent(getContext()), 100);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because the reload runs on every resume, returning from settings refreshes the balance.
        loadPoints();
    }
}
