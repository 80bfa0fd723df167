/*
 * Abstract service component type that also provides the push service injector, with no own
 * members.
 */
package dk.lorbelio.p2p.base;

import dagger.hilt.android.components.ServiceComponent;
import dk.lorbelio.p2p.push.PushServiceInjector;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BasePushComponent implements ServiceComponent,
        GeneratedComponent,
        PushServiceInjector {
}
