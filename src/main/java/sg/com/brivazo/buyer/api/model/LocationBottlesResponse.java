/*
 * Gson target for a location lookup, holding a Company list from data, a BottleTypeBrief list from
 * invalid_bottles and the location name; unlike most responses here, it also exposes the numeric
 * status.
 */
package sg.com.brivazo.buyer.api.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import sg.com.brivazo.buyer.model.BottleTypeBrief;
import sg.com.brivazo.buyer.model.Company;
import sg.com.brivazo.buyer.utils.AppUtils;

public class LocationBottlesResponse {

    @SerializedName("succeed")
    private boolean succeed;

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("location_name")
    private String locationName;

    @SerializedName("data")
    private List<Company> items;

    @SerializedName("invalid_bottles")
    private List<BottleTypeBrief> invalidBottles;


    public List<Company> getItems() {
        return items;
    }

    /**
     * Returns AppUtils.encode of the stored name rather than the raw field, recomputed on each
     * call.
     */
    public String getLocationName() {
        return AppUtils.encode(locationName);
    }

    public int getStatus() {
        return status;
    }

    public List<BottleTypeBrief> getInvalidBottles() {
        return invalidBottles;
    }

    public boolean isSucceed() {
        return succeed;
    }

}
