/*
 * Animator listener that hides HomeFragment's message dialog once an animation finishes, so the
 * dialog only leaves the layout after the animation has played out rather than vanishing at its
 * start.
 */
package sg.com.brivazo.buyer.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HomeDialogHideListener extends AnimatorListenerAdapter {

    final HomeFragment homeFragment;

    HomeDialogHideListener(HomeFragment homeFragment) {
        super();
        this.homeFragment = homeFragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // GONE rather than INVISIBLE, so the dialog stops taking layout space as well as being
        // unseen; it reads the fragment's package-visible field, so that field must be bound
        // before the animation ends.
        homeFragment.clMessageDialog.setVisibility(View.GONE);
    }
}
