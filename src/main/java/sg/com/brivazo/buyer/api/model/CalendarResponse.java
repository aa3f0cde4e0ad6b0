/*
 * Gson target for a calendar reply pairing a list of DeliveryDate entries from data with the
 * CalendarMonth from month_year; each stays null when its key is absent.
 */
package sg.com.brivazo.buyer.api.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import sg.com.brivazo.buyer.model.CalendarMonth;
import sg.com.brivazo.buyer.model.DeliveryDate;

public class CalendarResponse {

    @SerializedName("succeed")
    private boolean succeed;

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private List<DeliveryDate> items;

    /**
     * A single nested object, not a list; Gson builds one CalendarMonth from the month_year JSON
     * object.
     */
    @SerializedName("month_year")
    private CalendarMonth monthYear;


    public List<DeliveryDate> getItems() {
        return items;
    }

    public CalendarMonth getMonthYear() {
        return monthYear;
    }

    public boolean isSucceed() {
        return succeed;
    }

}
