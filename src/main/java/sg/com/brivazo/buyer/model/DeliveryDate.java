/*
 * Holds one delivery date read from JSON through Gson: the raw date string, a day number and day
 * name for display, a flag for whether it can be picked, and the PackageSchedule entries listed
 * under the "package" key.
 */
package sg.com.brivazo.buyer.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeliveryDate {

    @SerializedName("date")
    private String date;

    /**
     * The day number is an int, while date is a String.
     */
    @SerializedName("display_date")
    private int displayDate;

    @SerializedName("display_day")
    private String displayDay;

    @SerializedName("selectable")
    private boolean selectable;

    /**
     * Null when the JSON has no "package" key.
     */
    @SerializedName("package")
    private List<PackageSchedule> packages;

    public String getDate() {
        return date;
    }

    public int getDisplayDate() {
        return displayDate;
    }

    public String getDisplayDay() {
        return displayDay;
    }

    public List<PackageSchedule> getPackages() {
        return packages;
    }

    public boolean isSelectable() {
        return selectable;
    }
}
