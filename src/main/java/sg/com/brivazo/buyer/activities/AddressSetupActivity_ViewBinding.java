/*
 * Connects AddressSetupActivity to its layout through ButterKnife. The constructor finds each view
 * by id, casts it to its field's type and stores it in the activity. It also sets click listeners
 * that call etCityClicked, etTownshipClicked, setUpLatLong and btnSaveClicked. The five clicked
 * views are kept here so unbind can remove their listeners. unbind nulls the activity's view
 * fields and these references, and it may run only once.
 */
package sg.com.brivazo.buyer.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.utils.CustomSearchableSpinner;

public class AddressSetupActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a second unbind is detected.
     */
    private AddressSetupActivity target;

    private View viewEtCity;
    private View viewEtTownship;
    private View viewFlMapContainer;
    private View viewFabUpdateMap;
    private View viewBtnSave;

    /**
     * The required lookups throw an error naming the field when an id is missing or has the wrong
     * type. A layout mismatch therefore fails at bind time instead of leaving a null field.
     */
    public AddressSetupActivity_ViewBinding(final AddressSetupActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etAddressName = Utils.findRequiredViewAsType(source, R.id.et_address_name, "field 'etAddressName'", EditText.class);
        View view;
        // et_city is both a field and a click target, so it is found once as a plain view, cast
        // for the field and kept for unbind.
        view = Utils.findRequiredView(source, R.id.et_city, "field 'etCity' and method 'etCityClicked'");
        target.etCity = Utils.castView(view, R.id.et_city, "field 'etCity'", EditText.class);
        viewEtCity = view;
        // Taps go through ButterKnife's debouncing listener before they reach the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.etCityClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.et_township, "field 'etTownship' and method 'etTownshipClicked'");
        target.etTownship = Utils.castView(view, R.id.et_township, "field 'etTownship'", EditText.class);
        viewEtTownship = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.etTownshipClicked();
            }
        });
        target.spCity = Utils.findRequiredViewAsType(source, R.id.sp_city, "field 'spCity'", CustomSearchableSpinner.class);
        target.spTownship = Utils.findRequiredViewAsType(source, R.id.sp_township, "field 'spTownship'", CustomSearchableSpinner.class);
        target.tvCheckLift = Utils.findRequiredViewAsType(source, R.id.tv_check_lift, "field 'tvCheckLift'", TextView.class);
        target.rgCheckLift = Utils.findRequiredViewAsType(source, R.id.rg_check_lift, "field 'rgCheckLift'", RadioGroup.class);
        target.rbYes = Utils.findRequiredViewAsType(source, R.id.rb_yes, "field 'rbYes'", RadioButton.class);
        target.rbNo = Utils.findRequiredViewAsType(source, R.id.rb_no, "field 'rbNo'", RadioButton.class);
        target.etFloor = Utils.findRequiredViewAsType(source, R.id.et_floor, "field 'etFloor'", EditText.class);
        target.etAddressDetails = Utils.findRequiredViewAsType(source, R.id.et_address_details, "field 'etAddressDetails'", EditText.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
        target.tvEpcCode = Utils.findRequiredViewAsType(source, R.id.tv_epc_code, "field 'tvEpcCode'", TextView.class);
        // The map container and the floating button both call setUpLatLong, each passing the
        // tapped view.
        view = Utils.findRequiredView(source, R.id.fl_map_container, "method 'setUpLatLong'");
        viewFlMapContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setUpLatLong(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fab_update_map, "method 'setUpLatLong'");
        viewFabUpdateMap = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setUpLatLong(v);
            }
        });
        // The save button passes itself to btnSaveClicked.
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'btnSaveClicked'");
        viewBtnSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnSaveClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AddressSetupActivity target = this.target;
        // A second call throws here instead of touching bindings that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.etAddressName = null;
        target.etCity = null;
        target.etTownship = null;
        target.spCity = null;
        target.spTownship = null;
        target.tvCheckLift = null;
        target.rgCheckLift = null;
        target.rbYes = null;
        target.rbNo = null;
        target.etFloor = null;
        target.etAddressDetails = null;
        target.mapView = null;
        target.tvEpcCode = null;

        // Removing the listeners leaves these views with no reference back to the activity after
        // unbind.
        viewEtCity.setOnClickListener(null);
        viewEtCity = null;
        viewEtTownship.setOnClickListener(null);
        viewEtTownship = null;
        viewFlMapContainer.setOnClickListener(null);
        viewFlMapContainer = null;
        viewFabUpdateMap.setOnClickListener(null);
        viewFabUpdateMap = null;
        viewBtnSave.setOnClickListener(null);
        viewBtnSave = null;
    }
}
