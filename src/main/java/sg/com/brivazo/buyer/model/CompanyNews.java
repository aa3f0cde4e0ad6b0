/*
 * Holds one news post from a company: logo, name, title, description, two image slots and a date
 * string. Company name and description getters apply AppUtils.encode. newsId and newsTitle are
 * parsed but have no getters here.
 */
package sg.com.brivazo.buyer.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import sg.com.brivazo.buyer.utils.AppUtils;

public class CompanyNews implements Serializable{

    @SerializedName("ezy_company_news_id")
    private int newsId;

    @SerializedName("company_name")
    private String companyName;

    @SerializedName("company_logo")
    private String companyLogo;

    @SerializedName("news_title")
    private String newsTitle;

    @SerializedName("news_description")
    private String newsDescription;

    @SerializedName("image1")
    private String image1;

    @SerializedName("image2")
    private String image2;

    /**
     * Kept as the raw server string; this class does no date parsing.
     */
    @SerializedName("date")
    private String date;

    public String getCompanyLogo() {
        return companyLogo;
    }

    public String getCompanyName() {
        return AppUtils.encode(companyName);
    }

    public String getDate() {
        return date;
    }

    public String getImage1() {
        return image1;
    }

    public String getImage2() {
        return image2;
    }

    public String getNewsDescription() {
        return AppUtils.encode(newsDescription);
    }
}
