/*
 * Fills ResetPasswordActivity's toolbar and both password fields from the required views under the
 * given root. It wires the confirm button to onConfirmClick through a debounced listener. unbind
 * clears those fields and the listener, and it throws IllegalStateException if the binding was
 * already cleared.
 */
package sg.com.brivazo.buyer.activities;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sg.com.brivazo.buyer.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
    private ResetPasswordActivity target;

    private View viewBtnConfirm;

    public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View view) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etNewPassword1 = Utils.findRequiredViewAsType(view, R.id.et_new_password1, "field 'etNewPassword1'", EditText.class);
        target.etNewPassword2 = Utils.findRequiredViewAsType(view, R.id.et_new_password2, "field 'etNewPassword2'", EditText.class);
        // The confirm button is not an activity field, so keeping it here lets unbind remove its
        // listener.
        viewBtnConfirm = Utils.findRequiredView(view, R.id.btn_confirm, "method 'onConfirmClick'");
        viewBtnConfirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onConfirmClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        ResetPasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.etNewPassword1 = null;
        target.etNewPassword2 = null;

        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;
    }
}
