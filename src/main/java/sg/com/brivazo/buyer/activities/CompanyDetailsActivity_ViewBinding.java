/*
 * Assigns the company details screen's toolbar and bottle list to the activity and sends taps on
 * the tv_info view to tvInfoClicked, passing the tapped view. unbind clears the fields, detaches
 * the listener and throws if it is called a second time.
 */
package sg.com.brivazo.buyer.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sg.com.brivazo.buyer.R;

public class CompanyDetailsActivity_ViewBinding implements Unbinder {
    private CompanyDetailsActivity target;

    private View viewTvInfo;

    public CompanyDetailsActivity_ViewBinding(final CompanyDetailsActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rvCompanyBottle = Utils.findRequiredViewAsType(source, R.id.rv_company_bottle, "field 'rvCompanyBottle'", RecyclerView.class);
        // The activity has no field for tv_info, so this object keeps the view itself; unbind
        // needs it to remove the listener.
        viewTvInfo = Utils.findRequiredView(source, R.id.tv_info, "method 'tvInfoClicked'");
        viewTvInfo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvInfoClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        CompanyDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.rvCompanyBottle = null;

        viewTvInfo.setOnClickListener(null);
        viewTvInfo = null;
    }
}
