package dk.lorbelio.p2p.base;

import components.ServiceComponent;
import dk.lorbelio.p2p.push.PushServiceInjector;
import generated.GeneratedComponent;

/**
 * Combines the service component with the push service injector.
 */
public abstract class BasePushComponent implements ServiceComponent,
        GeneratedComponent,
        PushServiceInjector {
}
