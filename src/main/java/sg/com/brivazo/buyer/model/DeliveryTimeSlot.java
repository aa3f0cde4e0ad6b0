/*
 * A delivery time slot read from JSON, with its id, its name and a selected flag. The flag can be
 * changed afterwards through select and deselect.
 */
package sg.com.brivazo.buyer.model;

import com.google.gson.annotations.SerializedName;

public class DeliveryTimeSlot {

    @SerializedName("ezy_delivery_time_id")
    private int deliveryTimeId;

    @SerializedName("name")
    private String name;

    /**
     * Holds 1 when the slot is selected and 0 when it is not; select and deselect write only these
     * two values.
     */
    @SerializedName("is_selected")
    private int selected;

    /**
     * Copies the id, name and flag, so select or deselect on the copy leaves the source's int flag
     * unchanged.
     */
    public DeliveryTimeSlot(DeliveryTimeSlot another) {
        this.deliveryTimeId = another.deliveryTimeId;
        this.name = another.name;
        this.selected = another.selected;
    }

    public void deselect() {
        selected = 0;
    }

    public int getSelected() {
        return selected;
    }

    public String getName() {
        return name;
    }

    public int getDeliveryTimeId() {
        return deliveryTimeId;
    }

    public void select() {
        selected = 1;
    }
}
