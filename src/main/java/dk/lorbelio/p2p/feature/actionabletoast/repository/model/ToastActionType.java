/*
 * Actions passed to performToastAction, matching the service's close and acknowledge calls.
 */
package dk.lorbelio.p2p.feature.actionabletoast.repository.model;

public enum ToastActionType {
    Close,
    Acknowledge,
}
