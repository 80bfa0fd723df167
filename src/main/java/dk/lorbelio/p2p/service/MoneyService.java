package dk.lorbelio.p2p.service;

import dk.lorbelio.p2p.service.model.CashFlow;
import dk.lorbelio.p2p.service.model.HandleRequest;
import dk.lorbelio.p2p.service.model.PaymentDetailsWrapper;
import dk.lorbelio.p2p.service.model.SendMoney;

import io.reactivex.Observable;

import java.math.BigDecimal;

/**
 * The mainframe money calls (sending money, answering payment requests, the limits), as
 * PosPaymentService makes them. Each Observable makes its call when subscribed.
 */
public interface MoneyService {

    /**
     * Single-letter codes sent as the "Action" field of send-money calls.
     */
    enum SendMoneyType {
        VALIDATEPAYMENT("V"),
        VALIDATEREQUEST("E"),
        REQUEST("R"),
        PAYMENT("P");

        private final String code;

        SendMoneyType(String code) {
            this.code = code;
        }

        public String getActionCode() {
            return code;
        }
    }

    /**
     * Codes sent as "Action" to Payment/HandleRequest.
     */
    enum HandleRequestType {
        ACCEPT("A"),
        REJECT("R"),
        DELETE("D"),
        VALIDATE("V");

        private final String code;

        HandleRequestType(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    Observable<ServiceResult2<HandleRequest>> handleRequest(HandleRequestType type, String payKey, String paySubType,
                                                            String alias, String aliasType, BigDecimal amount, String checkSum);

    Observable<ServiceResult2<SendMoney>> sendMoneyMainframe(String alias, BigDecimal amount, String ownerNote, String receiptText,
                                                             String profileImage, SendMoneyType type, String selectedCardChecksum);

    Observable<ServiceResult2<SendMoney>> sendMoneyNumberMainframe(String alias, BigDecimal amount, String ownerNote, String receiptText,
                                                                   String profileImage, SendMoneyType type, String cardChecksum);

    Observable<ServiceResult2<CashFlow>> getCashFlow();

    Observable<ServiceResult2<PaymentDetailsWrapper>> getDetails(String currency, String payKey, String payType);
}
