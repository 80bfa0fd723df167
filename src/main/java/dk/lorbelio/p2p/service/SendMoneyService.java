package dk.lorbelio.p2p.service;

import dk.lorbelio.p2p.feature.contacts.Alias;
import dk.lorbelio.p2p.feature.contacts.model.AliasType;
import dk.lorbelio.p2p.service.model.SendMoney;
import dk.lorbelio.p2p.service.model.SendMoneyAliasType;

import app.features.FeatureFlags;

import io.reactivex.Observable;

import java.math.BigDecimal;

/**
 * Routes a payment to PosPaymentService according to the alias type, after adding the right prefix
 * to the alias.
 */
public class SendMoneyService implements SendMoneyRepository {
    private final FeatureFlags apiClient;

    SendMoneyService(FeatureFlags apiClient) {
        this.apiClient = apiClient;
    }

    /**
     * ALIAS sends to an alias and ID sends to a number. Any other type throws RuntimeException,
     * and a null aliasType throws NullPointerException at the switch.
     */
    private static Observable selectSendMoneyCall(
            String alias, BigDecimal amount, String message, String imageUrl,
            String key, PosPaymentService.TransactionType transactionType,
            String date, SendMoneyAliasType aliasType
    ) {
        switch (aliasType) {
            case ALIAS:
                return PosPaymentService.getInstance().sendMoney(
                        alias, amount, message, imageUrl, key, transactionType, date
                );

            case ID:
                return PosPaymentService.getInstance().sendMoneyToNumber(
                        alias, amount, message, imageUrl, key, transactionType, date
                );

            default:
                throw new RuntimeException("SendMoneyAliasType not supported " + aliasType);
        }
    }

    /**
     * Parameter order differs from selectSendMoneyCall (transactionType comes before key here), so
     * check argument positions when editing either method.
     */
    private Observable<SendMoney> sendMoneyOfType(
            SendMoneyAliasType aliasType,
            BigDecimal amount,
            String message,
            String alias,
            String imageUrl,
            PosPaymentService.TransactionType transactionType,
            String key,
            String date
    ) {
        Observable<SendMoneyAliasType> observable = Observable.just(aliasType);

        return observable
                .s0(aliasType1 -> selectSendMoneyCall(
                        alias, amount, message, imageUrl,
                        key, transactionType, date, aliasType1
                ))
                .U(ServiceResponse::getData);
    }

    @Override
    public Observable<SendMoney> sendMoney(SendMoney sendMoney, SendMoneyAliasType aliasType, BigDecimal amount, String message, Alias alias, String imageUrl, String date, String key, PosPaymentService.TransactionType transactionType) {
        // MyShop aliases get the MyShop prefix and all other types get the country prefix. alias
        // must not be null.
        return this.sendMoneyOfType(aliasType, amount, message, alias.getAliasType() == AliasType.MyShop ? alias.getWithMyShopPrefix() : alias.getWithCountryPrefix(), imageUrl, transactionType, key, date);
    }
}
