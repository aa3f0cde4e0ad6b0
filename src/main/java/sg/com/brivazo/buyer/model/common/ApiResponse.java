/*
 * A shared reply envelope read from JSON, with a success flag, a message and a status code. A
 * missing success key reads as false.
 */
package sg.com.brivazo.buyer.model.common;

import com.google.gson.annotations.SerializedName;

public class ApiResponse {

    @SerializedName("success")
    private boolean success;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private int status;

    public ApiResponse() {

    }

    public boolean isSuccess() {
        return success;
    }
}
