/*
 * Gson target reading the data array as Notification objects; getData returns that list, or null
 * when the key is absent, and isSucceed returns the succeed flag.
 */
package sg.com.brivazo.buyer.api.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import sg.com.brivazo.buyer.model.Notification;

public class ListDataResponse {

    @SerializedName("succeed")
    private boolean succeed;

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private List<Notification> data;


    public List<Notification> getData() {
        return data;
    }

    public boolean isSucceed() {
        return succeed;
    }

}
