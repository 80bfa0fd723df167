/*
 * Fixed set of three toast categories used by the actionable toast feature.
 */
package dk.lorbelio.p2p.feature.actionabletoast.repository.model;

public enum ToastType {
    Mainframe,
    Intrepid,
    Terms,
}
