/*
 * Enumerates three server platform values: Mainframe, Intrepid and Unknown.
 */
package dk.lorbelio.p2p.push;

public enum ServerPlatform {
    Mainframe,
    Intrepid,
    Unknown
}
