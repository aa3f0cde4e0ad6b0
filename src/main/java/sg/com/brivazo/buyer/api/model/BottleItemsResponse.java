/*
 * Gson target whose data array becomes a list of RewardPoint; only that list and the succeed flag
 * have getters, and an absent data key leaves getItems returning null.
 */
package sg.com.brivazo.buyer.api.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import sg.com.brivazo.buyer.model.RewardPoint;

public class BottleItemsResponse {

    @SerializedName("succeed")
    private boolean succeed;

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private List<RewardPoint> items;


    public List<RewardPoint> getItems() {
        return items;
    }

    public boolean isSucceed() {
        return succeed;
    }

}
