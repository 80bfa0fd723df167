/*
 * Lists the two kinds of item a reaction can be attached to.
 */
package dk.lorbelio.p2p.feature.userreactions.repository.model;

public enum ReactionTargetType {
    PrivatePaymentsSend,
    PrivatePaymentsRequest
}
