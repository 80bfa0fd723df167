/*
 * Holds a request's amount, alias and comment, which the constructor sets in that order and
 * getters expose; no setters exist.
 */
package dk.lorbelio.p2p.helper.model;

import dk.lorbelio.p2p.feature.contacts.Alias;

import java.math.BigDecimal;

public class RequestUriModel {
    private Alias alias;
    private BigDecimal amount = new BigDecimal(-1);
    private String comment;

    public RequestUriModel(BigDecimal amount, Alias alias, String comment) {
        this.amount = amount;
        this.alias = alias;
        this.comment = comment;
    }

    public Alias getAlias() {
        return this.alias;
    }

    public BigDecimal getAmount() {
        return this.amount;
    }

    public String getComment() {
        return this.comment;
    }
}
