/*
 * Six receipt actions, from sending money to help, without fields.
 */
package app.action;

public enum ReceiptAction {
    SendMoney,
    ShareReceipt,
    SaveReceipt,
    AddContact,
    DeclineReceipt,
    Help
}
