/*
 * Reports whether a string equals "Payment" exactly; null or a different case yields false.
 */
package dk.lorbelio.p2p.ui.recurring;

public class PaymentTypes {
    public static boolean isPaymentType(final String value) {
        return "Payment".equals(value);
    }
}
