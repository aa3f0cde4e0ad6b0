/*
 * Holds a city's numeric id and its name, read from the city_id and name keys.
 */
package sg.com.brivazo.buyer.model.common;

import com.google.gson.annotations.SerializedName;

public class City {

    @SerializedName("city_id")
    private int cityId;

    @SerializedName("name")
    private String name;

    public City() {
    }

    public int getCityId() {
        return cityId;
    }

    public String getName() {
        return name;
    }
}
