/*
 * Holds one bottle type within a trip: its price, bottle count, per-trip item count and the
 * server's status, payment status, status text, remaining count and confirmable flag. Only enabled
 * can be changed after construction, through setEnabled. The only shown constructor copies another
 * instance.
 */
package sg.com.brivazo.buyer.model;

import com.google.gson.annotations.SerializedName;

public class BottleTrip {

    @SerializedName("ezy_bottle_type_id")
    private int bottleTypeId;

    @SerializedName("type_name")
    private String typeName;

    @SerializedName("price")
    private int price;

    /**
     * The bottle count is held as a String, while remainingBottles is an int, so callers must
     * parse it before doing arithmetic.
     */
    @SerializedName("no_of_bottles")
    private String noOfBottles;

    @SerializedName("no_of_item_per_trip")
    private int noOfItemPerTrip;
    @SerializedName("status")
    private int status;

    @SerializedName("payment_status")
    private int paymentStatus;

    @SerializedName("status_text")
    private String statusText;

    @SerializedName("remaining_bottles")
    private int remainingBottles;

    @SerializedName("confirmable")
    private int confirmable;
    private boolean enabled;


    /**
     * Copies only bottleTypeId, noOfBottles, typeName, price and enabled. noOfItemPerTrip, status,
     * paymentStatus, remainingBottles and confirmable stay 0 in the copy, and statusText stays
     * null. Changing enabled on the copy leaves the source untouched.
     */
    public BottleTrip(BottleTrip another){

        this.bottleTypeId = another.bottleTypeId;
        this.noOfBottles = another.noOfBottles;
        this.typeName = another.typeName;
        this.price = another.price;
        this.enabled = another.enabled;

    }

    public String getTypeName() {
        return typeName;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getNoOfItemPerTrip() {
        return noOfItemPerTrip;
    }

    public String getNoOfBottles() {
        return noOfBottles;
    }

    public int getBottleTypeId() {
        return bottleTypeId;
    }

    public int getStatus() {
        return status;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public String getStatusText() {
        return statusText;
    }

    public int getPrice() {
        return price;
    }

    public int getRemainingBottles() {
        return remainingBottles;
    }

    public int getConfirmable() {
        return confirmable;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
