/*
 * Connects AboutActivity to its layout. The constructor finds each view by id, casts it and stores
 * it in the activity's fields, and wires the two phone numbers and the credit line to the
 * activity's click methods. unbind reverses this by clearing the activity's fields and the click
 * listeners, and it may be called only once.
 */
package sg.com.brivazo.buyer.activities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sg.com.brivazo.buyer.R;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    /**
     * The clickable views are kept here so unbind can still remove their listeners after the
     * activity's own fields are nulled.
     */
    private View viewTvPhoneNumber1;
    private View viewTvPhoneNumber2;
    private View viewTvCredit;

    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        this.target = target;
        // A required lookup throws IllegalStateException, naming the field in the quoted text,
        // when the id is missing or the view has another type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_company_desc, "field 'tvDescription'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_phone_number_1, "field 'tvPhoneNumber1' and method 'clickedPhone1'");
        target.tvPhoneNumber1 = Utils.castView(view, R.id.tv_phone_number_1, "field 'tvPhoneNumber1'", TextView.class);
        viewTvPhoneNumber1 = view;
        // DebouncingOnClickListener ignores clicks that arrive before the next frame after a
        // handled one, so a quick double tap runs clickedPhone1 once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickedPhone1(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_phone_number_2, "field 'tvPhoneNumber2' and method 'clickedPhone2'");
        target.tvPhoneNumber2 = Utils.castView(view, R.id.tv_phone_number_2, "field 'tvPhoneNumber2'", TextView.class);
        viewTvPhoneNumber2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickedPhone2(v);
            }
        });
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_credit, "field 'tvCredit' and method 'clickedCredit'");
        target.tvCredit = Utils.castView(view, R.id.tv_credit, "field 'tvCredit'", TextView.class);
        viewTvCredit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickedCredit(v);
            }
        });
    }

    @Override
    public void unbind() {
        AboutActivity target = this.target;
        // A second unbind fails here instead of dereferencing the views cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvVersion = null;
        target.tvDescription = null;
        target.tvPhoneNumber1 = null;
        target.tvPhoneNumber2 = null;
        target.tvAddress = null;
        target.tvCredit = null;

        // Removing the listeners drops their hold on the activity, which they reach through
        // target.
        viewTvPhoneNumber1.setOnClickListener(null);
        viewTvPhoneNumber1 = null;
        viewTvPhoneNumber2.setOnClickListener(null);
        viewTvPhoneNumber2 = null;
        viewTvCredit.setOnClickListener(null);
        viewTvCredit = null;
    }
}
