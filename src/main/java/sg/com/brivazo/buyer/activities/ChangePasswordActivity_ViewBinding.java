/*
 * Connects ChangePasswordActivity's view fields and confirm button to the inflated layout, and
 * undoes this in unbind. The constructor looks up each view by id and throws if one is missing or
 * of the wrong type. The confirm button reaches onConfirmClick through a debouncing listener,
 * which drops rapid repeat taps.
 */
package sg.com.brivazo.buyer.activities;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sg.com.brivazo.buyer.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
    private ChangePasswordActivity target;

    /**
     * Kept so that unbind can remove the click listener set on it.
     */
    private View viewBtnConfirm;

    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View view) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etCurrentPassword = Utils.findRequiredViewAsType(view, R.id.et_current_passord, "field 'etCurrentPassword'", EditText.class);
        target.etNewPassword1 = Utils.findRequiredViewAsType(view, R.id.et_new_password1, "field 'etNewPassword1'", EditText.class);
        target.etNewPassword2 = Utils.findRequiredViewAsType(view, R.id.et_new_password2, "field 'etNewPassword2'", EditText.class);

        view = Utils.findRequiredView(view, R.id.btn_confirm, "method 'onConfirmClick'");
        viewBtnConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirmClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ChangePasswordActivity target = this.target;
        // Unbinding twice throws, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.etCurrentPassword = null;
        target.etNewPassword1 = null;
        target.etNewPassword2 = null;

        // Dropping the listener stops clicks from reaching an activity that is no longer bound.
        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;
    }
}
