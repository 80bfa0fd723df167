/*
 * Enumerates nine terminal and request kinds, including a generic Other.
 */
package dk.lorbelio.pos.sdk.model;

public enum TerminalType {
   WhiteBox,
   MobilePayBox,
   GoAppified,
   VerifoneNordic,
   VerifoneDk,
   Eddystone,
   BusinessRequest,
   BusinessChargeRequest,
   Other;
}
