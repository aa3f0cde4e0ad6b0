/*
 * Gson target for a single-document reply: the succeed flag, a message and the pdf_url string,
 * which getPdfUrl returns unchanged, or null when absent.
 */
package sg.com.brivazo.buyer.api.model;

import com.google.gson.annotations.SerializedName;

public class InvoiceResponse {

    @SerializedName("status")
    private int status;

    @SerializedName("succeed")
    private boolean succeed;

    @SerializedName("message")
    private String message;

    @SerializedName("pdf_url")
    private String pdfUrl;


    public String getMessage() {
        return message;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public boolean isSucceed() {
        return succeed;
    }

}
