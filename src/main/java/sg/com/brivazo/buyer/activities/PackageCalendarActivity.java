/*
 * Shows a package's delivery calendar one month at a time and lets the user change a delivery's
 * estimated date. loadCalendar requests the current month and year for packageId, fills the grid
 * and then takes month and year from the response, so the previous and next buttons step from the
 * month the server returned. Picking a day opens dayDialog with that day's schedules, and a
 * schedule's action menu opens a date picker whose choice goes to updateDeliveryDate. A successful
 * change closes dayDialog and reloads the calendar.
 */
package sg.com.brivazo.buyer.activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.Objects;
import java.util.StringTokenizer;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.adapters.BaseListAdapter;
import sg.com.brivazo.buyer.adapters.PackageCalendarAdapter;
import sg.com.brivazo.buyer.adapters.PackageCalendarDetailsAdapter;
import sg.com.brivazo.buyer.components.LoadingDialog;
import sg.com.brivazo.buyer.model.DeliveryDate;
import sg.com.brivazo.buyer.model.PackageSchedule;
import sg.com.brivazo.buyer.viewmodel.PackageViewModel;
import sg.com.brivazo.buyer.listener.OnDeliveryDateListener;
import sg.com.brivazo.buyer.listener.OnItemActionListener;
import sg.com.brivazo.buyer.utils.AppUtils;
import sg.com.brivazo.buyer.views.holders.PackageCalendarDetailsViewHolder;

public class PackageCalendarActivity extends BaseActivity implements OnDeliveryDateListener, OnItemActionListener {
    /**
     * The same key is written by getStartIntent and read in onCreate.
     */
    private static final String KEY_PACKAGE_ID = "IE_KEY_PACKAGE_ID";

    Toolbar toolbar;
    NestedScrollView nestedScrollView;
    TextView tvCurrentMonth;
    RecyclerView rvCalendar;
    private PackageCalendarAdapter calendarAdapter;
    private PackageViewModel calendarViewModel;
    private LoadingDialog loadingDialog;

    private Dialog dayDialog;
    private int packageId;
    /**
     * Both start at 0, so the first load sends 0 and 0, and the response then sets the values that
     * are shown.
     */
    private int month = 0, year = 0;

    public static Intent getStartIntent(Context context, int packageId) {
        Intent starter = new Intent(context, PackageCalendarActivity.class);
        starter.putExtra(KEY_PACKAGE_ID, packageId);
        return starter;
    }

    /**
     * On success the day dialog is closed and the month reloaded. The server's message is shown as
     * a toast in either case.
     */
    private void updateDeliveryDate(int scheduleId, String estimateDate) {
        calendarViewModel.setEstimateDate(getApplicationContext(), scheduleId, estimateDate).observe(this, response -> {
            if (response.isSucceed()) {
                if (dayDialog != null) {
                    dayDialog.dismiss();
                }
                loadCalendar();
            }
            Toast.makeText(PackageCalendarActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * On a failed response the grid, month label and stored month and year stay as they were.
     */
    private void loadCalendar() {
        loadingDialog.show();
        calendarViewModel.calendar(getApplicationContext(), month, year, packageId).observe(this, response -> {
            if (response.isSucceed()) {
                nestedScrollView.setVisibility(View.VISIBLE);
                calendarAdapter.setItems(response.getItems());
                tvCurrentMonth.setText(response.getMonthYear().getDisplayDate());
                // Taking month and year from the response keeps the next and previous steps in
                // line with the month being displayed.
                month = response.getMonthYear().getMonth();
                year = response.getMonthYear().getYear();
            }
            loadingDialog.dismiss();
        });
    }

    @Override
    public void onItemAction(View view, int scheduleId, String estimateDate, int status) {
        PopupMenu popupMenu = new PopupMenu(PackageCalendarActivity.this, view);
        MenuInflater inflater = popupMenu.getMenuInflater();

        // Status 3 selects the request variant of the menu. Both variants are handled by the same
        // edit branch below.
        if (status == 3) {
            inflater.inflate(R.menu.menu_package_calendar_details_request, popupMenu.getMenu());
        } else {
            inflater.inflate(R.menu.menu_package_calendar_details, popupMenu.getMenu());
        }

        popupMenu.show();

        popupMenu.setOnMenuItemClickListener(menuItem -> {
            if (menuItem.getItemId() == R.id.menu_edit_delivery_date ||
                    menuItem.getItemId() == R.id.menu_request_edit_delivery_date) {
                // estimateDate is read as year-month-day split on "-". Missing parts stay 0, and a
                // non-numeric part throws NumberFormatException.
                StringTokenizer tokenizer = new StringTokenizer(estimateDate, "-");
                // These locals shadow the month and year fields, so parsing a schedule's date
                // never moves the displayed month.
                int year = 0, month = 0, day = 0;
                if (tokenizer.hasMoreTokens()) {
                    year = Integer.parseInt(tokenizer.nextToken());
                }
                if (tokenizer.hasMoreTokens()) {
                    month = Integer.parseInt(tokenizer.nextToken());
                }
                if (tokenizer.hasMoreTokens()) {
                    day = Integer.parseInt(tokenizer.nextToken());
                }

                DatePickerDialog datePickerDialog = new DatePickerDialog(PackageCalendarActivity.this,
                        (datePicker, selectedYear, selectedMonth, selectedDay) -> {
                            // DatePicker months count from 0, so 1 is added back. Picked month
                            // index 2 with day 9 is sent as year + "-3-9", without zero padding.
                            String selectedDate = selectedYear + "-" + (selectedMonth + 1) + "-" + selectedDay;
                            updateDeliveryDate(scheduleId, selectedDate);
                        }, year, month - 1, day);

                // Adding 24 * 60 * 60 * 1000 = 86,400,000 ms to the current time makes tomorrow
                // the earliest day that can be picked.
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() + 24 * 60 * 60 * 1000);
                datePickerDialog.show();
            }

            return false;
        });
    }

    @Override
    public void onDeliveryDateSelected(DeliveryDate deliveryDate) {
        // Kept in a field so updateDeliveryDate can close it after a successful change. Each day
        // tap replaces it with a new dialog.
        dayDialog = new Dialog(this);
        dayDialog.setContentView(R.layout.dialog_package_calendar);
        Window window = dayDialog.getWindow();
        Objects.requireNonNull(window).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        // The slide animation is set through the window attributes before show, so it applies to
        // this dialog.
        dayDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_slide_up_down_animation;
        ImageView ivClose = window.findViewById(R.id.iv_close);
        TextView tvDate = window.findViewById(R.id.tv_date);
        tvDate.setText(deliveryDate.getDisplayDay() + ", " + deliveryDate.getDate());

        RecyclerView rvDetails = window.findViewById(R.id.tv_package_calendar_details);
        // The details adapter is given this activity as its listener, so schedule action taps
        // arrive at onItemAction.
        BaseListAdapter<PackageCalendarDetailsViewHolder, PackageSchedule> adapter = new PackageCalendarDetailsAdapter(getApplicationContext(), this);
        rvDetails.setAdapter(adapter);
        rvDetails.setLayoutManager(new LinearLayoutManager(
                getApplicationContext(), RecyclerView.VERTICAL, false));
        adapter.setItems(deliveryDate.getPackages());

        dayDialog.show();

        ivClose.setOnClickListener(v -> dayDialog.dismiss());
    }

    /**
     * Bound to the close icon. It handles the close as a back press.
     */
    void ivCloseClicked(View source) {
        AppUtils.disableTemporarily(source);
        onBackPressed();
    }

    /**
     * Moves one month forward, then reloads; the view model rolls month 13 into the next year.
     */
    void ivNextClicked(View source) {
        AppUtils.disableTemporarily(source);
        // Only month changes here. Year changes only when a later response sets it.
        month += 1;
        loadCalendar();
    }

    /**
     * Moves one month back, then reloads; the view model rolls month 0 into the previous year.
     */
    void ivPreviousClicked(View source) {
        AppUtils.disableTemporarily(source);
        month -= 1;
        loadCalendar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_calendar);

        ButterKnife.bind(this, this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

        // Defaults to 0 when the extra is missing.
        packageId = getIntent().getIntExtra(KEY_PACKAGE_ID, 0);
        calendarViewModel = ViewModelProviders.of(this).get(PackageViewModel.class);
        loadingDialog = new LoadingDialog(this);
        calendarAdapter = new PackageCalendarAdapter(getApplicationContext(), this);
        rvCalendar.setAdapter(calendarAdapter);
        // The calendar is a grid with seven columns.
        rvCalendar.setLayoutManager(new GridLayoutManager(getApplicationContext(), 7));
        loadCalendar();
    }
}
