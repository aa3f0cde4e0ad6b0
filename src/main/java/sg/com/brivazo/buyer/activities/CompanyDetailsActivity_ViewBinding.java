package sg.com.brivazo.buyer.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sg.com.brivazo.buyer.R;

public class CompanyDetailsActivity_ViewBinding implements Unbinder {
    public CompanyDetailsActivity_ViewBinding(final CompanyDetailsActivity target, View source) {
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rvCompanyBottle = Utils.findRequiredViewAsType(source, R.id.rv_company_bottle, "field 'rvCompanyBottle'", RecyclerView.class);
        Utils.findRequiredView(source, R.id.tv_info, "method 'tvInfoClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvInfoClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
