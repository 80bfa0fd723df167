/*
 * Gives a PassportHelpFragment its passport scanner and a view model factory typed to
 * BasePassportScanViewModel, each through a plain field write.
 */
package dk.lorbelio.p2p.feature.identification.fullid.passport.help;

import dk.lorbelio.p2p.feature.base.mvvm.ViewModelFactory;
import dk.lorbelio.p2p.feature.identification.fullid.passport.base.BasePassportScanViewModel;
import dk.lorbelio.p2p.feature.identification.fullid.passport.helper.PassportScanner;

public final class PassportHelpInjector {
    public static void injectPassportScanHelper(PassportHelpFragment instance, PassportScanner passportScanHelper) {
        instance.passportScanHelper = passportScanHelper;
    }

    public static void injectViewModelFactory(
            PassportHelpFragment instance, ViewModelFactory<BasePassportScanViewModel> viewModelFactory
    ) {
        // The factory's type argument fixes which view model base the fragment can get from it,
        // and the field is replaced on each call.
        instance.viewModelFactory = viewModelFactory;
    }
}
