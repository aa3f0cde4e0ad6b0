/*
 * Exercises OrderFavoriteActivity against the backend. Each test creates a customer, places an
 * order, stores it as a favourite through saveFavourite and then opens the list. Actions go
 * through a row's popup menu or its Order button. Results are read from the row views, toasts, the
 * next started activity and the customer state the backend keeps under phone. The reorder cases
 * cover an empty cart, a cart that a package must replace, and a favourite that cannot be ordered
 * at a new location.
 */
package sg.com.brivazo.buyer.activities;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sg.com.brivazo.buyer.OrderTestCase;
import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.model.FavouriteOrder;
import sg.com.brivazo.buyer.utils.ApiRequestFactory;
import sg.com.brivazo.buyer.viewmodel.OrderViewModel;
import sg.com.brivazo.buyer.viewmodel.ShopViewModel;

public class OrderFavoriteActivityTest extends OrderTestCase {

    /** Saves the order as a favourite with the request the package details screen sends. */
    private void saveFavourite(int orderId, String name) {
        FavouriteOrder favourite = new FavouriteOrder();
        favourite.setOrderId(orderId);
        favourite.setName(name);
        // Gson turns the FavouriteOrder into a JSON tree and buildRequestParams wraps it, so the
        // request carries whatever fields the model serializes.
        await(new OrderViewModel().updateFavoriteOrder(ApiRequestFactory.buildRequestParams(app, new Gson().toJsonTree(favourite))));
    }

    private OrderFavoriteActivity open() {
        OrderFavoriteActivity screen = launch(OrderFavoriteActivity.class, OrderFavoriteActivity.getStartIntent(app));
        // Waits for a laid-out child rather than for the adapter count, so row views can be read
        // as soon as open returns.
        waitFor(() -> rows(screen).getChildCount() > 0);
        return screen;
    }

    private static RecyclerView rows(OrderFavoriteActivity screen) {
        return screen.findViewById(R.id.rv_order_favorite);
    }

    private static View row(OrderFavoriteActivity screen, int id) {
        // Always reads from the first row, because every test keeps a single favourite.
        return rows(screen).findViewHolderForAdapterPosition(0).itemView.findViewById(id);
    }

    private JsonObject favourite() {
        // Reads the backend's first favourite. A removed favourite stays in the list with deleted
        // set, so index 0 is still valid after removal.
        return server.customerState(phone).getAsJsonArray("favourites").get(0).getAsJsonObject();
    }

    /** J41: a favourite is listed, renamed (an empty name refused) and removed through its menu. */
    @Test
    public void renamesAndRemovesFavourite() throws Exception {
        newCustomer("914000001");
        saveFavourite(placeOrder(), "Morning order");
        OrderFavoriteActivity screen = open();
        assertEquals("Morning order", ((TextView) row(screen, R.id.tv_name)).getText().toString());
        // The items text joins the product name and the quantity that placeOrder uses.
        assertEquals("20L Bottle x 2", ((TextView) row(screen, R.id.tv_items)).getText().toString());

        row(screen, R.id.iv_more).performClick();
        clickPopupItem(screen.getString(R.string.lbl_edit_name));
        Dialog nameDialog = ShadowDialog.getLatestDialog();
        EditText name = nameDialog.findViewById(R.id.et_name);
        // An empty name sets an error on the field and keeps the dialog open, so the same dialog
        // takes the valid name next.
        name.setText("");
        nameDialog.findViewById(R.id.tv_save).performClick();
        assertEquals(screen.getString(R.string.lbl_empty_order_name), name.getError().toString());
        name.setText("Office");
        nameDialog.findViewById(R.id.tv_save).performClick();
        // Waits on the row text, since the new name reaches the list only after the server
        // answers.
        waitFor(() -> "Office".equals(((TextView) row(screen, R.id.tv_name)).getText().toString()));
        assertEquals(screen.getString(R.string.lbl_successfully_updated), ShadowToast.getTextOfLatestToast());
        assertEquals("Office", favourite().get("order_name").getAsString());

        row(screen, R.id.iv_more).performClick();
        clickPopupItem(screen.getString(R.string.lbl_remove));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> rows(screen).getAdapter().getItemCount() == 0);
        // The toast joins the name and lbl_removed with nothing between them.
        assertEquals("Office" + screen.getString(R.string.lbl_removed), ShadowToast.getTextOfLatestToast());
        // Removal marks the favourite with deleted 1 on the server instead of dropping it.
        assertEquals(1, favourite().get("deleted").getAsInt());
    }

    /** J41: with an empty cart, "Order" puts the order's bottles in the cart and opens the cart tab. */
    @Test
    public void reordersIntoEmptyCart() {
        newCustomer("914000002");
        saveFavourite(placeOrder(), "Morning order");
        OrderFavoriteActivity screen = open();

        row(screen, R.id.tv_order).performClick();
        waitFor(screen::isFinishing);

        Intent cart = nextStarted(screen);
        assertEquals(MainActivity.class.getName(), cart.getComponent().getClassName());
        // Position 3 is the cart tab, the same tab whose badge MainActivityTest reads for the cart
        // count.
        assertEquals(3, cart.getIntExtra("KEY_FRAGMENT_POSITION", -1));
        JsonArray lines = server.customerState(phone).getAsJsonArray("cart");
        assertEquals(1, lines.size());
        // A single cart line with quantity 2 reproduces the favourite's one 20L Bottle x 2 line.
        assertEquals(2, lines.get(0).getAsJsonObject().get("quantity").getAsInt());
    }

    /** J41: reordering a package while the cart holds items asks first, then replaces the cart. */
    @Test
    public void reordersPackageOverCartItems() {
        newCustomer("914000003");
        saveFavourite(placePackageOrder()[0], "Plan");
        // Adding a bottle after saving the favourite leaves the cart non-empty, which is what
        // makes the screen ask first.
        await(new OrderViewModel().addBottle(app, 2, 1));
        OrderFavoriteActivity screen = open();

        row(screen, R.id.tv_order).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.lbl_ask_remove_cart),
                ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(screen::isFinishing);

        JsonObject state = server.customerState(phone);
        assertEquals(0, state.getAsJsonArray("cart").size());
        // Confirming empties the cart's lines and stores the package under cart_package instead.
        assertEquals(1, state.getAsJsonObject("cart_package").get("plan_id").getAsInt());
        assertEquals(MainActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
    }

    /** J41: a favourite no supplier serves at the new location cannot be ordered; the screen says so. */
    @Test
    public void favouriteNotOrderable() {
        newCustomer("914000004");
        saveFavourite(placeOrder(), "Morning order");
        JsonObject elsewhere = new JsonObject();
        elsewhere.addProperty("latitude", 21.97);
        elsewhere.addProperty("longitude", 96.08);
        // Fetching companies for other coordinates, marked with is_current_location 1, moves the
        // customer's location before the list opens.
        elsewhere.addProperty("is_current_location", 1);
        await(new ShopViewModel().getCompaniesForCustomer(ApiRequestFactory.buildRequestParams(app, elsewhere)));
        OrderFavoriteActivity screen = open();

        row(screen, R.id.tv_order).performClick();
        // Waits for an AlertDialog specifically, so a dialog of another kind shown first does not
        // end the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.msg_cannot_order_from_fav),
                ((TextView) refused.findViewById(android.R.id.message)).getText().toString());
        refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(screen::isFinishing);
        // After the refusal the screen closes and the cart stays empty.
        assertEquals(0, server.customerState(phone).getAsJsonArray("cart").size());
    }
}
