/*
 * Subclass of BaseViewModel that adds nothing, so it behaves exactly like its base.
 */
package dk.lorbelio.p2p.feature.subscriptions.agreementdetails.infotab;

import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel;

public final class InfoTabViewModel extends BaseViewModel {
}
