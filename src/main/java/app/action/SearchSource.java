/*
 * Five search source constants, from typed input to QR scanning.
 */
package app.action;

public enum SearchSource {
    Input,
    Suggestions,
    ShopsNearby,
    Search,
    QR
}
