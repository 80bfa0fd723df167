/*
 * Abstract type joining the entry points for building activity-retained and service components
 * with ApplicationInjector and LegacyFragmentInjector, so one implementing component serves all
 * four roles.
 */
package dk.lorbelio.p2p.base;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import injectors.LegacyFragmentInjector;

public abstract class BaseFragmentHost implements HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        GeneratedComponent,
        ApplicationInjector,
        LegacyFragmentInjector {
}
