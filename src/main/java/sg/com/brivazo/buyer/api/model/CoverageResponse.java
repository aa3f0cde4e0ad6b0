/*
 * Gson target pairing one Company object read from data with the CompanyCoverage list read from
 * coverage_list, each null when its key is absent.
 */
package sg.com.brivazo.buyer.api.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import sg.com.brivazo.buyer.model.Company;
import sg.com.brivazo.buyer.model.CompanyCoverage;

public class CoverageResponse {

    @SerializedName("succeed")
    private boolean succeed;

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    /**
     * A single object here, whereas the sibling responses map data to a list.
     */
    @SerializedName("data")
    private Company data;

    @SerializedName("coverage_list")
    private List<CompanyCoverage> coverageList;


    public Company getData() {
        return data;
    }

    public List<CompanyCoverage> getCoverageList() {
        return coverageList;
    }

}
