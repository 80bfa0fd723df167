/*
 * Abstract activity-level component type that joins Hilt's ActivityComponent and the entry points
 * Hilt uses for default view model factories and fragment component builders. It also joins the
 * injector interfaces of the general beginning, merchant payment, delivery address editing,
 * delivery registration and permission introduction screens. It declares no members, so a concrete
 * subclass must implement every inherited method.
 */
package dk.lorbelio.p2p.base;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dk.lorbelio.p2p.feature.generalbeginning.GeneralBeginningActivityInjector;
import dk.lorbelio.p2p.feature.merchant.payment.ui.MerchantPaymentActivityInjector;
import dk.lorbelio.p2p.feature.online.delivery.edit.EditDeliveryAddressActivityInjector;
import dk.lorbelio.p2p.feature.online.delivery.registration.DeliveryRegistrationInjector;
import dk.lorbelio.p2p.feature.permissions.PermissionIntroductionInjector;
import dagger.hilt.internal.GeneratedComponent;

abstract public class BaseEntryPointActivity
        implements ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        GeneratedComponent,
        GeneralBeginningActivityInjector,
        MerchantPaymentActivityInjector,
        EditDeliveryAddressActivityInjector,
        DeliveryRegistrationInjector,
        PermissionIntroductionInjector
{
}
