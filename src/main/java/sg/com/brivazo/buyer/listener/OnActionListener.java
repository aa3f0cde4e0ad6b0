/*
 * Callbacks for item actions: a tapped view with its bottle type id, or a CartItem whose quantity
 * changed or was tapped.
 */
package sg.com.brivazo.buyer.listener;

import android.view.View;

import sg.com.brivazo.buyer.model.CartItem;

public interface OnActionListener {

    void onActionClick(View view, int bottleTypeId);

    void onQuantityChanged(CartItem cartItem);

    void onCartItemClick(CartItem cartItem);
}
