/*
 * Holds one product line of an Order. Only unit price, quantity and the type name (through
 * AppUtils.encode) are exposed. The ids, description, images, category and additional charges have
 * no getters.
 */
package sg.com.brivazo.buyer.model;

import com.google.gson.annotations.SerializedName;
import sg.com.brivazo.buyer.utils.AppUtils;

public class OrderItem {


    @SerializedName("ezy_order_id")
    private int orderId;

    @SerializedName("ezy_bottle_type_id")
    private int bottleTypeId;

    @SerializedName("type_name")
    private String typeName;

    @SerializedName("description")
    private String description;

    @SerializedName("image1")
    private String image1;

    @SerializedName("image2")
    private String image2;

    @SerializedName("ezy_bottle_type_category_id")
    private int categoryId;

    @SerializedName("category_name")
    private String categoryName;

    /**
     * The class keeps no line total; it stores only the unit price and quantity separately.
     */
    @SerializedName("price_per_item")
    private int pricePerItem;

    @SerializedName("quantity")
    private int quantity;

    @SerializedName("additional_charges")
    private int additionalCharges;


    public int getPricePerItem() {
        return pricePerItem;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getTypeName() {
        return AppUtils.encode(typeName);
    }
}
