/*
 * Holds one notification entry, with type and status ints, order, package and main order ids,
 * title, description, two icon URLs and a datetime string. Only getTitle passes through
 * AppUtils.encode; the description is returned raw.
 */
package sg.com.brivazo.buyer.model;

import com.google.gson.annotations.SerializedName;
import sg.com.brivazo.buyer.utils.AppUtils;

public class Notification {


    @SerializedName("ezy_customer_notification_id")
    private int notificationId;

    @SerializedName("notification_type")
    private int notificationType;

    @SerializedName("ezy_order_id")
    private int orderId;

    @SerializedName("notification_title")
    private String title;

    @SerializedName("company_logo_url")
    private String companyLogoUrl;

    /**
     * notiIconUrl, orderId and notificationId are parsed but have no getters in this class.
     */
    @SerializedName("noti_icon_url")
    private String notiIconUrl;

    @SerializedName("notification_description")
    private String description;

    /**
     * Kept as the server's string; no parsing happens here.
     */
    @SerializedName("datetime")
    private String datetime;

    @SerializedName("status")
    private int status;

    @SerializedName("ezy_package_id")
    private int packageId;

    @SerializedName("main_order_id")
    private int mainOrderId;

    public String getCompanyLogoUrl() {
        return companyLogoUrl;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getDescription() {
        return description;
    }

    public int getPackageId() {
        return packageId;
    }

    public int getMainOrderId() {
        return mainOrderId;
    }

    public int getNotificationType() {

        return notificationType;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return AppUtils.encode(title);
    }
}
