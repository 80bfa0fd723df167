package dk.lorbelio.p2p.ui.confirm;

import app.buildinfo.BuildEnvironmentChecker;
import app.features.FeatureFlags;

import dk.lorbelio.p2p.PaySourceRepositoryContract;
import dk.lorbelio.p2p.feature.invoice.service.InvoiceService;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.helper.ContactsLoader;
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader;
import dk.lorbelio.p2p.service.SendMoneyRepository;

/**
 * Static setters for ConfirmFragment's injected fields, which are package-private; each setter
 * writes the field of the same name.
 */
public final class ConfirmFragmentSetters {

    public static void setContactRepository(ConfirmFragment instance, PaySourceRepositoryContract contactRepository) {
        instance.contactRepository = contactRepository;
    }

    public static void setInvoiceService(ConfirmFragment instance, InvoiceService invoiceService) {
        instance.invoiceService = invoiceService;
    }

    public static void setContactsLoader(ConfirmFragment instance, ContactsLoader contactsLoader) {
        instance.contactsLoader = contactsLoader;
    }

    public static void setVersionHelper(ConfirmFragment instance, BuildEnvironmentChecker versionHelper) {
        instance.versionHelper = versionHelper;
    }

    public static void setNotifier(ConfirmFragment instance, NotifyFactory notifier) {
        instance.notifier = notifier;
    }

    public static void setPaymentService(ConfirmFragment instance, SendMoneyRepository paymentService) {
        instance.paymentService = paymentService;
    }

    public static void setFeatureSwitches(ConfirmFragment instance, FeatureFlags featureSwitches) {
        instance.featureSwitches = featureSwitches;
    }

    public static void setProfileImageLoader(ConfirmFragment instance, UrlImageLoader profileImageLoader) {
        instance.profileImageLoader = profileImageLoader;
    }
}
