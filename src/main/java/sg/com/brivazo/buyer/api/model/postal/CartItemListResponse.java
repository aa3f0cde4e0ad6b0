/*
 * Gson-mapped response envelope: the "status" JSON field becomes an ApiResponse and "data" a list
 * of City objects, both read through getters with no setters.
 */
package sg.com.brivazo.buyer.api.model.postal;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import sg.com.brivazo.buyer.model.common.ApiResponse;
import sg.com.brivazo.buyer.model.common.City;

public class CartItemListResponse {
    @SerializedName("status")
    private ApiResponse status;
    @SerializedName("data")
    private List<City> data;

    public List<City> getData() {
        return data;
    }

    public ApiResponse getStatus() {
        return status;
    }
}
