/*
 * Base reply shape extended by LoginTokenResponse and TokenItemsResponse, giving them the succeed
 * flag and the is_expired_token flag through getters.
 */
package sg.com.brivazo.buyer.api.model;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {

    @SerializedName("succeed")
    private boolean succeed;

    @SerializedName("is_expired_token")
    private boolean expiredToken;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private int status;

    public boolean isExpiredToken() {
        return expiredToken;
    }

    public boolean isSucceed() {
        return succeed;
    }

}
