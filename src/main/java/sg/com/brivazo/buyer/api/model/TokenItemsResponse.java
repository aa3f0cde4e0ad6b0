/*
 * Extends BaseResponse with a data array read as ReferralInfo objects, or null when the key is
 * absent.
 */
package sg.com.brivazo.buyer.api.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import sg.com.brivazo.buyer.model.ReferralInfo;

public class TokenItemsResponse extends BaseResponse {

    @SerializedName("data")
    private List<ReferralInfo> items;


    public List<ReferralInfo> getItems() {
        return items;
    }

}
