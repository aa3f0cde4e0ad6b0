/*
 * Shared base for the cart and checkout tests. customerWithCart registers and logs in a customer,
 * sends a delivery point and fills the cart through the view models. openCart and openCheckout
 * then bring up the screens and wait until they have loaded. Every tap helper calls settle
 * afterwards, so replies and redraws caused by the tap are done before the test reads the screen.
 * Dialog and popup helpers act on the latest dialog or the topmost window, so they depend on the
 * order in which the app opens them.
 */
package sg.com.brivazo.buyer.fragments;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

import sg.com.brivazo.buyer.AppTestCase;
import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.activities.CheckoutActivity;
import sg.com.brivazo.buyer.activities.MainActivity;
import sg.com.brivazo.buyer.utils.ApiRequestFactory;
import sg.com.brivazo.buyer.viewmodel.OrderViewModel;
import sg.com.brivazo.buyer.viewmodel.ShopViewModel;

/** Cart and checkout tests: a logged-in customer whose delivery point both Yangon suppliers serve. */
@Config(qualifiers = "w360dp-h800dp")
abstract class CartTestCase extends AppTestCase {

    /** Logs in, sends the delivery point as HomeFragment does and adds (bottle type id, quantity) pairs. */
    void customerWithCart(String phone, int... bottleAndQuantity) {
        loginNewCustomer(phone, "secret1");
        JsonObject where = new JsonObject();
        where.addProperty("latitude", 16.8);
        where.addProperty("longitude", 96.15);
        // The point request is awaited before the loop, so its reply is in before any bottle is
        // added.
        await(new ShopViewModel().getCompaniesForCustomer(ApiRequestFactory.buildRequestParams(app, where)));
        // Steps through (type, quantity) pairs: (1, 2, 4, 2) adds 2 of type 1, then 2 of type 4.
        // The array must have an even length, or index i + 1 runs past its end.
        for (int i = 0; i < bottleAndQuantity.length; i += 2) {
            await(new OrderViewModel().addBottle(app, bottleAndQuantity[i], bottleAndQuantity[i + 1]));
        }
    }

    /** The cart tab, once its loading dialog has gone (the cart has loaded). */
    MainActivity openCart() {
        // Index 3 selects the cart tab.
        MainActivity main = launch(MainActivity.class, MainActivity.createIntent(app, 3, 0));
        // The latest dialog right after launch is taken to be the cart's loading dialog, so its
        // closing marks the end of the load.
        Dialog loading = dialog();
        waitFor(() -> !loading.isShowing());
        return main;
    }

    /** Checkout from the cart: step 1 (the address form) once the delivery address has loaded. */
    CheckoutActivity openCheckout() {
        MainActivity main = openCart();
        click(main, R.id.tv_checkout);
        CheckoutActivity checkout = launch(CheckoutActivity.class, nextStarted(main));
        toStep1(checkout);
        return checkout;
    }

    /** Waits for step 1's form to show the delivery address and its city and township lists. */
    static void toStep1(CheckoutActivity checkout) {
        // The root is checked for null first because it can be missing until the step's layout is
        // in. The spinners have adapters only once their city and township lists are set.
        waitFor(() -> checkout.findViewById(R.id.cl_root) != null
                && checkout.findViewById(R.id.cl_root).getVisibility() == View.VISIBLE
                && ((Spinner) checkout.findViewById(R.id.sp_city)).getAdapter() != null
                && ((Spinner) checkout.findViewById(R.id.sp_township)).getAdapter() != null);
        // After the form is ready, settle lets replies and one second of looper work run before
        // the test edits it.
        settle();
    }

    /** Next on step 1, up to the loaded order summary of step 2. */
    static void toStep2(CheckoutActivity checkout) {
        click(checkout, R.id.btn_next);
        waitFor(() -> checkout.findViewById(R.id.nested_scroll_view) != null
                && checkout.findViewById(R.id.nested_scroll_view).getVisibility() == View.VISIBLE);
        settle();
    }

    JsonObject state(String phone) {
        // Tests pass nine digits, and the backend keys customers by that number with "09" in
        // front.
        return server.customerState("09" + phone).getAsJsonObject("customer");
    }

    static String text(View root, int id) {
        // The id must name a TextView under root; otherwise the cast or the null view throws.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static void click(Activity screen, int id) {
        click(screen.getWindow().getDecorView(), id);
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        settle();
    }

    /** Taps the view of the given id in row n of a list. */
    static void clickInRow(RecyclerView list, int row, int id) {
        // The row must be laid out, otherwise findViewHolderForAdapterPosition returns null and
        // this line throws.
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(id).performClick();
        settle();
    }

    /** Lets the replies the app asked for come in, then a second pass (drawing, re-enabled buttons) run: one second of main-looper time. */
    static void settle() {
        // Replies are awaited first, then the looper runs a second of time. Work posted by those
        // replies, and by delayed posts such as re-enabling buttons, then runs before the caller
        // continues.
        waitFor(AppTestCase::repliesIn);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static Dialog dialog() {
        // This can be a dialog that was already dismissed; it is only the most recent one created.
        return ShadowDialog.getLatestDialog();
    }

    /** Taps Yes on the latest alert dialog. */
    static void yes() {
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** The message of the latest alert dialog. */
    static String alertMessage() {
        // android.R.id.message is the view in which an AlertDialog shows its message.
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Taps item n of the popup menu on screen. */
    static void tapPopupItem(Activity screen, int index) {
        // Windows are listed in the order they were added, so the last one is the popup that the
        // previous tap opened.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(screen.getWindowManager())).getViews();
        ListView list = findList(windows.get(windows.size() - 1));
        // A null view and id 0 select the item by position alone.
        list.performItemClick(null, index, 0);
        settle();
    }

    /**
     * Depth-first search that returns the first ListView found, or null if the tree has none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
