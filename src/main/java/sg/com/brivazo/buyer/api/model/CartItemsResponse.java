/*
 * Gson target carrying only the item_in_cart list of CartItemSummary; the field is
 * package-private, so same-package code can also reach it without the getter.
 */
package sg.com.brivazo.buyer.api.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CartItemsResponse {

    @SerializedName("succeed")
    private boolean succeed;

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("item_in_cart")
    List<CartItemSummary> itemsInCart;


    public List<CartItemSummary> getItemsInCart() {
        return itemsInCart;
    }

}
