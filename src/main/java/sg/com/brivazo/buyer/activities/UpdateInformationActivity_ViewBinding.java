/*
 * Connects UpdateInformationActivity to its layout. The constructor finds each required view in
 * source, assigns it to the activity's fields and sends clicks on the save button to
 * btnSaveClicked. unbind drops those references and the listener. The cleared target marks it as
 * done, so a second call throws.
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

public class UpdateInformationActivity_ViewBinding implements Unbinder {
    private UpdateInformationActivity target;

    private View viewBtnSave;

    public UpdateInformationActivity_ViewBinding(UpdateInformationActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvNameEmailTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_email_title, "field 'tvNameEmailTitle'", TextView.class);
        target.tvEmailInfo = Utils.findRequiredViewAsType(source, R.id.tv_email_info, "field 'tvEmailInfo'", TextView.class);
        target.etNameEmail = Utils.findRequiredViewAsType(source, R.id.et_name_email, "field 'etNameEmail'", EditText.class);
        viewBtnSave = Utils.findRequiredView(source, R.id.btn_save, "method 'btnSaveClicked'");
        // The debouncing listener drops rapid repeat clicks, so a quick double tap reaches
        // btnSaveClicked once.
        viewBtnSave.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btnSaveClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        UpdateInformationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvNameEmailTitle = null;
        target.tvEmailInfo = null;
        target.etNameEmail = null;

        viewBtnSave.setOnClickListener(null);
        viewBtnSave = null;
    }
}
