/*
 * Gson target reading the data array as a list of Order objects, returned by getItems alongside
 * the succeed flag; a missing data key yields null.
 */
package sg.com.brivazo.buyer.api.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import sg.com.brivazo.buyer.model.Order;

public class PackageListResponse {

    @SerializedName("succeed")
    private boolean succeed;

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private List<Order> items;


    public List<Order> getItems() {
        return items;
    }

    public boolean isSucceed() {
        return succeed;
    }

}
