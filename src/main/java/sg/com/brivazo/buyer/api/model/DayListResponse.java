/*
 * Gson target whose data array is read as a list of BottleType objects; getItems returns that
 * list, or null when data is absent.
 */
package sg.com.brivazo.buyer.api.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import sg.com.brivazo.buyer.model.BottleType;

public class DayListResponse {

    @SerializedName("succeed")
    private boolean succeed;

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private List<BottleType> items;

    public List<BottleType> getItems() {
        return items;
    }

}
