/*
 * Gson target for an order preview that bundles the package from packageObj, the bottle from
 * bottleObj, the order header from orderObj and its Order2 items, together with a preferred date
 * string.
 */
package sg.com.brivazo.buyer.api.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import sg.com.brivazo.buyer.model.BottleTrip;
import sg.com.brivazo.buyer.model.BottleType;
import sg.com.brivazo.buyer.model.Order2;
import sg.com.brivazo.buyer.model.OrderSummary;

public class OrderPreviewResponse {

    @SerializedName("succeed")
    private boolean succeed;

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    /**
     * Kept as the raw string from order_prefer_date; no date parsing happens here.
     */
    @SerializedName("order_prefer_date")
    private String orderPreferDate;

    @SerializedName("packageObj")
    private BottleTrip packageInfo;

    @SerializedName("bottleObj")
    private BottleType bottleInfo;

    @SerializedName("orderObj")
    private OrderSummary orderInfo;

    /**
     * Read as Order2 items, while OrderDetailResponse reads the same orderItems key as
     * OrderItemDetail, so the two replies are not interchangeable.
     */
    @SerializedName("orderItems")
    private List<Order2> orderItems;


    public BottleType getBottleInfo() {
        return bottleInfo;
    }

    public OrderSummary getOrderInfo() {
        return orderInfo;
    }

    public BottleTrip getPackageInfo() {
        return packageInfo;
    }

    public String getOrderPreferDate() {
        return orderPreferDate;
    }

    public List<Order2> getOrderItems() {
        return orderItems;
    }

    public boolean isSucceed() {
        return succeed;
    }

}
