/*
 * Gson target that reads the data array as CompanyNews objects and exposes it with the succeed
 * flag; an absent data key leaves getData returning null.
 */
package sg.com.brivazo.buyer.api.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import sg.com.brivazo.buyer.model.CompanyNews;

public class InvoiceListResponse {

    @SerializedName("succeed")
    private boolean succeed;

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private List<CompanyNews> data;


    public List<CompanyNews> getData() {
        return data;
    }

    public boolean isSucceed() {
        return succeed;
    }

}
