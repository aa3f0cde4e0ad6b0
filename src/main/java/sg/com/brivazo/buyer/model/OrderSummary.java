/*
 * Holds a read-only summary of one order. It carries number, date, status text, total, address and
 * postal code, remarks, favourite flag and name, cancellable flag, and delivery days and times. It
 * also holds additional charges, promo discount and points used. Address and remarks go through
 * AppUtils.encode; everything else, including favouriteName, is returned as parsed.
 */
package sg.com.brivazo.buyer.model;

import com.google.gson.annotations.SerializedName;
import sg.com.brivazo.buyer.utils.AppUtils;

public class OrderSummary {


    @SerializedName("ezy_order_id")
    private int orderId;

    @SerializedName("order_no")
    private String orderNo;

    @SerializedName("order_date")
    private String orderDate;

    @SerializedName("status")
    private String status;

    /**
     * totalPrice, additionalCharges and promoDiscount are separate server figures; the class does
     * no arithmetic combining them.
     */
    @SerializedName("total_price")
    private int totalPrice;

    /**
     * An int flag, as is cancellable; both are exposed as raw numbers for callers to compare.
     */
    @SerializedName("order_favorite")
    private int favorite;

    @SerializedName("use_point")
    private int usePoint;

    @SerializedName("ezy_postal_code")
    private String postalCode;

    @SerializedName("address")
    private String address;

    @SerializedName("order_remarks")
    private String remarks;

    @SerializedName("favourite_name")
    private String favouriteName;

    @SerializedName("cancellable")
    private int cancellable;

    /**
     * Delivery days and times are each a single string here, not a list of DeliveryDay entries.
     */
    @SerializedName("delivery_days")
    private String deliveryDays;

    @SerializedName("delivery_times")
    private String deliveryTimes;

    @SerializedName("additional_charges")
    private int additionalCharges;

    @SerializedName("promo_discount")
    private int promoDiscount;

    public String getAddress() {
        return AppUtils.encode(address);
    }

    public int getCancellable() {
        return cancellable;
    }

    public int getAdditionalCharges() {
        return additionalCharges;
    }

    public String getPostalCode() {
        return postalCode;
    }

    /**
     * Unlike FavouriteOrder.getName, this returns the name without AppUtils.encode.
     */
    public String getFavouriteName() {
        return favouriteName;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public int getFavorite() {
        return favorite;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getRemarks() {
        return AppUtils.encode(remarks);
    }

    public String getDeliveryDays() {
        return deliveryDays;
    }

    public String getDeliveryTimes() {
        return deliveryTimes;
    }

    public int getPromoDiscount() {
        return promoDiscount;
    }

    public String getStatus() {
        return status;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public int getUsePoint() {
        return usePoint;
    }
}
