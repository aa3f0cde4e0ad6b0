/*
 * Lets the user pick a map point by panning the map under a fixed pin, then returns that point to
 * the caller. The map starts at the latitude and longitude given to createIntent. When either is 0
 * and location permission is granted, it starts at a single fix from the fused location provider
 * instead. Each time the camera settles, its target becomes the selected latitude and longitude,
 * which the select button returns as result extras with RESULT_OK. onMapReady sets up the map,
 * location manager and listeners, and the button handlers check mapReady so they act only after
 * it.
 */
package sg.com.brivazo.buyer.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Objects;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.utils.AppUtils;

public class LatLongSetupActivity extends BaseActivity implements OnMapReadyCallback {

    /**
     * Keys under which efabSelectClicked puts the chosen point into the result intent.
     */
    private static final String INTENT_LATITUDE = "intentLat";
    private static final String INTENT_LONGITUDE = "intentLng";
    /**
     * Keys createIntent writes and onCreate reads; a missing value reads as 0.
     */
    private static final String KEY_INITIAL_LATITUDE = "IE_KEY_LATITUDE";
    private static final String KEY_INITIAL_LONGITUDE = "IE_KEY_LONGITUDE";

    /**
     * Camera target from the last time the map settled; these are the values the result returns.
     */
    private Double selectedLat, selectedLng;
    /**
     * Last point the camera was sent to from the intent, a location fix or the my-location button;
     * it is not part of the result.
     */
    private LatLng selectedLatLng;

    /**
     * Set near the end of onMapReady; the button handlers test it before touching map or
     * locationManager.
     */
    private Boolean mapReady = false;
    private GoogleMap map;
    private ProgressDialog progressDialog;

    private double initialLat;
    private double initialLng;
    private Criteria criteria;
    private LocationManager locationManager;
    /**
     * Set by the camera move listener; stops a late location fix from recentering the camera.
     */
    private boolean userMovedMap;
    private LocationCallback locationCallback;
    private LocationRequest locationRequest;
    private FusedLocationProviderClient fusedLocationClient;

    public static Intent createIntent(Context context, double initialLat, double initialLng) {
        Intent intent = new Intent(context, LatLongSetupActivity.class);
        intent.putExtra(KEY_INITIAL_LATITUDE, initialLat);
        intent.putExtra(KEY_INITIAL_LONGITUDE, initialLng);
        return intent;
    }

    // View
    Toolbar toolbar;
    ExtendedFloatingActionButton efabSelect;
    FloatingActionButton fabMyLocation;
    ImageView ivLocationPin;
    ImageView ivLocationPinMoving;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_latlong_setup);

        ButterKnife.bind(this, this);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }

        // Dismissed in onMapReady once the map is there.
        progressDialog = ProgressDialog.show(this, getResources().getString(R.string.msg_loading_data),
                getResources().getString(R.string.msg_please_wait), true);
        progressDialog.show();

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        // Initial fusedLocationClient
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // Configure the location request
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Intervals are in milliseconds; with setNumUpdates(1) the request delivers a single fix.
        locationRequest.setInterval(5L);
        locationRequest.setFastestInterval(2L);
        locationRequest.setNumUpdates(1);

        // Both default to 0 when the extra is absent, which onMapReady reads as no initial point.
        initialLat = getIntent().getDoubleExtra(KEY_INITIAL_LATITUDE, 0);
        initialLng = getIntent().getDoubleExtra(KEY_INITIAL_LONGITUDE, 0);

        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) {
                    return;
                }

                for (Location location : locationResult.getLocations()) {
                    if (location != null) {
                        selectedLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                        // The camera follows the fix only if no camera move has been seen since
                        // onMapReady set its listeners, so a slow fix does not undo the user's
                        // pan.
                        if (!userMovedMap) {
                            map.moveCamera(CameraUpdateFactory.newLatLngZoom(selectedLatLng, 18));
                            map.setMyLocationEnabled(true);
                        }
                        if (fusedLocationClient != null) {
                            // Updates are removed after the first non-null fix.
                            fusedLocationClient.removeLocationUpdates(locationCallback);
                        }
                    }
                }
            }
        };
    }

    /**
     * Returns the point under the pin; taps before onMapReady are ignored, so both extras are set
     * from the camera target.
     */
    void efabSelectClicked(View view) {
        AppUtils.disableTemporarily(view);
        if (mapReady) {
            Intent intent = new Intent();
            intent.putExtra(INTENT_LATITUDE, selectedLat);
            intent.putExtra(INTENT_LONGITUDE, selectedLng);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Opens a small undimmed dialog at the top-end corner, 20 px in and 150 px down, whose two
     * images switch between the normal and hybrid map types and then close it.
     */
    void fabMapTypeClicked(View view) {
        AppUtils.disableTemporarily(view);
        if (mapReady) {
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.dialog_map_type);
            Window window = dialog.getWindow();
            Objects.requireNonNull(window).setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.getAttributes().gravity = Gravity.TOP | Gravity.END;
            window.getAttributes().x = 20;
            window.getAttributes().y = 150;
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            ImageView ivDefaultMapType = window.findViewById(R.id.iv_default_map);
            ImageView ivSatelliteMapType = window.findViewById(R.id.iv_satellite_map);
            dialog.show();

            ivDefaultMapType.setOnClickListener(v -> {
                map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                dialog.dismiss();
            });
            ivSatelliteMapType.setOnClickListener(v -> {
                // Hybrid shows satellite imagery with road and place labels.
                map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                dialog.dismiss();
            });
        }
    }

    /**
     * locationManager, criteria and map are set in onMapReady, so this does nothing before the map
     * is ready.
     */
    void fabMylocationClicked() {
        if (mapReady && checkLocationPermission()) {
            // getBestProvider with false may name a disabled provider; getLastKnownLocation can
            // return null, in which case the camera stays put.
            Location location = locationManager.getLastKnownLocation(locationManager.getBestProvider(criteria, false));
            if (location != null) {
                selectedLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                // This animation fires the move and idle listeners, so the new centre becomes the
                // selection.
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(selectedLatLng, 18));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The loading dialog shown in onCreate ends here.
        progressDialog.dismiss();

        map = googleMap;
        // Starting camera at zoom 12, kept when neither an initial point nor a fix moves it.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(16.809021, 96.16086), 12));
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Stored for fabMylocationClicked, which picks a provider with it.
        criteria = new Criteria();

        if (checkLocationPermission()) {
            map.setMyLocationEnabled(true);
        }
        // The built-in button is hidden; fabMyLocation does this job.
        map.getUiSettings().setMyLocationButtonEnabled(false);
        map.getUiSettings().setZoomControlsEnabled(false);
        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.map_style));

        mapReady = true;

        // A 0 in either coordinate counts as not given, so (0, 103.8) falls through to the fused
        // request.
        if (initialLat != 0 && initialLng != 0) {
            selectedLatLng = new LatLng(initialLat, initialLng);
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(selectedLatLng, 18));
            map.setMyLocationEnabled(true);
        } else {
            if (checkLocationPermission()) {
                fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
            }
        }

        // Initial selected latitude and longitude
        LatLng initLatLng = map.getCameraPosition().target;
        selectedLat = initLatLng.latitude;
        selectedLng = initLatLng.longitude;

        // Each time the camera stops, its centre becomes the selection and the still pin replaces
        // the moving one.
        map.setOnCameraIdleListener(() -> {
            // Update Selected Location
            selectedLat = map.getCameraPosition().target.latitude;
            selectedLng = map.getCameraPosition().target.longitude;
            ivLocationPin.setVisibility(View.VISIBLE);
            ivLocationPinMoving.setVisibility(View.GONE);
        });

        // During any camera move, including animated ones, the moving pin shows, and userMovedMap
        // is set so a later fix leaves the camera alone.
        map.setOnCameraMoveListener(() -> {
            ivLocationPin.setVisibility(View.GONE);
            ivLocationPinMoving.setVisibility(View.VISIBLE);
            userMovedMap = true;
        });
    }

    // Location updates end with the screen, whether or not a fix came.
    @Override
    protected void onDestroy() {
        fusedLocationClient.removeLocationUpdates(locationCallback);
        super.onDestroy();
    }
}
