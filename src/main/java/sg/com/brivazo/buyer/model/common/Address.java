/*
 * Holds a postal code and an address text read from JSON; only the postal code has a getter.
 */
package sg.com.brivazo.buyer.model.common;

import com.google.gson.annotations.SerializedName;

public class Address {

    @SerializedName("postal_code")
    private String postalCode;

    @SerializedName("address")
    private String address;

    public Address() {
    }

    public String getPostalCode() {
        return postalCode;
    }
}
