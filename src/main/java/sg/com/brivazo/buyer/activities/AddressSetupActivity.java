/*
 * Shows a form to create or edit a customer address: a name, a city and a township from searchable
 * spinners, a floor with a lift question, free-text details, and a map position with its postal
 * code. An existing address arrives through the intent and fills the form. Without one, the
 * device's last known location seeds the map. Cities load on start, and each city choice loads its
 * townships; two label-to-id maps turn spinner labels back into ids. The coordinate picker's
 * result returns through onActivityResult, which also fetches the postal code. Saving validates
 * the form, copies it into the address, posts it as JSON and closes the screen on success.
 */
package sg.com.brivazo.buyer.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.components.LoadingDialog;
import sg.com.brivazo.buyer.model.Address;
import sg.com.brivazo.buyer.model.common.City;
import sg.com.brivazo.buyer.model.common.Township;
import sg.com.brivazo.buyer.viewmodel.AccountViewModel;
import sg.com.brivazo.buyer.viewmodel.CategoryRepository;
import sg.com.brivazo.buyer.utils.AppPreferences;
import sg.com.brivazo.buyer.utils.AppUtils;
import sg.com.brivazo.buyer.utils.ApiRequestFactory;
import sg.com.brivazo.buyer.utils.CustomSearchableSpinner;

public class AddressSetupActivity extends BaseActivity implements OnMapReadyCallback {
    Toolbar toolbar;
    EditText etAddressName;
    EditText etCity;
    EditText etTownship;
    CustomSearchableSpinner spCity;
    CustomSearchableSpinner spTownship;
    TextView tvCheckLift;
    RadioGroup rgCheckLift;
    RadioButton rbYes;
    RadioButton rbNo;
    EditText etFloor;
    EditText etAddressDetails;
    MapView mapView;
    TextView tvEpcCode;

    /**
     * The address being edited. It stays null for a new address until btnSaveClicked creates one.
     */
    private Address address;
    private AccountViewModel addressViewModel;
    private CategoryRepository regionViewModel;
    /**
     * One synthetic ACTION_UP touch at (0,0), built in onCreate and replayed on a spinner each
     * time its text field is tapped.
     */
    private MotionEvent touchEvent;
    private LoadingDialog progressDialog;
    private GoogleMap googleMap;
    /**
     * The current position. A 0 in either coordinate counts as unset in updateMap.
     */
    private double latitude;
    private double longitude;
    /**
     * Label-to-id maps for the two spinners. They are created as LinkedHashMap, so keys come back
     * in insertion order: the placeholder first, then the server's order.
     */
    private HashMap<String, Integer> cityIds;
    private HashMap<String, Integer> townshipIds;
    /**
     * Ids of the current city and township choice; 0 means none. Both are sent with the address on
     * save.
     */
    private int cityId;
    private int townshipId;
    /**
     * Set once the first automatic spinner selection has been absorbed, so later selections are
     * handled as the user's.
     */
    private boolean cityInitialized;
    private boolean townshipInitialized;
    private String userToken;
    /**
     * True after onMapReady. Until then googleMap is null and updateMap must not run.
     */
    private boolean mapReady = false;

    /**
     * onCreate reads the address back under the same key. A null address opens the form for a new
     * one.
     */
    public static Intent createIntent(Context context, Address address) {
        Intent intent = new Intent(context, AddressSetupActivity.class);
        intent.putExtra("IE_KEY_ADDRESS", address);
        return intent;
    }

    /**
     * Stores the picked position, redraws the map if it is ready, and asks for the postal code of
     * that point. Only a successful reply replaces the shown code, so a failure leaves the old one
     * in place.
     */
    private void updateLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;

        if (mapReady) {
            updateMap();
        }

        regionViewModel.getEpcCode(userToken, String.valueOf(latitude), String.valueOf(longitude))
                .observe(this, response -> {
            if (response.getStatus().isSuccess()) {
                tvEpcCode.setText(response.getData().getPostalCode());
            }
        });
    }

    /**
     * A cityId of 0, which is the placeholder, loads nothing, so the township spinner keeps
     * whatever list it had.
     */
    private void loadTownships(int cityId) {
        if (cityId > 0) {
            regionViewModel.getTownships(userToken, cityId)
                    .observe(this, response -> {
                        // The placeholder maps to id 0, which loadTownships and the township
                        // listener treat as no choice. The map is emptied for each reply, so it
                        // holds the placeholder at the top and this city's townships only.
                        // Township names are the keys, so a repeated name keeps the last id.
                        townshipIds.clear();
                        townshipIds.put(getString(R.string.lbl_select_township), 0);
                        if (response.getStatus().isSuccess() && response.getData() != null) {
                            for (Township township : response.getData()) {
                                townshipIds.put(township.getName(), township.getTownshipId());
                            }
                            // The adapter lists the map's keys in order, so each spinner label
                            // matches a key in townshipIds.
                            ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, new ArrayList<>(townshipIds.keySet()));
                            spTownship.setAdapter(adapter);
                        }
                    });
        }
    }

    /**
     * Copies an existing address into the form and the id and position fields, and does nothing
     * for a new address. It runs in onCreate before the cities load, so cityId and townshipId are
     * already set when the spinner listeners first fire.
     */
    private void populateFields() {
        if (address != null) {
            etAddressName.setText(address.getName());
            etCity.setText(address.getCityName());
            etTownship.setText(address.getTownshipName());
            etFloor.setText(String.valueOf(address.getFloor()));
            cityId = address.getCityId();
            townshipId = address.getTownshipId();
            latitude = address.getLatitude();
            longitude = address.getLongitude();
            tvEpcCode.setText(address.getPostalCode());

            // The floor watcher is attached only after this runs, so the lift question's
            // visibility is set here by hand. The radio choice is set in every case: lift 0 means
            // No and any other value means Yes.
            if (address.getFloor() > 0) {
                tvCheckLift.setVisibility(View.VISIBLE);
                rgCheckLift.setVisibility(View.VISIBLE);
            }
            rgCheckLift.check(address.getLift() == 0 ? R.id.rb_no : R.id.rb_yes);
            etAddressDetails.setText(address.getCustomAddress());
            // If the map is not ready yet, onMapReady draws it later from these same fields.
            if (mapReady) {
                updateMap();
            }
        }
    }

    /**
     * Fetches the city list once and fills spCity with the placeholder first. The city listener
     * then reads each id back from cityIds by its label.
     */
    private void loadCities() {
        regionViewModel.getCities(userToken).observe(this, response -> {
            cityIds.put(getString(R.string.lbl_select_city), 0);
            if (response.getStatus().isSuccess() && response.getData() != null) {
                for (City city : response.getData()) {
                    cityIds.put(city.getName(), city.getCityId());
                }
                // On a failed reply only the placeholder goes into the map, and no adapter is set.
                ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, new ArrayList<>(cityIds.keySet()));
                spCity.setAdapter(adapter);
            }
        });
    }

    /**
     * Uses googleMap, so every caller checks mapReady first. Clearing the map first keeps a single
     * marker on it.
     */
    private void updateMap() {
        googleMap.clear();
        // Without a position, show a default overview instead of a close-up
        if (latitude == 0 || longitude == 0) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(16.809021, 96.160860), 12));
        } else {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 19));
        }
        Marker marker = googleMap.addMarker(new MarkerOptions().position(new LatLng(latitude,
                longitude)));
        marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_pin));
    }

    /**
     * Checks the name, city and township without stopping at the first failure, so every bad field
     * shows its error at once. A field that holds the placeholder label counts as empty. For
     * example, a new form whose city spinner still sits on the placeholder has that label in
     * etCity and fails here.
     */
    private boolean validateForm() {
        boolean result = true;
        if (TextUtils.isEmpty(etAddressName.getText())) {
            etAddressName.setError(getString(R.string.lbl_empty_address_name));
            result = false;
        }
        if (TextUtils.isEmpty(etCity.getText()) || etCity.getText().toString().equals(getString(R.string.lbl_select_city))) {
            etCity.setError(getString(R.string.lbl_empty_city));
            Toast.makeText(getApplicationContext(), getString(R.string.lbl_empty_city), Toast.LENGTH_SHORT).show();
            result = false;
        }
        if (TextUtils.isEmpty(etTownship.getText())) {
            etTownship.setError(getString(R.string.lbl_empty_township));
            result = false;
        } else if (etTownship.getText().toString().equals(getString(R.string.lbl_select_township))) {
            etTownship.setError(getString(R.string.lbl_empty_township));
            Toast.makeText(getApplicationContext(), getString(R.string.lbl_empty_township), Toast.LENGTH_SHORT).show();
            result = false;
        }
        return result;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Marks the map as usable, turns off the map toolbar and draws the position already known,
        // whether it came from an edit or from the last location.
        mapReady = true;
        MapsInitializer.initialize(getApplicationContext());
        this.googleMap = googleMap;
        this.googleMap.getUiSettings().setMapToolbarEnabled(false);
        updateMap();
    }

    /**
     * Does nothing unless validateForm passes. It fills the existing address, or a new one, from
     * the form and posts it. The loading dialog stays up until the reply. Success closes the
     * screen; failure keeps the form open for another try.
     */
    void btnSaveClicked(View view) {
        AppUtils.disableTemporarily(view);
        if (validateForm()) {
            progressDialog.show();
            if (address == null) {
                address = new Address();
            }
            address.setName(etAddressName.getText().toString());
            // A coordinate is copied only when it is above 0, so an unset 0 does not overwrite
            // what the address already holds.
            if (latitude > 0) {
                address.setLatitude(latitude);
            }
            if (longitude > 0) {
                address.setLongitude(longitude);
            }
            address.setCityId(cityId);
            address.setCityName(etCity.getText().toString());
            address.setTownshipId(townshipId);
            address.setTownshipName(etTownship.getText().toString());
            if (!TextUtils.isEmpty(etFloor.getText())) {
                // An empty floor is stored as 0; any other text is up to 3 digits (the layout's
                // input type and length), so it parses as an int.
                address.setFloor(Integer.parseInt(etFloor.getText().toString()));
            } else {
                address.setFloor(0);
            }
            // Lift is 1 for Yes and 0 otherwise, which includes the case where the question is
            // hidden for floor 0.
            if (rbYes.isChecked()) {
                address.setLift(1);
            } else {
                address.setLift(0);
            }
            address.setStatus(1);
            // The customer id comes from the logged-in user stored in preferences, not from the
            // edited address.
            int customerId = AppPreferences.getInstance(getApplicationContext()).getLoggedInUser().getId();
            address.setCustomerId(customerId);
            address.setCustomAddress(etAddressDetails.getText().toString());
            // The postal code is whatever the text view shows, either from the address or from the
            // latest successful lookup.
            address.setPostalCode(tvEpcCode.getText().toString());

            Gson gsonConverter = new GsonBuilder().create();
            Type dataType = new TypeToken<Address>() {
            }.getType();

            JsonElement apiRequest = gsonConverter.toJsonTree(address, dataType);

            // Gson turns the address into a JSON tree, and ApiRequestFactory builds the request
            // body from that tree and the app context.
            JsonObject params = ApiRequestFactory.buildRequestParams(getApplicationContext(),
                    apiRequest);
            addressViewModel.saveAddress(params).observe(this, response -> {
                progressDialog.dismiss();
                if (response.isSucceed()) {
                    Toast.makeText(this, getString(R.string.msg_save_success), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(this, getString(R.string.msg_fail_to_creat_item), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Taps on the city text field are forwarded to spCity as the stored touch event.
     */
    void etCityClicked() {
        AppUtils.disableTemporarily(etCity);
        spCity.dispatchTouchEvent(touchEvent);
    }

    void etTownshipClicked() {
        AppUtils.disableTemporarily(etTownship);
        spTownship.dispatchTouchEvent(touchEvent);
    }

    /**
     * Opens the coordinate picker with the current position. Request code 1003 ties the picker's
     * result to onActivityResult.
     */
    void setUpLatLong(View view) {
        AppUtils.disableTemporarily(view);
        startActivityForResult(LatLongSetupActivity.createIntent(getApplicationContext(),
                latitude, longitude), 1003);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 1003 is used. Bundle.getDouble gives 0.0 for a missing
        // key, which updateMap treats as unset.
        if (resultCode == Activity.RESULT_OK && requestCode == 1003) {
            if (data != null && data.getExtras() != null) {
                updateLocation(data.getExtras().getDouble("intentLat"), data.getExtras().getDouble("intentLng"));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. Views are bound before any use, and the address and token are read
        // before populateFields and loadCities. populateFields runs before the floor watcher and
        // the spinner listeners are attached.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_setup);
        ButterKnife.bind(this, this);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            address = (Address) bundle.getSerializable("IE_KEY_ADDRESS");
        }

        userToken = AppPreferences.getInstance(getApplicationContext()).getAuthToken();

        addressViewModel = ViewModelProviders.of(this).get(AccountViewModel.class);
        regionViewModel = ViewModelProviders.of(this).get(CategoryRepository.class);

        progressDialog = new LoadingDialog(this);
        cityIds = new LinkedHashMap<>();
        townshipIds = new LinkedHashMap<>();

        populateFields();
        loadCities();

        etFloor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Empty text leaves the lift question as it is; floor 0 hides it, any higher floor
                // shows it. The layout lets only up to 3 digits in, so the text parses as an int.
                if (charSequence.length() > 0 && Integer.parseInt(charSequence.toString()) == 0) {
                    tvCheckLift.setVisibility(View.GONE);
                    rgCheckLift.setVisibility(View.GONE);
                } else if (charSequence.length() > 0 && Integer.parseInt(charSequence.toString()) > 0) {
                    tvCheckLift.setVisibility(View.VISIBLE);
                    rgCheckLift.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Down and up times are 100 ms apart, and the same event is reused for every forwarded
        // tap.
        long upTime = SystemClock.uptimeMillis();
        touchEvent = MotionEvent.obtain(upTime, upTime + 100, MotionEvent.ACTION_UP, 0, 0, 0);

        spCity.setTitle(getString(R.string.lbl_select_city));
        spTownship.setTitle(getString(R.string.lbl_select_township));

        spCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first automatic selection keeps the city of an existing address
                if (!cityInitialized && cityId != 0) {
                    cityInitialized = true;
                } else {
                    // For a new form, the first automatic pick lands here on the placeholder:
                    // cityId becomes 0, etCity shows the placeholder label, and loadTownships(0)
                    // does nothing. Picking a city with id 7 sets cityId to 7 and loads its
                    // townships.
                    String selCity = spCity.getSelectedItem().toString();
                    if (cityIds.containsKey(selCity)) {
                        cityId = cityIds.get(selCity);
                    }
                    etCity.setText(selCity);
                    // A new city empties the township chosen in the last one.
                    townshipId = 0;
                    etTownship.setText("");
                }
                // Runs in both branches, so an edited address also gets the township list for its
                // stored city.
                loadTownships(cityId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spTownship.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first automatic pick is skipped when no city is set or when an edit already
                // has a township. For example, editing an address with city 5 and township 12
                // keeps 12 and its name. For a new form with city 7 chosen, townshipId is 0, so
                // the first pick falls through and writes the placeholder label, which
                // validateForm rejects until a real township is chosen.
                if (!townshipInitialized && (cityId <= 0 || townshipId != 0)) {
                    townshipInitialized = true;
                } else {
                    String selTownship = spTownship.getSelectedItem().toString();
                    if (townshipIds.containsKey(selTownship)) {
                        townshipId = townshipIds.get(selTownship);
                    }
                    etTownship.setText(selTownship);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //Map for setup
        mapView.onCreate(null);
        mapView.getMapAsync(this);
        // The map view takes no clicks itself; fl_map_container and fab_update_map open the picker
        // through setUpLatLong.
        mapView.setClickable(false);

        // Only a new address is seeded from the device; an edit keeps its stored position.
        if (address == null) {
            // Get last known recent location
            FusedLocationProviderClient fusedLocationProviderClient =
                    LocationServices.getFusedLocationProviderClient(getApplicationContext());

            if (checkLocationPermission()) {
                fusedLocationProviderClient.getLastLocation().addOnSuccessListener(location -> {
                    // The last location can be null, in which case the map stays on its fallback
                    // view.
                    if (location != null) {
                        // current lat & long
                        this.latitude = location.getLatitude();
                        this.longitude = location.getLongitude();
                        if (mapReady) {
                            updateMap();
                        }
                    }
                });
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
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
}
