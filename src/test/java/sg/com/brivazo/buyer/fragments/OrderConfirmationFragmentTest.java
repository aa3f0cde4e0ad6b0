/*
 * Drives step 2 of checkout, where the order is confirmed, against the test server, and checks
 * both the screen and the customer's checkout and order state on the server. Carts are filled
 * through CartTestCase helpers, and step2 opens checkout and moves past the address step. Each
 * test then taps days, times, points, promo codes or the remark and waits for the server state to
 * change. Some tests call view models directly to check that two requests sent back to back each
 * get their own reply. Phones are passed without the "09" prefix, which checkoutState adds when
 * reading server state.
 */
package sg.com.brivazo.buyer.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.activities.CheckoutActivity;
import sg.com.brivazo.buyer.api.model.AccountResponse;
import sg.com.brivazo.buyer.utils.ApiRequestFactory;
import sg.com.brivazo.buyer.viewmodel.CheckoutViewModel;
import sg.com.brivazo.buyer.viewmodel.OrderViewModel;
import sg.com.brivazo.buyer.viewmodel.OrderViewModel2;
import sg.com.brivazo.buyer.viewmodel.PromoViewModel;

public class OrderConfirmationFragmentTest extends CartTestCase {

    /**
     * The varargs are bottle type and quantity pairs handed to customerWithCart; for example, (1,
     * 2, 4, 2) fills the cart with two of bottle 1 and two of bottle 4.
     */
    private CheckoutActivity step2(String phone, int... bottleAndQuantity) {
        customerWithCart(phone, bottleAndQuantity);
        return step2();
    }

    /**
     * Used when the cart was filled by other means first, such as a package or a saved remark.
     */
    private CheckoutActivity step2() {
        CheckoutActivity checkout = openCheckout();
        toStep2(checkout);
        return checkout;
    }

    /** J28: an order from a cart of two suppliers is placed; the stand-in holds it and the cart is empty. */
    @Test
    public void placeOrder() {
        CheckoutActivity checkout = step2("914000001", 1, 2, 4, 2);
        // Two bottle types give two rows, totalling 2,200 Ks.
        assertEquals(2, ((RecyclerView) checkout.findViewById(R.id.rv_item_list)).getAdapter().getItemCount());
        assertEquals("2,200 Ks", text(checkout, R.id.tv_total_price));
        // Both a day and a time must be chosen before submitting; day row 0 is stored on the order
        // as Monday.
        clickInRow(checkout.findViewById(R.id.rv_day), 0, R.id.tv_name);
        clickInRow(checkout.findViewById(R.id.rv_time), 1, R.id.tv_name);

        click(checkout, R.id.btn_submit_order);
        // Submitting asks for confirmation first; after yes the success dialog appears, and its
        // button finishes the activity.
        yes();
        waitFor(() -> dialog().findViewById(R.id.tv_title) != null);
        assertEquals(checkout.getString(R.string.title_order_success), text(dialog().getWindow().getDecorView(), R.id.tv_title));
        click(dialog().getWindow().getDecorView(), R.id.tv_yes);
        assertTrue(checkout.isFinishing());

        // The server must hold one order with both items, and the submit must have emptied the
        // cart.
        JsonObject customer = server.customerState("09914000001");
        JsonArray orders = customer.getAsJsonArray("orders");
        assertEquals(1, orders.size());
        assertEquals(2, orders.get(0).getAsJsonObject().getAsJsonArray("items").size());
        assertEquals("Monday", orders.get(0).getAsJsonObject().get("delivery_days").getAsString());
        assertEquals(0, customer.getAsJsonArray("cart").size());
    }

    /** J28: without a delivery day and time the order is not sent. */
    @Test
    public void placeOrderWithoutDayOrTime() {
        CheckoutActivity checkout = step2("914000002", 1, 2);
        // Only a day is chosen, so the alert is shown and the request count taken just before must
        // not move.
        clickInRow(checkout.findViewById(R.id.rv_day), 0, R.id.tv_name);
        int orders = server.requestCount("ezyOrder/submitOrder");

        click(checkout, R.id.btn_submit_order);

        assertEquals(checkout.getString(R.string.lbl_choose_prefer_date), alertMessage());
        assertEquals(orders, server.requestCount("ezyOrder/submitOrder"));
    }

    /** J28: a package order is placed with its preferred day and time. */
    @Test
    public void placePackageOrder() {
        customerWithCart("914000003");
        // The package and its preferred date are set through the view model and awaited, so step 2
        // opens with them already on the server.
        await(new OrderViewModel2().addPackageToCart(app, 1, false));
        await(new OrderViewModel2().submitPackagePreferDate(app, 0, 1, 1));
        CheckoutActivity checkout = step2();
        assertEquals("20L x 10 Plan", text(checkout, R.id.tv_package_item_name));
        assertTrue(text(checkout, R.id.tv_package_datetime).endsWith("Monday 8:00 AM - 11:00 AM"));

        click(checkout, R.id.btn_submit_order);
        yes();
        waitFor(() -> dialog().findViewById(R.id.tv_title) != null);

        JsonObject customer = server.customerState("09914000003");
        // Submitting moves the package from cart_package, which becomes JSON null, into
        // package_orders.
        assertEquals(1, customer.getAsJsonArray("package_orders").size());
        assertTrue(customer.get("cart_package").isJsonNull());
    }

    /** J29: tapping delivery days and times marks them on the server, a second tap unmarks, and a reload shows them. */
    @Test
    public void chooseDaysAndTimes() {
        CheckoutActivity checkout = step2("914000004", 1, 2);
        // Day row 0 is tapped, then row 2, then row 0 again, which unmarks it; only row 2 stays,
        // stored as id 3, and time row 2 is likewise id 3.
        clickInRow(checkout.findViewById(R.id.rv_day), 0, R.id.tv_name);
        clickInRow(checkout.findViewById(R.id.rv_day), 2, R.id.tv_name);
        clickInRow(checkout.findViewById(R.id.rv_day), 0, R.id.tv_name);
        clickInRow(checkout.findViewById(R.id.rv_time), 2, R.id.tv_name);
        // Both lists are read from the server, not the screen, so the wait ends only once every
        // tap's request has been applied.
        waitFor(() -> checkoutState("914000004").get("day_ids").toString().equals("[3]")
                && checkoutState("914000004").get("time_ids").toString().equals("[3]"));

        // Going back to step 1 and forward again rebuilds step 2, so the chips must come from the
        // server's reply: gray for row 0 and green for row 2.
        click(checkout, R.id.btn_prev);
        toStep1(checkout);
        toStep2(checkout);
        RecyclerView days = checkout.findViewById(R.id.rv_day);
        assertEquals(R.drawable.bg_round_gray_fill, chip(days, 0));
        assertEquals(R.drawable.bg_round_green_fill, chip(days, 2));
        assertEquals(R.drawable.bg_round_green_fill, chip(checkout.findViewById(R.id.rv_time), 2));
    }

    /**
     * Returns the drawable resource that the row's chip background was created from, as recorded
     * by Robolectric's shadow, so gray and green can be told apart without drawing.
     */
    private static int chip(RecyclerView list, int row) {
        return shadowOf(list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_name).getBackground())
                .getCreatedFromResId();
    }

    private JsonObject checkoutState(String phone) {
        return server.customerState("09" + phone).getAsJsonObject("checkout");
    }

    /** Registers a friend with the customer's referral code, which earns the customer 200 points. */
    /** J29: a day chosen while a bottle is still being added gets its own reply, and so does the bottle. */
    @Test
    public void bottleAndDayEachGetTheirReply() {
        customerWithCart("914000013");
        // Both requests go out from one view model before either reply is awaited, so a reply
        // handed to the wrong LiveData would leave one of them failed or unanswered.
        OrderViewModel order = new OrderViewModel();
        LiveData<AccountResponse> bottle = order.addBottle(app, 1, 2);
        LiveData<AccountResponse> day = order.selectDay(app, 1);

        assertTrue(await(bottle).isSucceed());
        assertTrue(await(day).isSucceed());
    }

    /**
     * The friend registers with the customer's own referral code, read from server state, which
     * gives the customer 200 points; the call is awaited so the balance exists before checkout
     * opens.
     */
    private void referFriend(String phone, String friendPhone) {
        JsonObject register = new JsonObject();
        register.addProperty("name", "Friend");
        register.addProperty("contact_no", "09" + friendPhone);
        register.addProperty("referral_code", state(phone).get("own_ref_code").getAsString());
        await(new CheckoutViewModel().storeCustomer(ApiRequestFactory.buildRequestParams(app, register)));
    }

    /** J30: points entered at checkout come off the total; Remove gives them back. */
    @Test
    public void usePoints() {
        customerWithCart("914000005", 1, 2, 4, 2);
        referFriend("914000005", "914100005");
        CheckoutActivity checkout = step2();
        // Points are read at step 2 after the referral, so the balance shows 200.
        assertEquals("200", text(checkout, R.id.tv_total_point));

        click(checkout, R.id.btn_use_point);
        View use = dialog().getWindow().getDecorView();
        ((EditText) use.findViewById(R.id.et_point_amount)).setText("150");
        click(use, R.id.btn_use_point);
        waitFor(() -> text(checkout, R.id.tv_used_point).equals("-150 Ks"));
        assertEquals("2,050 Ks", text(checkout, R.id.tv_total_price));
        assertEquals(150, checkoutState("914000005").get("use_point").getAsInt());

        // With points in use, the same button offers removal; after yes, use_point returns to 0
        // and the total to 2,200 Ks.
        click(checkout, R.id.btn_use_point);
        yes();
        waitFor(() -> checkoutState("914000005").get("use_point").getAsInt() == 0);
        waitFor(() -> text(checkout, R.id.tv_total_price).equals("2,200 Ks"));
    }

    /** J30: under 100 points nothing can be used; an empty amount is refused and a large one is cut to the balance. */
    @Test
    public void pointRules() {
        // This customer has no referral, so with fewer than 100 points the button only shows an
        // alert.
        CheckoutActivity poor = step2("914000006", 1, 2);
        click(poor, R.id.btn_use_point);
        assertEquals(poor.getString(R.string.lbl_not_enough_point), alertMessage());

        customerWithCart("914000007", 1, 2);
        referFriend("914000007", "914100007");
        CheckoutActivity checkout = step2();
        click(checkout, R.id.btn_use_point);
        View use = dialog().getWindow().getDecorView();
        // Submitting with no amount sets an error on the field and sends nothing.
        click(use, R.id.btn_use_point);
        assertEquals(checkout.getString(R.string.lbl_point_amount_is_empty), ((EditText) use.findViewById(R.id.et_point_amount)).getError());

        ((EditText) use.findViewById(R.id.et_point_amount)).setText("5000");
        click(use, R.id.btn_use_point);
        waitFor(() -> text(checkout, R.id.tv_used_point).equals("-200 Ks"));
        assertEquals(200, checkoutState("914000007").get("use_point").getAsInt());
    }

    /**
     * Opens the promo dialog from the checkout link and submits the code through the dialog's own
     * button, which shares the same id.
     */
    private void applyPromo(CheckoutActivity checkout, String code) {
        click(checkout, R.id.tv_apply_promo_code);
        View enter = dialog().getWindow().getDecorView();
        ((EditText) enter.findViewById(R.id.et_promo_code)).setText(code);
        click(enter, R.id.tv_apply_promo_code);
    }

    /** J31: a promo code is applied as a discount and removed again. */
    @Test
    public void applyAndRemovePromoCode() {
        CheckoutActivity checkout = step2("914000008", 1, 2, 4, 2);
        // WELCOME500 takes 500 off 2,200, leaving 1,700 Ks; the discount is shown in the same
        // field used for points.
        applyPromo(checkout, "WELCOME500");
        waitFor(() -> checkout.getString(R.string.msg_applied_promo_code).equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> text(checkout, R.id.tv_promo_code).equals("WELCOME500"));
        assertEquals("-500 Ks", text(checkout, R.id.tv_used_point));
        assertEquals("1,700 Ks", text(checkout, R.id.tv_total_price));
        assertEquals("WELCOME500", checkoutState("914000008").get("promo_code").getAsString());

        // With a code applied, tapping the link asks to remove it; yes sets promo_code on the
        // server to JSON null and brings back the placeholder label.
        click(checkout, R.id.tv_apply_promo_code);
        yes();
        waitFor(() -> checkout.getString(R.string.msg_removed_promo_code).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(checkoutState("914000008").get("promo_code").isJsonNull());
        waitFor(() -> text(checkout, R.id.tv_promo_code).equals(checkout.getString(R.string.lbl_apply_a_promo_code)));
    }

    /** J31: a wrong promo code shows the server's message and applies nothing. */
    @Test
    public void wrongPromoCode() {
        CheckoutActivity checkout = step2("914000009", 1, 2);
        applyPromo(checkout, "NOPE");
        // The wait lasts until the dialog is an AlertDialog, so the check reads the server's
        // message and not the promo entry dialog.
        waitFor(() -> dialog() instanceof AlertDialog);
        assertEquals("This promo code is not valid.", alertMessage());
        assertTrue(checkoutState("914000009").get("promo_code").isJsonNull());
    }

    /** J31: a code tried while a removal is on its way gets its own reply, and so does the removal. */
    @Test
    public void promoRepliesGoToTheirOwnRequests() {
        loginNewCustomer("914000012", "secret1");
        PromoViewModel promo = new PromoViewModel();
        // The removal is sent before the apply, and both are awaited afterwards; each must carry
        // its own message, so swapped replies fail the test.
        LiveData<AccountResponse> removal = promo.removePromoCode(app);
        LiveData<AccountResponse> code = promo.applyPromoCode(app, "NOPE");

        assertEquals("No promo code is applied.", await(removal).getMessage());
        assertEquals("This promo code is not valid.", await(code).getMessage());
    }

    /**
     * Opens the remark editor from the edit icon and saves whatever text is given, including an
     * empty one.
     */
    private static void writeRemark(CheckoutActivity checkout, String remark) {
        click(checkout, R.id.iv_edit);
        View edit = dialog().getWindow().getDecorView();
        ((EditText) edit.findViewById(R.id.et_name)).setText(remark);
        click(edit, R.id.tv_save);
    }

    /** J32: a remark written at checkout is shown and kept with the order. */
    @Test
    public void addRemark() {
        CheckoutActivity checkout = step2("914000010", 1, 2);
        // The trailing space is dropped: both the screen and the server hold "Ring twice".
        writeRemark(checkout, "Ring twice ");
        waitFor(() -> visibility(checkout, R.id.tv_order_remark) == View.VISIBLE);
        assertEquals("Ring twice", text(checkout, R.id.tv_order_remark));
        assertEquals("Ring twice", checkoutState("914000010").get("remarks").getAsString());
    }

    /** J32: clearing the remark hides it and the server drops it. */
    @Test
    public void emptyRemark() {
        customerWithCart("914000011", 1, 2);
        // The remark is saved through the view model before checkout opens, so step 2 must show it
        // on load.
        await(new OrderViewModel().saveRemarks(app, "Leave at the door"));
        CheckoutActivity checkout = step2();
        assertEquals("Leave at the door", text(checkout, R.id.tv_order_remark));

        // Saving an empty remark hides the label and leaves remarks as JSON null on the server.
        writeRemark(checkout, "");
        waitFor(() -> visibility(checkout, R.id.tv_order_remark) == View.GONE);
        assertTrue(checkoutState("914000011").get("remarks").isJsonNull());
    }
}
