/*
 * Holds one package's schedule entry for a delivery date. It carries the estimate id, the package
 * and customer ids, the package name and estimate date, the bottle and per-trip counts, and two
 * status codes, one with its text. DeliveryDate keeps a list of these entries under its "package"
 * key.
 */
package sg.com.brivazo.buyer.model;

import com.google.gson.annotations.SerializedName;

public class PackageSchedule {

    @SerializedName("package_estimate_datetime_id")
    private int packageEstimateDatetimeId;

    @SerializedName("ezy_package_id")
    private int ezyPackageId;

    @SerializedName("ezy_customer_id")
    private int ezyCustomerId;

    @SerializedName("package_name")
    private String packageName;

    @SerializedName("estimate_date")
    private String estimateDate;

    @SerializedName("no_of_bottles")
    private int noOfBottles;

    @SerializedName("no_of_item_per_trip")
    private int noOfItemPerTrip;

    /**
     * orderStatus and status are read from the separate keys "order_status" and "status", and
     * orderStatusText is read from "order_status_text".
     */
    @SerializedName("order_status")
    private int orderStatus;

    @SerializedName("order_status_text")
    private String orderStatusText;

    @SerializedName("status")
    private int status;

    public PackageSchedule() {
    }

    public String getEstimateDate() {
        return estimateDate;
    }

    public int getStatus() {
        return status;
    }

    public int getNoOfItemPerTrip() {
        return noOfItemPerTrip;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusText() {
        return orderStatusText;
    }

    public int getPackageEstimateDatetimeId() {
        return packageEstimateDatetimeId;
    }

    public String getPackageName() {
        return packageName;
    }
}
