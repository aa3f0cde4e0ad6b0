/*
 * Shows one company's name, description, rating and logo, with its coverage areas drawn as circles
 * on a map. The company id comes from the intent and is fetched through ShopViewModel, while the
 * map arrives separately through getMapAsync. These two can arrive in either order, so onMapReady
 * and bindCompany each draw the coverage only if the other has already run, using the shared
 * mapReady flag and coverageAreas list. A logo tap opens the picture screen, a map tap opens the
 * coverage screen, and the map view is fed the activity's lifecycle calls.
 */
package sg.com.brivazo.buyer.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.model.Company;
import sg.com.brivazo.buyer.model.CompanyCoverage;
import sg.com.brivazo.buyer.viewmodel.ShopViewModel;
import sg.com.brivazo.buyer.utils.AppUtils;

public class CompanyInformationActivity extends BaseActivity implements OnMapReadyCallback {

    /**
     * Intent extra key under which createIntent stores the company id that onCreate reads back.
     */
    private final static String KEY_COMPANY_ID = "IE_KEY_COMPANY_ID";
    /**
     * Set by onMapReady once the map is stored; bindCompany checks it so it never draws on a null
     * map.
     */
    private boolean mapReady;
    /**
     * Coverage list from the latest company response, null until it arrives; whichever of
     * bindCompany and onMapReady runs second draws it, and mapViewClicked hands it on.
     */
    private List<CompanyCoverage> coverageAreas;
    /**
     * Kept by bindCompany for ivCompanyLogoClicked; null before the first response.
     */
    private String logoUrl;
    private GoogleMap map;

    Toolbar toolbar;
    ImageView ivCompanyLogo;
    RatingBar ratingBar;
    TextView tvCompanyName;
    TextView tvCompanyDetails;
    MapView mapView;


    public static Intent createIntent(Context context, int companyId) {
        Intent intent = new Intent(context, CompanyInformationActivity.class);
        intent.putExtra(KEY_COMPANY_ID, companyId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_information);

        ButterKnife.bind(this, this);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }
        // A missing extra gives id 0, which is still sent to the view model.
        int companyId = getIntent().getIntExtra(KEY_COMPANY_ID, 0);
        ShopViewModel viewModel = ViewModelProviders.of(this).get(ShopViewModel.class);
        // The list is stored before bindCompany runs, because bindCompany draws it when the map is
        // already ready.
        viewModel.getCompanyInfo(getApplicationContext(), companyId).observe(this, response -> {
            coverageAreas = response.getCoverageList();
            bindCompany(response.getData());
        });

        // MapView needs onCreate before getMapAsync; passing null means no saved map state is
        // restored.
        mapView.onCreate(null);
        mapView.getMapAsync(this);
        // The map view itself is made non-clickable; the handler that opens the coverage screen
        // sits on its container.
        mapView.setClickable(false);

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

    /**
     * Adds one circle per coverage area, then animates the camera to a box holding every circle;
     * each centre plus its radius in degrees pushes the upper-right corner out, and centre minus
     * radius pushes the lower-left corner out.
     */
    private void drawCoverage(List<CompanyCoverage> companyCoverages) {
        // With no coverage there is no box to fit: the camera keeps its view.
        if (companyCoverages.isEmpty()) {
            return;
        }

        // Any real latitude or longitude is below 1000, so the first circle always replaces these
        // lower-left values.
        double lowerLeftLatitude = 1000;
        double lowerLeftLongitude = 1000;
        double upperRightLatitude = 0;
        double upperRightLongitude = 0;


        for (CompanyCoverage coverage : companyCoverages) {
            CircleOptions singleCircle = new CircleOptions();
            singleCircle.center(new LatLng(coverage.getLatitude(), coverage.getLongitude()));
            singleCircle.radius(coverage.getLimitRange()); // In meters
            singleCircle.strokeColor(getResources().getColor(R.color.accent));
            singleCircle.fillColor(getResources().getColor(R.color.accent_light));
            singleCircle.strokeWidth(2.0F);
            map.addCircle(singleCircle);

            // Approximate degrees per meter, used to extend the bounds around each circle
            double diffLat = 1 * 8.99322e-6 * coverage.getLimitRange();
            // Example: a 1000 m range gives diffLat 0.00899 and diffLong 0.00940 degrees, so a
            // centre at (10.0, 20.0) spans latitude 9.99101 to 10.00899 and longitude 19.99060 to
            // 20.00940.
            double diffLong = 1 * 9.39632e-6 * coverage.getLimitRange();
            double tempLat = (coverage.getLatitude() + diffLat);
            double tempLong = (coverage.getLongitude() + diffLong);

            if(tempLat > upperRightLatitude) {
                upperRightLatitude = tempLat;
            }
            if(tempLong > upperRightLongitude) {
                upperRightLongitude = tempLong;
            }

            tempLat = (coverage.getLatitude() - diffLat);
            tempLong = (coverage.getLongitude() - diffLong);
            if(tempLat < lowerLeftLatitude) {
                lowerLeftLatitude = tempLat;
            }
            if(tempLong < lowerLeftLongitude) {
                lowerLeftLongitude = tempLong;
            }

        }

        // Two corners are enough, since every circle's edge has already been folded into them.
        final LatLngBounds bounds = new LatLngBounds.Builder()
                .include(new LatLng(upperRightLatitude, upperRightLongitude))
                .include(new LatLng(lowerLeftLatitude, lowerLeftLongitude)).build();

        // A padding of 0 lets the outermost circle edges touch the edges of the map view.
        int padding = 0;
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
    }

    /**
     * Fills the text, rating and logo, keeps the logo URL for the click handler, and draws
     * coverage here only when the map came first; otherwise onMapReady draws it.
     */
    private void bindCompany(Company company) {
        tvCompanyName.setText(company.getCompanyName());
        tvCompanyDetails.setText(company.getDescription());
        ratingBar.setRating(company.getRating());

        // The placeholder shows while the logo loads or if it has not loaded.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.baseline_image_black_24);
        Glide.with(ivCompanyLogo.getContext())
                .load(company.getLogoUrl())
                .apply(options)
                .into(ivCompanyLogo);
        logoUrl = company.getLogoUrl();

        if (mapReady) {
            if (coverageAreas != null) {
                drawCoverage(coverageAreas);
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        // Initialises the maps classes before drawCoverage uses the camera factory.
        MapsInitializer.initialize(getApplicationContext());
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        // The map is stored before the flag is set, so bindCompany never sees mapReady true with a
        // null map.
        map = googleMap;
        mapReady = true;

        // Covers the case where the company response arrived before the map.
        if (coverageAreas != null) {
            drawCoverage(coverageAreas);
        }

    }

    void ivCompanyLogoClicked(View view) {
        AppUtils.disableTemporarily(view);
        // logoUrl is null if the logo is tapped before the first response.
        startActivity(PictureViewActivity.createIntent(getApplicationContext(), logoUrl));
    }


    void mapViewClicked() {
        // coverageAreas is passed as it stands, which is null until the first response.
        startActivity(CompanyCoverageActivity.createIntent(getApplicationContext(), coverageAreas));
    }

    // The map view gets the screen's lifecycle, so it draws while shown and lets go at the end.
    @Override
    protected void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        // Pause, stop and destroy reach the map view before super, the reverse order of start and
        // resume.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        mapView.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // MapView expects this callback to be forwarded as well.
        mapView.onLowMemory();
    }
}
