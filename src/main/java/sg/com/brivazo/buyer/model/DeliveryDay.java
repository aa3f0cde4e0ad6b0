/*
 * Holds a delivery day that can be selected. The is_selected flag is an int that select sets to 1
 * and deselect sets to 0. The copy constructor gives the copy its own flag, so toggling a copy
 * leaves the original as it was.
 */
package sg.com.brivazo.buyer.model;

import com.google.gson.annotations.SerializedName;

public class DeliveryDay {


    @SerializedName("ezy_delivery_day_id")
    private int deliveryDayId;

    @SerializedName("name")
    private String name;

    public DeliveryDay(DeliveryDay another){
        this.deliveryDayId = another.deliveryDayId;
        this.name = another.name;
        this.selected = another.selected;
    }


    public void deselect() {
        selected = 0;
    }

    /**
     * Declared after the methods that use it. It holds whatever int the JSON sent until select or
     * deselect overwrites it with 1 or 0.
     */
    @SerializedName("is_selected")
    private int selected;

    public int getDeliveryDayId() {
        return this.deliveryDayId;
    }

    public int getSelected() {
        return selected;
    }

    public String getName() {
        return name;
    }

    public void select() {

        selected = 1;
    }
}
