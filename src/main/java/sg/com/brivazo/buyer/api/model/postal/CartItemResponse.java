/*
 * Gson-mapped response envelope pairing an ApiResponse status with a single Address under "data";
 * the fields are filled by deserialization and read through getters.
 */
package sg.com.brivazo.buyer.api.model.postal;

import com.google.gson.annotations.SerializedName;
import sg.com.brivazo.buyer.model.common.Address;
import sg.com.brivazo.buyer.model.common.ApiResponse;

public class CartItemResponse {
    @SerializedName("status")
    private ApiResponse status;
    @SerializedName("data")
    private Address data;

    public Address getData() {
        return data;
    }

    public ApiResponse getStatus() {
        return status;
    }
}
