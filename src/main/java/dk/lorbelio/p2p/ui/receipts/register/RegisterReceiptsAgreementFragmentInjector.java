/*
 * Static setters that write dependencies straight into the agreement fragment's package-visible
 * fields, one field per call, with no null checks, so each field stays null until its setter has
 * run.
 */
package dk.lorbelio.p2p.ui.receipts.register;

import app.buildinfo.BuildEnvironmentChecker;
import dk.lorbelio.p2p.PaySourceRepositoryContract;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;

/**
 * Setter names differ from the fields they assign. setNavController fills cardStore.
 */
public final class RegisterReceiptsAgreementFragmentInjector {
    public static void setNavController(RegisterReceiptsAgreementFragment instance, PaySourceRepositoryContract cardStore) {
        instance.cardStore = cardStore;
    }

    public static void setDialogNotifier(RegisterReceiptsAgreementFragment instance, NotifyFactory notifyHelper) {
        instance.dialogNotifier = notifyHelper;
    }

    /**
     * Stores the BuildEnvironmentChecker passed in as chromeClient into the
     * buildEnvironmentChecker field.
     */
    public static void setBuildEnvironmentChecker(RegisterReceiptsAgreementFragment instance, BuildEnvironmentChecker chromeClient) {
        instance.buildEnvironmentChecker = chromeClient;
    }
}
