/*
 * An empty view model that adds nothing to BaseViewModel.
 */
package dk.lorbelio.p2p.feature.generalbeginning;

import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel;

public final class GeneralBeginningViewModel extends BaseViewModel {
    public GeneralBeginningViewModel() {}
}
