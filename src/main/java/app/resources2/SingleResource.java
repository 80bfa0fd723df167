/*
 * Exposes one fixed int value, assigned once when the class initializes.
 */
package app.resources2;

public final class SingleResource {

    public static final int VALUE;


    static {
        VALUE = 2131231401;
    }

}
