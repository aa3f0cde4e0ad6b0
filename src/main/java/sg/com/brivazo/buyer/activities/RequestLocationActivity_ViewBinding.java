/*
 * Attaches a debounced click listener to the required use-current-location button, which calls
 * useCurrentLocation on the activity. unbind detaches the listener and clears the reference, and a
 * second unbind throws IllegalStateException.
 */
package sg.com.brivazo.buyer.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sg.com.brivazo.buyer.R;

public class RequestLocationActivity_ViewBinding implements Unbinder {
    private RequestLocationActivity target;

    private View viewBtnUseCurrentLocation;

    public RequestLocationActivity_ViewBinding(final RequestLocationActivity target, View view) {
        this.target = target;
        // The button is not stored on the activity, so this field is the only reference unbind can
        // use to remove its listener.
        viewBtnUseCurrentLocation = Utils.findRequiredView(view, R.id.btn_use_current_location, "method 'useCurrentLocation'");
        viewBtnUseCurrentLocation.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.useCurrentLocation(view);
            }
        });
    }

    @Override
    public void unbind() {
        RequestLocationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        viewBtnUseCurrentLocation.setOnClickListener(null);
        viewBtnUseCurrentLocation = null;
    }
}
