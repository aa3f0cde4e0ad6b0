/*
 * Holds a saved delivery preference read from JSON: its id, the delivery days and the delivery
 * times. Days and times each arrive as one String, not as a list. There are no setters, so the
 * values only change through deserialization.
 */
package sg.com.brivazo.buyer.model;

import com.google.gson.annotations.SerializedName;

public class DeliveryPreference {

    @SerializedName("ezy_order_prefer_datetime_id")
    private int orderPreferDatetimeId;

    @SerializedName("delivery_days")
    private String deliveryDays;

    @SerializedName("delivery_times")
    private String deliveryTimes;

    public DeliveryPreference() {
    }

    public String getDeliveryDays() {
        return deliveryDays;
    }

    public int getOrderPreferDatetimeId() {
        return orderPreferDatetimeId;
    }

    public String getDeliveryTimes() {
        return deliveryTimes;
    }
}
