/*
 * Holds the full detail of one ordered item: product and company, unit price and quantity, total
 * and additional charges, status code and text, rejection reason, estimated time, order number,
 * and delivery and signature image paths. It is read-only. companyName, rejectedReason and
 * typeName go through AppUtils.encode; the rest are returned raw.
 */
package sg.com.brivazo.buyer.model;

import com.google.gson.annotations.SerializedName;
import sg.com.brivazo.buyer.utils.AppUtils;

public class OrderItemDetail {


    @SerializedName("ezy_order_item_type_id")
    private int orderItemTypeId;

    @SerializedName("type_name")
    private String typeName;

    @SerializedName("category_name")
    private String categoryName;

    @SerializedName("image1")
    private String image1;

    @SerializedName("price_per_item")
    private int pricePerItem;

    @SerializedName("quantity")
    private int quantity;

    /**
     * Comes from the server rather than being computed from pricePerItem and quantity, and it has
     * no getter here.
     */
    @SerializedName("total_price")
    private int totalPrice;

    @SerializedName("ezy_company_id")
    private int companyId;

    @SerializedName("company_name")
    private String companyName;

    @SerializedName("status_text")
    private String statusText;

    /**
     * Both the numeric status and statusText are kept, and each has its own getter.
     */
    @SerializedName("status")
    private int status;

    @SerializedName("additional_charges")
    private int additionalCharges;

    @SerializedName("rejected_reason")
    private String rejectedReason;

    @SerializedName("estimated_datetime")
    private String estimatedDatetime;

    @SerializedName("order_no")
    private String orderNo;

    /**
     * Returned exactly as parsed, with no null or sentinel mapping of the kind
     * BottleType.getImage1 applies.
     */
    @SerializedName("delivery_image")
    private String deliveryImage;

    @SerializedName("sign_image")
    private String signImage;

    public int getAdditionalCharges() {
        return additionalCharges;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return AppUtils.encode(companyName);
    }

    public String getDeliveryImage() {
        return deliveryImage;
    }

    public String getSignImage() {
        return signImage;
    }

    public String getEstimatedDatetime() {
        return estimatedDatetime;
    }

    public String getImage1() {
        return image1;
    }
    public int getOrderItemTypeId() {
        return orderItemTypeId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getPricePerItem() {
        return pricePerItem;
    }

    public int getQuantity() {
        return quantity;
    }

    /**
     * Encodes whatever reason was parsed, whatever the item's status.
     */
    public String getRejectedReason() {
        return AppUtils.encode(rejectedReason);
    }

    public int getStatus() {
        return status;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getTypeName() {
        return AppUtils.encode(typeName);
    }
}
