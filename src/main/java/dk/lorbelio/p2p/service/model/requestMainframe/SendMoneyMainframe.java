/*
 * Builds a send-money payload whose capitalised field names carry string values. Amount goes
 * through formatPlainAmount and Message through FormatHelper.formatMessage, while action, alias
 * type, alias, order id, image id and checksum are kept as passed.
 */
package dk.lorbelio.p2p.service.model.requestMainframe;

import dk.lorbelio.p2p.helper.FormatHelper;
import dk.lorbelio.p2p.utils.DateAmountFormatter;

import java.math.BigDecimal;

public class SendMoneyMainframe {
    private String Action;
    private String OtherAliasType;
    private String OtherAlias;
    private String Amount;
    private String Message;
    private String IsBonuxPayment;
    private String OrderId;
    private String ImageId;
    private String CheckSum;
    private String BonusAmount;

    public SendMoneyMainframe(String action, String otherAliasType, String otherAlias,
                              BigDecimal amount, String message, String orderId,
                              String imageId, String checkSum, BigDecimal bonusAmount, boolean isBonus) {
        this.Action = action;
        this.OtherAliasType = otherAliasType;
        this.OtherAlias = otherAlias;
        this.Amount = DateAmountFormatter.formatPlainAmount(amount);
        this.Message = FormatHelper.getInstance().formatMessage(message);
        // The boolean is encoded as the string "Y" when true and "N" when false.
        this.IsBonuxPayment = isBonus ? "Y" : "N";
        this.OrderId = orderId;
        this.ImageId = imageId;
        this.CheckSum = checkSum;
        // bonusAmount is formatted only when isBonus is true; otherwise BonusAmount is null and
        // bonusAmount is never read, so a null bonusAmount is harmless for non-bonus payments.
        this.BonusAmount = isBonus ? DateAmountFormatter.formatPlainAmount(bonusAmount) : null;
    }
}
