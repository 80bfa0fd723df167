/*
 * Two peer-to-peer actions, sending and requesting a split, without fields.
 */
package app.action;

public enum P2pAction {
    P2pSend,
    P2pRequestSplit
}
