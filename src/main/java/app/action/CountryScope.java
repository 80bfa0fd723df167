/*
 * Two country scope constants, Abroad and Protected, declared without fields.
 */
package app.action;

public enum CountryScope {
    Abroad,
    Protected
}
