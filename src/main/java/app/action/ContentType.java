/*
 * Three content constants, Page, Product and None, with no attached data.
 */
package app.action;

public enum ContentType {
    Page,
    Product,
    None
}
