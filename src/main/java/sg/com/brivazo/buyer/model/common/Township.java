/*
 * Holds a township's numeric id and its name, read from the township_id and name keys.
 */
package sg.com.brivazo.buyer.model.common;

import com.google.gson.annotations.SerializedName;

public class Township {

    @SerializedName("township_id")
    private int townshipId;

    @SerializedName("name")
    private String name;

    public Township() {
    }

    public String getName() {
        return name;
    }

    public int getTownshipId() {
        return townshipId;
    }
}
