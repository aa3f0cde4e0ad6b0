/*
 * Gson target reading the data array as BottleTrip objects; getItems is its only accessor and
 * returns null when the reply has no data key.
 */
package sg.com.brivazo.buyer.api.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import sg.com.brivazo.buyer.model.BottleTrip;

public class PackagePlansResponse {

    @SerializedName("succeed")
    private boolean succeed;

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private List<BottleTrip> items;


    public List<BottleTrip> getItems() {
        return items;
    }

}
