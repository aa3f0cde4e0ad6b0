package sg.com.brivazo.buyer.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.components.SmartRecyclerView;
import sg.com.brivazo.buyer.views.pods.EmptyViewPod;

public class CompanyDetailsActivity_ViewBinding implements Unbinder {
    public CompanyDetailsActivity_ViewBinding(final CompanyDetailsActivity target, View source) {
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ivCompanyLogo = Utils.findRequiredViewAsType(source, R.id.iv_company_logo, "field 'ivCompanyLogo'", ImageView.class);
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
        target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
        target.rbCompany = Utils.findRequiredViewAsType(source, R.id.rb_company, "field 'rbCompany'", RatingBar.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.rvCompanyBottle = Utils.findRequiredViewAsType(source, R.id.rv_company_bottle, "field 'rvCompanyBottle'", SmartRecyclerView.class);
        target.vpEmpty = Utils.findRequiredViewAsType(source, R.id.vp_empty, "field 'vpEmpty'", EmptyViewPod.class);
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
