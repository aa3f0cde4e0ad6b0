/*
 * Looks up the coverage screen's toolbar, map view and coverage text view in the layout and
 * assigns them to the activity's fields. unbind clears them again and may be called only once,
 * because the cleared target makes a second call throw. No click listeners are set here.
 */
package sg.com.brivazo.buyer.activities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;

import sg.com.brivazo.buyer.R;

public class CompanyCoverageActivity_ViewBinding implements Unbinder {
    private CompanyCoverageActivity target;

    public CompanyCoverageActivity_ViewBinding(CompanyCoverageActivity target, View source) {
        this.target = target;
        // If any of the three ids is missing from the layout, the lookup throws and names the
        // field.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
        target.tvCoverage = Utils.findRequiredViewAsType(source, R.id.tv_coverage, "field 'tvCoverage'", TextView.class);
    }

    @Override
    public void unbind() {
        CompanyCoverageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.mapView = null;
        target.tvCoverage = null;
    }
}
