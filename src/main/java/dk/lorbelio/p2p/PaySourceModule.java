/*
 * Creates a fresh PaySourceRepository on each call, returned as its contract type.
 */
package dk.lorbelio.p2p;

public class PaySourceModule {
    PaySourceRepositoryContract createRepository() {
        return new PaySourceRepository();
    }
}
