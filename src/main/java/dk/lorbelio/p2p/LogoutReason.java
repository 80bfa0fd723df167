/*
 * Lists three logout causes: time-out, a blocked PIN and a forced logout.
 */
package dk.lorbelio.p2p;

public enum LogoutReason {
    TimeOut,
    PinBlocked,
    ForceLogout,
}
