/*
 * Connects an OnBoardingActivity to its layout. The constructor fills vpOnboarding and routes taps
 * on the next and skip views to the activity's tvNextClicked and tvSkipClicked, and unbind later
 * drops those references. The two click views are kept in fields only so that unbind can detach
 * their listeners. Construction must come before unbind, and unbind works only once.
 */
package sg.com.brivazo.buyer.activities;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sg.com.brivazo.buyer.R;

public class OnBoardingActivity_ViewBinding implements Unbinder {
  private OnBoardingActivity target;

  private View viewTvNext;
  private View viewTvSkip;

  public OnBoardingActivity_ViewBinding(final OnBoardingActivity target, View source) {
    this.target = target;
    // findRequiredViewAsType throws if the layout has no vp_onboarding or if that view is not a
    // ViewPager2; the quoted text names the field in that error.
    target.vpOnboarding = Utils.findRequiredViewAsType(source, R.id.vp_onboarding, "field 'vpOnboarding'", ViewPager2.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'tvNextClicked'");
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvNextClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip, "method 'tvSkipClicked'");
    viewTvSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvSkipClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    OnBoardingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpOnboarding = null;

    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewTvSkip.setOnClickListener(null);
    viewTvSkip = null;
  }
}
