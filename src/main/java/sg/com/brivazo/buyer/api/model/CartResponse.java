/*
 * Gson target for a cart reply: the FavouriteOrder list from data plus a separate cart_item_count.
 */
package sg.com.brivazo.buyer.api.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import sg.com.brivazo.buyer.model.FavouriteOrder;

public class CartResponse {

    @SerializedName("succeed")
    private boolean succeed;

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    /**
     * Taken from its own JSON key, not computed from items, so it holds whatever the server
     * counted, or 0 if the key is missing.
     */
    @SerializedName("cart_item_count")
    private int cartItemCount;

    @SerializedName("data")
    private List<FavouriteOrder> items;


    public int getCartItemCount() {
        return cartItemCount;
    }

    public List<FavouriteOrder> getItems() {
        return items;
    }

    public boolean isSucceed() {
        return succeed;
    }

}
