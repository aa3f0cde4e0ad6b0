/*
 * Gson target for the account state reply: the session token and prefix, counters for
 * notifications, cart items, points and checks, the invalid bottles and cart items, and a holiday
 * flag. Absent keys leave ints at 0, booleans false, and strings and lists null.
 */
package sg.com.brivazo.buyer.api.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import sg.com.brivazo.buyer.model.BottleTypeBrief;

public class AccountResponse {

    @SerializedName("succeed")
    private boolean succeed;

    @SerializedName("message")
    private String message;

    @SerializedName("token")
    private String token;

    @SerializedName("prefix")
    private String prefix;

    @SerializedName("status")
    private int status;

    @SerializedName("photo")
    private String photo;

    @SerializedName("ezy_order_fav_id")
    private int ezyOrderFavId;

    @SerializedName("ask_rating")
    private int askRating;

    @SerializedName("earn_points")
    private int earnPoints;

    @SerializedName("noti_count")
    private int notiCount;

    @SerializedName("item_count")
    private int itemCount;

    @SerializedName("invalid_bottles_count")
    private int invalidBottlesCount;

    @SerializedName("check_count")
    private int checkCount;

    @SerializedName("status_code")
    private int statusCode;

    /**
     * Parsed as BottleTypeBrief objects; invalid_bottles_count is read from its own key, not taken
     * from this list's size.
     */
    @SerializedName("invalid_bottles")
    private List<BottleTypeBrief> invalidBottles;

    /**
     * Package-private, unlike the other fields, so same-package code can reach the list without
     * getItemsInCart.
     */
    @SerializedName("item_in_cart")
    List<CartItemSummary> itemsInCart;

    /**
     * Kept as the raw int sent in is_holiday_active rather than a boolean.
     */
    @SerializedName("is_holiday_active")
    private int holidayActive;

    private boolean enabled;


    public int getAskRating() {
        return askRating;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getCheckCount() {
        return checkCount;
    }

    public int getEarnPoints() {
        return earnPoints;
    }

    public int getInvalidBottlesCount() {
        return invalidBottlesCount;
    }

    public int getItemCount() {
        return itemCount;
    }

    public List<CartItemSummary> getItemsInCart() {
        return itemsInCart;
    }

    public String getMessage() {
        return message;
    }

    public int getNotiCount() {
        return notiCount;
    }

    public int getEzyOrderFavId() {
        return ezyOrderFavId;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPrefix() {
        return prefix;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getToken() {
        return token;
    }

    public List<BottleTypeBrief> getInvalidBottles() {
        return invalidBottles;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSucceed() {
        return succeed;
    }

}
