/*
 * Builds a send-money request addressed by receiver id, serialized by Gson under the
 * SerializedName keys. The amount becomes a string through formatPlainAmount and the message goes
 * through FormatHelper.formatMessage; card, order and image ids are stored as passed.
 */
package dk.lorbelio.p2p.service.model.request;

import dk.lorbelio.p2p.helper.FormatHelper;
import dk.lorbelio.p2p.helper.RegionConfig;
import dk.lorbelio.p2p.utils.DateAmountFormatter;

import java.math.BigDecimal;

import com.google.gson.annotations.SerializedName;

public class SendMoneyById {

    /**
     * Evaluated per instance before the constructor body runs, so RegionConfig must be ready by
     * then.
     */
    @SerializedName("CountryCode")
    private String countryCode = RegionConfig.getInstance().getSgCountryCode();

    @SerializedName("ReceiverId")
    private String receiverId;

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

    public SendMoneyById(String receiverId, BigDecimal amount, String orderId,
                         String sourceCardId, String message, String imageId) {
        this.receiverId = receiverId;
        this.amount = DateAmountFormatter.formatPlainAmount(amount);
        this.message = FormatHelper.getInstance().formatMessage(message);
        this.cardId = sourceCardId;
        this.orderId = orderId;
        this.imageId = imageId;
    }

}
