/*
 * Extends BaseResponse with the epc_token and refresh_token strings and a status_code int, so one
 * parse yields the tokens alongside the inherited succeed and expired-token flags.
 */
package sg.com.brivazo.buyer.api.model;

import com.google.gson.annotations.SerializedName;

public class LoginTokenResponse extends BaseResponse {

    @SerializedName("status_code")
    private int statusCode;

    @SerializedName("epc_token")
    private String epcToken;

    @SerializedName("refresh_token")
    private String refreshToken;


    public String getEpcToken() {
        return epcToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

}
