/*
 * Enum of three currencies, each pairing a string resource id for its label with a format pattern.
 * format relies on BaseApplication.getInstance() being available to resolve that label.
 */
package dk.lorbelio.p2p.service.model.recurring;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.utils.DateAmountFormatter;

import java.math.BigDecimal;

public enum Currency {
    DKK(R.string.currency_dkk, "%1$s %2$s"),
    NOK(R.string.currency_nok, "%1$s %2$s"),
    EUR(R.string.currency_eur, "%1$s %2$s");

    private int stringResId;
    private String pattern;

    Currency(int resId, String pattern) {
        this.stringResId = resId;
        this.pattern = pattern;
    }

    /**
     * The pattern puts the formatted amount first and the label second, so if formatAmount returns
     * A and the resource label is L, the result is "A L".
     */
    public String format(BigDecimal value) {
        return String.format(pattern,
                DateAmountFormatter.formatAmount(value),
                BaseApplication.getInstance().getString(stringResId));
    }
}
