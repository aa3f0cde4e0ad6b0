/*
 * Connects UserProfileFragment's view fields to an inflated layout and tears them down again. The
 * constructor looks up each id in the source view and assigns it to the matching target field; a
 * missing id or wrong view type fails there, with the quoted field text in the error. The settings
 * icon also gets a click listener that forwards to the fragment's settingMenuClicked. unbind must
 * run at most once per binding: it clears every field and removes that listener, and a second call
 * throws.
 */
package sg.com.brivazo.buyer.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import sg.com.brivazo.buyer.R;

public class UserProfileFragment_ViewBinding implements Unbinder {
    private UserProfileFragment target;

    /**
     * Holds the settings view apart from the target field, because unbind nulls that field before
     * it must still reach the view to drop its listener.
     */
    private View viewIvSettingMenu;

    public UserProfileFragment_ViewBinding(final UserProfileFragment target, View source) {
        this.target = target;

        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Looked up untyped first because the same view serves both the field cast and the click
        // listener.
        View view = Utils.findRequiredView(source, R.id.iv_setting_menu, "field 'ivSettingMenu' and method 'settingMenuClicked'");
        target.ivSettingMenu = Utils.castView(view, R.id.iv_setting_menu, "field 'ivSettingMenu'", ImageView.class);
        viewIvSettingMenu = view;
        // The debouncing listener lets only one click through in a short burst, so fast repeated
        // taps call settingMenuClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.settingMenuClicked(v);
            }
        });
        target.ivUserProfile = Utils.findRequiredViewAsType(source, R.id.iv_user_profile, "field 'ivUserProfile'", ImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
        target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tvPoints'", TextView.class);
        target.tabUserProfile = Utils.findRequiredViewAsType(source, R.id.tab_user_profile, "field 'tabUserProfile'", TabLayout.class);
        target.vpUserProfile = Utils.findRequiredViewAsType(source, R.id.vp_user_profile, "field 'vpUserProfile'", ViewPager2.class);
    }

    @Override
    public void unbind() {
        UserProfileFragment target = this.target;
        // Nulling target first makes this the guard: a second unbind finds null and throws instead
        // of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appBarLayout = null;
        target.toolbar = null;
        target.ivSettingMenu = null;
        target.ivUserProfile = null;
        target.tvUserName = null;
        target.tvPhoneNumber = null;
        target.tvPoints = null;
        target.tabUserProfile = null;
        target.vpUserProfile = null;

        // Removing the listener drops the anonymous class's reference to the fragment, which would
        // otherwise outlive the binding.
        viewIvSettingMenu.setOnClickListener(null);
        viewIvSettingMenu = null;
    }
}
