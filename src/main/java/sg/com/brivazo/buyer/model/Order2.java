/*
 * Holds one order record read from JSON. It covers the ids, the item type and category, the price,
 * quantity and charges as ints, the company, a status code and its text, and a rejection reason.
 * It also covers the delivery date and time, the delivery and signature images, and an estimate
 * date with its own status code. Each getter returns its field as stored, except
 * getDeliveryDateTime, which turns a null or empty value into an empty String.
 */
package sg.com.brivazo.buyer.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class Order2 {

    @SerializedName("ezy_order_id")
    private int orderId;

    @SerializedName("order_no")
    private String orderNo;

    @SerializedName("ezy_order_item_type_id")
    private int orderItemTypeId;

    @SerializedName("type_name")
    private String typeName;

    @SerializedName("image1")
    private String image1;

    @SerializedName("category_name")
    private String categoryName;

    @SerializedName("price_per_item")
    private int pricePerItem;

    @SerializedName("quantity")
    private int quantity;

    @SerializedName("total_price")
    private int totalPrice;

    @SerializedName("ezy_company_id")
    private int companyId;

    @SerializedName("company_name")
    private String companyName;

    @SerializedName("status_text")
    private String statusText;

    @SerializedName("status")
    private int status;

    @SerializedName("additional_charges")
    private int additionalCharges;

    @SerializedName("rejected_reason")
    private String rejectedReason;

    @SerializedName("estimated_datetime")
    private String estimatedDatetime;

    /**
     * The date, time and combined date-time come from three separate keys; this class derives none
     * of them from the others.
     */
    @SerializedName("delivery_date")
    private String deliveryDate;

    @SerializedName("delivery_time")
    private String deliveryTime;

    @SerializedName("delivery_date_time")
    private String deliveryDateTime;

    @SerializedName("delivery_image")
    private String deliveryImage;

    @SerializedName("sign_image")
    private String signImage;

    /**
     * An int code read from estimate_date_status, separate from the order's status field.
     */
    @SerializedName("estimate_date_status")
    private int estimateDateStatus;

    @SerializedName("estimate_date")
    private String estimateDate;

    public Order2() {
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so this getter never returns null. For
     * example, a missing delivery_date_time key leaves the field null and the getter returns "".
     * The other String getters can return null.
     */
    public String getDeliveryDateTime() {
        return TextUtils.isEmpty(deliveryDateTime)? "": deliveryDateTime;
    }

    public String getDeliveryImage() {
        return deliveryImage;
    }

    public String getSignImage() {
        return signImage;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getEstimateDate() {
        return estimateDate;
    }

    public int getEstimateDateStatus() {
        return estimateDateStatus;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getTypeName() {
        return typeName;
    }
}
