/*
 * Holds a customer delivery address as parsed by Gson: each field is filled from the JSON key
 * named in its @SerializedName. Being Serializable, the whole object can be passed on as one
 * value. Three text fields (name, customAddress and address) go through AppUtils. Their setters
 * store AppUtils.decode of the argument and their getters return AppUtils.encode of the stored
 * field. Gson writes JSON strings straight into fields without calling the setters. Ids, floor,
 * lift flag, coordinates and city or township fields pass through unchanged.
 */
package sg.com.brivazo.buyer.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import sg.com.brivazo.buyer.utils.AppUtils;

public class Address implements Serializable{


    @SerializedName("ezy_address_id")
    private int addressId;

    @SerializedName("ezy_customer_id")
    private int customerId;

    @SerializedName("house_no")
    private String houseNo;

    @SerializedName("floor")
    private int floor;

    /**
     * The lift flag is an int rather than a boolean and is reached only through setLift and
     * getLift.
     */
    @SerializedName("is_lift")
    private int isLift;

    @SerializedName("apartment_no")
    private String apartmentNo;

    @SerializedName("street_name")
    private String streetName;
    @SerializedName("ward_name")
    private String wardName;

    /**
     * When the JSON omits a coordinate, the field keeps the double default 0.0.
     */
    @SerializedName("location_lat")
    private double latitude;

    @SerializedName("location_long")
    private double longitude;

    @SerializedName("ezy_postal_code")
    private String postalCode;

    @SerializedName("city_id")
    private int cityId;

    @SerializedName("city_name")
    private String cityName;


    @SerializedName("status")
    private int status;

    @SerializedName("name")
    private String name;

    @SerializedName("township_id")
    private int townshipId;

    @SerializedName("township_name")
    private String townshipName;

    @SerializedName("deleted")
    private int deleted;

    /**
     * Returns AppUtils.encode of the stored address. The class has no setter for address, so its
     * value comes only from deserialisation.
     */
    public String getAddress() {
        return AppUtils.encode(address);
    }

    @SerializedName("address")
    private String address;

    @SerializedName("custom_address")
    private String customAddress;

    @SerializedName("remark")
    private String remark;

    @SerializedName("check_valid")
    private int checkValid;

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setCheckValid(int checkValid) {
        this.checkValid = checkValid;
    }

    /**
     * Stores the decoded form, and getName re-encodes it, so a value set here and read back has
     * passed through decode and then encode.
     */
    public void setName(String name) {
        this.name = AppUtils.decode(name);
    }

    public int getAddressId() {
        return addressId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getName() {
        return AppUtils.encode(name);
    }

    /**
     * Decodes on the way in, like setName; getCustomAddress applies AppUtils.encode on the way
     * out.
     */
    public void setCustomAddress(String customAddress) {
        this.customAddress = AppUtils.decode(customAddress);
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setTownshipName(String townshipName) {
        this.townshipName = townshipName;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public String getCityName() {
        return cityName;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public String getCustomAddress() {
        return AppUtils.encode(customAddress);
    }

    /**
     * Writes the isLift field, which getLift reads back unchanged.
     */
    public void setLift(int lift) {
        isLift = lift;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getFloor() {
        return floor;
    }

    public int getLift() {
        return isLift;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getTownshipId() {
        return townshipId;
    }

    public void setTownshipId(int townshipId) {
        this.townshipId = townshipId;
    }

    public String getTownshipName() {
        return townshipName;
    }
}
