/*
 * Mutable holder for one request's amount and recipient alias; both stay null until their setters
 * are called, and nothing is validated.
 */
package dk.lorbelio.p2p.service.model;

import java.math.BigDecimal;

public class SingleRequest {

    private BigDecimal amount;
    private String toAlias;

    public BigDecimal getAmount() {
        return amount;
    }

    public String getToAlias() {
        return toAlias;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setToAlias(String toAlias) {
        this.toAlias = toAlias;
    }
}
