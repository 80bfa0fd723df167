/*
 * Classifies payments and transactions by their type and subtype codes and by pay user type, and
 * derives display and reconcile decisions from those checks. The predicates keep no state;
 * instance methods are reached through a lazily created singleton, and static helpers such as
 * isRefund and isBlockedSubType delegate to it. isRestricted is the main composite check: it first
 * excludes returned and partial pairs, then applies per-type subtype lists. Predicates that call
 * equals on an argument throw on null, while those written as a literal's equals return false for
 * null.
 */
package dk.lorbelio.p2p.helper;

import android.content.res.Resources;
import android.text.TextUtils;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.helper.model.Transaction;
import dk.lorbelio.p2p.service.model.Payment;

public class TransactionRules {
    private static TransactionRules instance;

    private TransactionRules(){}

    /**
     * Both arguments must be non-null; only "BO" with "A1" matches.
     */
    public boolean isBoA1(String type, String subType){
        return  type.equals("BO") &&
                subType.equals("A1");
    }

    public boolean isPo(String type){
        return  type.equals("PO");
    }
    
    /**
     * PO, BO or LI combined with subtype BS matches; e.g. LI/BS is true and RQ/BS is false.
     */
    public static boolean isPoBoLiBs(String type, String subType) {
        return ((type.equals("PO") || type.equals("BO") || type.equals("LI")) && subType.equals("BS"));
    }

    public boolean isPoKr(String type, String subType){
        return  type.equals("PO") &&
                subType.equals("KR");
    }

    /**
     * Same three subtypes as isApReturn, but for type PO.
     */
    public boolean isPoReturn(String type, String subType){
        return  type.equals("PO") &&
                (subType.equals("RK") || subType.equals("WK") || subType.equals("KC"));
    }

    /**
     * Picks the body that names the card type and masked card number only when both debit account
     * type and number are present; otherwise uses the generic body with no arguments.
     */
    public static String getSuccessMessage(Transaction transaction, final Resources resources) {
        if (hasDebitAccount(transaction)) {
            return resources.getString(R.string.receipt_success_send_trx_details_body_a2a, transaction.getCardType(), transaction.getMaskedCardNo());
        } else {
            return resources.getString(R.string.receipt_success_send_trx_details_body);
        }
    }

    /**
     * Builds two lines: the card name resolved from the card type and masked number, a line break,
     * then the masked number itself.
     */
    public static String getCardDescription(Transaction transaction) {
        StringBuilder result = new StringBuilder();

        result.append(BaseApplication.getInstance().getString(CardStyleHelper.getInstance().
                getCardNameRes(transaction.getCardType(), transaction.getMaskedCardNo())));
        result.append("\n");
        result.append(transaction.getMaskedCardNo());

        return result.toString();
    }

    /**
     * Card type and masked number must both be non-empty; null counts as empty.
     */
    public static boolean hasCardInfo(Transaction transaction) {
        return !TextUtils.isEmpty(transaction.getCardType()) && !TextUtils.isEmpty(transaction.getMaskedCardNo());
    }

    public boolean isUnsupported(String type) {
        return false;
    }

    public static boolean isAccount(String type){
        return "Account".equals(type);
    }

    public static boolean hasDebitAccount(Transaction transaction) {
        return !TextUtils.isEmpty(transaction.getDebAccountTp()) && !TextUtils.isEmpty(transaction.getDebAccount());
    }

    public static boolean hasBothValues(String s1, String s2) {
        return !TextUtils.isEmpty(s1) && !TextUtils.isEmpty(s2);
    }

    /**
     * Every Danish case returns false, because the first clause needs !isDanish. Outside Denmark,
     * subtype "RQ" or "PO"/"KR" gives false, while "B"/"XX" gives true. Once the first clause
     * passes, type must be non-null.
     */
    public boolean isStandardTransaction(String type, String subType, boolean isDanish){
        return  (!isDanish && !"RQ".equals(subType)) && !isPoKr(type, subType)
                && !isPoReturn(type, subType) && !isApKr(type, subType)
                && !isApReturn(type, subType) && !isRequestVe(type, subType);
    }

    public boolean isP(String type){
        return "P".equals(type);
    }

    public boolean isOutPayB2(String type, String subType) {
        return "OUTPAY".equals(type) && "B2".equals(subType);
    }

    public boolean isRequest(String type){
        return  type.equals("RQ");
    }

    /**
     * Matches type RW, or any subtype starting with REWARD in any letter case, such as
     * "Reward_bonus". A null subtype leaves only the type check, but type itself must be non-null.
     */
    public boolean isReward(String type, String subType) {
        return  type.equals("RW") || (subType != null && subType.toUpperCase().startsWith("REWARD"));
    }

    public boolean isSu(String type){
        return  "SU".equals(type);
    }

    public boolean isB(String type){
        return  type.equals("B");
    }

    public boolean isBNotWs(String type, String subType){
        return  type.equals("B") &&
                !subType.equals("WS");
    }

    public boolean isSubTypeSp(Payment payment){
        return "SP".equals(payment.getSubType());
    }

    /**
     * && binds tighter than ||, so the history flag only gates the restricted case. A non-history
     * DC/M4 payment is special; a non-history restricted payment such as BR/RD is not.
     */
    public boolean isSpecialPayment(Payment payment) {
        boolean isDc = getInstance().isDcM4(payment.getType(), payment.getSubType()) || getInstance().isDcM2(payment.getType(), payment.getSubType());
        boolean isDcM5 = getInstance().isDcM5(payment.getType(), payment.getSubType());
        boolean isRestricted = getInstance().isRestricted(payment.getType(), payment.getSubType());
        boolean isF1F2 = getInstance().isF1F2(payment.getSubType());

        return ((payment.isHistory()) &&
                isRestricted ||
                isDc ||
                isDcM5 ||
                isF1F2);
    }

    public boolean isRequestVe(String type, String subType){
        return  "RQ".equals(type) && "VE".equals(subType);
    }

    /**
     * Decides restriction for WS, and for ADRID, in isRestricted.
     */
    public boolean isReceiptType(String subType){
        return (subType.equals("RD") ||
                subType.equals("DC") ||
                subType.equals("RS") ||
                subType.equals("VE") ||
                subType.equals("SE") ||
                subType.equals("F2") ||
                subType.equals("E2") ||
                subType.equals("D2") ||
                subType.equals("CL") ||
                subType.equals("AS"));
    }
    
    public boolean isWg(String type){
        return  type.equals("WG");
    }

    public boolean isGvGf(String type){
        return  type.equals("GV") ||
                type.equals("GF");
    }

    public boolean isWs(String type){
        return  type.equals("WS");
    }

    /**
     * Any type other than B passes. B is blocked only for subtypes AP, BR, DB and WS, so B/WS
     * gives false here and true from isBlockedSubType.
     */
    public boolean isBNotBlocked(String type, String subType){
        return  !type.equals("B") ||
                (!subType.equals("AP") &&
                !subType.equals("BR") &&
                !subType.equals("DB") &&
                        !subType.equals("WS"));
    }

    public boolean isHa(String type){
        return  type.equals("HA");
    }

    public boolean isAp(String type){
        return  type.equals("AP");
    }

    public boolean isKcKeKxTc(String subType){
        return  subType.equals("KC") ||
                subType.equals("TC") ||
                subType.equals("KE") ||
                subType.equals("KX");
    }

    public boolean isApReturn(String type, String subType){
        return  type.equals("AP") &&
                (subType.equals("RK") || subType.equals("WK") || subType.equals("KC"));
    }

    public boolean isApKr(String type, String subType){
        return  type.equals("AP") &&
                subType.equals("KR");
    }

    public boolean isRdDcRsR4(String subType){
        return  subType.equals("RD") ||
                subType.equals("DC") ||
                subType.equals("RS") ||
                subType.equals("R4");
    }

    public boolean isDc(String type) {
        return type.equals("DC");
    }

    /**
     * Order matters. Returned pairs (RA/RB) and partial pairs (PA/PB) return unrestricted before
     * any other rule; then type DC returns false; then subtypes F1/F2 return true. Example: PO/RA
     * is false at the first check, even though PO/KC later comes out true.
     */
    public boolean isRestricted(String type, String subType) {
        if (isReturnedPair(type, subType) || isPaPb(type, subType)) {
            return false;
        } else if (isDc(type)) {
            return false;
        } else if (isF1F2(subType)) {
            return true;
        } else {
            // Starts restricted, so unlisted types such as "XX"/"YY" stay true. The list below
            // clears BO, LI, PO and three exact pairs; the switch can then override the result for
            // its types. Example: PO/KC is first cleared, then set true by isKcKeKxTc.
            boolean isRestricted = true;

            if ( type.equals("BO") ||
                    type.equals("LI") ||
                    type.equals("PO") ||
                    (type.equals("GR") && subType.equals("GE")) ||
                    (type.equals("RQ") && subType.equals("SU")) ||
                    (type.equals("RQ") && subType.equals("RM")) ) {
                isRestricted = false;
            }

            switch (type) {
                case "PO":
                case "AP":
                        isRestricted = isKcKeKxTc(subType);

                    break;
                // This case has no break, so ADRID runs into the WS case and isReceiptType decides
                // its result.
                case "ADRID":
                    isUnsupported(subType);
                case "WS":
                    isRestricted = isReceiptType(subType);

                    break;
                case "BR":
                case "DB":
                    isRestricted = isRdDcRsR4(subType);

                    break;
                // Example: WG with subtype GV is restricted; WG with a subtype other than GV or GF
                // is not.
                case "WG":
                    isRestricted = isGvGf(subType);

                    break;
                case "ON":
                    isRestricted = isTxOrOthers(subType);

                    break;
            }

            return isRestricted;
        }
    }

    public boolean isTxOrOthers(String subType){
        return  subType.equals("TX") ||
                subType.equals("OR") ||
                subType.equals("OD") ||
                subType.equals("OC") ||
                subType.equals("VE") ||
                subType.equals("ER") ||
                subType.equals("AX") ||
                subType.equals("AR") ||
                subType.equals("AY");
    }

    public boolean isHc(String type){
        return  type.equals("HC");
    }

    /**
     * isRestricted passes the subtype here despite the parameter name.
     */
    public boolean isF1F2(String type){
        return  type.equals("F1") ||
                type.equals("F2");
    }

    /**
     * Each line joins one type with && to a PA/PB check, and && binds tighter than ||. So BO, LI,
     * PO, AP, BR or RQ with PA or PB matches.
     */
    public boolean isPaPb(String type, String subType){
        return  type.equals("BO") &&
                (subType.equals("PA") || subType.equals("PB")) ||

                type.equals("LI") &&
                (subType.equals("PA") || subType.equals("PB")) ||

                type.equals("PO") &&
                (subType.equals("PA") || subType.equals("PB")) ||

                type.equals("AP") &&
                (subType.equals("PA") || subType.equals("PB")) ||

                type.equals("BR") &&
                (subType.equals("PA") || subType.equals("PB")) ||

                type.equals("RQ") &&
                (subType.equals("PA") || subType.equals("PB"));
    }

    /**
     * Same six types as isPaPb, each paired with RA or RB; e.g. RQ/RB matches and GR/RA does not.
     */
    public boolean isReturnedPair(String type, String subType){
        return  type.equals("BO") &&
                subType.equals("RA") ||

                type.equals("BO") &&
                subType.equals("RB") ||

                type.equals("LI") &&
                subType.equals("RA") ||

                type.equals("LI") &&
                subType.equals("RB") ||

                type.equals("PO") &&
                subType.equals("RA") ||

                type.equals("PO") &&
                subType.equals("RB") ||

                type.equals("AP") &&
                subType.equals("RA") ||

                type.equals("AP") &&
                subType.equals("RB") ||

                type.equals("BR") &&
                subType.equals("RA") ||

                type.equals("BR") &&
                subType.equals("RB") ||

                type.equals("RQ") &&
                subType.equals("RA") ||

                type.equals("RQ") &&
                subType.equals("RB");
    }

    public boolean isDcM2(String type, String subType){
        return  type.equals("DC") &&
                subType.equals("M2");
    }

    public boolean isDcM4(String type, String subType){
        return  type.equals("DC") &&
                subType.equals("M4");
    }

    public boolean isDcM5(String type, String subType){
        return  type.equals("DC") &&
                subType.equals("M5");
    }

    public boolean isGr(String type){
        return  type.equals("GR");
    }

    /**
     * Unlike most checks here, a null type returns false.
     */
    public boolean isOnHaHc(String type){
        return type != null
                && (type.equals("ON")
                || type.equals("HA")
                || type.equals("HC"));
    }

    /**
     * Static overload: a transaction counts as standard when it has card info or a debit account,
     * whatever its codes.
     */
    public static boolean isStandardTransaction(Transaction transaction) {
        return hasCardInfo(transaction) || hasDebitAccount(transaction);
    }

    /**
     * Returned pairs and POS or app switch returns count as refunds.
     */
    public static boolean isRefund(String type, String subType) {
        return getInstance().isReturnedPair(type, subType) || getInstance().isPoReturn(type, subType)
                || getInstance().isApReturn(type, subType);
    }

    public static boolean isBlockedSubType(String type, String subType) {
        return !getInstance().isBNotBlocked(type, subType);
    }

    /**
     * A null accountId is never primary, even when primaryAccountId is also null.
     */
    public static boolean isPrimary(String accountId, String primaryAccountId) {
        return accountId != null && accountId.equals(primaryAccountId);
    }

    /**
     * Pay user type P is a private user, B a business and S a store.
     */
    public boolean isPrivateUser(String payUserType) {
        return "P".equals(payUserType);
    }

    public boolean isStoreUser(String payUserType) {
        return "S".equals(payUserType);
    }

    public boolean isStore(String payUserType) {
        return isStoreUser(payUserType);
    }

    /**
     * Store users (S) also count as business users, so every store payment is also a business
     * payment.
     */
    public boolean isBusinessUser(String payUserType) {
        return "B".equals(payUserType) || isStoreUser(payUserType);
    }

    public boolean isBusinessPayment(String payUserType, String type) {
        return isBusinessUser(payUserType) && !isOnHaHc(type);
    }

    public boolean isStorePayment(String payUserType, String type) {
        return isStoreUser(payUserType) && !isOnHaHc(type);
    }

    public boolean usesStoreLayout(String payUserType, String type) {
        return isStorePayment(payUserType, type);
    }

    /**
     * Only the subtype decides; aliasType is not read.
     */
    public boolean excludesStoreLayout(String aliasType, String subType) {
        return "RQ".equals(subType);
    }

    public boolean isPosType(String type) {
        return "PO".equals(type);
    }

    public boolean isAppSwitchType(String type) {
        return "AP".equals(type);
    }

    public boolean isWeshareType(String type) {
        return "WG".equals(type);
    }

    public boolean isSubscription(String subType) {
        return "SU".equals(subType);
    }

    public boolean isTransfer(Payment payment) {
        return "B".equals(payment.getType());
    }

    /**
     * Subtype PA is a partial capture, PB a partial capture with a new amount.
     */
    public boolean isPosPartialCapture(String type, String subType) {
        return "PO".equals(type) && "PA".equals(subType);
    }

    public boolean isPosPartialCaptureWithAmount(String type, String subType) {
        return "PO".equals(type) && "PB".equals(subType);
    }

    public boolean isAppSwitchPartial(String type, String subType) {
        return "AP".equals(type) && ("PA".equals(subType) || "PB".equals(subType));
    }

    public boolean isAppSwitch(String type, String subType) {
        // Example: AP/RK is a plain app switch, while AP/PA and AP/RA are excluded as partial and
        // returned.
        return "AP".equals(type) && !isAppSwitchPartial(type, subType) && !isReturnedPair(type, subType);
    }

    /**
     * Returned payments show their status instead of an amount.
     */
    public boolean isStatusOnly(String type, String subType) {
        return isReturnedPair(type, subType);
    }

    /**
     * POS, box and LI payments carry no message of their own.
     */
    public boolean hidesMessage(String type) {
        return "PO".equals(type) || "BO".equals(type) || "LI".equals(type);
    }

    public boolean showsOrderId(String type) {
        return isOnHaHc(type);
    }

    /**
     * True when orderId is null or empty, or when the type is SU whatever the order id.
     */
    public boolean hidesOrderId(String type, String orderId) {
        return TextUtils.isEmpty(orderId) || "SU".equals(type);
    }

    /**
     * Hidden for business and store users and for the ON, HA and HC types.
     */
    public boolean showsPhoneNumber(String payUserType, String type) {
        return !isBusinessUser(payUserType) && !isOnHaHc(type);
    }

    public boolean showsPhone(String payUserType, String type) {
        return showsPhoneNumber(payUserType, type);
    }

    /**
     * Requests from the backend and open requests can be declined; verified requests cannot.
     */
    public boolean canDecline(String type, String subType, boolean isBackendRequest) {
        return isBackendRequest || ("RQ".equals(type) && !"VE".equals(subType));
    }

    /**
     * ON, HA and HC types are excluded whatever isRestricted returns.
     */
    public boolean excludesReconcile(String type, String subType) {
        return isRestricted(type, subType) || isOnHaHc(type);
    }

    /**
     * Only PO with PA or PB allows it; isPaPb's other types fail the isPosType check.
     */
    public boolean allowsReconcile(String type, String subType) {
        return isPosType(type) && isPaPb(type, subType);
    }

    /**
     * Created on the first call and reused afterwards; the instance holds no fields.
     */
    public static TransactionRules getInstance() {
        if (instance == null) {
            instance = new TransactionRules();
        }

        return instance;
    }
}
