/*
 * Exposes one fixed int resource id, assigned when the class initializes.
 */
package app.model;

public final class ThemeResource {

    public static final int RESOURCE_ID;


    static {
        RESOURCE_ID = 2130771981;
    }

}
