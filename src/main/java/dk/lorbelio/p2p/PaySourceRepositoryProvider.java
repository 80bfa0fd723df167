/*
 * Returns the module's repository, and Dagger's provides check rejects a null result from the
 * module.
 */
package dk.lorbelio.p2p;

public final class PaySourceRepositoryProvider {
    public static PaySourceRepositoryContract providePaySourceRepository(PaySourceModule paySourceModule) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(paySourceModule.createRepository());
    }
}
