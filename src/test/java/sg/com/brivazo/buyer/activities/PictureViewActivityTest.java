/*
 * Checks that pictures on four screens open the full-screen picture viewer. open taps an ImageView
 * once its picture has loaded, and checks that the started intent names PictureViewActivity and
 * carries the expected URL under IE_KEY_IMAGE_URL. It then launches the viewer and waits until the
 * real picture replaces the placeholder. Expected URLs come from the test server, either derived
 * from its base URL or read from its stored order state. placeDeliveredOrder builds the delivered
 * orders the two order tests need by calling the view models' requests directly, not through
 * screens.
 */
package sg.com.brivazo.buyer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import sg.com.brivazo.buyer.AppTestCase;
import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.model.Address;
import sg.com.brivazo.buyer.model.LoginUser;
import sg.com.brivazo.buyer.utils.ApiRequestFactory;
import sg.com.brivazo.buyer.viewmodel.AccountViewModel;
import sg.com.brivazo.buyer.viewmodel.OrderViewModel;
import sg.com.brivazo.buyer.viewmodel.OrderViewModel2;

public class PictureViewActivityTest extends AppTestCase {

    /** Taps the picture on the screen and returns the picture screen it opens, showing the picture. */
    private PictureViewActivity open(Activity screen, int picture, String url) {
        // Resolves the view id on the given screen and delegates to the ImageView overload.
        return open(screen, (ImageView) screen.findViewById(picture), url);
    }

    /**
     * Takes the ImageView itself, so callers can pass views found in list rows or in a dialog. The
     * screen is the activity whose next started intent is read.
     */
    private PictureViewActivity open(Activity screen, ImageView shown, String url) {
        // Waits for a drawable first, so the tap lands on a picture that is already shown.
        waitFor(() -> shown.getDrawable() != null);
        shown.performClick();
        waitFor(() -> true);
        Intent next = nextStarted(screen);
        assertEquals(PictureViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(url, next.getStringExtra("IE_KEY_IMAGE_URL"));
        PictureViewActivity view = launch(PictureViewActivity.class, next);
        ImageView full = view.findViewById(R.id.adjustable_image_view);
        // the stand-in's pictures are 160 x 120; the placeholder is square
        waitFor(() -> {
            Drawable d = full.getDrawable();
            return d != null && d.getIntrinsicWidth() * 3 == d.getIntrinsicHeight() * 4;
        });
        return view;
    }

    /** J61: the supplier's logo on its information screen opens full screen, and the close button leaves. */
    @Test
    public void supplierLogoFullScreen() {
        loginNewCustomer("961000001", "secret1");
        CompanyInformationActivity info = launch(CompanyInformationActivity.class, CompanyInformationActivity.createIntent(app, 1));
        // The logo shows its placeholder until the company's reply is bound.
        waitFor(() -> ((TextView) info.findViewById(R.id.tv_company_name)).length() > 0);

        // The logo URL is the base URL with its path replaced, so a base ending in
        // ".../mobile/buyer/v1/" becomes ".../media/logo-1.jpg".
        PictureViewActivity view = open(info, R.id.iv_company_logo, server.mainBaseUrl().replace("/mobile/buyer/v1/", "/media/logo-1.jpg"));
        view.findViewById(R.id.iv_close).performClick();
        waitFor(() -> true);
        assertTrue(view.isFinishing());
    }

    /** J61: both pictures of a news item open full screen from the news details. */
    @Test
    public void newsPicturesFullScreen() {
        loginNewCustomer("961000002", "secret1");
        MainActivity main = launch(MainActivity.class, MainActivity.createIntent(app, 1, 0));
        RecyclerView news = main.findViewById(R.id.rv_news);
        waitFor(() -> news.getChildCount() > 0);
        // Opens the details of the first news item; the details screen is then launched from the
        // intent that this tap started.
        news.getChildAt(0).performClick();
        waitFor(() -> true);
        NewsDetailsActivity details = launch(NewsDetailsActivity.class, nextStarted(main));
        // Uses the same derivation as the logo URL, leaving a prefix to which each picture's file
        // name is appended.
        String media = server.mainBaseUrl().replace("/mobile/buyer/v1/", "/media/");

        open(details, R.id.iv_news_image, media + "news-12-1.jpg");
        open(details, R.id.iv_news2, media + "news-12-2.jpg");
    }

    /**
     * Places an order through the app's own requests (delivery address in Bahan, a bottle or a package plan,
     * a delivery day and time) and has the supplier deliver it; returns the stored order.
     */
    private JsonObject placeDeliveredOrder(String phoneDigits, boolean asPackage) {
        // The returned user's id ties the saved address to this customer.
        LoginUser user = loginNewCustomer(phoneDigits, "secret1");
        Address address = new Address();
        address.setName("Home");
        address.setCityId(1);
        address.setCityName("Yangon");
        address.setTownshipId(2);
        address.setTownshipName("Bahan");
        address.setStatus(1);
        address.setCheckValid(1);
        address.setCustomerId(user.getId());
        // The address is saved through the account view model's request before any order call is
        // made.
        await(new AccountViewModel().saveAddress(ApiRequestFactory.buildRequestParams(app, new Gson().toJsonTree(address))));
        // Both order kinds submit the same location body, with a latitude and longitude of 0.
        JsonObject point = new JsonObject();
        point.addProperty("order_lat", 0);
        point.addProperty("order_long", 0);
        if (asPackage) {
            OrderViewModel2 packages = new OrderViewModel2();
            await(packages.addPackageToCart(app, 1, false));
            // getValue numbers the days 1 for Monday to 7 for Sunday, so a run on a Sunday asks
            // for day 1. The preferred day is always tomorrow's weekday.
            int tomorrow = LocalDate.now().plusDays(1).getDayOfWeek().getValue();
            await(packages.submitPackagePreferDate(app, 0, tomorrow, 1));
            await(packages.submitPackageOrder(ApiRequestFactory.buildRequestParams(app, point)));
        } else {
            OrderViewModel orders = new OrderViewModel();
            await(orders.addBottle(app, 2, 2));
            await(orders.selectDay(app, 1));
            await(orders.selectTime(app, 1));
            await(orders.submitOrder(ApiRequestFactory.buildRequestParams(app, point)));
        }
        // The server keys the customer by the "09"-prefixed number. Package orders and plain
        // orders sit under different arrays, and the first entry is the one just placed because
        // the customer is new.
        JsonObject order = server.customerState("09" + phoneDigits)
                .getAsJsonArray(asPackage ? "package_orders" : "orders").get(0).getAsJsonObject();
        // The delivery must be accepted before the detail screens are opened, since their tests
        // read the delivery pictures.
        assertTrue(server.markDelivered(order.get("ezy_order_id").getAsInt()));
        return order;
    }

    /** J61: the delivery photo and the signature of a delivered item open full screen from the order details. */
    @Test
    public void deliveryPicturesOfAnOrderFullScreen() {
        JsonObject order = placeDeliveredOrder("961000003", false);
        OrderDetailsActivity details = launch(OrderDetailsActivity.class, OrderDetailsActivity.newIntent(app, order.get("ezy_order_id").getAsInt()));
        RecyclerView items = details.findViewById(R.id.rv_order_details_item);
        waitFor(() -> items.getChildCount() > 0);
        // The item is read from the server once the list has rows. Its delivery_image and
        // sign_image URLs are the values the viewer must receive.
        JsonObject item = server.customerState("09961000003").getAsJsonArray("orders").get(0).getAsJsonObject()
                .getAsJsonArray("items").get(0).getAsJsonObject();

        // Both pictures sit in the first row of the item list.
        open(details, (ImageView) items.getChildAt(0).findViewById(R.id.iv_delivery_image), item.get("delivery_image").getAsString());
        open(details, (ImageView) items.getChildAt(0).findViewById(R.id.iv_delivery_signature), item.get("sign_image").getAsString());
    }

    /** J61: the delivery photo and the signature of a package delivery open full screen from its delivery dialog. */
    @Test
    public void deliveryPicturesOfAPackageOrderFullScreen() {
        JsonObject order = placeDeliveredOrder("961000004", true);
        // The package screen needs both the package id and the order id of the stored order.
        PackageOrderDetailsActivity details = launch(PackageOrderDetailsActivity.class, PackageOrderDetailsActivity.newIntent(
                app, order.get("ezy_package_id").getAsInt(), order.get("ezy_order_id").getAsInt()));
        RecyclerView trips = details.findViewById(R.id.rv_package_order_details_item);
        waitFor(() -> trips.getChildCount() > 0);
        JsonObject trip = server.customerState("09961000004").getAsJsonArray("package_orders").get(0).getAsJsonObject()
                .getAsJsonArray("trips").get(0).getAsJsonObject();

        // Tapping a trip row opens a dialog holding the delivery pictures, and the latest dialog
        // is taken as that one.
        trips.getChildAt(0).performClick();
        waitFor(() -> true);
        Dialog delivery = ShadowDialog.getLatestDialog();
        // The dialog's views are passed in, but details stays the screen, because the viewer's
        // intent is read from the activity that owns the dialog.
        open(details, (ImageView) delivery.findViewById(R.id.iv_delivery_image), trip.get("delivery_image").getAsString());
        open(details, (ImageView) delivery.findViewById(R.id.iv_delivery_signature), trip.get("sign_image").getAsString());
    }
}
