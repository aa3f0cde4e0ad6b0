/*
 * Gson target reading the data array as a list of Address objects, exposed with the message string
 * and the succeed flag; missing keys leave these null, null and false.
 */
package sg.com.brivazo.buyer.api.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import sg.com.brivazo.buyer.model.Address;

public class ItemListResponse {

    @SerializedName("succeed")
    private boolean succeed;

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private List<Address> data;

    public List<Address> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSucceed() {
        return succeed;
    }

}
