/*
 * Checks OwnReferralDetailActivity for a customer's own referral code. The screen is opened once
 * with no referred customers. A friend is then registered with that code through registerFriend,
 * and a second, fresh launch must list the friend and copy the code when its card is tapped.
 * registerFriend is public and static, so it works with any Application passed in.
 */
package sg.com.brivazo.buyer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import sg.com.brivazo.buyer.AppTestCase;
import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.utils.ApiRequestFactory;
import sg.com.brivazo.buyer.utils.CryptoUtils;
import sg.com.brivazo.buyer.viewmodel.CheckoutViewModel;

public class OwnReferralDetailActivityTest extends AppTestCase {

    /** Registers a friend with the given referral code, through the app's register request. */
    public static void registerFriend(Application app, String phoneDigits, String code) {
        JsonObject register = new JsonObject();
        register.addProperty("name", "Friend " + phoneDigits);
        // The password is encrypted with CryptoUtils before it is sent, and the contact number
        // gets the 09 prefix that the server keys customers by.
        register.addProperty("password", CryptoUtils.encrypt("secret12"));
        register.addProperty("contact_no", "09" + phoneDigits);
        register.addProperty("referral_code", code);
        assertTrue(await(new CheckoutViewModel().storeCustomer(ApiRequestFactory.buildRequestParams(app, register))).isSucceed());
    }

    /** J53: my referral code with no one referred shows the empty state; a referred friend is listed; the code copies. */
    @Test
    public void ownReferralCodeListsReferredUsersAndCopies() {
        loginNewCustomer("953000001", "secret12");
        // The code is taken from the backend's stored customer rather than from the app.
        String code = server.customerState("09953000001").getAsJsonObject("customer").get("own_ref_code").getAsString();
        OwnReferralDetailActivity empty = launch(OwnReferralDetailActivity.class, OwnReferralDetailActivity.getStartIntent(app, code));
        waitFor(() -> empty.findViewById(R.id.vp_empty).getVisibility() == View.VISIBLE);
        assertEquals(empty.getString(R.string.lbl_empty_referral_user), ((TextView) empty.findViewById(R.id.tv_empty)).getText().toString());

        registerFriend(app, "953000002", code);
        // A new launch is needed because the first screen loaded its list before the friend
        // existed.
        OwnReferralDetailActivity detail = launch(OwnReferralDetailActivity.class, OwnReferralDetailActivity.getStartIntent(app, code));
        RecyclerView list = detail.findViewById(R.id.rv_own_referral);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The adapter count shows that the data arrived; the child count waits for the row to be
        // laid out so that getChildAt(0) is not null.
        waitFor(() -> list.getChildCount() == 1);
        assertEquals(code, ((TextView) detail.findViewById(R.id.tv_referral_code)).getText().toString());
        assertEquals("Friend 953000002", ((TextView) list.getChildAt(0).findViewById(R.id.tv_customer_name)).getText().toString());
        assertEquals("Pending", ((TextView) list.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());

        detail.findViewById(R.id.cv_referral).performClick();
        waitFor(() -> true);
        assertEquals(code, app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(detail.getString(R.string.lbl_copied_to_clipboard), ShadowToast.getTextOfLatestToast());
    }
}
