/*
 * Assigns the code screen's toolbar, phone number text and code input to the activity, and wires
 * the verify button and resend text to btnVerifyClicked and tvResendClicked, each given the tapped
 * view. The two clickable views are kept here because the activity has no fields for them, and
 * unbind must remove their listeners. unbind clears everything and throws if it runs again.
 */
package sg.com.brivazo.buyer.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sg.com.brivazo.buyer.R;

public class OTPVerifyActivity_ViewBinding implements Unbinder {
  private OTPVerifyActivity target;

  private View viewBtnVerify;
  private View viewTvResend;

  public OTPVerifyActivity_ViewBinding(final OTPVerifyActivity target, View source) {
    this.target = target;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.etOtp = Utils.findRequiredViewAsType(source, R.id.et_otp, "field 'etOtp'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_verify, "method 'btnVerifyClicked'");
    viewBtnVerify = view;
    // Debounced, so a double tap on verify starts one verification rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnVerifyClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_resend, "method 'tvResendClicked'");
    viewTvResend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvResendClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a repeated call fail instead of touching a released activity.
    OTPVerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvPhoneNumber = null;
    target.etOtp = null;

    viewBtnVerify.setOnClickListener(null);
    viewBtnVerify = null;
    viewTvResend.setOnClickListener(null);
    viewTvResend = null;
  }
}
