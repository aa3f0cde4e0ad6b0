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

import androidx.appcompat.app.d_2;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.w;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import c.c.a.b.k.h_2;
import c.c.c.o;

import com.google.android.gms.location.f_2;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.c_2;
import com.google.android.gms.maps.e_2;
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

/**
 * Companies appear both in a bottom-sheet list and as map markers. The map and the company result
 * can arrive in either order, so each path redraws once the other is ready.
 */
public class NearByCompanyActivity extends BaseActivity implements e_2, OnDateSelectListener {
    Toolbar toolbar;
    RecyclerView rvCompanyList;
    ConstraintLayout bottomSheet;
    RadioGroup rgToggle;
    RadioButton rbAvailable;
    RadioButton rbAll;
    private NearByCompanyAdapter companyAdapter;
    private BottomSheetBehavior bottomSheetBehavior;
    private c_2 googleMap;
    private ItemAvailabilityResponse companyListResult;
    private Boolean isMapReady = false;
    private ShopViewModel companyViewModel;
    /**
     * 0.0/0.0 means "no location yet"; a real fix at exactly 0,0 is treated as missing.
     */
    private double currentLatitude = 0.0d;
    private double currentLongitude = 0.0d;

    public static Intent createIntent(Context context) {
        return new Intent(context, NearByCompanyActivity.class);
    }

    /**
     * Only a successful response replaces the stored result, so a failed call keeps the previous
     * list.
     */
    private void loadNearbyCompanies(final double latitude, final double longitude) {
        o requestParams = new o();
        requestParams.a("location_lat", latitude);
        requestParams.a("location_long", longitude);
        o apiRequest = ApiRequestFactory.buildRequest(getApplicationContext(), requestParams);
        companyViewModel.getNearbyCompanies(apiRequest).a(this, result -> {
            if (result.isSuccess()) {
                companyListResult = result;
                refreshCompanyList();
            }
        });
    }

    /**
     * Every company adds a marker titled with its name and a point to the bounds used for the
     * camera update.
     */
    private void showCompanyMarkers(List<Company> companies) {
        googleMap.a();
        LatLngBounds.a_2 boundsBuilder = new LatLngBounds.a_2();
        for (Company company : companies) {
            googleMap.a(new com.google.android.gms.maps.model.g_2()
                    .a(new LatLng(company.getLatitude(), company.getLongitude()))
                    .b(company.getCompanyName()));
            boundsBuilder.a(new LatLng(company.getLatitude(), company.getLongitude()));
        }
        com.google.android.gms.maps.a_2 cu = com.google.android.gms.maps.b_2.a(boundsBuilder.a(), 200);
        googleMap.b(cu);
    }

    /**
     * rb_available selects the available items; any other selection shows all items. Markers are
     * drawn only once the map is ready; otherwise the map callback redraws later. The sheet is
     * expanded even when no result has arrived yet.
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
        bottomSheetBehavior.e(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_by_company);
        ButterKnife.a(this, this);

        setSupportActionBar(toolbar);
        androidx.appcompat.app.a_2 supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.c(true);
            supportActionBar.a(R.drawable.ic_back);
        }

        com.google.android.gms.location.b_2 fusedLocationClient = f_2.a(getApplicationContext());
        companyViewModel = w.a(this).a(ShopViewModel.class);
        bottomSheetBehavior = BottomSheetBehavior.b(bottomSheet);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .a(R.id.map);
        if (mapFragment != null) {
            mapFragment.a(this);
        }

        // Without location permission no position is requested, and the list stays empty.
        if (checkLocationPermission()) {
            h_2 task = fusedLocationClient.i();
            task.a((c.c.a.b.k.e_2<Location>) location -> {
                if (location != null) {
                    currentLatitude = location.getLatitude();
                    currentLongitude = location.getLongitude();
                    loadNearbyCompanies(currentLatitude, currentLongitude);
                    if (isMapReady) {
                        // Recentres only if the map is already ready. A map that becomes ready
                        // later is not moved here.
                        googleMap.b(com.google.android.gms.maps.b_2.a(new LatLng(currentLatitude, currentLongitude), 14));
                    }
                }
            });
            // Runs whether the task succeeded or failed. If the coordinates are still 0,0 (null
            // location or failure), the user is told.
            task.a((c.c.a.b.k.c_2<Object>) completedTask -> {
                if (currentLatitude == 0 && currentLongitude == 0) {
                    final d_2.a_2 builder = new d_2.a_2(this);
                    builder.a(getResources().getString(R.string.msg_cannot_get_location));
                    builder.b(getString(R.string.lbl_ok), null);
                    builder.c();
                }
            });
        }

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

    @Override
    public void a(c_2 googleMap) {
        this.googleMap = googleMap;
        this.isMapReady = true;
        this.googleMap.a(true);
        this.googleMap.d().a(false);
        if (companyListResult != null) {
            refreshCompanyList();
        }
    }

    @Override
    public void onDateSelected(Company company) {
        startActivity(CompanyDetailsActivity.createIntent(getApplicationContext(), company));
    }

    /**
     * Does nothing until the map is ready.
     */
    void fabMapTypeClicked(View view) {
        AppUtils.disableTemporarily(view);
        if (isMapReady) {
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.dialog_map_type);
            Window view1 = dialog.getWindow();
            // -2 is WRAP_CONTENT for width and height. The dialog is pinned top-start, offset 10
            // and 120 pixels, with no dimming so the map stays visible.
            Objects.requireNonNull(view1).setLayout(-2, -2);
            WindowManager.LayoutParams Params = view1.getAttributes();
            Params.gravity = Gravity.START | Gravity.TOP;
            Params.x = 10;
            Params.y = 120;
            view1.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            ImageView imDefault = view1.findViewById(R.id.iv_default_map);
            ImageView imSatellite = view1.findViewById(R.id.iv_satellite_map);
            dialog.show();
            imDefault.setOnClickListener(view12 -> {
                // normal map type
                googleMap.a(1);
                dialog.dismiss();
            });
            imSatellite.setOnClickListener(view13 -> {
                // satellite map type
                googleMap.a(4);
                dialog.dismiss();
            });
        }
    }
}
