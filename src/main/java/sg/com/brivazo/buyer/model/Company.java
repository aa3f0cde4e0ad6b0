/*
 * Holds a supplier company: name, logo URL, rating, distance, description, category list and
 * coordinates. There are no setters. Company name and description go through AppUtils.encode;
 * every other getter returns its field as parsed.
 */
package sg.com.brivazo.buyer.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import sg.com.brivazo.buyer.utils.AppUtils;

public class Company implements Serializable{

    @SerializedName("ezy_company_id")
    private int companyId;

    @SerializedName("company_name")
    private String companyName;

    @SerializedName("logo_url")
    private String logoUrl;

    /**
     * A float that stays 0 when the key is absent.
     */
    @SerializedName("rating")
    private float rating;

    /**
     * Held as a String exactly as the server sent it, so it must be parsed before any numeric
     * comparison or sorting.
     */
    @SerializedName("distance_in_km")
    private String distanceInKm;

    @SerializedName("description")
    private String description;

    /**
     * A single String rather than a list; any splitting is left to the caller.
     */
    @SerializedName("category_list")
    private String categoryList;

    public String getCategoryList() {
        return categoryList;
    }

    @SerializedName("location_lat")
    private double latitude;

    @SerializedName("location_long")
    private double longitude;


    public int getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return AppUtils.encode(companyName);
    }

    public String getDescription() {
        return AppUtils.encode(description);
    }

    public String getDistanceInKm() {
        return distanceInKm;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRating() {
        return rating;
    }
}
