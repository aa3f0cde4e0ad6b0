package sg.com.brivazo.buyer.listener;

import android.view.View;

import sg.com.brivazo.buyer.model.Address;

public interface OnItemClickListener {

    /**
     * Receives the tapped view and its Address.
     */
    public void onItemClick(View view, Address address);
}
