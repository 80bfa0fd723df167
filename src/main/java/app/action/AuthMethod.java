/*
 * Two authentication constants: manual PIN entry and fingerprint, without fields.
 */
package app.action;

public enum AuthMethod {
    ManualPinEntry,
    Fingerprint,
}
