/*
 * Binds the toolbar and phone number field into a PhoneNoInputActivity and forwards debounced
 * clicks on the verify button to its onClick. unbind clears both fields and the listener, and
 * throws if the binding was already cleared.
 */
package sg.com.brivazo.buyer.activities;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sg.com.brivazo.buyer.R;

public class PhoneNoInputActivity_ViewBinding implements Unbinder {
  private PhoneNoInputActivity target;

  private View viewBtnVerifyPhNo;

  public PhoneNoInputActivity_ViewBinding(final PhoneNoInputActivity target, View source) {
    this.target = target;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edPhNo = Utils.findRequiredViewAsType(source, R.id.et_ph_no, "field 'edPhNo'", EditText.class);
    View view;
    // The button has no field on the activity. viewBtnVerifyPhNo keeps it only so unbind can
    // remove the listener, which holds a reference to the activity.
    view = Utils.findRequiredView(source, R.id.btn_verify_ph_no, "method 'onClick'");
    viewBtnVerifyPhNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneNoInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.edPhNo = null;

    viewBtnVerifyPhNo.setOnClickListener(null);
    viewBtnVerifyPhNo = null;
  }
}
