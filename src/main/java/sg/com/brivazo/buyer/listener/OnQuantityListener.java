/*
 * Callbacks for OrderItemDetail rows: quantity events carry a row index and a quantity, and a row
 * selection carries the item.
 */
package sg.com.brivazo.buyer.listener;

import sg.com.brivazo.buyer.model.OrderItemDetail;

public interface OnQuantityListener {

    public void onQuantityUpdated(int index, int quantity);

    public void onItemSelected(OrderItemDetail orderItemDetail);

    public void onQuantityChanged(int index, int quantity);
}
