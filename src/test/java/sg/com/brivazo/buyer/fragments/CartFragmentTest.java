/*
 * Tests the cart tab of MainActivity. It covers the bottle rows per supplier, the total, quantity
 * changes and removal, the minimum-amount rule, and the whole package flow from buying a plan to
 * deleting it. Each test builds its customer with customerWithCart and drives the screen with the
 * CartTestCase tap helpers, which settle replies after every tap. Results are checked both on
 * screen and in the backend's stored cart, through state and cartPackage. Navigation is checked by
 * reading the next started intent; that activity is only launched where the flow goes on inside
 * it.
 */
package sg.com.brivazo.buyer.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.activities.CheckoutActivity;
import sg.com.brivazo.buyer.activities.CompanyBottleDetailsActivity;
import sg.com.brivazo.buyer.activities.MainActivity;
import sg.com.brivazo.buyer.activities.OrderFavoriteActivity;
import sg.com.brivazo.buyer.activities.PackageCalendarActivity;
import sg.com.brivazo.buyer.api.model.DayListResponse;
import sg.com.brivazo.buyer.api.model.LocationBottlesResponse;
import sg.com.brivazo.buyer.utils.ApiRequestFactory;
import sg.com.brivazo.buyer.viewmodel.OrderViewModel2;
import sg.com.brivazo.buyer.viewmodel.ShopViewModel;

import java.time.LocalDate;

public class CartFragmentTest extends CartTestCase {

    /** J24: the cart lists the bottles of two suppliers with their total and where they go. */
    @Test
    public void viewCart() {
        // Arguments are (type, quantity) pairs: 2 of bottle type 1 and 2 of type 4, which belong
        // to two different suppliers and so give two rows.
        customerWithCart("912000001", 1, 2, 4, 2);
        MainActivity main = openCart();

        RecyclerView rows = main.findViewById(R.id.rv_bottle_cart);
        assertEquals(2, rows.getAdapter().getItemCount());
        // View holders exist only for rows that have been laid out, so this read relies on the
        // rows fitting the configured screen.
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("20L Bottle", text(first, R.id.tv_bottle_type));
        assertEquals("Clear Spring Water", text(first, R.id.tv_company_name));
        assertEquals("2", text(first, R.id.tv_amount));
        assertEquals("Blue Drop Supply", text(rows.findViewHolderForAdapterPosition(1).itemView, R.id.tv_company_name));
        assertEquals("2,200 Ks", text(main, R.id.tv_total_price));
        assertEquals("Bahan, Yangon", text(main, R.id.tv_deliver_to));

        click(main, R.id.tv_checkout);
        // Only the started intent is checked; CheckoutActivity itself is not run here.
        assertEquals(CheckoutActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        click(main, R.id.iv_order_favorite);
        assertEquals(OrderFavoriteActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    /** J24: a supplier below the minimum amount stops checkout with a message. */
    @Test
    public void checkoutBelowMinimumAmount() {
        // Type 5 with quantity 1 gives a total of 1,550 Ks, which leaves one supplier under its
        // minimum.
        customerWithCart("912000002", 1, 2, 5, 1);
        MainActivity main = openCart();
        assertEquals("1,550 Ks", text(main, R.id.tv_total_price));

        click(main, R.id.tv_checkout);

        assertEquals(main.getString(R.string.msg_minimum_amount), alertMessage());
        // A null intent means checkout started no activity after the alert.
        assertNull(nextStarted(main));
    }

    /** J25: + raises a row's quantity on the server; the row's menu removes it. */
    @Test
    public void changeQuantityAndRemove() {
        customerWithCart("912000003", 1, 2, 4, 2);
        MainActivity main = openCart();
        RecyclerView rows = main.findViewById(R.id.rv_bottle_cart);

        // Tapping + on row 0 takes its quantity from 2 to 3, and the total from 2,200 to 2,800 Ks,
        // so one more bottle of that row adds 600 Ks.
        clickInRow(rows, 0, R.id.tv_add);
        // The tap sends a request, so the test waits on the server's stored quantity rather than
        // on the screen.
        waitFor(() -> state("912000003").getAsJsonArray("cart").get(0).getAsJsonObject().get("quantity").getAsInt() == 3);
        assertEquals("2,800 Ks", text(main, R.id.tv_total_price));

        // The first item of a row's popup menu removes that row.
        clickInRow(rows, 1, R.id.iv_more);
        tapPopupItem(main, 0);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(main.getString(R.string.lbl_item_removed), ShadowToast.getTextOfLatestToast());
        assertEquals(1, state("912000003").getAsJsonArray("cart").size());
        // The server already holds one row, but the list refreshes later, so its count is waited
        // for.
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
    }

    /** J26: a plan bought on the bottle screen is set up in the cart: bottles per delivery, start date, a preferred day and time; then the package is deleted. */
    @Test
    public void setUpPackage() {
        // No pairs are passed, so the customer starts with no bottles in the cart.
        customerWithCart("912000004");
        // The supplier and bottle type that CompanyBottleDetailsActivity needs in its intent are
        // fetched through the view models, and the first of each is used.
        LocationBottlesResponse companies = await(new ShopViewModel().getCompaniesForCustomer(ApiRequestFactory.buildRequestParams(app, new JsonObject())));
        DayListResponse bottles = await(new ShopViewModel().getBottleTypes(app, 1));
        CompanyBottleDetailsActivity details = launch(CompanyBottleDetailsActivity.class,
                CompanyBottleDetailsActivity.newIntent(app, bottles.getItems().get(0), companies.getItems().get(0)));
        RecyclerView plans = details.findViewById(R.id.rv_package_list);
        waitFor(() -> plans.getAdapter().getItemCount() == 2);
        click(details, R.id.tv_buy_package);
        // Plan row 0 is selected before it is added to the cart.
        plans.findViewHolderForAdapterPosition(0).itemView.performClick();
        click(details, R.id.tv_package_add_to_cart);
        waitFor(details::isFinishing);
        // The details screen finishes and starts MainActivity; the test continues on the cart,
        // launched from that intent.
        MainActivity main = launch(MainActivity.class, nextStarted(details));
        waitFor(() -> visibility(main, R.id.view_package_item) == View.VISIBLE);
        assertEquals("20L x 10 Plan", text(main, R.id.tv_bottle_type));
        assertEquals("2 " + main.getString(R.string.lbl_bottles), text(main, R.id.tv_total_bottle_for_delivery));

        click(main, R.id.tv_total_bottle_for_delivery);
        // The per-delivery dialog starts at 2 bottles. Two taps on + make 4, and Yes sends that
        // value to the server.
        View perDelivery = dialog().getWindow().getDecorView();
        click(perDelivery, R.id.tv_add);
        click(perDelivery, R.id.tv_add);
        click(perDelivery, R.id.tv_yes);
        waitFor(() -> cartPackage("912000004").get("no_of_item_per_trip").getAsInt() == 4);

        click(main, R.id.tv_package_start_date);
        LocalDate start = LocalDate.now().plusDays(3);
        DatePickerDialog picker = (DatePickerDialog) dialog();
        // DatePicker counts months from 0 and LocalDate counts them from 1, hence the minus one.
        picker.updateDate(start.getYear(), start.getMonthValue() - 1, start.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The backend stores the start date in the ISO form that LocalDate.toString produces.
        waitFor(() -> cartPackage("912000004").get("package_start_date").getAsString().equals(start.toString()));

        RecyclerView preferred = main.findViewById(R.id.rv_prefer_datetime);
        View choose = openPreferDialog(preferred);
        // Day row 2 is shown as Wednesday and stored as day_id 3, and time row 0 is stored as
        // time_id 1. Stored ids are one above the row positions.
        clickInRow(choose.findViewById(R.id.rv_day), 2, R.id.tv_name);
        clickInRow(choose.findViewById(R.id.rv_time), 0, R.id.tv_name);
        click(choose, R.id.tv_save);
        // The list grows from the "+" cell alone to one saved preference followed by that cell.
        waitFor(() -> preferred.getAdapter().getItemCount() == 2);
        assertEquals("Wednesday", text(preferred.findViewHolderForAdapterPosition(0).itemView, R.id.tv_days));
        JsonObject pref = cartPackage("912000004").getAsJsonArray("prefs").get(0).getAsJsonObject();
        assertEquals(3, pref.get("day_id").getAsInt());
        assertEquals(1, pref.get("time_id").getAsInt());
        click(main, R.id.tv_show_calendar);
        assertEquals(PackageCalendarActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        // The first item of a preference's popup deletes it once Yes confirms.
        clickInRow(preferred, 0, R.id.iv_more);
        tapPopupItem(main, 0);
        yes();
        waitFor(() -> cartPackage("912000004").getAsJsonArray("prefs").size() == 0);

        // This menu belongs to the package itself, not to a row, and its first item deletes the
        // whole package after Yes.
        click(main, R.id.iv_more);
        tapPopupItem(main, 0);
        yes();
        waitFor(() -> visibility(main, R.id.view_package_item) == View.GONE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.vp_empty).getVisibility());
        assertEquals(main.getString(R.string.lbl_empty_cart), text(main, R.id.tv_empty));
        // Taking the latest dialog before the tap lets assertSame show that checkout on an empty
        // cart opened no new dialog.
        Dialog last = dialog();
        click(main, R.id.tv_checkout);
        assertSame(last, dialog());
        assertNull(nextStarted(main));
    }

    /** J26: fewer bottles per delivery than the minimum, saving no day and time, and checkout without a preferred day are refused. */
    @Test
    public void packageRules() {
        customerWithCart("912000005");
        // The package is put in the cart through OrderViewModel2 directly, without the details
        // screen.
        await(new OrderViewModel2().addPackageToCart(app, 1, false));
        MainActivity main = openCart();

        click(main, R.id.tv_total_bottle_for_delivery);
        // The dialog starts at the minimum of 2, so minus is refused with a toast that names that
        // minimum.
        click(dialog().getWindow().getDecorView(), R.id.tv_sub);
        assertEquals(main.getString(R.string.msg_minimum_item_for_delivery_is) + " 2", ShadowToast.getTextOfLatestToast());
        // No closes the dialog without sending a count.
        click(dialog().getWindow().getDecorView(), R.id.tv_no);

        View choose = openPreferDialog(main.findViewById(R.id.rv_prefer_datetime));
        // Only a day is picked and no time, so saving must be refused.
        clickInRow(choose.findViewById(R.id.rv_day), 0, R.id.tv_name);
        click(choose, R.id.tv_save);
        assertEquals(main.getString(R.string.lbl_cannot_save_empty_datetime), ShadowToast.getTextOfLatestToast());
        click(choose, R.id.tv_close);

        click(main, R.id.tv_checkout);
        assertEquals(main.getString(R.string.lbl_choose_prefer_date), alertMessage());
        assertNull(nextStarted(main));
        // None of the refused steps stored a preference on the server.
        assertEquals(0, cartPackage("912000005").getAsJsonArray("prefs").size());
    }

    /** Taps the "+" cell after the preferred days and times. */
    private static View openPreferDialog(RecyclerView preferred) {
        // The "+" cell is always the last adapter position, after any saved preferences.
        preferred.findViewHolderForAdapterPosition(preferred.getAdapter().getItemCount() - 1).itemView.performClick();
        settle();
        return dialog().getWindow().getDecorView();
    }

    private JsonObject cartPackage(String phone) {
        return state(phone).getAsJsonObject("cart_package");
    }
}
