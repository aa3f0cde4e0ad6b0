/*
 * Connects OwnReferralDetailActivity's view fields to their layout views and routes clicks on the
 * referral card to onClickCopy. The card view is kept in a field so unbind can remove its
 * listener. After unbind nulls target, a second call throws IllegalStateException.
 */
package sg.com.brivazo.buyer.activities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.components.SmartRecyclerView;
import sg.com.brivazo.buyer.views.pods.EmptyViewPod;

public class OwnReferralDetailActivity_ViewBinding implements Unbinder {
    private OwnReferralDetailActivity target;

    /**
     * Kept only so unbind can detach the click listener it set.
     */
    private View viewCvReferral;

    public OwnReferralDetailActivity_ViewBinding(OwnReferralDetailActivity target, View source) {
        this.target = target;
        target.rvOwnReferral = Utils.findRequiredViewAsType(source, R.id.rv_own_referral, "field 'rvOwnReferral'", SmartRecyclerView.class);
        target.vpEmpty = Utils.findRequiredViewAsType(source, R.id.vp_empty, "field 'vpEmpty'", EmptyViewPod.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvReferralCode = Utils.findRequiredViewAsType(source, R.id.tv_referral_code, "field 'tvReferralCode'", TextView.class);

        // The "method 'onClickCopy'" text appears only in the error thrown when the card id is
        // missing from the layout.
        View view = Utils.findRequiredView(source, R.id.cv_referral, "method 'onClickCopy'");
        viewCvReferral = view;
        // DebouncingOnClickListener passes clicks through doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCopy(v);
            }
        });
    }

    @Override
    public void unbind() {
        OwnReferralDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvOwnReferral = null;
        target.vpEmpty = null;
        target.toolbar = null;
        target.tvReferralCode = null;

        // Removing the listener drops its reference to the activity along with the field.
        viewCvReferral.setOnClickListener(null);
        viewCvReferral = null;
    }
}
