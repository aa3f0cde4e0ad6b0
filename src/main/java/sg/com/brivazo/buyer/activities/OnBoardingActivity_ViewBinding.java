package sg.com.brivazo.buyer.activities;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sg.com.brivazo.buyer.R;

public class OnBoardingActivity_ViewBinding implements Unbinder {
  public OnBoardingActivity_ViewBinding(final OnBoardingActivity target, View source) {
    target.vpOnboarding = Utils.findRequiredViewAsType(source, R.id.vp_onboarding, "field 'vpOnboarding'", ViewPager2.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'tvNextClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvNextClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip, "method 'tvSkipClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvSkipClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
