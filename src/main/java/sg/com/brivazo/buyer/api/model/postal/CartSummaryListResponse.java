/*
 * Gson-mapped response envelope holding an ApiResponse status and a list of Township objects under
 * "data"; with no setters, the fields are filled by Gson's reflective mapping.
 */
package sg.com.brivazo.buyer.api.model.postal;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import sg.com.brivazo.buyer.model.common.ApiResponse;
import sg.com.brivazo.buyer.model.common.Township;

public class CartSummaryListResponse {
    @SerializedName("status")
    private ApiResponse status;

    @SerializedName("data")
    private List<Township> data;

    public List<Township> getData() {
        return data;
    }

    public ApiResponse getStatus() {
        return status;
    }
}
