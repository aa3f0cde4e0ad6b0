/*
 * Gson target carrying a single point int and the succeed flag; a reply without the point key
 * reads as 0, not as missing.
 */
package sg.com.brivazo.buyer.api.model;

import com.google.gson.annotations.SerializedName;

public class PointResponse {

    @SerializedName("succeed")
    private boolean succeed;

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("point")
    private int point;


    public int getPoint() {
        return point;
    }

    public boolean isSucceed() {
        return succeed;
    }

}
