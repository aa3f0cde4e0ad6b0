/*
 * Callback that receives the Order2 the user selected.
 */
package sg.com.brivazo.buyer.listener;

import sg.com.brivazo.buyer.model.Order2;

public interface OnOrderSelectListener {

    public void onOrderSelected(Order2 order);
}
