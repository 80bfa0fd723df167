/*
 * Two transfer role constants, Sender and Receiver, declared without any fields.
 */
package app.action;

public enum TransferRole {
    Sender,
    Receiver
}
