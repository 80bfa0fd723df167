package dk.lorbelio.p2p.service.model.request;

import dk.lorbelio.p2p.helper.FormatHelper;
import dk.lorbelio.p2p.helper.RegionConfig;
import dk.lorbelio.p2p.utils.DateAmountFormatter;

import java.math.BigDecimal;

import p2.c_2;

public class SendMoneyById {

    /**
     * The country code is taken from the region configuration at construction and does not follow
     * later region changes.
     */
    @c_2("CountryCode")
    private String countryCode = RegionConfig.getInstance().getSgCountryCode();

    @c_2("ReceiverId")
    private String receiverId;

    @c_2("Amount")
    private String amount;

    @c_2("Message")
    private String message;

    @c_2("CardId")
    private String cardId;

    @c_2("OrderId")
    private String orderId;

    @c_2("ImageId")
    private String imageId;

    /**
     * Formats the amount and message the same way as the alias variant; the receiver, card, order
     * and image ids are stored as passed.
     */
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
