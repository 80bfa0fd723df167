/*
 * Two origin constants; the trailing comma is legal and adds no constant.
 */
package app.action;

public enum ActivityOrigin {
    Push,
    ActivityList,

}
