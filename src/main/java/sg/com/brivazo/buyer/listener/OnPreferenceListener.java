/*
 * Two callbacks for a DeliveryPreference, one reporting a selection and one reporting a click on a
 * particular view.
 */
package sg.com.brivazo.buyer.listener;

import android.view.View;

import sg.com.brivazo.buyer.model.DeliveryPreference;

public interface OnPreferenceListener {
 
    /**
     * onPreferenceClick also passes the tapped View.
     */
    public void onPreferenceSelected(DeliveryPreference preference);

    public void onPreferenceClick(View view, DeliveryPreference preference);
}
