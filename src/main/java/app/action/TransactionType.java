/*
 * Transaction type constants, including box pay-in and pay-out and group requests.
 */
package app.action;

public enum TransactionType {
    Pay,

    Request,

    Split,

    Send,

    BoxPayIn,

    BoxPayOut,

    GroupRequest,

    ConfirmRequest
}
