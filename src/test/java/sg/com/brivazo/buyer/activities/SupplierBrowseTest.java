/*
 * Browses suppliers against the fake server. It covers the all-suppliers list, the nearby list
 * with its available and all filters, search by name, a supplier's catalogue with cart and package
 * info, and the supplier's information, logo and coverage screens. Lists are read by forcing a
 * layout of the RecyclerView and reading one text view per child. Rows are tapped through those
 * same child views, so only rows that fit the forced size can be read or tapped. Screens opened by
 * a tap are launched from the intent that nextStarted returns.
 */
package sg.com.brivazo.buyer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import sg.com.brivazo.buyer.AppTestCase;
import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.model.Company;
import sg.com.brivazo.buyer.utils.ApiRequestFactory;
import sg.com.brivazo.buyer.viewmodel.ShopViewModel;

public class SupplierBrowseTest extends AppTestCase {

    /**
     * Endpoint path whose request count shows whether typing alone sent a search.
     */
    private static final String SEARCH = "brivazoCompany/searchCompany";

    /**
     * Reads the supplier name of each row shown.
     */
    private static List<String> rows(RecyclerView list) {
        return rows(list, R.id.tv_company_name);
    }

    /** The text of the given view in each row shown. */
    private static List<String> rows(RecyclerView list, int id) {
        // Nothing lays the RecyclerView out in this test, so it is measured and laid out here at
        // an exact 1080 by 1920 size. Without this, getChildCount stays zero and the list reads as
        // empty.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<>();
        // Children are only the rows laid out, not the whole adapter. A list taller than 1920
        // pixels would be cut off at what fits.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(text(list.getChildAt(i), id));
        }
        return names;
    }

    /**
     * Casts the found view to TextView, so the id must name a text view inside the given view.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void tap(View view) {
        view.performClick();
        waitFor(() -> true);
    }

    /** Taps the row and returns the supplier the screen it opens was given. */
    private static Company open(Activity screen, RecyclerView list, int row) {
        // The row index counts laid-out children, which matches the adapter position only while
        // the list is unscrolled.
        tap(list.getChildAt(row));
        Intent next = nextStarted(screen);
        assertEquals(CompanyDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The catalogue screen receives the supplier as a Serializable extra under IE_KEY_COMPANY.
        return (Company) next.getSerializableExtra("IE_KEY_COMPANY");
    }

    /**
     * Sends a delivery point with customer id 0 through getCompaniesForCustomer and waits for the
     * reply, then discards it. Callers rely only on the request having been answered.
     */
    private static void setDeliveryPoint(android.content.Context app, double lat, double lng) {
        JsonObject point = new JsonObject();
        point.addProperty("ezy_customer_id", 0);
        point.addProperty("latitude", lat);
        point.addProperty("longitude", lng);
        await(new ShopViewModel().getCompaniesForCustomer(ApiRequestFactory.buildRequestParams(app, point)));
    }

    /** J17: the all-suppliers list shows every supplier; a row opens its catalogue, the menu opens search. */
    @Test
    public void allSuppliersListed() {
        loginNewCustomer("913000001", "secret123");
        CompanyListAllActivity all = launch(CompanyListAllActivity.class, CompanyListAllActivity.createIntent(app));
        RecyclerView list = all.findViewById(R.id.rv_company_list);
        // The list fills only after the server replies, so the wait holds until the adapter has
        // items.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(List.of("Clear Spring Water", "Blue Drop Supply", "Mountain Fresh"), rows(list));
        // Row 2 is the third supplier, so the opened catalogue gets that one.
        assertEquals("Mountain Fresh", open(all, list, 2).getCompanyName());
        shadowOf(all).clickMenuItem(R.id.action_search);
        assertEquals(SearchActivity.class.getName(), nextStarted(all).getComponent().getClassName());
    }

    /** J18: no fix is told; from a reply for a point, the sheet lists available suppliers, or all of them. */
    @Test
    public void nearbySuppliersAvailableOrAll() throws Exception {
        loginNewCustomer("913000002", "secret123");
        NearByCompanyActivity nearby = launch(NearByCompanyActivity.class, NearByCompanyActivity.createIntent(app));
        // No location fix arrives in the test, so the screen shows a cannot-get-location dialog
        // once its attempt fails, hence the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(nearby.getString(R.string.msg_cannot_get_location),
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message));

        // The fused location cannot answer here: the point goes in where its answer would.
        Method load = NearByCompanyActivity.class.getDeclaredMethod("loadNearbyCompanies", double.class, double.class);
        load.setAccessible(true);
        // For this point the reply gives two available suppliers; the third is not available
        // there.
        load.invoke(nearby, 16.805, 96.155);
        RecyclerView list = nearby.findViewById(R.id.rv_company_list);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(List.of("Clear Spring Water", "Blue Drop Supply"), rows(list));

        // The all filter redraws the same list with every supplier, so no new wait is needed.
        tap(nearby.findViewById(R.id.rb_all));
        assertEquals(List.of("Clear Spring Water", "Blue Drop Supply", "Mountain Fresh"), rows(list));
        assertEquals("Blue Drop Supply", open(nearby, list, 1).getCompanyName());
    }

    /** J19: typing a name lists matching suppliers; a row opens its catalogue. */
    @Test
    public void searchByName() {
        loginNewCustomer("913000003", "secret123");
        SearchActivity search = launch(SearchActivity.class, SearchActivity.createIntent(app));
        ((EditText) search.findViewById(R.id.et_search_text)).setText("blue");
        RecyclerView list = search.findViewById(R.id.rv_company_list);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(List.of("Blue Drop Supply"), rows(list));
        assertEquals("Blue Drop Supply", open(search, list, 0).getCompanyName());
    }

    /** J19: two letters search only on the button; then no match empties the list and shows the empty view. */
    @Test
    public void shortTextWaitsForButtonAndNoMatchShowsEmpty() {
        loginNewCustomer("913000004", "secret123");
        SearchActivity search = launch(SearchActivity.class, SearchActivity.createIntent(app));
        EditText field = search.findViewById(R.id.et_search_text);
        RecyclerView list = search.findViewById(R.id.rv_company_list);
        int sent = server.requestCount(SEARCH);
        field.setText("bl");
        waitFor(() -> true);
        // Two letters send nothing, as the unchanged request count shows.
        assertEquals(sent, server.requestCount(SEARCH));

        // The search button sends the same two letters anyway.
        tap(search.findViewById(R.id.iv_search));
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(List.of("Blue Drop Supply"), rows(list));
        // When there are matches, the empty view is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, search.findViewById(R.id.vp_empty).getVisibility());

        // Three letters search on typing, and no supplier matches them.
        field.setText("zzz");
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, search.findViewById(R.id.vp_empty).getVisibility());
        assertEquals(search.getString(R.string.lbl_cannot_find), text(search.findViewById(R.id.vp_empty), R.id.tv_empty));
    }

    /** J20: a supplier's catalogue lists its bottle types; a row's add puts one in the cart, a row opens its details. */
    @Test
    public void catalogueOfSupplier() {
        loginNewCustomer("913000005", "secret123");
        // Sets the same delivery point the nearby test uses before the catalogue opens.
        setDeliveryPoint(app, 16.805, 96.155);
        // The first supplier from the all-companies call is passed to the catalogue, as a row tap
        // would pass it.
        Company company = await(new ShopViewModel().getAllCompanies(ApiRequestFactory.buildRequestParams(app, new JsonObject())))
                .getItems().get(0);
        CompanyDetailsActivity catalogue = launch(CompanyDetailsActivity.class, CompanyDetailsActivity.createIntent(app, company));
        RecyclerView list = catalogue.findViewById(R.id.rv_company_bottle);
        waitFor(() -> list.getAdapter().getItemCount() > 0);

        assertEquals(List.of("20L Bottle", "1L Pack (12)", "5L Bottle"), rows(list, R.id.tv_bottle_name));
        // The third bottle type is out of stock, so its row shows the marker.
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.tv_out_of_stock).getVisibility());
        // Adding from row 1 puts bottle type 2 into the server cart as its first entry.
        tap(list.getChildAt(1).findViewById(R.id.tv_add_to_cart));
        // The add finishes later; its toast is the signal the wait watches for.
        waitFor(() -> catalogue.getString(R.string.added_to_cart).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, server.customerState("09913000005").getAsJsonArray("cart").get(0)
                .getAsJsonObject().get("ezy_bottle_type_id").getAsInt());

        tap(list.getChildAt(0).findViewById(R.id.iv_package_available_sign));
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals(catalogue.getString(R.string.msg_package_info), text(info.getWindow().getDecorView(), android.R.id.message));
        // The dialog is dismissed before the row tap below.
        info.dismiss();

        tap(list.getChildAt(0));
        Intent next = nextStarted(catalogue);
        assertEquals(CompanyBottleDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The details screen receives the same supplier, compared here by name only.
        assertEquals(company.getCompanyName(), ((Company) next.getSerializableExtra("IE_KEY_COMPANY")).getCompanyName());
    }

    /** J21, J61: the supplier's information shows name, description and rating; the logo opens full screen, the map the coverage. */
    @Test
    public void supplierInformationLogoAndCoverage() {
        loginNewCustomer("913000006", "secret123");
        // Index 1 is the second supplier, whose information the checks below expect.
        Company company = await(new ShopViewModel().getAllCompanies(ApiRequestFactory.buildRequestParams(app, new JsonObject())))
                .getItems().get(1);
        CompanyDetailsActivity catalogue = launch(CompanyDetailsActivity.class, CompanyDetailsActivity.createIntent(app, company));
        tap(catalogue.findViewById(R.id.tv_info));
        CompanyInformationActivity info = launch(CompanyInformationActivity.class, nextStarted(catalogue));
        // The information loads from the server, so the wait lasts until the name is filled in.
        waitFor(() -> text(info.getWindow().getDecorView(), R.id.tv_company_name).length() > 0);

        assertEquals("Blue Drop Supply", text(info.getWindow().getDecorView(), R.id.tv_company_name));
        assertEquals("Refills and bottles for homes and offices.", text(info.getWindow().getDecorView(), R.id.tv_company_details));
        // The rating is a float, so it is compared with a 0.01 tolerance.
        assertEquals(4.0f, ((RatingBar) info.findViewById(R.id.rb_company_details)).getRating(), 0.01f);

        tap(info.findViewById(R.id.iv_company_logo));
        PictureViewActivity picture = launch(PictureViewActivity.class, nextStarted(info));
        assertTrue(picture.findViewById(R.id.adjustable_image_view) instanceof ImageView);
        tap(picture.findViewById(R.id.iv_close));
        assertTrue(picture.isFinishing());

        tap(info.findViewById(R.id.fl_map_container));
        CompanyCoverageActivity coverage = launch(CompanyCoverageActivity.class, nextStarted(info));
        // Each coverage area shows as its name and radius in metres, one area per line.
        assertEquals("Downtown (4000 m)\nNorth (3000 m)", text(coverage.getWindow().getDecorView(), R.id.tv_coverage));
    }
}
