/*
 * Looks up the four NotificationFragment views by id in an inflated layout and writes them into
 * the fragment's fields, and unbind later sets them back to null.
 */
package sg.com.brivazo.buyer.fragments;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.components.SmartRecyclerView;
import sg.com.brivazo.buyer.views.pods.EmptyViewPod;

public class NotificationFragment_ViewBinding implements Unbinder {
  private NotificationFragment target;

  /**
   * Each lookup is required. A missing id or a view of another type makes Butter Knife throw here,
   * before any field is usable.
   */
  public NotificationFragment_ViewBinding(NotificationFragment target, View source) {
    this.target = target;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvNotification = Utils.findRequiredViewAsType(source, R.id.rv_notification, "field 'rvNotification'", SmartRecyclerView.class);
    target.vpEmpty = Utils.findRequiredViewAsType(source, R.id.vp_empty, "field 'vpEmpty'", EmptyViewPod.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressView.class);
  }

  /**
   * Clears the fields the constructor set.
   */
  @Override
  public void unbind() {
    NotificationFragment target = this.target;
    // A binding can be cleared only once, because the target reference is dropped right below and
    // a second call finds it null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.rvNotification = null;
    target.vpEmpty = null;
    target.progressBar = null;
  }
}
