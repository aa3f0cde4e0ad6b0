/*
 * Wires ShippingAddressFragment to its layout. It looks up each required view by id, stores it in
 * the fragment's fields, and attaches debounced click listeners that call the fragment's handlers.
 * The city and township text fields open their spinners, the map container and the update button
 * both start location picking, and the next button saves. It keeps the clickable views so unbind
 * can detach their listeners. unbind then clears every field, and calling it a second time throws.
 */
package sg.com.brivazo.buyer.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.utils.CustomSearchableSpinner;

public class ShippingAddressFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then serves as the guard against clearing twice.
     */
    private ShippingAddressFragment target;

    /**
     * These references are kept only so unbind can remove the listeners set here.
     */
    private View viewEtCity;
    private View viewEtTownship;
    private View viewFlMapContainer;
    private View viewFabUpdateMap;
    private View viewBtnNext;

    /**
     * findRequiredView fails if a view id is missing, and its quoted text names the field or
     * method in the error. castView also checks the view's type.
     */
    public ShippingAddressFragment_ViewBinding(final ShippingAddressFragment target, View source) {
        this.target = target;
        target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
        target.etAddressName = Utils.findRequiredViewAsType(source, R.id.et_address_name, "field 'etAddressName'", EditText.class);
        // One view serves both as the etCity field and as the click source, so its description
        // names both.
        View view = Utils.findRequiredView(source, R.id.et_city, "field 'etCity' and method 'etCityClicked'");
        target.etCity = Utils.castView(view, R.id.et_city, "field 'etCity'", EditText.class);
        viewEtCity = view;
        // DebouncingOnClickListener ignores rapid repeated clicks, so etCityClicked runs once per
        // tap burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.etCityClicked();
            }
        });
        View townshipView = Utils.findRequiredView(source, R.id.et_township, "field 'etTownship' and method 'etTownshipClicked'");
        target.etTownship = Utils.castView(townshipView, R.id.et_township, "field 'etTownship'", EditText.class);
        viewEtTownship = townshipView;
        townshipView.setOnClickListener(new DebouncingOnClickListener() {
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
        // fl_map_container and fab_update_map both call setUpLatLong with the clicked view, so
        // either one opens the location picker.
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
        // The next button passes itself so nextClicked can disable it temporarily.
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'nextClicked'");
        viewBtnNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.nextClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ShippingAddressFragment target = this.target;
        // A second call finds target null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clRoot = null;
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

        // Detaching the listeners stops the views from holding the fragment through these
        // anonymous classes.
        viewEtCity.setOnClickListener(null);
        viewEtCity = null;
        viewEtTownship.setOnClickListener(null);
        viewEtTownship = null;
        viewFlMapContainer.setOnClickListener(null);
        viewFlMapContainer = null;
        viewFabUpdateMap.setOnClickListener(null);
        viewFabUpdateMap = null;
        viewBtnNext.setOnClickListener(null);
        viewBtnNext = null;
    }
}
