/*
 * Checked exception that carries a message and the underlying cause, both passed straight to
 * Exception.
 */
package dk.lorbelio.p2p.exceptions;

public class ActivityNotResolvedException extends Exception {

    public ActivityNotResolvedException(String message, Throwable cause){
        super(message, cause);
    }
}
