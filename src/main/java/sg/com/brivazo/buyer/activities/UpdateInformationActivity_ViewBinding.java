package sg.com.brivazo.buyer.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import sg.com.brivazo.buyer.R;

/**
 * Injects the views that UpdateInformationActivity uses and routes the save button to
 * btnSaveClicked. Every id here must exist in activity_update_information.
 */
public class UpdateInformationActivity_ViewBinding implements Unbinder {
    public UpdateInformationActivity_ViewBinding(UpdateInformationActivity target, View source) {
        target.toolbar = c_2.b(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvNameEmailTitle = c_2.b(source, R.id.tv_name_email_title, "field 'tvNameEmailTitle'", TextView.class);
        target.tvEmailInfo = c_2.b(source, R.id.tv_email_info, "field 'tvEmailInfo'", TextView.class);
        target.etNameEmail = c_2.b(source, R.id.et_name_email, "field 'etNameEmail'", EditText.class);
        // The clicked view is passed through so the handler receives the save button itself.
        c_2.a(source, R.id.btn_save, "method 'btnSaveClicked'").setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.btnSaveClicked(view);
            }
        });
    }
}
