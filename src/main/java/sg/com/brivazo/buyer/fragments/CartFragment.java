/*
 * Shows the buyer's cart in one of two modes chosen on each cart load: a list of bottle items with
 * per-company totals, or a single package with its per-delivery count, start date and preferred
 * delivery days and times. onResume drives the refresh by calling loadCart and
 * loadPreferDatetimes. Their observed results fill shared fields such as cartItems, daySlots,
 * timeSlots, minBottlesPerDelivery and packageId, which later click handlers and dialogs read.
 * Adapters report back through the listener interfaces this class implements, so quantity edits,
 * removals and day or time picks all return here, update local state and then call the view
 * models. Checkout is gated on isPackageMode, preferDatetimeCount and minimumAmountReached.
 */
package sg.com.brivazo.buyer.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.StringTokenizer;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.activities.CheckoutActivity;
import sg.com.brivazo.buyer.activities.MainActivity;
import sg.com.brivazo.buyer.activities.OrderFavoriteActivity;
import sg.com.brivazo.buyer.activities.PackageCalendarActivity;
import sg.com.brivazo.buyer.adapters.CartBottleAdapter;
import sg.com.brivazo.buyer.adapters.DaySingleSelectAdapter;
import sg.com.brivazo.buyer.adapters.PackageDateTimeAdapter;
import sg.com.brivazo.buyer.adapters.TimeSingleSelectAdapter;
import sg.com.brivazo.buyer.components.LoadingDialog;
import sg.com.brivazo.buyer.components.SmartRecyclerView;
import sg.com.brivazo.buyer.model.CartItem;
import sg.com.brivazo.buyer.model.DeliveryDay;
import sg.com.brivazo.buyer.model.DeliveryPreference;
import sg.com.brivazo.buyer.model.DeliveryTimeSlot;
import sg.com.brivazo.buyer.model.ProductItem;
import sg.com.brivazo.buyer.viewmodel.OrderViewModel;
import sg.com.brivazo.buyer.viewmodel.OrderViewModel2;
import sg.com.brivazo.buyer.viewmodel.PackageViewModel;
import sg.com.brivazo.buyer.listener.OnActionListener;
import sg.com.brivazo.buyer.listener.OnDateChangeListener;
import sg.com.brivazo.buyer.listener.OnPreferenceListener;
import sg.com.brivazo.buyer.listener.OnValueChangeListener;
import sg.com.brivazo.buyer.utils.AppUtils;
import sg.com.brivazo.buyer.views.pods.EmptyViewPod;

public class CartFragment extends BaseFragment implements OnActionListener, OnPreferenceListener, OnDateChangeListener, OnValueChangeListener {
    ImageView ivBottleType;
    TextView tvCompanyName;
    TextView tvBottleType;
    TextView tvBottlePrice;
    TextView tvTotalBottles;
    TextView tvTotalBottlePerDelivery;
    TextView tvPackageStartDate;
    TextView tvTotalPrice;

    ScrollView viewPackageItem;
    SmartRecyclerView rvBottleCart;
    EmptyViewPod vpEmpty;

    RecyclerView rvPreferDatetime;
    TextView tvShowCalendar;

    TextView tvDeliverTo;
    TextView tvCheckout;

    private PackageDateTimeAdapter preferDatetimeAdapter;
    private DaySingleSelectAdapter dayAdapter;
    private TimeSingleSelectAdapter timeAdapter;
    private CartBottleAdapter bottleAdapter;

    /**
     * Package items per delivery, as last bound from the cart or confirmed in the per-delivery
     * dialog; the dialog edits a copy in tempBottlesPerDelivery and writes it back only on Yes.
     */
    private int bottlesPerDelivery;
    /**
     * Package total quantity; it caps the per-delivery count in the dialog, so one delivery never
     * exceeds what the package holds.
     */
    private int totalBottles;
    /**
     * Lower bound for the per-delivery count, refreshed on every successful cart load in either
     * mode.
     */
    private int minBottlesPerDelivery;
    private int tempBottlesPerDelivery;
    /**
     * Package id sent with start-date and per-delivery updates; only bindPackage sets it, so it
     * stays 0 until a package has been loaded.
     */
    private int packageId;
    /**
     * Number of preferred day/time entries last loaded; package checkout requires it to be above
     * zero.
     */
    private int preferDatetimeCount;
    /**
     * Ids of the day and time picked in the preference dialog, with 0 meaning none; saving
     * requires both to be non-zero, and resetSelection returns them to 0.
     */
    private int selectedDay;
    private int selectedTime;
    /**
     * Whether the bottle cart meets the 1000 minimum overall and for each company;
     * updateTotalPrice recomputes it, and package mode ignores it.
     */
    private boolean minimumAmountReached;
    /**
     * Set on each successful cart load: true when the result carries a package, which hides the
     * bottle list and switches the checkout rules.
     */
    private boolean isPackageMode;

    /**
     * Start date as a hyphen-separated year-month-day string; tvPackageStartDateClicked parses it
     * to seed the date picker.
     */
    private String packageStartDate;

    private List<CartItem> cartItems;
    /**
     * Day and time slots from the last cart load. The selection handlers replace entries with
     * copies rather than editing them in place, and the dialog adapters are given these same
     * lists.
     */
    private List<DeliveryDay> daySlots;
    private List<DeliveryTimeSlot> timeSlots;

    private LoadingDialog loadingDialog;

    /**
     * Three view models split the work: cart contents, package preferences and count, and package
     * start date.
     */
    private OrderViewModel cartViewModel;
    private OrderViewModel2 packageViewModel;
    private PackageViewModel startDateViewModel;

    public static CartFragment newInstance() {
        return new CartFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View contentView = inflater.inflate(R.layout.fragment_cart, container, false);

        ButterKnife.bind(this, contentView);

        bottleAdapter = new CartBottleAdapter(getContext(), this);
        rvBottleCart.setAdapter(bottleAdapter);
        rvBottleCart.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // The column count comes from a resource integer, so the preferred day/time grid can
        // differ by screen configuration.
        int columnCount = getResources().getInteger(R.integer.package_datetime_list);

        preferDatetimeAdapter = new PackageDateTimeAdapter(getContext(), this);
        rvPreferDatetime.setAdapter(preferDatetimeAdapter);
        rvPreferDatetime.setLayoutManager(new GridLayoutManager(getContext(), columnCount));

        vpEmpty.showEmptyState(R.drawable.ic_empty_cart, getString(R.string.lbl_empty_cart));

        rvBottleCart.setEmptyView(vpEmpty);

        loadingDialog = new LoadingDialog(requireContext());
        // The loading dialog shown here is dismissed by the first loadCart result, whether it
        // succeeds or fails.
        loadingDialog.show();

        //noinspection ConstantConditions
        cartViewModel = ViewModelProviders.of(this).get(OrderViewModel.class);
        packageViewModel = ViewModelProviders.of(this).get(OrderViewModel2.class);
        startDateViewModel = ViewModelProviders.of(this).get(PackageViewModel.class);

        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both loads run on every resume, so returning from another screen refreshes the cart and
        // the preferences.
        loadCart();
        loadPreferDatetimes();

        ((MainActivity) requireContext()).updateBadges();
    }

    /**
     * Fetches the cart and switches the screen between package and bottle modes; a non-null
     * package in the result takes precedence over any bottle list. The minimum per delivery,
     * location and day and time slots are updated in both modes. A failed result leaves all state
     * unchanged but still dismisses the loading dialog.
     */
    private void loadCart() {
        cartViewModel.getCartBottles(getContext()).observe(this, result -> {
            if (result.isSucceed()) {
                if (result.getDataPackage()!=null) {
                    isPackageMode = true;
                    rvBottleCart.setVisibility(View.GONE);
                    viewPackageItem.setVisibility(View.VISIBLE);

                    bindPackage(result.getDataPackage());
                }
                else {
                    isPackageMode = false;
                    viewPackageItem.setVisibility(View.GONE);
                    rvBottleCart.setVisibility(View.VISIBLE);

                    cartItems = result.getData();

                    bottleAdapter.setItems(result.getData());

                    // An empty cart makes checkout unclickable and swaps in the grey background as
                    // its only visual sign.
                    if (cartItems.size() == 0) {
                        tvCheckout.setClickable(false);
                        tvCheckout.setBackground(getResources().getDrawable(R.drawable.bg_round_grey_primary_border));
                    } else {
                        tvCheckout.setClickable(true);
                        tvCheckout.setBackground(getResources().getDrawable(R.drawable.bg_round_accent_primary_border));
                    }

                    // Totals are recomputed from the fresh list, so minimumAmountReached matches
                    // what checkout will test.
                    updateTotalPrice();
                }

                minBottlesPerDelivery = result.getMinimumBottle();

                tvDeliverTo.setText(result.getLocationName());

                timeSlots = result.getTimeList();
                daySlots = result.getDayList();
            }

            loadingDialog.dismiss();
        });
    }

    /**
     * A null item list leaves the adapter, preferDatetimeCount and calendar link as they were; an
     * empty list hides the calendar link and blocks package checkout.
     */
    private void loadPreferDatetimes() {
        packageViewModel.getPreferDatetimes(getContext()).observe(this, result -> {
            if (result.getItems() != null) {
                preferDatetimeAdapter.setItems(result.getItems());
                preferDatetimeCount = result.getItems().size();

                tvShowCalendar.setVisibility(preferDatetimeCount > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Fills the package card and copies the package's per-delivery count, total, id and start date
     * into the fields used by the dialogs and update calls. Both price labels show the package
     * price, so the total here is not quantity times price.
     */
    private void bindPackage(ProductItem pkg) {
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.baseline_image_black_24);
        com.bumptech.glide.Glide.with(ivBottleType.getContext()).load(pkg.getImage1()).apply(options).into(ivBottleType);

        tvCompanyName.setText(pkg.getCompanyName());
        tvBottleType.setText(pkg.getTypeName());
        tvBottlePrice.setText(MessageFormat.format("{0} {1}", AppUtils.formatNumber(pkg.getPrice()), getString(R.string.unit_kyat_symbol)));

        bottlesPerDelivery = pkg.getNoOfItemPerTrip();
        tvTotalBottles.setText(pkg.getQuantity() + " " + getString(R.string.unit_bottles_symbol));
        tvTotalBottlePerDelivery.setText(bottlesPerDelivery + " " + getString(R.string.lbl_bottles));
        totalBottles = pkg.getQuantity();
        packageId = pkg.getPackageId();

        tvTotalPrice.setText(String.format("%s %s", AppUtils.formatNumber(pkg.getPrice()), getString(R.string.unit_kyat_symbol)));

        packageStartDate = pkg.getPackageStartDate();
        tvPackageStartDate.setText(pkg.getDisplayPackageStartDate());
    }

    /**
     * Sums quantity times price over cartItems into a cart total and a per-company map. Example:
     * company A with 2 x 300 and company B with 1 x 500 give a total of 1100, which passes, but
     * A's subtotal of 600 is under 1000, so minimumAmountReached ends false. An empty cart totals
     * 0 and also fails.
     */
    private void updateTotalPrice() {
        Map<Integer, Integer> prices = new HashMap<>();
        int total = 0;
        for (CartItem item : cartItems) {
            total += item.getQuantity() * item.getPrice();
            // Items from the same company accumulate into one subtotal.
            if (prices.containsKey(item.getCompanyId())) {
                int price = prices.get(item.getCompanyId());
                price += item.getQuantity() * item.getPrice();
                prices.put(item.getCompanyId(), price);
            } else {
                prices.put(item.getCompanyId(), item.getQuantity() * item.getPrice());
            }
        }
        tvTotalPrice.setText(String.format("%s %s", AppUtils.formatNumber(total), getString(R.string.unit_kyat_symbol)));

        // The minimum applies to the whole cart and to each company's subtotal.
        minimumAmountReached = total >= 1000;
        List<Integer> keys = new ArrayList<>(prices.keySet());
        for (int i = 0; i < keys.size(); i++) {
            if (prices.get(keys.get(i)) < 1000) {
                minimumAmountReached = false;
            }
        }
    }

    /**
     * Builds the day and time single-select dialog. Picks arrive through onDaySelectionChanged and
     * onTimeSelectionChanged, which update selectedDay and selectedTime.
     */
    private void showPreferDatetimeDialog() {
        Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(R.layout.dialog_add_prefer_datetime);
        Window window = dialog.getWindow();
        Objects.requireNonNull(window).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_slide_up_down_animation;
        RecyclerView rvDays = window.findViewById(R.id.rv_day);
        RecyclerView rvTimes = window.findViewById(R.id.rv_time);
        TextView tvSave = window.findViewById(R.id.tv_save);
        ImageView ivClose = window.findViewById(R.id.tv_close);

        // New adapters are created on each opening and kept in fields, because the selection
        // callbacks and resetSelection read their selected positions.
        dayAdapter = new DaySingleSelectAdapter(getContext(), this);
        rvDays.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvDays.setAdapter(dayAdapter);
        dayAdapter.setItems(daySlots);

        timeAdapter = new TimeSingleSelectAdapter(getContext(), this);
        rvTimes.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvTimes.setAdapter(timeAdapter);
        timeAdapter.setItems(timeSlots);

        dialog.show();

        tvSave.setOnClickListener(v -> {
            // A day and a time must both be picked; saving sends id 0 together with the current
            // selection.
            if (selectedTime != 0 && selectedDay != 0) {
                dialog.dismiss();
                savePreferDatetime(0);
            } else {
                Toast.makeText(getContext(), getString(R.string.lbl_cannot_save_empty_datetime), Toast.LENGTH_SHORT).show();
            }
        });

        // Closing without saving clears any pick, so the slots do not stay marked as selected the
        // next time the dialog opens.
        ivClose.setOnClickListener(v -> {
            dialog.dismiss();
            resetSelection();
        });
    }

    /**
     * Sends the chosen start date for the package. On success the cart is reloaded, so the card
     * shows the date as returned; on failure the result message is shown. The loading dialog is
     * null-checked because it is only created in onCreateView.
     */
    private void updateDeliveryDate(int packageId, String date) {
        if (loadingDialog!=null) loadingDialog.show();
        startDateViewModel.setPackageStartDate(getContext(), packageId, date).observe(this, result -> {
            if (result.isSucceed()) {
                loadCart();
            }
            else {
                Toast.makeText(getContext(), result.getMessage(), Toast.LENGTH_SHORT).show();
            }

            if (loadingDialog!=null) loadingDialog.dismiss();
        });
    }

    /**
     * Submits id with the current selectedDay and selectedTime, then reloads the preference list
     * on success. The same call serves the new-entry save (id 0) and the remove menu (an existing
     * entry's id); in the remove case, day and time are whatever is selected at that moment.
     */
    private void savePreferDatetime(int id) {
        packageViewModel.submitPackagePreferDate(getContext(), id, selectedDay, selectedTime).observe(this, result -> {
            if (result.isSucceed()) {
                loadPreferDatetimes();
            } else {
                Toast.makeText(getContext(), result.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        // The selection is cleared as soon as the request starts, not when it finishes. The
        // adapters stay null until the dialog has been opened once, so a removal before that skips
        // the reset.
        if (dayAdapter != null && timeAdapter != null) {
            resetSelection();
            dayAdapter.setSelectedPosition(-1);
            timeAdapter.setSelectedPosition(-1);
        }
    }

    /**
     * Deletes a bottle type from the cart; success reloads the cart and refreshes the activity
     * badges, while failure only shows a toast.
     */
    private void removeBottle(int bottleTypeId) {
        cartViewModel.deleteBottle(getContext(), bottleTypeId).observe(this, actionResult -> {
            if (actionResult.isSucceed()) {
                Toast.makeText(getContext(), getString(R.string.lbl_item_removed), Toast.LENGTH_SHORT).show();
                loadCart();

                ((MainActivity) requireContext()).updateBadges();
            } else {
                Toast.makeText(getContext(), getString(R.string.lbl_unable_to_remove), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Package checkout needs at least one preferred day/time; bottle checkout needs a non-empty
     * cart that meets the minimum. An empty or unloaded bottle cart does nothing and shows no
     * message.
     */
    void checkout(View v) {
        AppUtils.disableTemporarily(v);
        if (isPackageMode) {
            if (preferDatetimeCount > 0) {
                startActivity(CheckoutActivity.newIntent(getContext()));
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                builder.setMessage(getResources().getString(R.string.lbl_choose_prefer_date));
                builder.setPositiveButton(getString(R.string.lbl_ok), null);
                builder.show();
            }
        } else {
            if (cartItems != null && cartItems.size() > 0) {
                if (minimumAmountReached) {
                    startActivity(CheckoutActivity.newIntent(getContext()));
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                    builder.setMessage(getResources().getString(R.string.msg_minimum_amount));
                    builder.setPositiveButton(getString(R.string.lbl_ok), null);
                    builder.show();
                }
            }
        }
    }

    /**
     * Deselects the current picks by swapping in deselected copies, then zeroes the picked ids. It
     * reads dayAdapter and timeAdapter, so the dialog must have been opened at least once. The
     * adapters' selected positions are left unchanged; savePreferDatetime sets them to -1 itself.
     */
    private void resetSelection() {
        if (dayAdapter.getSelectedPosition() != -1) {
            DeliveryDay day = new DeliveryDay(daySlots.get(dayAdapter.getSelectedPosition()));
            day.deselect();
            daySlots.set(dayAdapter.getSelectedPosition(), day);
        }

        if (timeAdapter.getSelectedPosition() != -1) {
            DeliveryTimeSlot timeSlot = new DeliveryTimeSlot(timeSlots.get(timeAdapter.getSelectedPosition()));
            timeSlot.deselect();
            timeSlots.set(timeAdapter.getSelectedPosition(), timeSlot);
        }
        selectedDay = 0;
        selectedTime = 0;
    }

    /**
     * Expects the item to already carry its new quantity and finds it with indexOf, so the item
     * must be in cartItems. The list entry and adapter row are replaced, totals are recomputed,
     * and the quantity and line price are sent.
     */
    @Override
    public void onQuantityChanged(CartItem item) {
        int index = cartItems.indexOf(item);
        int quantity = item.getQuantity();
        item.setQuantity(quantity);
        cartItems.set(index, item);
        bottleAdapter.replaceItem(index, item);
        updateTotalPrice();
        // The line price is quantity times unit price, so 3 x 250 sends 750.
        cartViewModel.updateCartItem(getContext(), item.getOrderItemTypeId(), item.getQuantity(), (item.getPrice() * item.getQuantity()));
    }

    /**
     * Opens the per-row popup. Only the remove entry is handled, and it removes at once without
     * the yes/no confirmation that ivMoreClicked asks for.
     */
    @Override
    public void onActionClick(View anchorView, int bottleTypeId) {
        PopupMenu popup = new PopupMenu(requireContext(), anchorView);
        popup.getMenuInflater().inflate(R.menu.menu_cart_bottle, popup.getMenu());
        popup.show();

        popup.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.menu_remove) {
                removeBottle(bottleTypeId);
                return true;
            }
            return false;
        });
    }

    @Override
    public void onCartItemClick(CartItem item) {

    }

    @Override
    public void onPreferenceSelected(DeliveryPreference item) {
        // Only a null preference opens the dialog to add one; selecting an existing entry does
        // nothing here.
        if (item == null) {
            showPreferDatetimeDialog();
        }
    }

    @Override
    public void onPreferenceClick(View anchorView, DeliveryPreference item) {
        PopupMenu popup = new PopupMenu(requireContext(), anchorView);
        popup.getMenuInflater().inflate(R.menu.menu_prefer_datetime, popup.getMenu());
        popup.show();

        popup.setOnMenuItemClickListener(menuItem -> {
            if (menuItem.getItemId() == R.id.menu_remove_prefer_datetime) {
                AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                builder.setMessage(getString(R.string.lbl_ask_remove));
                builder.setPositiveButton(getString(R.string.lbl_yes), (dialog, which) -> {
                    // Removal reuses savePreferDatetime, passing the entry's own id.
                    savePreferDatetime(item.getOrderPreferDatetimeId());

                    dialog.dismiss();
                });
                builder.setNegativeButton(getString(R.string.lbl_no), (dialog, which) -> {
                    dialog.dismiss();
                });
                builder.show();

                return true;
            }
            return false;
        });
    }

    /**
     * Selection 1 selects the slot and 0 deselects it. A different slot that was selected before
     * is deselected first, so at most one stays selected. The adapter's selected position moves to
     * this slot even when it is deselected.
     */
    @Override
    public void onTimeSelectionChanged(int position, int deliveryTimeId, int selection) {
        selectedTime = selection == 1 ? deliveryTimeId : 0;
        int selected = timeAdapter.getSelectedPosition();
        if (selected != position) {
            if (selected != -1) {
                DeliveryTimeSlot previous = new DeliveryTimeSlot(timeSlots.get(selected));
                previous.deselect();
                timeSlots.set(selected, previous);
            }
        }

        // The slot is rebuilt from a copy and written back, then the whole list goes to the
        // adapter again so both the old and new rows redraw. Example: picking position 2 while 0
        // was selected gives slot 0 a deselected copy and slot 2 a selected one, and the selected
        // position becomes 2.
        DeliveryTimeSlot current = new DeliveryTimeSlot(timeSlots.get(position));
        if (selection == 0) {
            current.deselect();
        } else {
            current.select();
        }

        timeAdapter.setSelectedPosition(position);

        timeSlots.set(position, current);
        timeAdapter.setItems(timeSlots);
    }

    @Override
    public void onDaySelectionChanged(int position, int deliveryDayId, int selection) {
        // Mirrors onTimeSelectionChanged for day slots: selection 1 stores the day id, and 0
        // clears selectedDay while the adapter position still moves to this day.
        selectedDay = selection == 1 ? deliveryDayId : 0;
        int selected = dayAdapter.getSelectedPosition();
        if (selected != position) {
            if (selected != -1) {
                DeliveryDay previous = new DeliveryDay(daySlots.get(selected));
                previous.deselect();
                daySlots.set(selected, previous);
            }
        }

        DeliveryDay current = new DeliveryDay(daySlots.get(position));
        if (selection == 0) {
            current.deselect();
        } else {
            current.select();
        }

        dayAdapter.setSelectedPosition(position);

        daySlots.set(position, current);
        dayAdapter.setItems(daySlots);
    }


    /**
     * Removes the whole package after a yes/no confirmation; on success it re-runs onResume, which
     * reloads the cart and preferences and refreshes the badges.
     */
    void ivMoreClicked(View view) {
        PopupMenu popup = new PopupMenu(requireContext(), view);
        popup.getMenuInflater().inflate(R.menu.menu_cart_bottle, popup.getMenu());
        popup.show();

        popup.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.menu_remove) {
                AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                builder.setMessage(getString(R.string.lbl_ask_remove));
                builder.setPositiveButton(getString(R.string.lbl_yes), (dialog, which) -> {
                    packageViewModel.deletePackage(getContext()).observe(this, actionResult -> {
                        if (actionResult.isSucceed()) {
                            onResume();
                        }
                    });

                    dialog.dismiss();
                });
                builder.setNegativeButton(getString(R.string.lbl_no), (dialog, which) -> {
                    dialog.dismiss();
                });
                builder.show();

                return true;
            }
            return false;
        });
    }

    void ivOrderFavClicked(View view) {
        AppUtils.disableTemporarily(view);
        startActivity(OrderFavoriteActivity.getStartIntent(requireContext()));
    }

    /**
     * Edits the per-delivery count in a plus/minus dialog, allowing at least minBottlesPerDelivery
     * and at most the smaller of 99 and totalBottles. Example: with total 20, minimum 5 and
     * current 5, minus shows the minimum toast and plus steps 6, 7 and so on up to 20.
     */
    void tvBottleForDeliveryClicked(View view) {
        AppUtils.disableTemporarily(view);

        Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(R.layout.dialog_item_per_delivery);
        Window window = dialog.getWindow();
        Objects.requireNonNull(window).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_slide_up_down_animation;
        TextView tvAmount = window.findViewById(R.id.tv_amount);
        TextView tvAdd = window.findViewById(R.id.tv_add);
        TextView tvSub = window.findViewById(R.id.tv_sub);
        TextView tvYes = window.findViewById(R.id.tv_yes);
        TextView tvNo = window.findViewById(R.id.tv_no);

        // Each opening restarts the draft from the committed count, so a dismissed dialog leaves
        // no change.
        tempBottlesPerDelivery = bottlesPerDelivery;
        tvAmount.setText(String.valueOf(tempBottlesPerDelivery));

        dialog.show();

        tvAdd.setOnClickListener(v -> {
            // Increment is allowed while the draft is below 99 and below totalBottles.
            if (tempBottlesPerDelivery < 99 && tempBottlesPerDelivery < totalBottles) {
                tempBottlesPerDelivery += 1;
                tvAmount.setText(String.valueOf(tempBottlesPerDelivery));
            }
        });

        tvSub.setOnClickListener(v -> {
            if (tempBottlesPerDelivery > minBottlesPerDelivery) {
                tempBottlesPerDelivery -= 1;
                tvAmount.setText(String.valueOf(tempBottlesPerDelivery));
            } else {
                Toast.makeText(getContext(), getString(R.string.msg_minimum_item_for_delivery_is) + " " + minBottlesPerDelivery, Toast.LENGTH_SHORT).show();
            }
        });

        tvYes.setOnClickListener(v -> {
            // The count is committed locally before the request result is known.
            bottlesPerDelivery = tempBottlesPerDelivery;
            packageViewModel.submitPackageCount(getContext(), packageId, bottlesPerDelivery).observe(this, result -> {
                // A refused update says so and reloads the cart, which shows the count kept.
                if (!result.isSucceed()) {
                    Toast.makeText(getContext(), getString(R.string.msg_something_wrong), Toast.LENGTH_SHORT).show();
                    loadCart();
                }
            });

            // The label updates immediately, before the result of the call above.
            tvTotalBottlePerDelivery.setText(bottlesPerDelivery + " " + getString(R.string.lbl_bottles));
            dialog.dismiss();
        });

        tvNo.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Opens a date picker seeded from packageStartDate and sends any picked date through
     * updateDeliveryDate.
     */
    void tvPackageStartDateClicked(View view) {
        AppUtils.disableTemporarily(view);
        // Any of the year, month or day parts missing from packageStartDate defaults to 0.
        StringTokenizer tokenizer = new StringTokenizer(packageStartDate, "-");

        int year = tokenizer.hasMoreTokens() ? Integer.parseInt(tokenizer.nextToken()) : 0;
        int month = tokenizer.hasMoreTokens() ? Integer.parseInt(tokenizer.nextToken()) : 0;
        int day = tokenizer.hasMoreTokens() ? Integer.parseInt(tokenizer.nextToken()) : 0;

        // DatePicker months are zero-based, hence month - 1 going in and pickedMonth + 1 coming out.
        // The result is not zero-padded, so month index 2, day 5 gives year-3-5.
        DatePickerDialog datePickerDialog = new DatePickerDialog(requireContext(), (picker, pickedYear, pickedMonth, dayOfMonth) -> updateDeliveryDate(packageId, pickedYear + "-" + (pickedMonth + 1) + "-" + dayOfMonth), year, month - 1, day);
        // Only dates from one day after now can be picked; the minimum is now plus 24 hours, not
        // the next calendar midnight.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() + DateUtils.DAY_IN_MILLIS);
        datePickerDialog.show();
    }

    void tvShowCalendarClicked(View view) {
        AppUtils.disableTemporarily(view);
        startActivity(PackageCalendarActivity.getStartIntent(getContext(), 0));
    }
}
