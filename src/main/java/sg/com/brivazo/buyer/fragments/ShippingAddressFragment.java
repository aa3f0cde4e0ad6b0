/*
 * Lets the buyer review and edit the saved checkout shipping address, then submits it. On view
 * creation it loads the saved address, or finishes the host activity if there is none. It fills
 * the form, then loads the city list; each city selection loads that city's townships. The map
 * shows the stored coordinates with a bouncing marker, and picking a new spot in
 * LatLongSetupActivity updates the coordinates and fetches a postal code. Next validates city and
 * township and sends the Address as Gson JSON. If the server reports invalid items, a dialog lets
 * the user resend with checkValid 2; otherwise the checkout activity shows order confirmation.
 */
package sg.com.brivazo.buyer.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.activities.CheckoutActivity;
import sg.com.brivazo.buyer.activities.LatLongSetupActivity;
import sg.com.brivazo.buyer.model.Address;
import sg.com.brivazo.buyer.model.BottleTypeBrief;
import sg.com.brivazo.buyer.model.common.City;
import sg.com.brivazo.buyer.model.common.Township;
import sg.com.brivazo.buyer.components.LoadingDialog;
import sg.com.brivazo.buyer.utils.AppPreferences;
import sg.com.brivazo.buyer.utils.AppUtils;
import sg.com.brivazo.buyer.utils.ApiRequestFactory;
import sg.com.brivazo.buyer.utils.CustomSearchableSpinner;
import sg.com.brivazo.buyer.viewmodel.AccountViewModel;
import sg.com.brivazo.buyer.viewmodel.CategoryRepository;

public class ShippingAddressFragment extends BaseFragment implements com.google.android.gms.maps.OnMapReadyCallback {
    /**
     * ShippingAddressFragment_ViewBinding assigns these package-private view fields when
     * ButterKnife.bind runs in onCreateView, and sets them to null on unbind.
     */
    ConstraintLayout clRoot;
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

    private AccountViewModel addressViewModel;
    private CategoryRepository locationViewModel;
    /**
     * Created once in onCreateView and reused for every click on both spinners' text fields.
     */
    private MotionEvent touchEvent;
    /**
     * Null until onMapReady runs. The mapReady flag guards every showLocationOnMap call made
     * before that.
     */
    private GoogleMap map;
    private LoadingDialog progressDialog;
    /**
     * Sent as check_valid on save. It starts at 1 and becomes 2 only after the user
     * confirms the invalid-items dialog.
     */
    private int checkValid = 1;
    /**
     * Stay 0.0 until the saved address or the location picker sets them. They are passed to the
     * picker as its start point and sent on save.
     */
    private double latitude;
    private double longitude;
    private boolean mapReady = false;

    /**
     * Bound to both the map container and the update button. The picker's answer comes back
     * through onActivityResult under the same request code 1004.
     */
    void setUpLatLong(View view) {
        AppUtils.disableTemporarily(view);
        startActivityForResult(LatLongSetupActivity.createIntent(requireContext(), latitude, longitude), 1004);
    }

    /**
     * Stores the picked point and redraws the map only if it is ready; otherwise onMapReady draws
     * the stored point later. It also asks for the postal code of the new point.
     */
    private void updateLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        if (mapReady) {
            showLocationOnMap();
        }
        // The coordinates go as decimal strings. A failed reply leaves the previous postal code
        // shown, and saveAddress sends whatever that label holds.
        locationViewModel.getEpcCode(sessionToken, String.valueOf(latitude), String.valueOf(longitude)).observe(this, response -> {
            if (response.getStatus().isSuccess()) {
                tvEpcCode.setText(response.getData().getPostalCode());
            }
        });
    }

    private Address address;
    private String sessionToken;

    /**
     * A value of 0 means nothing chosen, which matches the id 0 stored for each spinner's
     * placeholder entry.
     */
    private int cityId, townshipId;
    /**
     * Each flag flips once, on the first selection event of its spinner, so the saved city and
     * township survive the automatic selection made when an adapter is set.
     */
    private boolean cityInitialized, townshipInitialized;
    /**
     * LinkedHashMap keeps insertion order, so the adapter built from keySet lists the placeholder
     * first, then names in server order. A repeated name keeps one entry with the last id.
     */
    private HashMap<String, Integer> cityMap, townshipMap;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results that come back OK with extras are applied. A missing key reads as
        // 0.0 from the Bundle.
        if (resultCode == Activity.RESULT_OK && requestCode == 1004 && data != null) {
            if (data.getExtras() != null) {
                double latitude = data.getExtras().getDouble("intentLat");
                double longitude = data.getExtras().getDouble("intentLng");
                updateLocation(latitude, longitude);
            }
        }
    }

    public static ShippingAddressFragment newInstance() {
        return new ShippingAddressFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_shipping_address, container, false);
        ButterKnife.bind(this, v);
        // Both view models are scoped to this fragment, so they survive configuration changes with
        // it.
        addressViewModel = ViewModelProviders.of(this).get(AccountViewModel.class);
        locationViewModel = ViewModelProviders.of(this).get(CategoryRepository.class);
        progressDialog = new LoadingDialog(requireContext());
        sessionToken = AppPreferences.getInstance(requireContext()).getAuthToken();
        cityMap = new LinkedHashMap<>();
        townshipMap = new LinkedHashMap<>();
        // Runs after the dialog, token and maps are created, since this load and the city list it
        // starts use them.
        loadSavedAddress();

        etFloor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: typing "0" hides the lift question and typing "3" shows it. Empty text,
                // or any value that is neither zero nor positive, leaves the visibility as it was.
                if (s.length() > 0 && Integer.parseInt(s.toString()) == 0) {
                    tvCheckLift.setVisibility(View.GONE);
                    rgCheckLift.setVisibility(View.GONE);
                } else if (s.length() > 0 && Integer.parseInt(s.toString()) > 0) {
                    tvCheckLift.setVisibility(View.VISIBLE);
                    rgCheckLift.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Synthetic touch used to open the spinners when their text fields are clicked
        long downTime = SystemClock.uptimeMillis();
        long eventTime = downTime + 100;
        // Only an ACTION_UP at (0,0) is built; no down event is ever sent.
        touchEvent = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_UP, 0, 0, 0);

        spCity.setTitle(getString(R.string.lbl_select_city));
        spTownship.setTitle(getString(R.string.lbl_select_township));
        // The first selection after the adapter is set is the placeholder at position 0. With a
        // saved cityId of 5, that event only sets cityInitialized, and loadTownships(5) then fills
        // the township list for the saved city.
        spCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Keep the saved city on the first automatic selection
                if (!cityInitialized && cityId != 0) {
                    cityInitialized = true;
                } else {
                    // Picking the placeholder maps to id 0 and puts the placeholder text into
                    // etCity, which validateInput then rejects.
                    String selectedCityName = spCity.getSelectedItem().toString();
                    if (cityMap.containsKey(selectedCityName)) {
                        cityId = cityMap.get(selectedCityName);
                    }
                    etCity.setText(selectedCityName);
                    // A new city empties the township chosen in the last one.
                    townshipId = 0;
                    etTownship.setText("");
                }
                // Runs on every selection. loadTownships ignores an id of 0.
                loadTownships(cityId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spTownship.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Keep the saved township on the first automatic selection
                if (!townshipInitialized && !(cityId > 0 && townshipId == 0)) {
                    townshipInitialized = true;
                    return;
                }
                String selectedTownshipName = spTownship.getSelectedItem().toString();
                // A name that is missing from the map leaves townshipId unchanged but still
                // updates the text.
                if (townshipMap.containsKey(selectedTownshipName)) {
                    townshipId = townshipMap.get(selectedTownshipName);
                }
                etTownship.setText(selectedTownshipName);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // No saved state is passed. getMapAsync calls onMapReady later. Taps on the map area are
        // handled by the fl_map_container click binding.
        mapView.onCreate(null);
        mapView.getMapAsync(this);
        mapView.setClickable(false);
        return v;
    }

    /**
     * Called from onCreateView and again when the invalid-items dialog is cancelled. The progress
     * dialog is dismissed on both branches of the reply.
     */
    private void loadSavedAddress() {
        progressDialog.show();
        addressViewModel.getCheckoutAddress(getContext()).observe(this, response -> {
            // Only the first address in the list is used. An empty or failed reply toasts the
            // server message and closes the host activity.
            if (response.isSucceed() && response.getData() != null && response.getData().size() > 0) {
                clRoot.setVisibility(View.VISIBLE);
                address = response.getData().get(0);
                populateFields();
                // The city list comes once the address is in, so its first selection keeps the
                // saved city and loads that city's townships. A reload keeps the list.
                if (spCity.getAdapter() == null) loadCities();
            } else {
                Toast.makeText(getContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
                requireActivity().finish();
            }
            progressDialog.dismiss();
        });
    }

    /**
     * Copies the address into the form and into the id, coordinate and lift state. A lift value of
     * 0 checks "no"; any other value checks "yes". The lift row is only shown here, never hidden.
     */
    private void populateFields() {
        if (address != null) {
            etAddressName.setText(address.getName());
            tvEpcCode.setText(address.getPostalCode());
            etCity.setText(address.getCityName());
            etTownship.setText(address.getTownshipName());
            etFloor.setText(String.valueOf(address.getFloor()));
            cityId = address.getCityId();
            townshipId = address.getTownshipId();
            latitude = address.getLatitude();
            longitude = address.getLongitude();
            if (address.getFloor() > 0) {
                tvCheckLift.setVisibility(View.VISIBLE);
                rgCheckLift.setVisibility(View.VISIBLE);
            }
            if (address.getLift() == 0) {
                rgCheckLift.check(R.id.rb_no);
            } else {
                rgCheckLift.check(R.id.rb_yes);
            }
            etAddressDetails.setText(address.getCustomAddress());
            if (mapReady) {
                showLocationOnMap();
            }
        }
    }

    private void loadCities() {
        locationViewModel.getCities(sessionToken).observe(this, response -> {
            // The placeholder is put again on every reply. Putting an existing key keeps its first
            // position in the LinkedHashMap.
            cityMap.put(getString(R.string.lbl_select_city), 0);
            if (response.getStatus() != null && response.getStatus().isSuccess() && response.getData() != null) {
                for (City city : response.getData()) {
                    cityMap.put(city.getName(), city.getCityId());
                }
                // The adapter is set only on success. After a failed reply the spinner has no
                // adapter, so a later loadSavedAddress calls loadCities again.
                ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, new ArrayList<>(cityMap.keySet()));
                spCity.setAdapter(adapter);
            }
        });
    }

    /**
     * An id of 0 or less loads nothing, leaving the previous township list in place.
     */
    private void loadTownships(int cityId) {
        if (cityId > 0) {
            locationViewModel.getTownships(sessionToken, cityId).observe(this, response -> {
                // Emptied for each reply: the placeholder, then this city's townships only.
                townshipMap.clear();
                townshipMap.put(getString(R.string.lbl_select_township), 0);
                if (response.getStatus() != null && response.getStatus().isSuccess() && response.getData() != null) {
                    for (Township township : response.getData()) {
                        townshipMap.put(township.getName(), township.getTownshipId());
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, new ArrayList<>(townshipMap.keySet()));
                    // Setting a new adapter triggers the automatic placeholder selection handled
                    // by the township listener.
                    spTownship.setAdapter(adapter);
                }
            });
        }
    }

    /**
     * Needs map to be non-null. clear removes the previous marker, so each call leaves exactly one
     * marker.
     */
    private void showLocationOnMap() {
        map.clear();

        map.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 18.0F));

        final com.google.android.gms.maps.model.Marker marker = map.addMarker(new com.google.android.gms.maps.model.MarkerOptions().position(new LatLng(latitude, longitude)));
        marker.setIcon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_pin));
        animateMarker(marker);
    }

    /**
     * Drops the marker from 30 px above its real screen position back onto it over 2000 ms, with a
     * bounce. It posts a frame about every 16 ms on the handler's looper.
     */
    private void animateMarker(final com.google.android.gms.maps.model.Marker marker) {
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        com.google.android.gms.maps.Projection proj = map.getProjection();
        LatLng markerLatLng = marker.getPosition();
        Point markerScreenPosition = proj.toScreenLocation(markerLatLng);

        // Start the bounce slightly above the marker
        markerScreenPosition.offset(0, -30);

        final LatLng startLatLng = proj.fromScreenLocation(markerScreenPosition);
        final long duration = 2000;
        final Interpolator interpolator = new BounceInterpolator();

        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                // At t = 0 the marker sits at startLatLng, and at t = 1 it sits at its real
                // position. The BounceInterpolator makes t overshoot and fall back along the way.
                float t = interpolator.getInterpolation((float) elapsed / duration);
                double lng = t * markerLatLng.longitude + (1 - t) * startLatLng.longitude;
                double lat = t * markerLatLng.latitude + (1 - t) * startLatLng.latitude;
                marker.setPosition(new LatLng(lat, lng));

                // Repeats until time is met
                if (t < 1.0) {
                    handler.postDelayed(this, 16);
                }
            }
        });
    }

    void etCityClicked() {
        AppUtils.disableTemporarily(etCity);
        // Forwards the shared synthetic touch to the hidden searchable spinner. The same happens
        // for townships below.
        spCity.dispatchTouchEvent(touchEvent);
    }

    void etTownshipClicked() {
        AppUtils.disableTemporarily(etTownship);
        spTownship.dispatchTouchEvent(touchEvent);
    }

    /**
     * The save uses whatever checkValid currently holds: 1 at first, 2 after a confirmed
     * invalid-items dialog.
     */
    void nextClicked(View view) {
        AppUtils.disableTemporarily(view);
        if (!validateInput()) {
            return;
        }
        saveAddress();
    }

    /**
     * Lists one table row per invalid item, showing its type name and company name. The dialog is
     * not cancelable, so the user must choose confirm or cancel.
     */
    private void showInvalidItemsDialog(List<BottleTypeBrief> invalidItems) {
        final Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(R.layout.dialog_invalid_items);
        Window window = dialog.getWindow();
        // requireNonNull throws if the dialog has no window.
        Objects.requireNonNull(window).setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        TableLayout tlConfirmation = window.findViewById(R.id.tl_confirmation);
        TextView tvConfirm = window.findViewById(R.id.tv_confirm);
        TextView tvCancel = window.findViewById(R.id.tv_cancel);

        for (int i = 0; i < invalidItems.size(); i++) {
            TableRow tableRow = (TableRow) LayoutInflater.from(requireContext()).inflate(R.layout.table_row_invalid_items, null);
            ((TextView) tableRow.findViewById(R.id.tv_item_name)).setText(invalidItems.get(i).getTypeName());
            ((TextView) tableRow.findViewById(R.id.tv_company_name)).setText(invalidItems.get(i).getCompanyName());
            tlConfirmation.addView(tableRow);
        }
        dialog.setCancelable(false);
        dialog.show();
        // Confirm saves the address again with checkValid 2
        tvConfirm.setOnClickListener(v -> {
            dialog.dismiss();
            // checkValid stays 2 for every later save from this fragment instance.
            checkValid = 2;
            saveAddress();

        });
        tvCancel.setOnClickListener(v -> {
            dialog.dismiss();
            // Reloading repopulates the form from the saved address, replacing unsaved edits;
            // checkValid keeps its value.
            loadSavedAddress();
        });
    }

    /**
     * Reuses the loaded Address object, so any field not set here keeps its loaded value. With an
     * empty name, the old name stays and status becomes 0. An empty floor is saved as 0, and lift
     * is 1 only when "yes" is checked.
     */
    private void saveAddress() {
        progressDialog.show();
        if (address == null) {
            address = new Address();
        }
        if (!TextUtils.isEmpty(etAddressName.getText())) {
            address.setName(etAddressName.getText().toString());
            address.setStatus(1);
        } else {
            address.setStatus(0);
        }

        address.setLatitude(latitude);
        address.setLongitude(longitude);
        address.setCityId(cityId);
        address.setCityName(etCity.getText().toString());
        address.setTownshipId(townshipId);
        address.setTownshipName(etTownship.getText().toString());
        if (!TextUtils.isEmpty(etFloor.getText())) {
            address.setFloor(Integer.parseInt(etFloor.getText().toString()));
        } else {
            address.setFloor(0);
        }
        if (rbYes.isChecked()) {
            address.setLift(1);
        } else {
            address.setLift(0);
        }
        int userId = AppPreferences.getInstance(requireContext()).getLoggedInUser().getId();
        address.setCustomerId(userId);
        address.setCustomAddress(etAddressDetails.getText().toString().trim());
        address.setCheckValid(checkValid);
        address.setPostalCode(tvEpcCode.getText().toString());
        com.google.gson.Gson gson = new com.google.gson.GsonBuilder().create();
        // The TypeToken supplies the Address type so toJsonTree serialises with that declared
        // type.
        Type addressType = new com.google.gson.reflect.TypeToken<Address>() {
        }.getType();
        JsonElement addressApiRequest = gson.toJsonTree(address, addressType);
        // The JSON tree is wrapped by ApiRequestFactory before being sent.
        JsonObject addressParams = ApiRequestFactory.buildRequestParams(requireContext(), addressApiRequest);
        addressViewModel.saveAddress(addressParams).observe(this, response -> {
            progressDialog.dismiss();
            if (response.isSucceed()) {
                // Show the invalid items, if any
                if (response.getInvalidBottles() != null && response.getInvalidBottles().size() > 0) {
                    showInvalidItemsDialog(response.getInvalidBottles());
                } else {
                    ((CheckoutActivity) requireActivity()).showOrderConfirmation();
                }
            } else {
                // The progress dialog was already dismissed above, so a failure only shows this
                // toast and leaves the form editable.
                Toast.makeText(getContext(), getString(R.string.msg_fail_to_creat_item), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Checks the text fields, not the ids. City fails when empty or equal to the placeholder, and
     * township fails the same way. An empty township gets only a field error, with no toast. Both
     * must pass for the method to return true.
     */
    private boolean validateInput() {
        boolean cityError = TextUtils.isEmpty(etCity.getText()) || etCity.getText().toString().equals(getString(R.string.lbl_select_city));
        boolean townshipError = false;
        boolean valid = false;
        if (cityError) {
            etCity.setError(getString(R.string.lbl_empty_city));
            Toast.makeText(getContext(), getString(R.string.lbl_empty_city), Toast.LENGTH_SHORT).show();
        } else {
            valid = true;
        }
        if (TextUtils.isEmpty(etTownship.getText())) {
            townshipError = true;
            etTownship.setError(getString(R.string.lbl_empty_township));
        } else if (etTownship.getText().toString().equals(getString(R.string.lbl_select_township))) {
            townshipError = true;
            etTownship.setError(getString(R.string.lbl_empty_township));
            Toast.makeText(getContext(), getString(R.string.lbl_empty_township), Toast.LENGTH_SHORT).show();
        }
        return valid && !townshipError;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mapReady = true;
        // Initialises the Maps library so the BitmapDescriptorFactory used for the marker icon can
        // be called.
        com.google.android.gms.maps.MapsInitializer.initialize(requireContext());
        map = googleMap;
        map.getUiSettings().setMapToolbarEnabled(false);
        showLocationOnMap();
    }

    // The map view gets the fragment's lifecycle, so it draws while shown and lets go with the view.
    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        // The map view is paused and stopped before super, the reverse of the start and resume
        // order.
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        mapView.onStop();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // The map is destroyed with the view because mapView belongs to that view and is cleared
        // on unbind.
        mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }
}
