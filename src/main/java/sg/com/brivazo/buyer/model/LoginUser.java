/*
 * Holds the signed-in user's profile (phone, name, photo, email, token, numeric type and id). It
 * is Serializable so it can be stored or passed as one value. name is decoded on set and encoded
 * on get; the other fields pass through unchanged.
 */
package sg.com.brivazo.buyer.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import sg.com.brivazo.buyer.utils.AppUtils;

public class LoginUser implements Serializable{

    @SerializedName("phone")
    private String phone;
    @SerializedName("name")
    private String name;
    @SerializedName("photo")
    private String photo;
    @SerializedName("email")
    private String email;

    @SerializedName("token")
    private String token;

    @SerializedName("type")
    private int type;

    /**
     * Has no setter, so the id comes only from deserialisation.
     */
    @SerializedName("id")
    private int id;

    public String getEmail() {
        return email;
    }

    public void setType(int type){
        this.type = type;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getId() {
        return id;
    }

    public void setName(String name) {
        this.name = AppUtils.decode(name);
    }

    public String getName() {
        return AppUtils.encode(name);
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPhoto() {
        return photo;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public int getType() {
        return type;
    }

    /**
     * Builds text from phone, name, photo, email and token; type and id are left out. It prints
     * the stored name field directly, so the result shows the decoded form rather than what
     * getName returns.
     */
    @Override
    public String toString() {
        return
                "LoginUserVO{" +
                        "phone = '" + phone + '\'' +
                        ",name = '" + name + '\'' +
                        ",photo = '" + photo + '\'' +
                        ",email = '" + email + '\'' +
                        ",token = '" + token + '\'' +
                        "}";
    }
}
