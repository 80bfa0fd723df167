/*
 * Makes this package's providers app.di providers without adding members.
 */
package di2;

public interface Provider<T> extends app.di.Provider<T> {
}
