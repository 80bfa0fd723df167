/*
 * Three scanner events: successful scan, closing and a received error.
 */
package app.action;

public enum ScannerEvent {

    ScanSuccessful,
    CloseScanner,
    ReceivedError
}
