/*
 * Connects PackageCalendarActivity's four view fields to their layout views and routes the
 * previous, next and close icons to their click methods. Each clickable view is kept in a field so
 * unbind can remove its listener. After unbind nulls target, a second call throws
 * IllegalStateException.
 */
package sg.com.brivazo.buyer.activities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sg.com.brivazo.buyer.R;

public class PackageCalendarActivity_ViewBinding implements Unbinder {
    private PackageCalendarActivity target;

    /**
     * These three views are held only so unbind can detach the listeners set below.
     */
    private View viewIvPrevious;
    private View viewIvNext;
    private View viewIvClose;

    public PackageCalendarActivity_ViewBinding(PackageCalendarActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
        target.tvCurrentMonth = Utils.findRequiredViewAsType(source, R.id.tv_current_month, "field 'tvCurrentMonth'", TextView.class);
        target.rvCalendar = Utils.findRequiredViewAsType(source, R.id.rv_calendar, "field 'rvCalendar'", RecyclerView.class);

        // The one local view is reused for all three lookups. Each pass stores it in its own field
        // before the local is reassigned.
        View view = Utils.findRequiredView(source, R.id.iv_previous, "method 'ivPreviousClicked'");
        viewIvPrevious = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ivPreviousClicked(v);
            }
        });
        // ivNextClicked changes month before reloading, so a quick repeat tap would skip a month.
        view = Utils.findRequiredView(source, R.id.iv_next, "method 'ivNextClicked'");
        viewIvNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ivNextClicked(v);
            }
        });
        // R.id.iv_close is looked up in the activity layout, not the day dialog's own close icon,
        // which onDeliveryDateSelected wires separately.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'ivCloseClicked'");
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
        PackageCalendarActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.nestedScrollView = null;
        target.tvCurrentMonth = null;
        target.rvCalendar = null;

        // Clearing each listener drops its reference to the activity before the field is nulled.
        viewIvPrevious.setOnClickListener(null);
        viewIvPrevious = null;
        viewIvNext.setOnClickListener(null);
        viewIvNext = null;
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
    }
}
