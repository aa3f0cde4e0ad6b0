/*
 * Shows suppliers near a chosen delivery location and lets the buyer set that location through a
 * spinner of saved addresses, the device's last known position, or a map picker. The spinner
 * handler, the map result and the location callbacks each update the shared fields latitude,
 * longitude, addressId and the 0/1 flags, then call loadCompanies. loadCompanies sends all of them
 * in one request and routes the response to the company list, a no-location panel or a dialog of
 * invalid items, whose confirm button sets confirmUpdateAddress and repeats the request. The view
 * fields must be bound by ButterKnife in onCreateView before any loader runs.
 */
package sg.com.brivazo.buyer.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.google.gson.JsonObject;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.activities.CompanyDetailsActivity;
import sg.com.brivazo.buyer.activities.CompanyListAllActivity;
import sg.com.brivazo.buyer.activities.LatLongSetupActivity;
import sg.com.brivazo.buyer.activities.MainActivity;
import sg.com.brivazo.buyer.activities.NearByCompanyActivity;
import sg.com.brivazo.buyer.adapters.AddressChooserAdapter;
import sg.com.brivazo.buyer.adapters.CompanyAdapter;
import sg.com.brivazo.buyer.components.SmartRecyclerView;
import sg.com.brivazo.buyer.components.SpinnerReselect;
import sg.com.brivazo.buyer.model.Address;
import sg.com.brivazo.buyer.model.BottleTypeBrief;
import sg.com.brivazo.buyer.model.Company;
import sg.com.brivazo.buyer.viewmodel.AccountViewModel;
import sg.com.brivazo.buyer.viewmodel.ShopViewModel;
import sg.com.brivazo.buyer.listener.OnDateSelectListener;
import sg.com.brivazo.buyer.utils.ApiRequestFactory;
import sg.com.brivazo.buyer.utils.AppPreferences;
import sg.com.brivazo.buyer.utils.AppUtils;
import sg.com.brivazo.buyer.utils.FirstOpenPreferences;
import sg.com.brivazo.buyer.views.pods.EmptyViewPod;

public class HomeFragment extends BaseFragment implements OnDateSelectListener {

    /**
     * This and the other package-visible view fields are filled by ButterKnife.bind in
     * onCreateView; they are null before that call and after unbinding.
     */
    SwipeRefreshLayout swipeRefreshLayout;

    SpinnerReselect sprAddress;

    TextView tvSearch;

    SmartRecyclerView rvCompany;

    EmptyViewPod vpEmpty;

    ConstraintLayout clMessageDialog;

    ConstraintLayout clNoLocation;

    FrameLayout flCompanyList;

    private CompanyAdapter companyAdapter;

    private ShopViewModel companyListViewModel;

    /**
     * Saved addresses from the last successful load; a spinner position p strictly between the
     * first and last maps to addresses.get(p - 1). Null until a load succeeds.
     */
    private List<Address> addresses;

    /**
     * Id of the chosen saved address, or 0 when the location comes from coordinates, the device
     * position or the map.
     */
    private int addressId;

    private AccountViewModel addressViewModel;

    private AddressChooserAdapter addressAdapter;

    private boolean addressSpinnerReady;

    private FusedLocationProviderClient fusedLocationClient;

    /**
     * isChooseFromMap and isCurrentLocation are 0/1 flags sent as-is in the company request; every
     * handler here clears both before setting at most one of them to 1.
     */
    private int isChooseFromMap;

    private int isCurrentLocation;

    /**
     * Starts at 0; the invalid-items dialog's confirm button sets it to 1 before repeating the
     * request.
     */
    private int confirmUpdateAddress;

    /**
     * Spinner labels in a fixed order: current location first, then one per saved address, then
     * choose-from-map last; the spinner handler in onCreateView relies on this order.
     */
    private List<String> addressLabels;

    /**
     * The pair 0,0 means no coordinates yet; fetchCurrentLocation's completion check treats
     * exactly that pair as unset.
     */
    private double latitude = 0D;
    private double longitude = 0D;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onCompanySelected(Company company) {
        startActivity(CompanyDetailsActivity.createIntent(getContext(), company));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 101 is handled, the code openMapPicker uses. A missing extra reads as
        // 0.0 from the Bundle and would be sent as a coordinate.
        if (resultCode == Activity.RESULT_OK && requestCode == 101 && (data != null)) {
            if (data.getExtras() != null) {
                latitude = data.getExtras().getDouble("intentLat");
                longitude = data.getExtras().getDouble("intentLng");
                loadCompanies();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before anything below touches them; both view models are scoped to
        // this fragment through ViewModelProviders.of(this).
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext());

        companyListViewModel = ViewModelProviders.of(this).get(ShopViewModel.class);
        addressViewModel = ViewModelProviders.of(this).get(AccountViewModel.class);

        companyAdapter = new CompanyAdapter(getContext(), this);
        rvCompany.setAdapter(companyAdapter);
        rvCompany.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        vpEmpty.showEmptyState(R.drawable.ic_empty_supplier, getString(R.string.lbl_no_agent_near_you));
        rvCompany.setEmptyView(vpEmpty);

        // Pull-to-refresh repeats the request with whatever location state is current at that
        // moment.
        swipeRefreshLayout.setOnRefreshListener(this::loadCompanies);

        addressLabels = new ArrayList<>();
        addressAdapter = new AddressChooserAdapter(requireContext());
        sprAddress.setAdapter(addressAdapter);

        loadAddresses();
        fetchCurrentLocation();

        sprAddress.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int selectedPos, long id) {
                // The first call comes from the spinner's initial selection and is skipped.
                if (addressSpinnerReady) {
                    isChooseFromMap = 0;
                    isCurrentLocation = 0;
                    addressId = 0;

                    // With two saved addresses the labels are [current, A, B, map] and getCount()
                    // is 4: position 0 refetches the device position, position 3 opens the map,
                    // and positions 1 and 2 map to addresses.get(0) and addresses.get(1).
                    if (selectedPos == 0) {
                        isCurrentLocation = 1;
                        // Coordinates are zeroed so that fetchCurrentLocation's completion check
                        // still loads companies when no last location is available.
                        latitude = 0D;
                        longitude = 0D;
                        fetchCurrentLocation();
                    } else if (selectedPos == addressAdapter.getCount() - 1) {
                        isChooseFromMap = 1;
                        // No request is made here; onActivityResult loads companies once the
                        // picker returns coordinates.
                        openMapPicker();
                    } else {
                        Address address = addresses.get(selectedPos - 1);
                        addressId = address.getAddressId();
                        loadCompanies();
                    }

                } else {
                    addressSpinnerReady = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The hint panel appears only on the first open, and the flag is cleared at once so later
        // opens skip it.
        if (FirstOpenPreferences.getInstance(getContext()).isFirstOpen()) {
            clMessageDialog.setVisibility(View.VISIBLE);
            FirstOpenPreferences.getInstance(getContext()).setFirstOpen(false);
        }

        // Five seconds after the view is created, the panel slides down by its own height while
        // fading out over one second; HomeDialogHideListener receives the animation callbacks.
        new Handler().postDelayed(() -> clMessageDialog.animate()
                .translationY(clMessageDialog.getHeight())
                .alpha(0.0f)
                .setDuration(1000)
                .setListener(new HomeDialogHideListener(this)), 5000);

        return view;
    }

    /**
     * Handler for the no-location panel's map button, wired in HomeFragment_ViewBinding.
     */
    void chooseFromMapClicked() {
        // Only the map choice is sent, as from the spinner.
        isCurrentLocation = 0;
        addressId = 0;
        isChooseFromMap = 1;
        openMapPicker();
    }

    void ivCloseClicked() {
        clMessageDialog.setVisibility(View.GONE);
    }

    /**
     * The search bar stands in for the address spinner: a tap opens the spinner's dropdown.
     */
    void tvSearchClicked(View view) {
        AppUtils.disableTemporarily(view);
        sprAddress.performClick();
    }

    void ivMenuClicked(View view) {
        PopupMenu menu = new PopupMenu(requireContext(), view);
        menu.getMenuInflater().inflate(R.menu.menu_home, menu.getMenu());
        menu.show();

        // Only the two known menu ids are handled; returning false leaves any other item to
        // default handling.
        menu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.menu_show_all_company) {
                startActivity(CompanyListAllActivity.createIntent(getContext()));
                return true;
            } else if (item.getItemId() == R.id.menu_show_company_map) {
                startActivity(NearByCompanyActivity.createIntent(getContext()));
                return true;
            }
            return false;
        });
    }

    /**
     * Starts the map picker at 0,0 with request code 101, the code onActivityResult checks.
     */
    private void openMapPicker() {
        startActivityForResult(LatLongSetupActivity.createIntent(getContext(), 0D, 0D), 101);
    }

    /**
     * The label list is rebuilt on every emission; on failure only the two fixed entries remain
     * and addresses keeps its previous value.
     */
    private void loadAddresses() {
        addressViewModel.getAddresses(getContext())
                .observe(this, addressesResponse -> {
                    addressLabels.clear();
                    addressLabels.add(getString(R.string.lbl_current_location));
                    if (addressesResponse.isSucceed()) {
                        addresses = addressesResponse.getData();
                        for (Address address : addressesResponse.getData()) {
                            addressLabels.add(address.getName());
                        }
                    }
                    addressLabels.add(getString(R.string.lbl_choose_from_map));
                    addressAdapter.setItems(addressLabels);
                });
    }

    /**
     * Builds one request from the current location state. For example, after picking saved address
     * 7 it sends the latitude and longitude as last set, ezy_address_id 7 and both selection flags
     * as 0.
     */
    private void loadCompanies() {
        // The observer turns the indicator off again whatever the outcome, including failure.
        swipeRefreshLayout.setRefreshing(true);
        JsonObject params = new JsonObject();
        params.addProperty("ezy_customer_id", AppPreferences.getInstance(getContext()).getLoggedInUser().getId());
        params.addProperty("latitude", latitude);
        params.addProperty("longitude", longitude);
        params.addProperty("ezy_address_id", addressId);
        params.addProperty("is_current_location", isCurrentLocation);
        params.addProperty("is_choose_from_map", isChooseFromMap);
        params.addProperty("confirm_update_address", confirmUpdateAddress);

        JsonObject requestParams = ApiRequestFactory.buildRequestParams(getContext(), params);

        companyListViewModel.getCompaniesForCustomer(requestParams)
                .observe(this, listResponse -> {
                    if (listResponse.isSucceed()) {
                        // 204: no delivery location is known yet
                        if (listResponse.getStatus() == 204) {
                            clNoLocation.setVisibility(View.VISIBLE);
                            // INVISIBLE keeps the list's layout space while the no-location panel
                            // shows.
                            flCompanyList.setVisibility(View.INVISIBLE);
                            tvSearch.setText(getString(R.string.lbl_select_delivery_address));
                         } else {
                            // Invalid bottles take priority: the list and search text keep their
                            // previous content until the dialog is answered.
                            if (listResponse.getInvalidBottles() != null && listResponse.getInvalidBottles().size() > 0) {
                                showInvalidItemsDialog(listResponse.getInvalidBottles());
                            } else {
                                flCompanyList.setVisibility(View.VISIBLE);
                                clNoLocation.setVisibility(View.GONE);
                                companyAdapter.setItems(listResponse.getItems());
                                tvSearch.setText(Html.fromHtml(AppUtils.encode(listResponse.getLocationName())));
                            }
                        }
                    }

                    swipeRefreshLayout.setRefreshing(false);
                });
    }

    /**
     * Lists each invalid item's type and company name as a table row and offers confirm or cancel.
     */
    private void showInvalidItemsDialog(List<BottleTypeBrief> items) {
        final Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(R.layout.dialog_invalid_items);
        Window window = dialog.getWindow();
        // requireNonNull throws at once if the dialog has no window; setLayout makes the dialog
        // full width and only as tall as its content.
        Objects.requireNonNull(window).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        TableLayout tlConfirmation = window.findViewById(R.id.tl_confirmation);
        TextView tvConfirm = window.findViewById(R.id.tv_confirm);
        TextView tvCancel = window.findViewById(R.id.tv_cancel);

        for (int index = 0; index < items.size(); index++) {
            TableRow tableRow = (TableRow) LayoutInflater.from(requireContext()).inflate(R.layout.table_row_invalid_items, null);
            TextView tvItemName = tableRow.findViewById(R.id.tv_item_name);
            tvItemName.setText(items.get(index).getTypeName());
            TextView tvCompanyName = tableRow.findViewById(R.id.tv_company_name);
            tvCompanyName.setText(items.get(index).getCompanyName());
            tlConfirmation.addView(tableRow);
        }

        dialog.show();

        // Cancel only clears the selection flags; no new request is sent, so the screen keeps its
        // previous list.
        tvCancel.setOnClickListener(v -> {
            dialog.dismiss();
            isChooseFromMap = 0;
            isCurrentLocation = 0;
            addressId = 0;
        });

        // Confirm resends the request with the same location state plus confirm_update_address set
        // to 1.
        tvConfirm.setOnClickListener(v -> {
            dialog.dismiss();
            confirmUpdateAddress = 1;
            loadCompanies();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) requireContext()).updateBadges();
    }

    private void fetchCurrentLocation() {
        // Without location permission (requested here), no company request is made at start-up. Loading waits for
        // an address or map selection.
        if (!((MainActivity) requireActivity()).checkLocationPermission()) {
            return;
        }

        // getLastLocation can succeed with a null location, for example when the device has no
        // recent fix.
        Task<Location> locationTask = fusedLocationClient.getLastLocation();
        locationTask.addOnSuccessListener(location -> {
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                loadCompanies();
            }
        });
        // Completion runs after success or failure; it loads only while both coordinates are still
        // 0, which covers a null location and a failed task.
        locationTask.addOnCompleteListener(task -> {
            if (latitude == 0D && longitude == 0D) {
                loadCompanies();
            }
        });
    }
}
