/*
 * Binds NewsFragment's four view fields from its layout with required lookups and clears them in
 * unbind; no click handlers are installed.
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

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  public NewsFragment_ViewBinding(NewsFragment fragment, View view) {
    this.target = fragment;
    fragment.swipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The view must be a SmartRecyclerView, since NewsFragment calls setEmptyView on it.
    fragment.rvNews = Utils.findRequiredViewAsType(view, R.id.rv_news, "field 'rvNews'", SmartRecyclerView.class);
    fragment.vpEmpty = Utils.findRequiredViewAsType(view, R.id.vp_empty, "field 'vpEmpty'", EmptyViewPod.class);
    fragment.progressBar = Utils.findRequiredViewAsType(view, R.id.progress_bar, "field 'progressBar'", ProgressView.class);
  }

    @Override
    public void unbind() {
        NewsFragment target = this.target;
        // A second call throws IllegalStateException; clearing target first marks the bindings as
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.rvNews = null;
        target.vpEmpty = null;
        target.progressBar = null;
    }
}
