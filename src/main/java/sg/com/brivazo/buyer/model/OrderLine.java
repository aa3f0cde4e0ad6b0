/*
 * Holds one item line inside a FavouriteOrder's order_items list: ids, type name and quantity.
 * Only quantity and the type name (through AppUtils.encode) are exposed.
 */
package sg.com.brivazo.buyer.model;

import com.google.gson.annotations.SerializedName;
import sg.com.brivazo.buyer.utils.AppUtils;

public class OrderLine {


    /**
     * The order, order item type, company and bottle type ids are parsed but have no getters.
     */
    @SerializedName("ezy_order_id")
    private int orderId;

    @SerializedName("ezy_order_item_type_id")
    private int orderItemTypeId;

    @SerializedName("ezy_company_id")
    private int companyId;

    @SerializedName("ezy_bottle_type_id")
    private int bottleTypeId;

    @SerializedName("type_name")
    private String typeName;

    @SerializedName("quantity")
    private int quantity;

    public int getQuantity() {
        return quantity;
    }

    public String getTypeName() {
        return AppUtils.encode(typeName);
    }
}
