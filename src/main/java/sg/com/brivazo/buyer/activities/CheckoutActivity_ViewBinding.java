/*
 * Binds CheckoutActivity's step view and routes clicks on the close icon to ivCloseClicked through
 * a debouncing listener. unbind clears the field and the listener, and throws if it is called a
 * second time.
 */
package sg.com.brivazo.buyer.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shuhart.stepview.StepView;

import sg.com.brivazo.buyer.R;

public class CheckoutActivity_ViewBinding implements Unbinder {
    private CheckoutActivity target;

    /**
     * Held only so that unbind can detach its click listener.
     */
    private View viewIvClose;

    public CheckoutActivity_ViewBinding(CheckoutActivity target, View view) {
        this.target = target;
        target.stepView = Utils.findRequiredViewAsType(view, R.id.step_view, "field 'stepView'", StepView.class);

        view = Utils.findRequiredView(view, R.id.iv_close, "method 'ivCloseClicked'");
        viewIvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ivCloseClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        CheckoutActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stepView = null;

        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
    }
}
