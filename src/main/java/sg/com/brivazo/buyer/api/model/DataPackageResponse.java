/*
 * Gson target whose data array becomes a list of DeliveryPreference objects returned by getItems;
 * the list is null if the reply carries no data key.
 */
package sg.com.brivazo.buyer.api.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import sg.com.brivazo.buyer.model.DeliveryPreference;

public class DataPackageResponse {

    @SerializedName("succeed")
    private boolean succeed;

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private List<DeliveryPreference> items;


    public List<DeliveryPreference> getItems() {
        return items;
    }

}
