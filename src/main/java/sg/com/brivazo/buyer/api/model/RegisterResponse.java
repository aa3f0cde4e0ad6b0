/*
 * Gson target for a registration reply holding a LoginUser, a prefix string, the succeed flag, a
 * message and a status int. It also has a handled flag with no JSON key annotation, which only
 * setHandled writes.
 */
package sg.com.brivazo.buyer.api.model;

import com.google.gson.annotations.SerializedName;
import sg.com.brivazo.buyer.model.LoginUser;

public class RegisterResponse {

    @SerializedName("data")
    private LoginUser data;

    @SerializedName("prefix")
    private String prefix;

    @SerializedName("succeed")
    private boolean succeed;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private int status;

    private boolean handled;


    public String getMessage() {
        return message;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }

    public String getPrefix() {
        return prefix;
    }

    public int getStatus() {
        return status;
    }

    public LoginUser getData() {
        return data;
    }

    public boolean isHandled() {
        return handled;
    }

    public boolean isSucceed() {
        return succeed;
    }

    @Override
    public String toString() {
        // Lists all five mapped fields but not handled, e.g. RegisterResponse{data = 'null',prefix
        // = 'null',succeed = 'false',message = 'null',status = '0'} for an empty reply.
        return "RegisterResponse{" +
                "data = '" + data + '\'' +
                ",prefix = '" + prefix + '\'' +
                ",succeed = '" + succeed + '\'' +
                ",message = '" + message + '\'' +
                ",status = '" + status + '\'' +
                "}";
    }
}
