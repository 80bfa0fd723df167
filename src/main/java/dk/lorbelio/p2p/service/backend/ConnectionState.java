/*
 * Connection states; ConnectionStateController emits only OPENED and CLOSED.
 */
package dk.lorbelio.p2p.service.backend;

public enum ConnectionState {UNKNOWN, OPENED, CLOSED}
