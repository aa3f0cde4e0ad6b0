/*
 * Holds one cart line: a bottle type from one company, with quantity, unit price, images and
 * promotion flags. quantity is the only field with a setter. Type name and company name are
 * returned through AppUtils.encode; the other getters return fields as stored.
 */
package sg.com.brivazo.buyer.model;

import com.google.gson.annotations.SerializedName;
import sg.com.brivazo.buyer.utils.AppUtils;

public class CartItem {

    @SerializedName("ezy_bottle_type_id")
    private int bottleTypeId;

    @SerializedName("ezy_order_item_type_id")
    private int orderItemTypeId;


    @SerializedName("type_name")
    private String typeName;

    @SerializedName("image1")
    private String image1;

    @SerializedName("image2")
    private String image2;

    @SerializedName("quantity")
    private int quantity;

    @SerializedName("price")
    private int price;

    /**
     * isPromotion and promotionType are parsed but have no getters in this class.
     */
    @SerializedName("is_promotion")
    private int isPromotion;

    @SerializedName("promotion_type")
    private int promotionType;

    @SerializedName("ezy_company_id")
    private int companyId;

    public int getBottleTypeId() {
        return bottleTypeId;
    }

    /**
     * Stores the value without checks, so zero or negative quantities are accepted.
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getCompanyId() {
        return companyId;
    }

    /**
     * Declared after the methods; field order makes no difference to Gson's mapping by key.
     */
    @SerializedName("company_name")
    private String companyName;

    public String getCompanyName() {
        return AppUtils.encode(companyName);
    }

    public String getImage1() {
        return image1;
    }

    public int getOrderItemTypeId() {
        return orderItemTypeId;
    }

    public int getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getTypeName() {
        return AppUtils.encode(typeName);
    }
}
