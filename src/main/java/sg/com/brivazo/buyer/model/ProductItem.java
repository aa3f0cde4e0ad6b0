/*
 * Holds a product or package item read from JSON. It carries the bottle type, item type and
 * package ids, the type name, two image strings, the quantity and price, the company, a per-trip
 * count, and the package start date in both a display form and a raw form. The values are set only
 * by deserialization.
 */
package sg.com.brivazo.buyer.model;

import com.google.gson.annotations.SerializedName;

public class ProductItem {

    @SerializedName("ezy_bottle_type_id")
    private int bottleTypeId;

    @SerializedName("ezy_order_item_type_id")
    private int orderItemTypeId;

    @SerializedName("ezy_package_id")
    private int packageId;

    @SerializedName("type_name")
    private String typeName;

    @SerializedName("image1")
    private String image1;

    @SerializedName("image2")
    private String image2;

    @SerializedName("quantity")
    private int quantity;

    /**
     * Price and quantity are plain ints; this class computes no total from them.
     */
    @SerializedName("price")
    private int price;

    @SerializedName("company_name")
    private String companyName;

    @SerializedName("no_of_item_per_trip")
    private int noOfItemPerTrip;

    /**
     * The display form and the raw start date are read from two different keys; this class does
     * not format one into the other.
     */
    @SerializedName("display_package_start_date")
    private String displayPackageStartDate;

    @SerializedName("package_start_date")
    private String packageStartDate;

    public String getCompanyName() {
        return companyName;
    }

    public int getPackageId() {
        return packageId;
    }

    public String getImage1() {
        return image1;
    }

    public int getNoOfItemPerTrip() {
        return noOfItemPerTrip;
    }

    public String getDisplayPackageStartDate() {
        return displayPackageStartDate;
    }

    public String getPackageStartDate() {
        return packageStartDate;
    }

    public int getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getTypeName() {
        return typeName;
    }
}
