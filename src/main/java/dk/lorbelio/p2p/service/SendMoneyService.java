/*
 * Sends money through PosPaymentService and hands the caller only the SendMoney payload. sendMoney
 * chooses a prefixed form of the recipient alias. sendMoneyOfType defers the choice of backend
 * call into an Rx chain. selectSendMoneyCall maps the alias type to either the alias variant or
 * the number variant of the mainframe send call, and the chain then extracts the data from the
 * result.
 */
package dk.lorbelio.p2p.service;

import dk.lorbelio.p2p.feature.contacts.Alias;
import dk.lorbelio.p2p.feature.contacts.model.AliasType;
import dk.lorbelio.p2p.service.model.SendMoney;
import dk.lorbelio.p2p.service.model.SendMoneyAliasType;

import app.features.FeatureFlags;

import io.reactivex.Observable;

import java.math.BigDecimal;

public class SendMoneyService implements SendMoneyRepository {
    private final FeatureFlags apiClient;

    SendMoneyService(FeatureFlags apiClient) {
        this.apiClient = apiClient;
    }

    private static Observable<ServiceResult2<SendMoney>> selectSendMoneyCall(
            String alias, BigDecimal amount, String message, String orderId,
            String imageId, MoneyService.SendMoneyType transactionType,
            String cardChecksum, SendMoneyAliasType aliasType
    ) {
        // ALIAS calls sendMoneyMainframe and ID calls sendMoneyNumberMainframe. Any other type
        // throws a RuntimeException, and a null aliasType throws NullPointerException at the
        // switch.
        switch (aliasType) {
            case ALIAS:
                return PosPaymentService.getInstance().sendMoneyMainframe(
                        alias, amount, message, orderId, imageId, transactionType, cardChecksum
                );

            case ID:
                return PosPaymentService.getInstance().sendMoneyNumberMainframe(
                        alias, amount, message, orderId, imageId, transactionType, cardChecksum
                );

            default:
                throw new RuntimeException("SendMoneyAliasType not supported " + aliasType);
        }
    }

    /**
     * Parameter order differs from selectSendMoneyCall (transactionType comes before imageId
     * here), so check argument positions when editing either method.
     */
    private Observable<SendMoney> sendMoneyOfType(
            SendMoneyAliasType aliasType,
            BigDecimal amount,
            String message,
            String alias,
            String orderId,
            MoneyService.SendMoneyType transactionType,
            String imageId,
            String cardChecksum
    ) {
        // Because the selection runs inside switchMap, an unsupported alias type arrives as an
        // onError signal on the returned Observable, not as an exception thrown by sendMoney
        // itself.
        return Observable.just(aliasType)
                .switchMap(aliasType1 -> selectSendMoneyCall(
                        alias, amount, message, orderId,
                        imageId, transactionType, cardChecksum, aliasType1
                ))
                .map(ServiceResult2::getData);
    }

    @Override
    public Observable<SendMoney> sendMoney(SendMoney sendMoney, SendMoneyAliasType aliasType, BigDecimal amount, String message, Alias alias, String orderId, String cardChecksum, String imageId, MoneyService.SendMoneyType transactionType) {
        // A MyShop alias is sent with its MyShop prefix and every other alias with its country
        // prefix. A null alias throws NullPointerException here, before any Observable is built.
        return this.sendMoneyOfType(aliasType, amount, message, alias.getAliasType() == AliasType.MyShop ? alias.getWithMyShopPrefix() : alias.getWithCountryPrefix(), orderId, transactionType, imageId, cardChecksum);
    }
}
