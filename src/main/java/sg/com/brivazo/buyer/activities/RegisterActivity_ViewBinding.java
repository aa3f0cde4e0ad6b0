/*
 * Connects the registration layout to RegisterActivity. The constructor assigns the input and text
 * fields and attaches debounced click listeners that call addReferralCode, registerBtnClick and
 * loginBtnClicked. Every lookup is required, so a missing id makes the constructor fail with that
 * view's description. unbind nulls the activity's fields and detaches the four listeners, and it
 * throws if called twice.
 */
package sg.com.brivazo.buyer.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sg.com.brivazo.buyer.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    /**
     * Views with listeners are kept here so unbind can detach them. The register button and login
     * link exist only here, not as activity fields.
     */
    private View viewClReferralCode;
    private View viewTvAddReferralCode;
    private View viewBtnRegister;
    private View viewTvLogin;

    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;
        target.edName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'edName'", EditText.class);
        // The phone number field is bound from the view with id et_email. The activity treats it
        // as the phone number and prefixes it with "09".
        target.etPhNo = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etPhNo'", EditText.class);
        target.edPw = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'edPw'", EditText.class);
        target.edConfirmPw = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'edConfirmPw'", EditText.class);
        target.tvMaxLength = Utils.findRequiredViewAsType(source, R.id.tv_max_length, "field 'tvMaxLength'", TextView.class);
        target.tvReferralCode = Utils.findRequiredViewAsType(source, R.id.tv_referral_code, "field 'tvReferralCode'", TextView.class);
        // The referral code row and the add prompt both open the same dialog, so whichever of the
        // two updateReferralCode has made visible is the one the user can tap.
        View view = Utils.findRequiredView(source, R.id.cl_referral_code, "field 'clReferralCode' and method 'addReferralCode'");
        target.clReferralCode = Utils.castView(view, R.id.cl_referral_code, "field 'clReferralCode'", ConstraintLayout.class);
        viewClReferralCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.addReferralCode(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_referral_code, "field 'tvAddReferralCode' and method 'addReferralCode'");
        target.tvAddReferralCode = Utils.castView(view, R.id.tv_add_referral_code, "field 'tvAddReferralCode'", TextView.class);
        viewTvAddReferralCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.addReferralCode(view);
            }
        });
        viewBtnRegister = Utils.findRequiredView(source, R.id.btn_register, "method 'registerBtnClick'");
        viewBtnRegister.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.registerBtnClick(view);
            }
        });
        viewTvLogin = Utils.findRequiredView(source, R.id.tv_login, "method 'loginBtnClicked'");
        viewTvLogin.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.loginBtnClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads the target into a local before clearing it, so a second unbind is rejected before
        // any field is touched.
        RegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edName = null;
        target.etPhNo = null;
        target.edPw = null;
        target.edConfirmPw = null;
        target.tvMaxLength = null;
        target.tvReferralCode = null;
        target.clReferralCode = null;
        target.tvAddReferralCode = null;

        // Each listener is detached, dropping its hold on the activity, before the view reference
        // is released.
        viewClReferralCode.setOnClickListener(null);
        viewClReferralCode = null;
        viewTvAddReferralCode.setOnClickListener(null);
        viewTvAddReferralCode = null;
        viewBtnRegister.setOnClickListener(null);
        viewBtnRegister = null;
        viewTvLogin.setOnClickListener(null);
        viewTvLogin = null;
    }
}
