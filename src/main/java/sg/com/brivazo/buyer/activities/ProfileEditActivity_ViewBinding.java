/*
 * Connects the profile editing layout to ProfileEditActivity. The constructor looks up each
 * required view under source and stores the ones the activity uses in its fields. It then attaches
 * debounced click listeners that forward to the activity's handlers. Several views share one
 * handler, so a label and its value, or the image and its card, react the same way. unbind
 * reverses all of this by nulling the activity's fields and detaching every listener, and a second
 * call to unbind throws.
 */
package sg.com.brivazo.buyer.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sg.com.brivazo.buyer.R;

public class ProfileEditActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the bound views. unbind sets it to null, which is how a second unbind
     * is detected.
     */
    private ProfileEditActivity target;

    /**
     * Each view that gets a click listener is kept here so unbind can detach that listener. The
     * title and card views are never stored on the activity, so these fields are their only
     * references.
     */
    private View viewIvProfile;
    private View viewTvUserName;
    private View viewTvEmail;
    private View viewTvPhoneNumber;
    private View viewTvChangePassword;
    private View viewTvReferralCode;
    private View viewTvReferralCodeTitle;
    private View viewTvOwnReferralCode;
    private View viewTvOwnReferralCodeTitle;
    private View viewTvUserNameTitle;
    private View viewTvEmailTitle;
    private View viewTvPhoneNumberTitle;
    private View viewCvProfile;

    public ProfileEditActivity_ViewBinding(final ProfileEditActivity target, View source) {
        this.target = target;
        // A required lookup fails with an error quoting the given description if the id is missing
        // or the view has the wrong type, so every id below must exist in the layout.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The view is first found as a plain View because it is used twice, as a typed field and
        // as a click target, and the same reference serves both.
        View view = Utils.findRequiredView(source, R.id.iv_profile, "field 'ivProfile' and method 'changeProfile'");
        target.ivProfile = Utils.castView(view, R.id.iv_profile, "field 'ivProfile'", ImageView.class);
        viewIvProfile = view;
        // DebouncingOnClickListener filters rapid repeat taps, so a double tap on the image calls
        // changeProfile once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.changeProfile(view);
            }
        });
        // The local view is reassigned for each pair of field and handler. Each listener uses the
        // clicked view passed to doClick, not this local, so later reassignments do not affect
        // earlier listeners.
        view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'tvUserNameClicked'");
        target.tvUserName = Utils.castView(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        viewTvUserName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.tvUserNameClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_email, "field 'tvEmail' and method 'tvEmailClicked'");
        target.tvEmail = Utils.castView(view, R.id.tv_email, "field 'tvEmail'", TextView.class);
        viewTvEmail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.tvEmailClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber' and method 'tvPhoneNumberClicked'");
        target.tvPhoneNumber = Utils.castView(view, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
        viewTvPhoneNumber = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.tvPhoneNumberClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_change_password, "field 'tvChangePassword' and method 'onChangePassword'");
        target.tvChangePassword = Utils.castView(view, R.id.tv_change_password, "field 'tvChangePassword'", TextView.class);
        viewTvChangePassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onChangePassword(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_referral_code, "field 'tvReferralCode' and method 'referralCodeClicked'");
        target.tvReferralCode = Utils.castView(view, R.id.tv_referral_code, "field 'tvReferralCode'", TextView.class);
        viewTvReferralCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.referralCodeClicked(view);
            }
        });
        // The referral code's title and its value both call referralCodeClicked, so tapping either
        // line behaves the same.
        view = Utils.findRequiredView(source, R.id.tv_referral_code_title, "field 'tvReferralCodeTitle' and method 'referralCodeClicked'");
        target.tvReferralCodeTitle = Utils.castView(view, R.id.tv_referral_code_title, "field 'tvReferralCodeTitle'", TextView.class);
        viewTvReferralCodeTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.referralCodeClicked(view);
            }
        });
        // vReferralCode is bound as a plain View with no click handler, so it needs no stored
        // listener view.
        target.vReferralCode = Utils.findRequiredView(source, R.id.v_referral_code, "field 'vReferralCode'");
        view = Utils.findRequiredView(source, R.id.tv_own_referral_code, "field 'tvOwnReferralCode' and method 'ownReferralCodeClicked'");
        target.tvOwnReferralCode = Utils.castView(view, R.id.tv_own_referral_code, "field 'tvOwnReferralCode'", TextView.class);
        viewTvOwnReferralCode = view;
        // Unlike the other handlers, ownReferralCodeClicked takes no argument, so the clicked view
        // is dropped here.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.ownReferralCodeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_own_referral_code_title, "field 'tvOwnReferralCodeTitle' and method 'ownReferralCodeClicked'");
        target.tvOwnReferralCodeTitle = Utils.castView(view, R.id.tv_own_referral_code_title, "field 'tvOwnReferralCodeTitle'", TextView.class);
        viewTvOwnReferralCodeTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.ownReferralCodeClicked();
            }
        });
        target.vOwnReferralCode = Utils.findRequiredView(source, R.id.v_own_referral_code, "field 'vOwnReferralCode'");
        // The three title views below are found only to attach listeners and are not assigned to
        // activity fields. Each title calls the same handler as the value view it labels.
        viewTvUserNameTitle = Utils.findRequiredView(source, R.id.tv_user_name_title, "method 'tvUserNameClicked'");
        viewTvUserNameTitle.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.tvUserNameClicked(view);
            }
        });
        viewTvEmailTitle = Utils.findRequiredView(source, R.id.tv_email_title, "method 'tvEmailClicked'");
        viewTvEmailTitle.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.tvEmailClicked(view);
            }
        });
        viewTvPhoneNumberTitle = Utils.findRequiredView(source, R.id.tv_phone_number_title, "method 'tvPhoneNumberClicked'");
        viewTvPhoneNumberTitle.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.tvPhoneNumberClicked(view);
            }
        });
        // The card around the profile image also calls changeProfile, so a tap on either the card
        // or the image starts the same action.
        viewCvProfile = Utils.findRequiredView(source, R.id.cv_profile, "method 'changeProfile'");
        viewCvProfile.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.changeProfile(view);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied into a local before the field is cleared. The null check therefore
        // rejects a repeated unbind before any activity field is touched.
        ProfileEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the fields the constructor assigned on the activity are cleared here; the title and
        // card views were never stored there.
        target.toolbar = null;
        target.ivProfile = null;
        target.tvUserName = null;
        target.tvEmail = null;
        target.tvPhoneNumber = null;
        target.tvChangePassword = null;
        target.tvReferralCode = null;
        target.tvReferralCodeTitle = null;
        target.vReferralCode = null;
        target.tvOwnReferralCode = null;
        target.tvOwnReferralCodeTitle = null;
        target.vOwnReferralCode = null;

        // Each listener is detached before its reference is dropped, so the views no longer hold
        // listeners that point back to the activity.
        viewIvProfile.setOnClickListener(null);
        viewIvProfile = null;
        viewTvUserName.setOnClickListener(null);
        viewTvUserName = null;
        viewTvEmail.setOnClickListener(null);
        viewTvEmail = null;
        viewTvPhoneNumber.setOnClickListener(null);
        viewTvPhoneNumber = null;
        viewTvChangePassword.setOnClickListener(null);
        viewTvChangePassword = null;
        viewTvReferralCode.setOnClickListener(null);
        viewTvReferralCode = null;
        viewTvReferralCodeTitle.setOnClickListener(null);
        viewTvReferralCodeTitle = null;
        viewTvOwnReferralCode.setOnClickListener(null);
        viewTvOwnReferralCode = null;
        viewTvOwnReferralCodeTitle.setOnClickListener(null);
        viewTvOwnReferralCodeTitle = null;
        viewTvUserNameTitle.setOnClickListener(null);
        viewTvUserNameTitle = null;
        viewTvEmailTitle.setOnClickListener(null);
        viewTvEmailTitle = null;
        viewTvPhoneNumberTitle.setOnClickListener(null);
        viewTvPhoneNumberTitle = null;
        viewCvProfile.setOnClickListener(null);
        viewCvProfile = null;
    }
}
