package dk.lorbelio.p2p;

public final class PaySourceRepositoryProvider implements b8.a_2 {
    /**
     * Gets the repository from the module, which creates a new one with an empty cache on each
     * call.
     */
    public static PaySourceRepositoryContract providePaySourceRepository(PaySourceModule paySourceModule) {
        return q4.d_2.e(paySourceModule.createRepository());
    }
}
