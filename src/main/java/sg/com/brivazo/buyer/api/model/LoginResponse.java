/*
 * Gson target for a login reply: a LoginUser from data, the succeed flag and a message, plus a
 * loggedIn flag with no JSON key annotation that only setLoggedIn writes.
 */
package sg.com.brivazo.buyer.api.model;

import com.google.gson.annotations.SerializedName;
import sg.com.brivazo.buyer.model.LoginUser;

public class LoginResponse {

    @SerializedName("data")
    private LoginUser data;

    @SerializedName("succeed")
    private boolean succeed;

    @SerializedName("message")
    private String message;

    private boolean loggedIn;


    public LoginUser getData() {
        return data;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public String getMessage() {
        return message;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public boolean isSucceed() {
        return succeed;
    }

    @Override
    public String toString() {
        // Concatenation prints data through LoginUser's toString, or null when absent, under the
        // label VO, e.g. LoginResponse{VO = 'null',succeed = 'false',message = 'null'}.
        return "LoginResponse{" +
                "VO = '" + data + '\'' +
                ",succeed = '" + succeed + '\'' +
                ",message = '" + message + '\'' +
                "}";
    }
}
