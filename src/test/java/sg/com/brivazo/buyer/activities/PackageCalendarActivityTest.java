/*
 * Drives PackageCalendarActivity's month view. label builds the expected month heading, month
 * reads the heading shown, and step clicks an arrow and waits until the heading matches. One test
 * moves a package delivery through a day's schedule dialog and the date picker. The other walks
 * forward to the next January and back, checking the change of year.
 */
package sg.com.brivazo.buyer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Locale;

import sg.com.brivazo.buyer.OrderTestCase;
import sg.com.brivazo.buyer.R;

public class PackageCalendarActivityTest extends OrderTestCase {

    private static String month(PackageCalendarActivity screen) {
        return ((TextView) screen.findViewById(R.id.tv_current_month)).getText().toString();
    }

    private static String label(LocalDate date) {
        // Gives the full English month name, a space and the year; any date in March gives "March"
        // followed by its year.
        return date.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH) + " " + date.getYear();
    }

    private static void step(PackageCalendarActivity screen, int id, LocalDate to) {
        screen.findViewById(id).performClick();
        waitFor(() -> label(to).equals(month(screen)));
    }

    /** J42: a delivery's date is moved from the day's schedule through the date picker. */
    @Test
    public void movesDelivery() throws Exception {
        newCustomer("915000001");
        int[] order = placePackageOrder();
        // The first delivery is expected tomorrow, and it is moved one day later.
        LocalDate first = LocalDate.now().plusDays(1), moved = first.plusDays(1);
        PackageCalendarActivity screen = launch(PackageCalendarActivity.class, PackageCalendarActivity.getStartIntent(app, order[1]));
        waitFor(() -> label(LocalDate.now()).equals(month(screen)));
        // When today is the last day of its month, tomorrow falls in the next month, so the
        // calendar is stepped forward once before the grid is read.
        if (first.getMonthValue() != LocalDate.now().getMonthValue()) step(screen, R.id.iv_next, first);
        RecyclerView grid = screen.findViewById(R.id.rv_calendar);
        // The grid position is the day of the month minus one, so day 1 is position 0; this relies
        // on the grid having no leading blank cells.
        waitFor(() -> grid.findViewHolderForAdapterPosition(first.getDayOfMonth() - 1) != null);

        grid.findViewHolderForAdapterPosition(first.getDayOfMonth() - 1).itemView.performClick();
        Dialog day = ShadowDialog.getLatestDialog();
        RecyclerView schedules = day.findViewById(R.id.tv_package_calendar_details);
        waitFor(() -> schedules.getChildCount() == 1);
        assertEquals("20L x 10 Plan", ((TextView) schedules.getChildAt(0).findViewById(R.id.tv_package_name)).getText().toString());
        schedules.getChildAt(0).findViewById(R.id.iv_more).performClick();
        clickPopupItem(screen.getString(R.string.menu_edit_delivery_date));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0, hence getMonthValue() - 1.
        picker.updateDate(moved.getYear(), moved.getMonthValue() - 1, moved.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !day.isShowing());

        assertEquals("The delivery date has been changed.", ShadowToast.getTextOfLatestToast());
        // The server stores estimate_date as year-month-day without zero padding, so month 3, day
        // 7 reads as the year followed by -3-7.
        assertEquals(moved.getYear() + "-" + moved.getMonthValue() + "-" + moved.getDayOfMonth(),
                lastOrder("package_orders").getAsJsonArray("trips").get(0).getAsJsonObject().get("estimate_date").getAsString());
    }

    /** J42: next and previous step one month at a time, across the year's end both ways. */
    @Test
    public void stepsMonthsAcrossYearEnd() {
        newCustomer("915000002");
        LocalDate shown = LocalDate.now().withDayOfMonth(1);
        PackageCalendarActivity screen = launch(PackageCalendarActivity.class, PackageCalendarActivity.getStartIntent(app, 0));
        waitFor(() -> label(shown).equals(month(screen)));

        LocalDate january = shown.plusYears(1).withMonth(1);
        // Steps from the current month to January of next year, one click each; starting in
        // October gives November, December and January, which is three steps.
        for (LocalDate next = shown.plusMonths(1); !next.isAfter(january); next = next.plusMonths(1)) {
            step(screen, R.id.iv_next, next);
        }
        // January has 31 days, and the grid shows exactly that many cells.
        assertEquals(31, ((RecyclerView) screen.findViewById(R.id.rv_calendar)).getAdapter().getItemCount());
        step(screen, R.id.iv_previous, january.minusMonths(1));
        // Going back from January must land in December of the earlier year, which is checked on
        // the start of the heading.
        assertTrue(month(screen).startsWith("December"));
    }
}
