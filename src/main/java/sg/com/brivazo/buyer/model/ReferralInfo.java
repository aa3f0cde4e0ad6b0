/*
 * Holds referral details read from JSON: the customer name, a status, the referral code, and the
 * remaining and limit person counts, all stored as Strings exactly as received.
 */
package sg.com.brivazo.buyer.model;

import com.google.gson.annotations.SerializedName;

public class ReferralInfo {

    @SerializedName("customer_name")
    private String customerName;

    @SerializedName("status")
    private String status;

    /**
     * Both counts are Strings, so they must be parsed before any arithmetic.
     */
    @SerializedName("remaining_person")
    private String remainingPerson;

    @SerializedName("referral_code")
    private String referralCode;

    @SerializedName("limit_person")
    private String limitPerson;

    public ReferralInfo() {

    }

    public String getCustomerName() {
        return customerName;
    }

    public String getStatus() {
        return status;
    }
}
