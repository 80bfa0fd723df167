/*
 * Lets a component inject dependencies into a BaseApplication instance.
 */
package dk.lorbelio.p2p.base;

public interface ApplicationInjector {
    void inject(BaseApplication application);
}
