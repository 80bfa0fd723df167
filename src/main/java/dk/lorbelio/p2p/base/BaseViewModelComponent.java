/*
 * Abstract fragment-level component type that joins Hilt's FragmentComponent and its default view
 * model factory entry point with a payment source selection interface and the injectors of many
 * screens. These cover the phone number and SSN steps, merchant payment confirmation, delivery
 * address editing and creation, delivery registration by email, home address and start, and
 * permissions. It declares nothing itself, so a concrete subclass has to implement every method
 * these interfaces declare.
 */
package dk.lorbelio.p2p.base;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent.PaymentSourceSelectionListener;
import dk.lorbelio.p2p.feature.generalbeginning.phoneNumber.GeneralBeginningPhoneNumberFragmentInjector;
import dk.lorbelio.p2p.feature.generalbeginning.ssn.GeneralBeginningSsnFragmentInjector;
import dk.lorbelio.p2p.feature.merchant.payment.ui.confirmation.MerchantPaymentConfirmationFragmentInjector;
import dk.lorbelio.p2p.feature.online.delivery.edit.company.EditCompanyDeliveryAddressInjector;
import dk.lorbelio.p2p.feature.online.delivery.edit.create.CreateDeliveryAddressInjector;
import dk.lorbelio.p2p.feature.online.delivery.edit.home.EditHomeDeliveryAddressInjector;
import dk.lorbelio.p2p.feature.online.delivery.edit.other.EditOtherDeliveryAddressInjector;
import dk.lorbelio.p2p.feature.online.delivery.registration.email.RegisterDeliveryEmailInjector;
import dk.lorbelio.p2p.feature.online.delivery.registration.email.mainframe.RegisterDeliveryEmailMainframeInjector;
import dk.lorbelio.p2p.feature.online.delivery.registration.home.RegisterHomeAddressInjector;
import dk.lorbelio.p2p.feature.online.delivery.registration.home.mainframe.RegisterDeliveryHomeAddressMainframeInjector;
import dk.lorbelio.p2p.feature.online.delivery.registration.start.RegisterDeliveryStartInjector;
import dk.lorbelio.p2p.feature.permissions.PermissionFragmentInjector;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Each listed interface adds its abstract methods to this type, so adding a screen's injector here
 * also obliges the implementing subclass to supply its method; identical signatures from two
 * interfaces collapse into one method.
 */
public abstract class BaseViewModelComponent implements FragmentComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        GeneratedComponent,
        PaymentSourceSelectionListener,
        GeneralBeginningPhoneNumberFragmentInjector,
        GeneralBeginningSsnFragmentInjector,
        MerchantPaymentConfirmationFragmentInjector,
        EditCompanyDeliveryAddressInjector,
        CreateDeliveryAddressInjector,
        EditHomeDeliveryAddressInjector,
        EditOtherDeliveryAddressInjector,
        RegisterDeliveryEmailInjector,
        RegisterDeliveryEmailMainframeInjector,
        RegisterHomeAddressInjector,
        RegisterDeliveryHomeAddressMainframeInjector,
        RegisterDeliveryStartInjector,
        PermissionFragmentInjector
{
}
