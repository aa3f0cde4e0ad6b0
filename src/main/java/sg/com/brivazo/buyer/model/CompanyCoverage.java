package sg.com.brivazo.buyer.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Only limit_range, the two coordinates and the name are exposed. The id, company id and status
 * are parsed but have no getters.
 */
public class CompanyCoverage implements Serializable{


    @SerializedName("ezy_company_coverage_id")
    private int coverageId;

    @SerializedName("ezy_company_id")
    private int companyId;

    @SerializedName("location_lat")
    private double latitude;

    @SerializedName("location_long")
    private double longitude;

    @SerializedName("limit_range")
    private int limitRange;

    @SerializedName("status")
    private int status;

    @SerializedName("name")
    private String name;

    public int getLimitRange() {
        return limitRange;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }
}
