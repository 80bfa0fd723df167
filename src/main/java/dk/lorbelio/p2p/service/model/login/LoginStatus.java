/*
 * Enum holding exactly two outcomes, Success and Failure, in that order.
 */
package dk.lorbelio.p2p.service.model.login;

public enum LoginStatus {
    Success,
    Failure
}
