/*
 * Contract for sending money. One call takes the amount, the message, the recipient alias, how
 * that alias is to be addressed, and the order, card and image details, and returns an Observable
 * of the resulting SendMoney.
 */
package dk.lorbelio.p2p.service;

import dk.lorbelio.p2p.feature.contacts.Alias;
import dk.lorbelio.p2p.service.model.SendMoney;
import dk.lorbelio.p2p.service.model.SendMoneyAliasType;

import io.reactivex.Observable;

import java.math.BigDecimal;

public interface SendMoneyRepository {
    Observable<SendMoney> sendMoney(
            SendMoney sendMoney,
            SendMoneyAliasType aliasType,
            BigDecimal amount,
            String message,
            Alias alias,
            String orderId,
            String cardChecksum,
            String imageId,
            MoneyService.SendMoneyType transactionType
    );
}
