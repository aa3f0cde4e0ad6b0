/*
 * Serves as MainActivity's Unbinder. The constructor fills the two view fields and unbind nulls
 * them, after which the activity must not use either field.
 */
package sg.com.brivazo.buyer.activities;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import sg.com.brivazo.buyer.R;

/**
 * Binds cl_root and bottom_navigation from the given view; both ids must exist there with these
 * types. Unbinding clears both.
 */
public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;
        target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", CoordinatorLayout.class);
        target.bottomNavigation = Utils.findRequiredViewAsType(source,
                R.id.bottom_navigation, "field 'bottomNavigation'",
                AHBottomNavigation.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // The nulled target marks a binding that is already cleared, so unbind succeeds only once
        // per instance.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clRoot = null;
        target.bottomNavigation = null;
    }
}
