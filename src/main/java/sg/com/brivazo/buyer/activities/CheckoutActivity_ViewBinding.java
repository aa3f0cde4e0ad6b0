package sg.com.brivazo.buyer.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shuhart.stepview.StepView;

import sg.com.brivazo.buyer.R;

/**
 * Binds the step indicator and sends close taps through a debouncing listener to ivCloseClicked.
 * Binding throws if either ID is missing from the layout.
 */
public class CheckoutActivity_ViewBinding implements Unbinder {
    public CheckoutActivity_ViewBinding(CheckoutActivity target, View view) {
        target.stepView = Utils.findRequiredViewAsType(view, R.id.step_view, "field 'stepView'", StepView.class);

        view = Utils.findRequiredView(view, R.id.iv_close, "method 'ivCloseClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ivCloseClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
