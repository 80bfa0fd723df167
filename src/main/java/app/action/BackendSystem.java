/*
 * Three backend constants, including NotApplicable, declared as plain values without fields.
 */
package app.action;

public enum BackendSystem {
    Mainframe,
    Intrepid,
    NotApplicable

}
