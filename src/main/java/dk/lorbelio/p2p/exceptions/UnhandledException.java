/*
 * Final checked exception with no message, cause or fields of its own.
 */
package dk.lorbelio.p2p.exceptions;

public final class UnhandledException extends Exception {
}
