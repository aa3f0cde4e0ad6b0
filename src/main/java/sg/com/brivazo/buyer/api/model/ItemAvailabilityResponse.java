/*
 * Gson target carrying two Company lists parsed independently from data_all and data_available;
 * nothing here guarantees that one list is contained in the other.
 */
package sg.com.brivazo.buyer.api.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import sg.com.brivazo.buyer.model.Company;

public class ItemAvailabilityResponse {

    @SerializedName("succeed")
    private boolean succeed;

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("data_all")
    private List<Company> allItems;

    @SerializedName("data_available")
    private List<Company> availableItems;


    public List<Company> getAllItems() {
        return allItems;
    }

    public List<Company> getAvailableItems() {
        return availableItems;
    }

    public boolean isSucceed() {
        return succeed;
    }

}
