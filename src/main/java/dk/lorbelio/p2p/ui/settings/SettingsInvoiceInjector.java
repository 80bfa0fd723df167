/*
 * Static setters that hand a SettingsInvoiceFragment its view model factory, feature flags,
 * invoice service and notification helper. Each is a plain assignment with no checks.
 */
package dk.lorbelio.p2p.ui.settings;

import app.features.FeatureFlags;
import dk.lorbelio.p2p.feature.base.mvvm.ViewModelFactory;
import dk.lorbelio.p2p.feature.invoice.service.InvoiceService;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class SettingsInvoiceInjector {

    public static void injectViewModel(SettingsInvoiceFragment fragment, ViewModelFactory<SettingsInvoiceViewModel> viewModelFactory) {
        // The factory is typed for SettingsInvoiceViewModel, so only a factory for that view model
        // type compiles here.
        fragment.viewModelFactory = viewModelFactory;
    }

    public static void injectFeatureFlags(SettingsInvoiceFragment fragment, FeatureFlags featureFlags) {
        fragment.featureFlags = featureFlags;
    }

    public static void injectInvoiceService(SettingsInvoiceFragment fragment, InvoiceService invoiceService) {
        fragment.invoiceService = invoiceService;
    }

    public static void injectNotificationHelper(SettingsInvoiceFragment fragment, NotifyFactory notifyFactory) {
        // The NotifyFactory is stored as notificationHelper.
        fragment.notificationHelper = notifyFactory;
    }
}
