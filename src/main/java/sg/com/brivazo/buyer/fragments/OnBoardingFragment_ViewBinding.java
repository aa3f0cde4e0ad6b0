/*
 * Fills the three OnBoardingFragment view fields from the inflated layout by id, and unbind sets
 * them back to null.
 */
package sg.com.brivazo.buyer.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.com.brivazo.buyer.R;

public class OnBoardingFragment_ViewBinding implements Unbinder {
  private OnBoardingFragment target;

  /**
   * The fragment inflates whatever layout its arguments name, so every such layout must define all
   * three ids or this lookup throws.
   */
  public OnBoardingFragment_ViewBinding(OnBoardingFragment target, View source) {
    this.target = target;
    target.tvTitleOnboarding = Utils.findRequiredViewAsType(source, R.id.tv_title_onboarding, "field 'tvTitleOnboarding'", TextView.class);
    target.ivOnboarding = Utils.findRequiredViewAsType(source, R.id.iv_onboarding, "field 'ivOnboarding'", ImageView.class);
    target.tvDescOnboarding = Utils.findRequiredViewAsType(source, R.id.tv_desc_onboarding, "field 'tvDescOnboarding'", TextView.class);
  }

  @Override
  public void unbind() {
    OnBoardingFragment target = this.target;
    // Once the target has been dropped, a second unbind call fails here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleOnboarding = null;
    target.ivOnboarding = null;
    target.tvDescOnboarding = null;
  }
}
