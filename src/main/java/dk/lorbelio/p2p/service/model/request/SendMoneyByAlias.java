/*
 * Builds a send-money request addressed by receiver alias, with each field mapped to a capitalised
 * JSON name through Gson's SerializedName. The constructor turns the BigDecimal amount into a
 * string with formatPlainAmount and passes the message through FormatHelper.formatMessage, while
 * the other arguments are stored unchanged.
 */
package dk.lorbelio.p2p.service.model.request;

import dk.lorbelio.p2p.helper.FormatHelper;
import dk.lorbelio.p2p.helper.RegionConfig;
import dk.lorbelio.p2p.utils.DateAmountFormatter;

import java.math.BigDecimal;

import com.google.gson.annotations.SerializedName;

public class SendMoneyByAlias {

    /**
     * This initializer runs for each new instance before the constructor body, so RegionConfig
     * must already be usable when the request is built.
     */
    @SerializedName("CountryCode")
    private String countryCode = RegionConfig.getInstance().getSgCountryCode();

    @SerializedName("ReceiverAlias")
    private String receiverAlias;

    @SerializedName("Amount")
    private String amount;

    @SerializedName("Message")
    private String message;

    @SerializedName("CardId")
    private String cardId;

    @SerializedName("OrderId")
    private String orderId;

    @SerializedName("ImageId")
    private String imageId;

    public SendMoneyByAlias(String receiverAlias, BigDecimal amount, String orderId,
                            String sourceCardId, String message, String imageId) {
        this.receiverAlias = receiverAlias;
        // The amount is sent as a string, not a number, in whatever form formatPlainAmount
        // produces.
        this.amount = DateAmountFormatter.formatPlainAmount(amount);
        this.message = FormatHelper.getInstance().formatMessage(message);
        this.cardId = sourceCardId;
        this.orderId = orderId;
        this.imageId = imageId;
    }
}
