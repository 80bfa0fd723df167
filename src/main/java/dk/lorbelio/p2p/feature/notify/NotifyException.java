/*
 * Empty final Throwable subclass with no state, required as the exception argument of
 * NotifyFactory's makeErrorWithCode and makeError.
 */
package dk.lorbelio.p2p.feature.notify;

public final class NotifyException extends Throwable {}
