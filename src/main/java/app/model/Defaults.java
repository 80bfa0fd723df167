/*
 * Holds a null String constant for use as a default value.
 */
package app.model;

public class Defaults {

    public static final String DEFAULT_VALUE = null;

}
