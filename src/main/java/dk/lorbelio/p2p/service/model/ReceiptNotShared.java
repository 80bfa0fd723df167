package dk.lorbelio.p2p.service.model;

import com.obnefen.tmf.core.utilities.JsonUtils;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A receipt that could not be shared (an entry of "FailedReceipts"): the reason as a numeric
 * FailCode text, and the PDF the user can send instead.
 */
public class ReceiptNotShared implements Serializable {
    private static final long serialVersionUID = 8734451210342284790L;

    private final String receiptId;
    private final String failCode;
    private final String pdfUrl;

    public ReceiptNotShared(String receiptId, String failCode, String pdfUrl) {
        this.receiptId = receiptId;
        this.failCode = failCode;
        this.pdfUrl = pdfUrl;
    }

    public static ReceiptNotShared fromJSON(JSONObject json) {
        return new ReceiptNotShared(
                JsonUtils.getStringOrDefault(json, "ReceiptId", ""),
                JsonUtils.getStringOrDefault(json, "FailCode", ""),
                JsonUtils.getStringOrDefault(json, "PdfUrl", ""));
    }

    public String getReceiptId() {
        return receiptId;
    }

    public String getFailCode() {
        return failCode;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }
}
