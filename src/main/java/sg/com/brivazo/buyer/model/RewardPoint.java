/*
 * Holds one reward points entry: its id, the points amount, a reason, and a date split into day,
 * month and year.
 */
package sg.com.brivazo.buyer.model;

import com.google.gson.annotations.SerializedName;

public class RewardPoint {

    @SerializedName("ezy_points_id")
    private int pointsId;

    @SerializedName("point")
    private int point;

    @SerializedName("reason")
    private String reason;

    /**
     * The day is an int, while month and year are Strings; a missing day key reads as 0.
     */
    @SerializedName("day")
    private int day;

    @SerializedName("month")
    private String month;

    @SerializedName("year")
    private String year;

    public RewardPoint() {
    }

    public int getDay() {
        return day;
    }

    public String getMonth() {
        return month;
    }

    public int getPoint() {
        return point;
    }

    public String getReason() {
        return reason;
    }

    public String getYear() {
        return year;
    }

}
