/*
 * Connects NearByCompanyActivity's six view fields to views found by id in the source view,
 * failing when any of them is absent or of the wrong type. Clicks on the map-type button are
 * routed to fabMapTypeClicked. unbind reverses all of this and may run only once.
 */
package sg.com.brivazo.buyer.activities;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sg.com.brivazo.buyer.R;

public class NearByCompanyActivity_ViewBinding implements Unbinder {
    private NearByCompanyActivity target;

    /**
     * Kept so that unbind can remove the click listener set on it.
     */
    private View viewFabMapType;

    public NearByCompanyActivity_ViewBinding(NearByCompanyActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rvCompanyList = Utils.findRequiredViewAsType(source,
                R.id.rv_company_list,
                "field 'rvCompanyList'",
                RecyclerView.class);
        target.bottomSheet = Utils.findRequiredViewAsType(source,
                R.id.bottom_sheet,
                "field 'bottomSheet'",
                ConstraintLayout.class);
        target.rgToggle = Utils.findRequiredViewAsType(source, R.id.rg_toggle, "field 'rgToggle'", RadioGroup.class);
        target.rbAvailable = Utils.findRequiredViewAsType(source, R.id.rb_available, "field 'rbAvailable'", RadioButton.class);
        target.rbAll = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rbAll'", RadioButton.class);
        viewFabMapType = Utils.findRequiredView(source, R.id.fab_map_type, "method 'fabMapTypeClicked'");
        // ButterKnife's debouncing listener drops clicks that come in quick succession and passes
        // only one of them on.
        viewFabMapType.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.fabMapTypeClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        NearByCompanyActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.rvCompanyList = null;
        target.bottomSheet = null;
        target.rgToggle = null;
        target.rbAvailable = null;
        target.rbAll = null;

        // Removing the listener drops the anonymous class's reference to the activity, which it
        // holds through the captured target.
        viewFabMapType.setOnClickListener(null);
        viewFabMapType = null;
    }
}
