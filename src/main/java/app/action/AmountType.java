/*
 * Two constants, Same and Variable, declared with no fields or behaviour.
 */
package app.action;

public enum AmountType {
    Same,
    Variable;
}
