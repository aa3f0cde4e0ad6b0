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

/**
 * Assigns the calendar views and wires the previous, next and close buttons. Each button id must
 * exist in activity_package_calendar, or findRequiredView throws. DebouncingOnClickListener drops
 * rapid repeat taps, so one tap moves the year only once.
 */
public class PackageCalendarActivity_ViewBinding implements Unbinder {
    public PackageCalendarActivity_ViewBinding(PackageCalendarActivity target, View view) {
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(view, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
        target.tvCurrentMonth = Utils.findRequiredViewAsType(view, R.id.tv_current_month, "field 'tvCurrentMonth'", TextView.class);
        target.rvCalendar = Utils.findRequiredViewAsType(view, R.id.rv_calendar, "field 'rvCalendar'", RecyclerView.class);

        View view2 = Utils.findRequiredView(view, R.id.iv_previous, "method 'ivPreviousClicked'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ivPreviousClicked(p0);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.iv_next, "method 'ivNextClicked'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ivNextClicked(p0);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.iv_close, "method 'ivCloseClicked'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ivCloseClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
