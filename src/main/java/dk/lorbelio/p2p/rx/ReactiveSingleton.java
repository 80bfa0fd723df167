/*
 * Enum with the single constant INSTANCE and no other members.
 */
package dk.lorbelio.p2p.rx;

public enum ReactiveSingleton {
    INSTANCE;
}
