package sg.com.brivazo.buyer.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sg.com.brivazo.buyer.R;

/**
 * Binds the toolbar and wires twelve rows to their handlers. Every id must exist in
 * activity_setting, or building the binding throws. Each listener drops rapid repeat taps, and
 * most handlers also briefly disable their view.
 */
public class SettingActivity_ViewBinding implements Unbinder {
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The method name in the string only labels the error for a missing view. The call inside
        // doClick is what runs, so renaming a handler means updating that call.
        Utils.findRequiredView(source, R.id.tv_language, "method 'languageSettingClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.languageSettingClicked(v);
            }
        });
        // Logout asks for confirmation before anything is cleared.
        Utils.findRequiredView(source, R.id.tv_logout, "method 'onLogout'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLogout(v);
            }
        });
        Utils.findRequiredView(source, R.id.tv_about, "method 'tvAboutClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvAboutClicked(v);
            }
        });
        Utils.findRequiredView(source, R.id.tv_address, "method 'tvAddressClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvAddressClicked(v);
            }
        });
        Utils.findRequiredView(source, R.id.tv_order_favorite, "method 'tvOrderFavoriteClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvOrderFavoriteClicked(v);
            }
        });
        Utils.findRequiredView(source, R.id.tv_profile, "method 'tvProfileClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvProfileClicked(v);
            }
        });
        Utils.findRequiredView(source, R.id.tv_share_this_app, "method 'tvShareClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvShareClicked(v);
            }
        });
        Utils.findRequiredView(source, R.id.tv_rate_this_app, "method 'tvRateAppClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvRateAppClicked(v);
            }
        });
        Utils.findRequiredView(source, R.id.tv_send_feedback, "method 'tvSendFeedbackClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvSendFeedbackClicked(v);
            }
        });
        Utils.findRequiredView(source, R.id.tv_how_to_use, "method 'tvHowToUseClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvHowToUseClicked(v);
            }
        });
        Utils.findRequiredView(source, R.id.tv_terms_of_use, "method 'tvTermsofUseClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvTermsofUseClicked(v);
            }
        });
        // This row's handler name has no Clicked suffix. The string label and the call both have
        // to use that exact name.
        Utils.findRequiredView(source, R.id.tv_data_policy, "method 'tvDataPolicy'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvDataPolicy(v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
