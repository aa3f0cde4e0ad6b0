/*
 * Connects SettingActivity to its layout. The constructor stores the toolbar in the activity and
 * gives each of twelve rows a debouncing click listener that passes the tapped view to one handler
 * on the activity. unbind, allowed once, nulls the toolbar field and detaches and forgets every
 * listener; a second call throws IllegalStateException.
 */
package sg.com.brivazo.buyer.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sg.com.brivazo.buyer.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled at the start of unbind, which is how a repeated unbind is
     * detected.
     */
    private SettingActivity target;

    /**
     * Each of these twelve row references is kept only so unbind can remove its listener; none of
     * them is given to the activity.
     */
    private View viewTvLanguage;
    private View viewTvLogout;
    private View viewTvAbout;
    private View viewTvAddress;
    private View viewTvOrderFavorite;
    private View viewTvProfile;
    private View viewTvShareThisApp;
    private View viewTvRateThisApp;
    private View viewTvSendFeedback;
    private View viewTvHowToUse;
    private View viewTvTermsOfUse;
    private View viewTvDataPolicy;

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;
        // Only the toolbar becomes an activity field here; setupToolbar fills in actionBar
        // afterwards.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Each findRequiredView throws when its id is missing from the layout and names the
        // handler in the message, so a layout that lacks any of these rows fails at bind time.
        viewTvLanguage = Utils.findRequiredView(source, R.id.tv_language, "method 'languageSettingClicked'");
        viewTvLanguage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.languageSettingClicked(v);
            }
        });
        // The logout row only opens the confirmation dialog; logout itself runs from that dialog's
        // Yes button.
        viewTvLogout = Utils.findRequiredView(source, R.id.tv_logout, "method 'onLogout'");
        viewTvLogout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLogout(v);
            }
        });
        viewTvAbout = Utils.findRequiredView(source, R.id.tv_about, "method 'tvAboutClicked'");
        viewTvAbout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvAboutClicked(v);
            }
        });
        viewTvAddress = Utils.findRequiredView(source, R.id.tv_address, "method 'tvAddressClicked'");
        viewTvAddress.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvAddressClicked(v);
            }
        });
        viewTvOrderFavorite = Utils.findRequiredView(source, R.id.tv_order_favorite, "method 'tvOrderFavoriteClicked'");
        viewTvOrderFavorite.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvOrderFavoriteClicked(v);
            }
        });
        viewTvProfile = Utils.findRequiredView(source, R.id.tv_profile, "method 'tvProfileClicked'");
        viewTvProfile.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvProfileClicked(v);
            }
        });
        // Share and rate leave the app through external intents; the remaining rows open screens
        // or dialogs inside the app.
        viewTvShareThisApp = Utils.findRequiredView(source, R.id.tv_share_this_app, "method 'tvShareClicked'");
        viewTvShareThisApp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvShareClicked(v);
            }
        });
        viewTvRateThisApp = Utils.findRequiredView(source, R.id.tv_rate_this_app, "method 'tvRateAppClicked'");
        viewTvRateThisApp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvRateAppClicked(v);
            }
        });
        viewTvSendFeedback = Utils.findRequiredView(source, R.id.tv_send_feedback, "method 'tvSendFeedbackClicked'");
        viewTvSendFeedback.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvSendFeedbackClicked(v);
            }
        });
        viewTvHowToUse = Utils.findRequiredView(source, R.id.tv_how_to_use, "method 'tvHowToUseClicked'");
        viewTvHowToUse.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvHowToUseClicked(v);
            }
        });
        // Terms of use and data policy both lead to showPolicyDialog, with types 1 and 2, after a
        // network check.
        viewTvTermsOfUse = Utils.findRequiredView(source, R.id.tv_terms_of_use, "method 'tvTermsOfUseClicked'");
        viewTvTermsOfUse.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvTermsOfUseClicked(v);
            }
        });
        viewTvDataPolicy = Utils.findRequiredView(source, R.id.tv_data_policy, "method 'tvDataPolicyClicked'");
        viewTvDataPolicy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvDataPolicyClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // Copying target to a local and then nulling the field lets the rest of unbind use it
        // while marking the binding as cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's toolbar field becomes null, while its actionBar field is left as it was.
        target.toolbar = null;

        // Listeners are detached before the references are dropped, so the rows stop calling into
        // the activity.
        viewTvLanguage.setOnClickListener(null);
        viewTvLanguage = null;
        viewTvLogout.setOnClickListener(null);
        viewTvLogout = null;
        viewTvAbout.setOnClickListener(null);
        viewTvAbout = null;
        viewTvAddress.setOnClickListener(null);
        viewTvAddress = null;
        viewTvOrderFavorite.setOnClickListener(null);
        viewTvOrderFavorite = null;
        viewTvProfile.setOnClickListener(null);
        viewTvProfile = null;
        viewTvShareThisApp.setOnClickListener(null);
        viewTvShareThisApp = null;
        viewTvRateThisApp.setOnClickListener(null);
        viewTvRateThisApp = null;
        viewTvSendFeedback.setOnClickListener(null);
        viewTvSendFeedback = null;
        viewTvHowToUse.setOnClickListener(null);
        viewTvHowToUse = null;
        viewTvTermsOfUse.setOnClickListener(null);
        viewTvTermsOfUse = null;
        // The last of the twelve rows; each one is detached and nulled in the same order as it was
        // wired.
        viewTvDataPolicy.setOnClickListener(null);
        viewTvDataPolicy = null;
    }
}
