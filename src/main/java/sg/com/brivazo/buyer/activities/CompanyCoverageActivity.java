/*
 * Shows a company's coverage areas both as a text list and as filled circles on a map, with the
 * camera framed to hold every circle. The list travels in the launching Intent as a serializable
 * extra. onCreate reads it into coverageAreas, fills the text view and asks the MapView for its
 * map, and onMapReady later draws from the same field. The MapView only works if each activity
 * lifecycle event is forwarded to it, which the onStart through onLowMemory overrides do.
 */
package sg.com.brivazo.buyer.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.io.Serializable;
import java.util.List;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.model.CompanyCoverage;

/**
 * A company's coverage areas, drawn as circles on the map and listed as text.
 */
public class CompanyCoverageActivity extends BaseActivity implements OnMapReadyCallback {

    /**
     * Extra key shared by createIntent and onCreate; both must use this same constant.
     */
    private static final String KEY_COVERAGE_LIST = "IE_KEY_COVERAGE_LIST";

    Toolbar toolbar;
    MapView mapView;
    TextView tvCoverage;

    private List<CompanyCoverage> coverageAreas;

    /**
     * The list is null when the company information has not arrived yet.
     */
    public static Intent createIntent(Context context, List<CompanyCoverage> coverageAreas) {
        Intent intent = new Intent(context, CompanyCoverageActivity.class);
        // The cast requires the list's runtime class to be Serializable, such as ArrayList; a list
        // that is not fails here with ClassCastException. A null list is stored as a null extra.
        intent.putExtra(KEY_COVERAGE_LIST, (Serializable) coverageAreas);
        return intent;
    }

    /**
     * The unchecked cast of the serializable extra back to a List is what needs the suppression.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_coverage);
        ButterKnife.bind(this, this);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }

        // Null when no list was passed; the text then stays empty and onMapReady draws nothing.
        coverageAreas = (List<CompanyCoverage>) getIntent().getSerializableExtra(KEY_COVERAGE_LIST);

        // One line per area: its name and radius in metres.
        StringBuilder text = new StringBuilder();
        if (coverageAreas != null) {
            // Areas are separated by newlines with none before the first; for example, two areas
            // give "North (500 m)" and "East (800 m)" on two lines.
            for (CompanyCoverage coverage : coverageAreas) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(coverage.getName()).append(" (").append(coverage.getLimitRange()).append(" m)");
            }
        }
        tvCoverage.setText(text);

        // Null is passed instead of savedInstanceState, so the map restores no saved camera state
        // and is framed again in onMapReady.
        mapView.onCreate(null);
        // onMapReady runs later, after coverageAreas has already been set above.
        mapView.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        MapsInitializer.initialize(getApplicationContext());
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        // With no areas the camera stays where the map starts, since LatLngBounds.Builder.build
        // needs at least one point included.
        if (coverageAreas == null || coverageAreas.isEmpty()) {
            return;
        }

        // Same circles as CompanyInformationActivity; the camera fits a box around all of them.
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        for (CompanyCoverage coverage : coverageAreas) {
            googleMap.addCircle(new CircleOptions()
                    .center(new LatLng(coverage.getLatitude(), coverage.getLongitude()))
                    .radius(coverage.getLimitRange())
                    .strokeColor(getResources().getColor(R.color.accent))
                    .fillColor(getResources().getColor(R.color.accent_light))
                    .strokeWidth(2.0F));

            // Approximate degrees per meter
            double diffLat = 8.99322e-6 * coverage.getLimitRange();
            double diffLong = 9.39632e-6 * coverage.getLimitRange();
            // These are two opposite corners of the box around the circle; including both for
            // every area grows the bounds until they cover all circles.
            bounds.include(new LatLng(coverage.getLatitude() + diffLat, coverage.getLongitude() + diffLong));
            bounds.include(new LatLng(coverage.getLatitude() - diffLat, coverage.getLongitude() - diffLong));
        }
        // Zero padding lets the outermost circles reach the map's edges.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 0));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Start and resume are forwarded after super, while pause, stop and destroy are forwarded
        // before it, so the map runs only while the activity is active.
        mapView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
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
        mapView.onLowMemory();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
