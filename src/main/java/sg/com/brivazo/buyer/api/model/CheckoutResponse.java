/*
 * Gson target for the checkout summary: prices, reward-point balance and limits, promo code and
 * discount, delivery address and remarks, and the companies, delivery days and time slots to
 * choose from. Money and point values are ints passed through with no scaling, and only getAddress
 * and getRemarks alter a value before returning it.
 */
package sg.com.brivazo.buyer.api.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import sg.com.brivazo.buyer.model.CartCompany;
import sg.com.brivazo.buyer.model.DeliveryDay;
import sg.com.brivazo.buyer.model.DeliveryTimeSlot;
import sg.com.brivazo.buyer.utils.AppUtils;

public class CheckoutResponse {

    @SerializedName("succeed")
    private boolean succeed;

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("total_price")
    private int totalPrice;

    @SerializedName("delivery_fee")
    private int deliveryFee;

    @SerializedName("address")
    private String address;

    @SerializedName("point_balance")
    private int pointBalance;

    /**
     * Read from its own key; nothing here checks it against point_balance or max_point_amount, and
     * a missing key leaves 0.
     */
    @SerializedName("use_point")
    private int usePoint;

    @SerializedName("epc_code")
    private String epcCode;

    @SerializedName("max_point_amount")
    private int maxPointAmount;

    @SerializedName("point_input_length")
    private int pointInputLength;

    @SerializedName("remarks")
    private String remarks;

    /**
     * An int flag rather than a boolean, so callers compare numbers; 0 when the key is absent.
     */
    @SerializedName("force_request_location")
    private int forceRequestLocation;

    @SerializedName("data")
    private List<CartCompany> items;

    @SerializedName("day_list")
    private List<DeliveryDay> dayList;

    @SerializedName("time_list")
    private List<DeliveryTimeSlot> timeList;

    @SerializedName("order_prefer_date")
    private String orderPreferDate;

    /**
     * Named isPackage so its getter is isPackage(); Gson still matches it by the is_package key,
     * not by the field name.
     */
    @SerializedName("is_package")
    private boolean isPackage;

    @SerializedName("promo_code")
    private String promoCode;

    @SerializedName("promo_discount")
    private int promoDiscount;


    /**
     * Returns AppUtils.encode of the stored address on each call while the field keeps the value
     * as parsed; getRemarks does the same for remarks.
     */
    public String getAddress() {
        return AppUtils.encode(address);
    }

    public List<CartCompany> getItems() {
        return items;
    }

    public List<DeliveryDay> getDayList() {
        return dayList;
    }

    public int getDeliveryFee() {
        return deliveryFee;
    }

    public String getEpcCode() {
        return epcCode;
    }

    public int getForceRequestLocation() {
        return forceRequestLocation;
    }

    public int getMaxPointAmount() {
        return maxPointAmount;
    }

    public String getRemarks() {
        return AppUtils.encode(remarks);
    }

    public String getOrderPreferDate() {
        return orderPreferDate;
    }

    public int getPointBalance() {
        return pointBalance;
    }

    public int getPointInputLength() {
        return pointInputLength;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public int getPromoDiscount() {
        return promoDiscount;
    }

    public List<DeliveryTimeSlot> getTimeList() {
        return timeList;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public int getUsePoint() {
        return usePoint;
    }

    public boolean isPackage() {
        return isPackage;
    }

    public boolean isSucceed() {
        return succeed;
    }

}
