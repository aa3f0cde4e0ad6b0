/*
 * Connects LoginActivity's package-private view fields and click handlers to the inflated layout,
 * and undoes that on unbind. The constructor looks up each view by id under source and assigns the
 * typed view to the activity. For clickable views it attaches a DebouncingOnClickListener that
 * forwards to onClick, fingerPrintBtnClicked, facebookLoginBtnClicked or googleLoginBtnClicked.
 * The clickable views are also kept in this object's own fields, so unbind can remove their
 * listeners after the activity's fields are cleared.
 */
package sg.com.brivazo.buyer.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;

import sg.com.brivazo.buyer.R;

/**
 * ButterKnife.bind(this) in LoginActivity creates this class for the activity; the description
 * strings passed to Utils appear only in the exception thrown when a required view is missing or
 * has the wrong type.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept separately from the target's fields because btn_facebook and btn_google have no field on
   * the activity, and unbind needs every clickable view to detach its listener.
   */
  private View viewBtnRegister;
  private View viewBtnFingerPrint;
  private View viewBtnSignIn;
  private View viewBtnSignInNoFingerPrint;
  private View viewTvForgotPassword;
  private View viewBtnFacebook;
  private View viewBtnGoogle;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;
    target.btnFbLogin = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'btnFbLogin'", LoginButton.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", TextView.class);
    viewBtnRegister = view;
    // The debouncing listener drops clicks that arrive too soon after a previous click, on top of
    // the AppUtils.disableTemporarily call inside each handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // etPhno is bound to the et_email view, and onClick treats its text as a phone number.
    target.etPhno = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etPhno'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.spLanguages = Utils.findRequiredViewAsType(source, R.id.sp_languages, "field 'spLanguages'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.btn_finger_print, "field 'ivFingerPrint' and method 'fingerPrintBtnClicked'");
    target.ivFingerPrint = Utils.castView(view, R.id.btn_finger_print, "field 'ivFingerPrint'", ImageView.class);
    viewBtnFingerPrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.fingerPrintBtnClicked(view);
      }
    });
    // Both sign-in views forward to onClick, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.btn_sign_in, "field 'btnSignIn' and method 'onClick'");
    target.btnSignIn = Utils.castView(view, R.id.btn_sign_in, "field 'btnSignIn'", TextView.class);
    viewBtnSignIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sign_in_no_finger_print, "field 'btnSignInNoFingerPrint' and method 'onClick'");
    target.btnSignInNoFingerPrint = Utils.castView(view, R.id.btn_sign_in_no_finger_print, "field 'btnSignInNoFingerPrint'", TextView.class);
    viewBtnSignInNoFingerPrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgot_password, "field 'tvForgotPassword' and method 'onClick'");
    target.tvForgotPassword = Utils.castView(view, R.id.tv_forgot_password, "field 'tvForgotPassword'", TextView.class);
    viewTvForgotPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // No field is set here; the view only forwards to facebookLoginBtnClicked, which clicks the
    // SDK LoginButton bound above.
    view = Utils.findRequiredView(source, R.id.btn_facebook, "method 'facebookLoginBtnClicked'");
    viewBtnFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.facebookLoginBtnClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_google, "method 'googleLoginBtnClicked'");
    viewBtnGoogle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.googleLoginBtnClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled, then each listener is removed so the views no longer
    // reference the activity through the anonymous listeners.
    target.btnFbLogin = null;
    target.btnRegister = null;
    target.etPhno = null;
    target.etPassword = null;
    target.spLanguages = null;
    target.ivFingerPrint = null;
    target.btnSignIn = null;
    target.btnSignInNoFingerPrint = null;
    target.tvForgotPassword = null;

    viewBtnRegister.setOnClickListener(null);
    viewBtnRegister = null;
    viewBtnFingerPrint.setOnClickListener(null);
    viewBtnFingerPrint = null;
    viewBtnSignIn.setOnClickListener(null);
    viewBtnSignIn = null;
    viewBtnSignInNoFingerPrint.setOnClickListener(null);
    viewBtnSignInNoFingerPrint = null;
    viewTvForgotPassword.setOnClickListener(null);
    viewTvForgotPassword = null;
    viewBtnFacebook.setOnClickListener(null);
    viewBtnFacebook = null;
    viewBtnGoogle.setOnClickListener(null);
    viewBtnGoogle = null;
  }
}
