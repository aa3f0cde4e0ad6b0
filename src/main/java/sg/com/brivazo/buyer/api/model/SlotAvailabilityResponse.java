package sg.com.brivazo.buyer.api.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import sg.com.brivazo.buyer.model.CartItem;
import sg.com.brivazo.buyer.model.DeliveryDay;
import sg.com.brivazo.buyer.model.DeliveryTimeSlot;
import sg.com.brivazo.buyer.model.ProductItem;
import sg.com.brivazo.buyer.utils.AppUtils;

/**
 * Gson target for slot availability: CartItem rows from data, a single ProductItem from
 * data_package, delivery days and time slots, a location name and a minimum_bottle count.
 */
public class SlotAvailabilityResponse {

    @SerializedName("succeed")
    private boolean succeed;

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("location_name")
    private String locationName;

    @SerializedName("data")
    private List<CartItem> data;

    @SerializedName("data_package")
    private ProductItem dataPackage;

    @SerializedName("day_list")
    private List<DeliveryDay> dayList;

    @SerializedName("time_list")
    private List<DeliveryTimeSlot> timeList;

    /**
     * Int from minimum_bottle, or 0 when absent; this class does not check it against data.
     */
    @SerializedName("minimum_bottle")
    private int minimumBottle;


    public List<CartItem> getData() {
        return data;
    }

    public List<DeliveryDay> getDayList() {
        return dayList;
    }

    /**
     * Returns AppUtils.encode of the stored name, like LocationBottlesResponse.getLocationName, so
     * both replies present the name the same way.
     */
    public String getLocationName() {
        return AppUtils.encode(locationName);
    }

    public int getMinimumBottle() {
        return minimumBottle;
    }

    public ProductItem getDataPackage() {
        return dataPackage;
    }

    public List<DeliveryTimeSlot> getTimeList() {
        return timeList;
    }

    public boolean isSucceed() {
        return succeed;
    }

}
