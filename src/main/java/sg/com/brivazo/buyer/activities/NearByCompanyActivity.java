/*
 * Shows companies near the device on a map and in an expandable bottom-sheet list. Two independent
 * asynchronous steps meet here: the map arrives through onMapReady, and the last known location
 * triggers the nearby-companies request, whose successful result is cached in companyListResult.
 * refreshCompanyList draws from that cache, and onMapReady calls it again when the result came
 * first, so markers appear whichever step finishes last. The radio toggle re-filters the cached
 * result between available and all companies without a new request. Picking a company opens its
 * details, and the floating button switches between normal and hybrid map types.
 */
package sg.com.brivazo.buyer.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.gms.tasks.Task;
import com.google.gson.JsonObject;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.List;
import java.util.Objects;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.adapters.NearByCompanyAdapter;
import sg.com.brivazo.buyer.api.model.ItemAvailabilityResponse;
import sg.com.brivazo.buyer.model.Company;
import sg.com.brivazo.buyer.viewmodel.ShopViewModel;
import sg.com.brivazo.buyer.listener.OnDateSelectListener;
import sg.com.brivazo.buyer.utils.ApiRequestFactory;
import sg.com.brivazo.buyer.utils.AppUtils;

public class NearByCompanyActivity extends BaseActivity implements OnMapReadyCallback, OnDateSelectListener {
    Toolbar toolbar;
    RecyclerView rvCompanyList;
    ConstraintLayout bottomSheet;
    RadioGroup rgToggle;
    RadioButton rbAvailable;
    RadioButton rbAll;
    private NearByCompanyAdapter companyAdapter;
    private BottomSheetBehavior bottomSheetBehavior;
    private GoogleMap googleMap;
    /**
     * Holds the last successful response. It stays null until one arrives, and a failed response
     * leaves the previous value in place.
     */
    private ItemAvailabilityResponse companyListResult;
    /**
     * Set to true only in onMapReady. Uses of googleMap outside that method check this flag first,
     * since the field is null until then.
     */
    private Boolean isMapReady = false;
    private ShopViewModel companyViewModel;
    /**
     * Both stay 0.0 until a non-null location is received, and the completion listener in onCreate
     * reads the pair 0, 0 as no location.
     */
    private double currentLatitude = 0.0d;
    private double currentLongitude = 0.0d;

    public static Intent createIntent(Context context) {
        return new Intent(context, NearByCompanyActivity.class);
    }

    /**
     * Only a successful result is cached and shown, so a failure leaves the list and markers as
     * they were.
     */
    private void loadNearbyCompanies(final double latitude, final double longitude) {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("location_lat", latitude);
        requestParams.addProperty("location_long", longitude);
        JsonObject apiRequest = ApiRequestFactory.buildRequestParams(getApplicationContext(), requestParams);
        companyViewModel.getNearbyCompanies(apiRequest).observe(this, result -> {
            if (result.isSucceed()) {
                companyListResult = result;
                refreshCompanyList();
            }
        });
    }

    /**
     * Clearing first means a toggle change replaces markers instead of adding to them. Each
     * company is both marked and added to the bounds. The camera then fits all of them with 200
     * pixels of padding, which replaces the zoom-14 view set when the location arrived.
     */
    private void showCompanyMarkers(List<Company> companies) {
        googleMap.clear();
        // Bounds cannot be built from no points.
        if (companies.isEmpty()) {
            return;
        }
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        for (Company company : companies) {
            googleMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions()
                    .position(new LatLng(company.getLatitude(), company.getLongitude()))
                    .title(company.getCompanyName()));
            boundsBuilder.include(new LatLng(company.getLatitude(), company.getLongitude()));
        }
        googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 200));
    }

    /**
     * Only rb_available selects the available items; any other checked state, including none, uses
     * all items. The list updates even before the map is ready. The sheet expands even when no
     * result is cached yet, as happens if the toggle changes first.
     */
    private void refreshCompanyList() {
        if (companyListResult != null) {
            if (rgToggle.getCheckedRadioButtonId() == R.id.rb_available) {
                companyAdapter.setItems(companyListResult.getAvailableItems());
                if (isMapReady) {
                    showCompanyMarkers(companyListResult.getAvailableItems());
                }
            } else {
                companyAdapter.setItems(companyListResult.getAllItems());
                if (isMapReady) {
                    showCompanyMarkers(companyListResult.getAllItems());
                }
            }
        }
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_by_company);
        ButterKnife.bind(this, this);

        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }

        com.google.android.gms.location.FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(getApplicationContext());
        companyViewModel = ViewModelProviders.of(this).get(ShopViewModel.class);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }

        // Without location permission no location is asked for, so no company request is made and
        // the warning never appears.
        if (checkLocationPermission()) {
            Task task = fusedLocationClient.getLastLocation();
            task.addOnSuccessListener((com.google.android.gms.tasks.OnSuccessListener<Location>) location -> {
                if (location != null) {
                    currentLatitude = location.getLatitude();
                    currentLongitude = location.getLongitude();
                    loadNearbyCompanies(currentLatitude, currentLongitude);
                    if (isMapReady) {
                        // Centers on the device at zoom 14 only when the map is already ready.
                        googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(new LatLng(currentLatitude, currentLongitude), 14));
                    }
                }
            });
            // A null location or a failed task leaves both coordinates at 0, so this shows the
            // cannot-get-location message.
            task.addOnCompleteListener((com.google.android.gms.tasks.OnCompleteListener<Object>) completedTask -> {
                if (currentLatitude == 0 && currentLongitude == 0) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(getResources().getString(R.string.msg_cannot_get_location));
                    builder.setPositiveButton(getString(R.string.lbl_ok), null);
                    builder.show();
                }
            });
        }

        // The adapter gets this activity as its OnDateSelectListener, so company taps arrive in
        // onCompanySelected.
        companyAdapter = new NearByCompanyAdapter(getApplicationContext(), this);
        rvCompanyList.setLayoutManager(new LinearLayoutManager(getApplicationContext(),
                RecyclerView.VERTICAL,
                false));
        rvCompanyList.setAdapter(companyAdapter);
        rgToggle.setOnCheckedChangeListener((group, checkedId) -> {
            refreshCompanyList();
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_all_company, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.action_search) {
            startActivity(SearchActivity.createIntent(getApplicationContext()));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * If the company result came back before the map, the refresh here draws its markers.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        this.isMapReady = true;
        this.googleMap.setMyLocationEnabled(true);
        this.googleMap.getUiSettings().setMapToolbarEnabled(false);
        if (companyListResult != null) {
            refreshCompanyList();
        }
    }

    @Override
    public void onCompanySelected(Company company) {
        startActivity(CompanyDetailsActivity.createIntent(getApplicationContext(), company));
    }

    /**
     * The view binding wires this to the map-type button. It does nothing until the map is ready,
     * and either choice in the dialog sets the type and closes it.
     */
    void fabMapTypeClicked(View view) {
        AppUtils.disableTemporarily(view);
        if (isMapReady) {
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.dialog_map_type);
            Window window = dialog.getWindow();
            // The dialog is pinned top-start, offset 10 and 120 pixels, with no dimming so the map
            // stays visible.
            Objects.requireNonNull(window).setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.START | Gravity.TOP;
            params.x = 10;
            params.y = 120;
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            ImageView imDefault = window.findViewById(R.id.iv_default_map);
            ImageView imSatellite = window.findViewById(R.id.iv_satellite_map);
            dialog.show();
            imDefault.setOnClickListener(v -> {
                // normal map type
                googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                dialog.dismiss();
            });
            imSatellite.setOnClickListener(v -> {
                // satellite imagery with labels
                googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                dialog.dismiss();
            });
        }
    }
}
