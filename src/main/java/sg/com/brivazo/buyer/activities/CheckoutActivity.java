/*
 * Hosts the checkout steps: shipping address first, then order confirmation, with a StepView
 * marking which step is current. onCreate opens the shipping step. The public methods let callers
 * switch steps, moving the step view along with the fragment, and mark every step done.
 */
package sg.com.brivazo.buyer.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.shuhart.stepview.StepView;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.fragments.OrderConfirmationFragment;
import sg.com.brivazo.buyer.fragments.ShippingAddressFragment;
import sg.com.brivazo.buyer.utils.AppUtils;

public class CheckoutActivity extends BaseActivity {

    StepView stepView;

    public static Intent newIntent(Context context) {
        return new Intent(context, CheckoutActivity.class);
    }

    public void showOrderConfirmation() {
        // Step indexes are 0 for shipping and 1 for confirmation, and true animates the move.
        stepView.go(1, true);
        showFragment(OrderConfirmationFragment.newInstance());
    }

    public void showShippingAddress() {
        stepView.go(0, true);
        showFragment(ShippingAddressFragment.newInstance());
    }

    public void markStepsCompleted() {
        stepView.done(true);
    }

    void ivCloseClicked(View view) {
        AppUtils.disableTemporarily(view);
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);
        // Binds stepView and the close button, so it must run before stepView is used.
        ButterKnife.bind(this, this);
        showFragment(ShippingAddressFragment.newInstance());
    }
}
