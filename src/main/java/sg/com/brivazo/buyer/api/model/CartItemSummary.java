/*
 * One entry of the item_in_cart arrays in AccountResponse and CartItemsResponse, giving a type
 * name and quantity through getters.
 */
package sg.com.brivazo.buyer.api.model;

import com.google.gson.annotations.SerializedName;

public class CartItemSummary {

    @SerializedName("ezy_order_id")
    private int ezyOrderId;

    @SerializedName("type_name")
    private String typeName;

    @SerializedName("quantity")
    private int quantity;


    public int getQuantity() {
        return quantity;
    }

    public String getTypeName() {
        return typeName;
    }

}
