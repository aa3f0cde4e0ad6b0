/*
 * Gson target for the user profile: name, contact number, photo, email, the two referral codes and
 * an is_valid int.
 */
package sg.com.brivazo.buyer.api.model;

import com.google.gson.annotations.SerializedName;
import sg.com.brivazo.buyer.utils.AppUtils;

public class ProfileResponse {

    @SerializedName("succeed")
    private boolean succeed;

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("name")
    private String name;

    @SerializedName("contact_no")
    private String contactNo;

    @SerializedName("photo")
    private String photo;

    @SerializedName("email")
    private String email;

    @SerializedName("ref_code")
    private String refCode;

    @SerializedName("own_ref_code")
    private String ownRefCode;

    /**
     * Stays the int sent in is_valid; getValid returns it unchanged, or 0 when the key is absent.
     */
    @SerializedName("is_valid")
    private int valid;


    public String getEmail() {
        return email;
    }

    /**
     * This is the only getter here that passes its value through AppUtils.encode; the other
     * strings come back exactly as parsed.
     */
    public String getName() {
        return AppUtils.encode(name);
    }

    public String getOwnRefCode() {
        return ownRefCode;
    }

    public String getContactNo() {
        return contactNo;
    }

    public String getPhoto() {
        return photo;
    }

    public String getRefCode() {
        return refCode;
    }

    public int getValid() {
        return valid;
    }

    public boolean isSucceed() {
        return succeed;
    }

}
