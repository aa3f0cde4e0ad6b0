/*
 * Holds one month entry: a display string from the server alongside numeric year and month. There
 * are no setters, so values come only from JSON.
 */
package sg.com.brivazo.buyer.model;

import com.google.gson.annotations.SerializedName;

public class CalendarMonth {

    @SerializedName("display_date")
    private String displayDate;

    @SerializedName("year")
    private int year;

    @SerializedName("month")
    private int month;

    public String getDisplayDate() {
        return displayDate;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }
}
