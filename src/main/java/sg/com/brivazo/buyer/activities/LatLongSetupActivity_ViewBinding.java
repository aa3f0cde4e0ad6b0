/*
 * Wires LatLongSetupActivity to its layout: the toolbar, select button, my-location button and the
 * two pin images are stored in its fields. The select, my-location and map-type buttons get click
 * listeners that call efabSelectClicked, fabMylocationClicked and fabMapTypeClicked. unbind clears
 * the fields and detaches the three listeners.
 */
package sg.com.brivazo.buyer.activities;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import sg.com.brivazo.buyer.R;

public class LatLongSetupActivity_ViewBinding implements Unbinder {
  private LatLongSetupActivity target;

  private View viewEfabSelect;
  private View viewFabMyLocation;
  private View viewFabMapType;

  public LatLongSetupActivity_ViewBinding(final LatLongSetupActivity target, View source) {
    this.target = target;
    // Each required lookup throws if the id is missing from the layout or holds another view type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.efab_select, "field 'efabSelect' and method 'efabSelectClicked'");
    target.efabSelect = Utils.castView(view, R.id.efab_select, "field 'efabSelect'", ExtendedFloatingActionButton.class);
    viewEfabSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.efabSelectClicked(v);
      }
    });
    // This handler passes no view, matching fabMylocationClicked's empty parameter list, while the
    // other two hand the clicked view on.
    view = Utils.findRequiredView(source, R.id.fab_my_location, "field 'fabMyLocation' and method 'fabMylocationClicked'");
    target.fabMyLocation = Utils.castView(view, R.id.fab_my_location, "field 'fabMyLocation'", FloatingActionButton.class);
    viewFabMyLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fabMylocationClicked();
      }
    });
    target.ivLocationPin = Utils.findRequiredViewAsType(source, R.id.iv_location_pin, "field 'ivLocationPin'", ImageView.class);
    target.ivLocationPinMoving = Utils.findRequiredViewAsType(source, R.id.iv_location_pin_moving, "field 'ivLocationPinMoving'", ImageView.class);
    // The map-type button has no field; it is found only to attach its listener.
    view = Utils.findRequiredView(source, R.id.fab_map_type, "method 'fabMapTypeClicked'");
    viewFabMapType = view;
    // Debouncing drops clicks that come right after one already passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fabMapTypeClicked(v);
      }
    });
  }

    @Override
    public void unbind() {
        LatLongSetupActivity target = this.target;
        // A second unbind throws, as target is set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.efabSelect = null;
        target.fabMyLocation = null;
        target.ivLocationPin = null;
        target.ivLocationPinMoving = null;

        // Listeners come off so the buttons stop calling into the activity.
        viewEfabSelect.setOnClickListener(null);
        viewEfabSelect = null;
        viewFabMyLocation.setOnClickListener(null);
        viewFabMyLocation = null;
        viewFabMapType.setOnClickListener(null);
        viewFabMapType = null;
    }
}
