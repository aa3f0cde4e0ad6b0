/*
 * Holds a catalogue bottle type offered by a company: category, unit price, price per floor, stock
 * flag and optional package pricing. The class has no setters, so its values come only from
 * deserialisation. Most getters return fields as stored. description and typeName go through
 * AppUtils.encode, and image1 is mapped to an empty string for certain values.
 */
package sg.com.brivazo.buyer.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import sg.com.brivazo.buyer.utils.AppUtils;

public class BottleType implements Serializable{

    @SerializedName("ezy_bottle_type_id")
    private int bottleTypeId;

    @SerializedName("ezy_company_id")
    private int companyId;

    @SerializedName("type_name")
    private String typeName;

    @SerializedName("description")
    private String description;

    @SerializedName("image1")
    private String image1;

    @SerializedName("image2")
    private String image2;

    @SerializedName("ezy_bottle_type_category_id")
    private int categoryId;

    @SerializedName("category_name")
    private String categoryName;

    /**
     * Kept separate from price; the class does no arithmetic combining them.
     */
    @SerializedName("price_per_floor")
    private int pricePerFloor;

    @SerializedName("price")
    private int price;

    @SerializedName("in_stock")
    private int inStock;

    @SerializedName("company_name")
    private String companyName;

    /**
     * The package flag is an int, and packagePrice is a separate figure from price.
     */
    @SerializedName("is_package")
    private int isPackage;

    @SerializedName("package_price")
    private int packagePrice;

    public int getBottleTypeId() {
        return bottleTypeId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDescription() {
        // A null field or the literal text "null" yields "" without calling AppUtils.encode. For
        // example, JSON "description":"null" gives "". Anything else is encoded.
        if (description == null || description.equals("null")) return "";
        return AppUtils.encode(description);
    }

    public String getImage1() {

        // Returns "" for null, the text "null" or the text "-1". Any other value is returned
        // as-is, with no encoding.
        if (image1 == null || image1.equals("null") || image1.equals("-1")) return "";
        return image1;
    }

    public int getInStock() {
        return inStock;
    }

    public int getIsPackage() {
        return isPackage;
    }

    public int getPackagePrice() {
        return packagePrice;
    }

    public int getPrice() {
        return price;
    }

    public int getPricePerFloor() {
        return pricePerFloor;
    }

    public String getTypeName() {
        return AppUtils.encode(typeName);
    }
}
