/*
 * Connects SendFeedbackActivity to its layout. It stores the toolbar and the three text fields in
 * the activity and sends send-button taps to btnSendClicked. unbind, allowed once, nulls those
 * fields and detaches the listener.
 */
package sg.com.brivazo.buyer.activities;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sg.com.brivazo.buyer.R;

public class SendFeedbackActivity_ViewBinding implements Unbinder {
    /**
     * Nulled at the start of unbind, which makes a repeated unbind throw.
     */
    private SendFeedbackActivity target;

    private View viewBtnSend;

    public SendFeedbackActivity_ViewBinding(final SendFeedbackActivity target, View source) {
        this.target = target;
        // Throws if the id is missing or has the wrong type, and names the field in the error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
        target.etFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'etFeedback'", EditText.class);
        // A debouncing listener turns a quick double tap into one click, so one burst of taps
        // starts one send.
        viewBtnSend = Utils.findRequiredView(source, R.id.btn_send, "method 'btnSendClicked'");
        viewBtnSend.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnSendClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SendFeedbackActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.etName = null;
        target.etEmail = null;
        target.etFeedback = null;

        // The listener is detached before the reference is dropped, so the button stops calling
        // into the activity.
        viewBtnSend.setOnClickListener(null);
        viewBtnSend = null;
    }
}
